/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;

/**
 * Reads what the console's pages need from a request.
 */
public class RequestUtils {

    /** The HTTP session attribute under which the sign-in page keeps the WebUser. */
    public static final String WEB_USER = "webUser";

    public static WebUser getWebUser(HttpServletRequest request) throws ServletException {
        HttpSession session = request.getSession(false);
        WebUser user = session == null ? null : (WebUser) session.getAttribute(WEB_USER);
        if (user == null) {
            throw new SessionNotFoundException("No user is signed in");
        }
        return user;
    }

    public static Integer getSessionId(HttpServletRequest request) throws ServletException {
        return getWebUser(request).getSessionId();
    }

    private static String parameter(HttpServletRequest request, String name)
        throws ParameterNotFoundException {
        String value = request.getParameter(name);
        if (value == null || value.isEmpty()) {
            throw new ParameterNotFoundException("No parameter " + name);
        }
        return value;
    }

    /** The resource of the request: its "eid" key, or its "rid" and "type". */
    public static AppdefEntityID getEntityId(HttpServletRequest request)
        throws ParameterNotFoundException {
        if (request.getParameter("eid") != null) {
            return new AppdefEntityID(parameter(request, "eid"));
        }
        return new AppdefEntityID(Integer.parseInt(parameter(request, "type")),
                                  Integer.valueOf(parameter(request, "rid")));
    }

    /** The child resource type of the request, its "ctype" key. */
    public static AppdefEntityTypeID getChildResourceTypeId(HttpServletRequest request)
        throws ParameterNotFoundException {
        return new AppdefEntityTypeID(parameter(request, "ctype"));
    }

    /** The resource type of the request, its "aetid" key. */
    public static AppdefEntityTypeID getEntityTypeId(HttpServletRequest request)
        throws ParameterNotFoundException {
        return new AppdefEntityTypeID(parameter(request, "aetid"));
    }
}
