package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import java.util.List;

import org.hyperic.hq.measurement.server.session.MeasurementTemplate;
import org.hyperic.hq.ui.action.resource.ResourceForm;

/**
 * An alert definition on a resource ("eid") or a resource type ("aetid"): what its conditions
 * can be made of (the metrics measured there and the control actions offered).
 */
public class DefinitionForm extends ResourceForm {

    /**
     * The name of the resource, or of the resource type when the definition is on a type.
     */
    private String resourceName;

    /**
     * The metric templates measured on that resource or type. The field is null until the prepare
     * action sets it.
     */
    private List<MeasurementTemplate> metrics;

    /**
     * The names of the control actions offered there.
     */
    private List<String> controlActions;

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
}
