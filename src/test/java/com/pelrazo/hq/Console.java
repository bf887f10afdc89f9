package com.pelrazo.hq;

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
 * the root context and the DispatcherServlet, built from the same context files.
 */
public class Console {

    public final MockServletContext servletContext =
        new MockServletContext("src/main/webapp", new FileSystemResourceLoader());

    public final XmlWebApplicationContext root = new XmlWebApplicationContext();

    private final DispatcherServlet dispatcher = new DispatcherServlet();

    public Console() throws Exception {
        root.setServletContext(servletContext);
        root.setConfigLocation("/WEB-INF/applicationContext.xml");
        root.refresh();
        servletContext.setAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE,
                                    root);
        MockServletConfig config = new MockServletConfig(servletContext, "dispatcher");
        config.addInitParameter("contextConfigLocation", "/WEB-INF/dispatcher-servlet.xml");
        dispatcher.init(config);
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

    public MockHttpServletResponse app(MockHttpServletRequest request) throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        dispatcher.service(request, response);
        return response;
    }
}
