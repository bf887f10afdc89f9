/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement;

/**
 * No measurement of the template on the resource.
 */
public class MeasurementNotFoundException extends Exception {

    public MeasurementNotFoundException(String message) {
        super(message);
    }
}
