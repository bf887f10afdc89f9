/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.auth.shared;

import javax.servlet.ServletException;

/**
 * A problem with a user's console session. It is a ServletException, so a page that cannot find
 * its session fails the request the way the console's servlets expect.
 */
public class SessionException extends ServletException {

    public SessionException(String message) {
        super(message);
    }
}
