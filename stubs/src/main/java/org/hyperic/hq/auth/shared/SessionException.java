/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.auth.shared;

/**
 * A problem with a user's console session.
 */
public class SessionException extends Exception {

    public SessionException() {
    }

    public SessionException(String message) {
        super(message);
    }
}
