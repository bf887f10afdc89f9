package com.pelrazo.hq;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.tiles.ComponentContext;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONObject;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * The console as web.xml joins it, over src/main/webapp with spring-test's mock servlet objects:
 * the root context, the DispatcherServlet and the Struts ActionServlet, built from the same
 * configuration files.
 */
public class Console {

    public final MockServletContext servletContext =
        new MockServletContext("src/main/webapp", new FileSystemResourceLoader());

    public final XmlWebApplicationContext root = new XmlWebApplicationContext();

    private final DispatcherServlet dispatcher = new DispatcherServlet();

    private final ActionServlet actionServlet = new ActionServlet();

    public Console() throws Exception {
        root.setServletContext(servletContext);
        root.setConfigLocation("/WEB-INF/applicationContext.xml");
        // The root context must be refreshed and published under the root attribute before either
        // servlet starts. Both the DispatcherServlet and the request processor look it up there.
        root.refresh();
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE,
                                    root);
        MockServletConfig config = new MockServletConfig(servletContext, "dispatcher");
        config.addInitParameter("contextConfigLocation", "/WEB-INF/dispatcher-servlet.xml");
        // The dispatcher builds its own context from dispatcher-servlet.xml, on top of the root
        // context.
        dispatcher.init(config);
        MockServletConfig strutsConfig = new MockServletConfig(servletContext, "action");
        strutsConfig.addInitParameter("config", "/WEB-INF/struts-config.xml");
        actionServlet.init(strutsConfig);
    }

    public StandInData data() {
        return root.getBean(StandInData.class);
    }

    /** A session of the named user of the data file, as the sign-in page leaves it. */
    public MockHttpSession signIn(String name) {
        JSONObject user = data().findUser(name);
        MockHttpSession session = new MockHttpSession(servletContext);
        session.setAttribute(RequestUtils.WEB_USER,
                             new WebUser(user.getInt("id"), name, data().openSession(user)));
        return session;
    }

    /** A request of the signed-in user to a path under the DispatcherServlet's /app. */
    public MockHttpServletRequest request(String method, String path, MockHttpSession session) {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method,
                                                                    "/app" + path);
        request.setServletPath("/app");
        request.setPathInfo(path);
        request.setSession(session);
        return request;
    }

    /**
     * A request of the signed-in user to a Struts path such as "/resource/NavMap.do", with
     * name and value pairs as its parameters. It carries a Tiles context, as when a page's tile
     * includes its controller.
     */
    public MockHttpServletRequest struts(String method, String path, MockHttpSession session,
                                         String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest(servletContext, method, path);
        // The whole path is the servlet path, as under a *.do mapping, and Struts picks the action
        // from it.
        request.setServletPath(path);
        request.setSession(session);
        // Parameters come as name, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException, and a repeated name adds another value.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        // A TilesAction reads its ComponentContext from the request, so one is set here as an
        // including tile would.
        ComponentContext.setContext(new ComponentContext(), request);
        return request;
    }

    public MockHttpServletResponse struts(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        actionServlet.service(request, response);
        return response;
    }

    public MockHttpServletResponse app(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        dispatcher.service(request, response);
        return response;
    }
}
