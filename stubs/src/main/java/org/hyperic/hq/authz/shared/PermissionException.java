/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.shared;

/**
 * The user's roles do not allow what was asked.
 */
public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
