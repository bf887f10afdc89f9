/*
 * Replaces Struts' action creation so each action class is built by the root Spring context's bean
 * factory with constructor autowiring, given the ActionServlet, and cached by class name in the
 * inherited actions map. Later requests for the same class get the cached instance.
 */
package com.pelrazo.hq.ui.struts;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.TilesRequestProcessor;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * The Struts controller of the console. The actions take their bosses in an @Autowired
 * constructor, so each one is built once through the root Spring context, with its constructor
 * autowired, and then handed the servlet.
 */
public class AutowiringTilesRequestProcessor extends TilesRequestProcessor {

    private static final Log log = LogFactory.getLog(AutowiringTilesRequestProcessor.class);

    protected Action processActionCreate(HttpServletRequest request, HttpServletResponse response,
                                         ActionMapping mapping) throws IOException {
        String className = mapping.getType();
        // Lookup, creation and caching happen under one lock on the shared map, so two first
        // requests for a class cannot build two instances.
        synchronized (actions) {
            Action instance = (Action) actions.get(className);
            if (instance != null) {
                return instance;
            }
            try {
                WebApplicationContext context = WebApplicationContextUtils
                    .getRequiredWebApplicationContext(servlet.getServletContext());
                instance = (Action) context.getAutowireCapableBeanFactory()
                    .createBean(Class.forName(className, true, Thread.currentThread()
                        .getContextClassLoader()), AutowireCapableBeanFactory.AUTOWIRE_CONSTRUCTOR,
                                false);
            } catch (Exception e) {
                // Any creation failure, such as an unknown class or an unsatisfied constructor,
                // ends the request with a 500; the null return tells the caller there is no action
                // to run.
                log.error("Cannot create action " + className, e);
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
                                   "Cannot create action " + className);
                return null;
            }
            // The servlet is set before the instance enters the cache, so no cached action lacks
            // it; since one instance serves every request for its class, an action must keep no
            // per-request state in its fields.
            instance.setServlet(servlet);
            actions.put(className, instance);
            return instance;
        }
    }
}
