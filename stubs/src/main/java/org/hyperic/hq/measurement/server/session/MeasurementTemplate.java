/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement.server.session;

/**
 * What a metric measures, and in which units.
 */
public class MeasurementTemplate {

    private final Integer id;

    private final String name;

    private final String units;

    public MeasurementTemplate(Integer id, String name, String units) {
        this.id = id;
        this.name = name;
        this.units = units;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getUnits() {
        return this.units;
    }
}
