/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.auth.shared;

/**
 * A console session that has been open too long.
 */
public class SessionTimeoutException extends SessionException {
}
