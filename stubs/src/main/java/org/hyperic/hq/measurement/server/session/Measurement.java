/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement.server.session;

/**
 * A metric template collected on one resource, with its stored baseline, if any.
 */
public class Measurement {

    private final Integer id;

    private final MeasurementTemplate template;

    private final Baseline baseline;

    public Measurement(Integer id, MeasurementTemplate template, Baseline baseline) {
        this.id = id;
        this.template = template;
        this.baseline = baseline;
    }

    public Integer getId() {
        return this.id;
    }

    public MeasurementTemplate getTemplate() {
        return this.template;
    }

    public Baseline getBaseline() {
        return this.baseline;
    }
}
