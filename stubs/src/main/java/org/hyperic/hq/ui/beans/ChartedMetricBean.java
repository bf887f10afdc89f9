/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.beans;

/**
 * One charted metric: its template and name, and the baseline and expected range drawn with it.
 */
public class ChartedMetricBean {

    private final Integer templateId;

    private final String name;

    private Double baselineRaw;

    private Double highRangeRaw;

    private Double lowRangeRaw;

    public ChartedMetricBean(Integer templateId, String name) {
        this.templateId = templateId;
        this.name = name;
    }

    public Integer getTemplateId() {
        return this.templateId;
    }

    public String getName() {
        return this.name;
    }

    public Double getBaselineRaw() {
        return this.baselineRaw;
    }

    public void setBaselineRaw(Double baselineRaw) {
        this.baselineRaw = baselineRaw;
    }

    public Double getHighRangeRaw() {
        return this.highRangeRaw;
    }

    public void setHighRangeRaw(Double highRangeRaw) {
        this.highRangeRaw = highRangeRaw;
    }

    public Double getLowRangeRaw() {
        return this.lowRangeRaw;
    }

    public void setLowRangeRaw(Double lowRangeRaw) {
        this.lowRangeRaw = lowRangeRaw;
    }
}
