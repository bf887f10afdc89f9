/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui;

import org.hyperic.hq.authz.server.session.AuthzSubject;

/**
 * The signed-in user of a console session, kept in the HTTP session by the sign-in page.
 */
public class WebUser {

    private final Integer id;

    private final String username;

    private final Integer sessionId;

    public WebUser(Integer id, String username, Integer sessionId) {
        this.id = id;
        this.username = username;
        this.sessionId = sessionId;
    }

    public Integer getId() {
        return this.id;
    }

    public String getUsername() {
        return this.username;
    }

    public Integer getSessionId() {
        return this.sessionId;
    }

    public AuthzSubject getSubject() {
        return new AuthzSubject(this.id, this.username);
    }
}
