/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.common;

/**
 * A failure of the server that the page cannot recover from.
 */
public class SystemException extends RuntimeException {

    public SystemException(Throwable cause) {
        super(cause);
    }
}
