/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement.shared;

/**
 * A computed baseline: the mean of a measurement's data and the range it is expected in.
 */
public class BaselineValue {

    private final Double mean;

    private final Double minExpectedValue;

    public BaselineValue(Double mean, Double minExpectedValue) {
        this.mean = mean;
        this.minExpectedValue = minExpectedValue;
    }

    public Double getMean() {
        return this.mean;
    }

    public Double getMinExpectedValue() {
        return this.minExpectedValue;
    }
}
