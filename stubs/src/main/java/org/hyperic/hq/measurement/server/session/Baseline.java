/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement.server.session;

import org.json.JSONObject;

/**
 * The stored baseline of a measurement; a value it does not hold is null.
 */
public class Baseline {

    private final JSONObject baseline;

    public Baseline(JSONObject baseline) {
        this.baseline = baseline;
    }

    private Double value(String key) {
        return baseline.has(key) ? Double.valueOf(baseline.getDouble(key)) : null;
    }

    public Double getMean() {
        return value("mean");
    }

    public Double getMinExpectedVal() {
        return value("min");
    }

    public Double getMaxExpectedVal() {
        return value("max");
    }
}
