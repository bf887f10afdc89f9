/*
 * Holds what a user fills in for a group alert definition and turns the trigger part into a
 * ConfigResponse. Struts sets the fields through the setters, and exportTriggerConfig then writes
 * metricId, comparator, threshold, sizeCompare and size under the TRIGGER_ keys, adding the chosen
 * metric's name, which it looks up through a MeasurementBoss. sizeCompare and size have setters
 * but no getters, so the export is the only place their values are read.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts.config;

import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.ui.action.resource.ResourceForm;
import org.hyperic.util.config.ConfigResponse;

/**
 * A group alert definition on a group ("rid", "eid"): its name, description, severity, whether it
 * is enabled and its escalation ("escId"), and its measurement trigger: the metric ("metricId"),
 * how its value compares ("comparator", "threshold"), and how many of the group's members must
 * match ("sizeCompare": "count" or "percent", and "size").
 */
public class GroupDefinitionForm extends ResourceForm {

    /** The keys of the measurement trigger's configuration. */
    public static final String TRIGGER_METRIC = "metricId";

    /**
     * Not set from the form: exportTriggerConfig fills it with the name of the measurement
     * template the metric id points to, so the configuration carries both the id and the name.
     */
    public static final String TRIGGER_METRIC_NAME = "metricName";

    public static final String TRIGGER_COMPARATOR = "comparator";

    public static final String TRIGGER_THRESHOLD = "threshold";

    public static final String TRIGGER_SIZE_COMPARE = "sizeCompare";

    public static final String TRIGGER_SIZE = "size";

    private String name;

    private String description;

    /**
     * Being a primitive, it reads 0 until set.
     */
    private int severity;

    private boolean enabled;

    private String escId;

    private boolean addMode;

    private String groupName;

    /**
     * A boxed Integer, so a metric never chosen stays null rather than 0.
     */
    private Integer metricId;

    private String comparator;

    private String threshold;

    private String sizeCompare;

    private Integer size;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSeverity() {
        return this.severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getEscId() {
        return this.escId;
    }

    public void setEscId(String escId) {
        this.escId = escId;
    }

    public boolean isAddMode() {
        return this.addMode;
    }

    public void setAddMode(boolean addMode) {
        this.addMode = addMode;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getMetricId() {
        return this.metricId;
    }

    public void setMetricId(Integer metricId) {
        this.metricId = metricId;
    }

    public String getComparator() {
        return this.comparator;
    }

    public void setComparator(String comparator) {
        this.comparator = comparator;
    }

    public String getThreshold() {
        return this.threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public void setSizeCompare(String sizeCompare) {
        this.sizeCompare = sizeCompare;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * The measurement trigger's configuration from the form's choices, with the name of the
     * chosen metric.
     */
    public ConfigResponse exportTriggerConfig(int sessionId, MeasurementBoss measurementBoss)
        throws Exception {
        ConfigResponse config = new ConfigResponse();
        // String.valueOf on a null Integer yields the text "null", so a metric never set is stored
        // as that text rather than left out.
        config.setValue(TRIGGER_METRIC, String.valueOf(this.metricId));
        config.setValue(TRIGGER_METRIC_NAME,
                        measurementBoss.getMeasurementTemplate(sessionId, this.metricId).getName());
        config.setValue(TRIGGER_COMPARATOR, this.comparator);
        config.setValue(TRIGGER_THRESHOLD, this.threshold);
        config.setValue(TRIGGER_SIZE_COMPARE, this.sizeCompare);
        // As with the metric id, a size never set is written as the text "null".
        config.setValue(TRIGGER_SIZE, String.valueOf(this.size));
        return config;
    }
}
