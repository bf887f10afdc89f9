/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.ui.WebUser;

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
}
