/* Stand-in of the monitoring server's core for running this project: its sign-in service. */
package org.hyperic.hq.standin;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONObject;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * The sign-in page at /signin, and the guard that sends a request for any other page without a
 * signed-in user there. A user and password from the data file sign in: the WebUser, with a new
 * session id, goes into the HTTP session.
 */
public class SignInFilter extends OncePerRequestFilter {

    private static final String SIGN_IN_PATH = "/signin";

    private static final String SIGN_IN_PAGE = "/WEB-INF/jsp/standin/signin.jsp";

    private final StandInData data;

    public SignInFilter(StandInData data) {
        this.data = data;
    }

    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response,
                                    FilterChain chain) throws ServletException, IOException {
        String path = request.getRequestURI().substring(request.getContextPath().length());
        if (SIGN_IN_PATH.equals(path)) {
            if ("POST".equals(request.getMethod()) && signIn(request)) {
                response.sendRedirect(request.getContextPath() + "/app/home");
            } else {
                request.getRequestDispatcher(SIGN_IN_PAGE).forward(request, response);
            }
            return;
        }
        if (request.getSession(false) == null
            || request.getSession().getAttribute(RequestUtils.WEB_USER) == null) {
            response.sendRedirect(request.getContextPath() + SIGN_IN_PATH);
            return;
        }
        chain.doFilter(request, response);
    }

    private boolean signIn(HttpServletRequest request) {
        String name = request.getParameter("username");
        String password = request.getParameter("password");
        if (name == null || name.trim().isEmpty()) {
            request.setAttribute("error", "Enter a user name.");
            return false;
        }
        JSONObject user = data.findUser(name.trim());
        if (user == null || !user.getString("password").equals(password)) {
            request.setAttribute("error", "The user name or password is not right.");
            return false;
        }
        WebUser webUser = new WebUser(user.getInt("id"), user.getString("name"),
                                      data.openSession(user));
        request.getSession().setAttribute(RequestUtils.WEB_USER, webUser);
        return true;
    }
}
