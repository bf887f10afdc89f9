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
import org.hyperic.util.pager.PageControl;

/**
 * Reads what the console's pages need from a request.
 */
public class RequestUtils {

    /** The HTTP session attribute under which the sign-in page keeps the WebUser. */
    public static final String WEB_USER = "webUser";

    public static WebUser getWebUser(HttpServletRequest request)
        throws SessionNotFoundException {
        HttpSession session = request.getSession(false);
        WebUser user = session == null ? null : (WebUser) session.getAttribute(WEB_USER);
        if (user == null) {
            throw new SessionNotFoundException("No user is signed in");
        }
        return user;
    }

    /** The session id of the signed-in user; none fails the request, caused by the missing session. */
    public static Integer getSessionId(HttpServletRequest request) throws ServletException {
        try {
            return getWebUser(request).getSessionId();
        } catch (SessionNotFoundException e) {
            throw new ServletException(e.getMessage(), e);
        }
    }

    public static boolean parameterExists(HttpServletRequest request, String name) {
        return request.getParameter(name) != null;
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

    public static Integer getIntParameter(HttpServletRequest request, String name)
        throws ParameterNotFoundException {
        return Integer.valueOf(parameter(request, name));
    }

    /**
     * The page the request asks for: its page size (all when absent), page number and sort
     * order ("dsc" for newest first) parameters; the sort column is not used.
     */
    public static PageControl getPageControl(HttpServletRequest request, String sizeParam,
                                             String numberParam, String orderParam,
                                             String columnParam) {
        String size = request.getParameter(sizeParam);
        String number = request.getParameter(numberParam);
        PageControl pc = new PageControl(number == null ? 0 : Integer.parseInt(number),
                                         size == null ? -1 : Integer.parseInt(size));
        if ("dsc".equals(request.getParameter(orderParam))) {
            pc.setSortorder(PageControl.SORT_DESC);
        }
        return pc;
    }

    /** A message key for the next page to show as a confirmation, kept in the session. */
    public static void setConfirmation(HttpServletRequest request, String key) {
        request.getSession().setAttribute("confirmation", key);
    }

    /** A message key for the next page to show as an error. */
    public static void setError(HttpServletRequest request, String key) {
        request.setAttribute("error", key);
    }
}
