package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.measurement.server.session.MeasurementTemplate;
import org.hyperic.hq.ui.action.resource.ResourceForm;

/**
 * An alert definition on a resource ("eid") or a resource type ("aetid"): what its conditions
 * can be made of (the metrics measured there and the control actions offered), and the
 * conditions it holds.
 */
public class DefinitionForm extends ResourceForm {

    private String resourceName;

    private List<MeasurementTemplate> metrics;

    private List<String> controlActions;

    private List<String> conditions = new ArrayList<String>();

    public String getResourceName() {
        return this.resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public List<MeasurementTemplate> getMetrics() {
        return this.metrics;
    }

    public void setMetrics(List<MeasurementTemplate> metrics) {
        this.metrics = metrics;
    }

    public List<String> getControlActions() {
        return this.controlActions;
    }

    public void setControlActions(List<String> controlActions) {
        this.controlActions = controlActions;
    }

    public List<String> getConditions() {
        return this.conditions;
    }

    public void setConditions(List<String> conditions) {
        this.conditions = conditions;
    }
}
