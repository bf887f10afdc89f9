/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.visibility;

import java.util.Date;

import org.hyperic.hq.ui.action.resource.ResourceForm;

/**
 * The chart of one or more metrics on one or more resources: the chart mode, the metric
 * templates ("m"), the child resource type ("ctype"), the chart's name and the dashboard it is
 * saved to, the range in milliseconds ("begin" and "end"), and the baseline and expected range
 * drawn with it.
 */
public class ViewChartForm extends ResourceForm {

    /** The child resource type of a chart that charts no children. */
    public static final String NO_CHILD_TYPE = "";
    private String ctype;
    private String mode;
    private Integer[] m;
    private String chartName;
    private Integer dashboardId;
    private Long begin;
    private Long end;
    private String baseline;
    private String baselineRaw;
    private String newBaseline;
    private String newBaselineRaw;
    private String highRange;
    private String highRangeRaw;
    private String lowRange;
    private String lowRangeRaw;
    private boolean showBaseline;
    private boolean showHighRange;
    private boolean showLowRange;

    public String getCtype() {
        return this.ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getMode() {
        return this.mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public Integer[] getM() {
        return this.m;
    }

    public void setM(Integer[] m) {
        this.m = m;
    }

    public String getChartName() {
        return this.chartName;
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public Integer getDashboardId() {
        return this.dashboardId;
    }

    public void setDashboardId(Integer dashboardId) {
        this.dashboardId = dashboardId;
    }

    public Long getBegin() {
        return this.begin;
    }

    public void setBegin(Long begin) {
        this.begin = begin;
    }

    public Long getEnd() {
        return this.end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public String getBaseline() {
        return this.baseline;
    }

    public void setBaseline(String baseline) {
        this.baseline = baseline;
    }

    public String getBaselineRaw() {
        return this.baselineRaw;
    }

    public void setBaselineRaw(String baselineRaw) {
        this.baselineRaw = baselineRaw;
    }

    public String getNewBaseline() {
        return this.newBaseline;
    }

    public void setNewBaseline(String newBaseline) {
        this.newBaseline = newBaseline;
    }

    public void setNewBaselineRaw(String newBaselineRaw) {
        this.newBaselineRaw = newBaselineRaw;
    }

    public String getHighRange() {
        return this.highRange;
    }

    public void setHighRange(String highRange) {
        this.highRange = highRange;
    }

    public String getHighRangeRaw() {
        return this.highRangeRaw;
    }

    public void setHighRangeRaw(String highRangeRaw) {
        this.highRangeRaw = highRangeRaw;
    }

    public String getLowRange() {
        return this.lowRange;
    }

    public void setLowRange(String lowRange) {
        this.lowRange = lowRange;
    }

    public String getLowRangeRaw() {
        return this.lowRangeRaw;
    }

    public void setLowRangeRaw(String lowRangeRaw) {
        this.lowRangeRaw = lowRangeRaw;
    }

    public boolean getShowBaseline() {
        return this.showBaseline;
    }

    public void setShowBaseline(boolean showBaseline) {
        this.showBaseline = showBaseline;
    }

    public boolean getShowHighRange() {
        return this.showHighRange;
    }

    public void setShowHighRange(boolean showHighRange) {
        this.showHighRange = showHighRange;
    }

    public boolean getShowLowRange() {
        return this.showLowRange;
    }

    public void setShowLowRange(boolean showLowRange) {
        this.showLowRange = showLowRange;
    }

    public Date getStartDate() {
        return new Date(this.begin);
    }

    public Date getEndDate() {
        return new Date(this.end);
    }
}
