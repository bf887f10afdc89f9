/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement;

/**
 * No baseline can be computed, as when there is no data in the range.
 */
public class BaselineCreationException extends Exception {

    public BaselineCreationException(String message) {
        super(message);
    }
}
