/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.common;

/**
 * What was asked for is not there.
 */
public class NotFoundException extends Exception {

    public NotFoundException(String message) {
        super(message);
    }
}
