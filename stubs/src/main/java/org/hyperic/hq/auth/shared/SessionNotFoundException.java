/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.auth.shared;

/**
 * No signed-in session is known under the given id, or the request carries none.
 */
public class SessionNotFoundException extends SessionException {

    public SessionNotFoundException(String message) {
        super(message);
    }
}
