/*
 * Copies a stored group alert definition into a GroupDefinitionForm through one static method,
 * field by field, including the escalation id and the normal trigger's settings.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts.config;

import org.hyperic.hq.galerts.server.session.GalertDef;
import org.hyperic.hq.galerts.server.session.GalertDefPartition;
import org.hyperic.util.config.ConfigResponse;

/**
 * Prepares the form of an existing group alert definition.
 */
public class EditGroupDefinitionPrepareAction {

    /** Fills the form from the definition, its escalation and its normal trigger. */
    public static void fillFormDetails(GalertDef definition, GroupDefinitionForm form) {
        form.setName(definition.getName());
        form.setDescription(definition.getDescription());
        form.setSeverity(definition.getSeverity());
        form.setEnabled(definition.isEnabled());
        form.setRid(definition.getGroup().getId());
        // Sets escId only when the definition has an escalation; otherwise the form keeps whatever
        // escId it already held.
        if (definition.getEscalation() != null) {
            form.setEscId(definition.getEscalation().getId().toString());
        }
        ConfigResponse trigger = definition.getTriggerConfig(GalertDefPartition.NORMAL);
        // Without a trigger for the NORMAL partition, the metric, comparator, threshold and size
        // fields are left untouched.
        if (trigger != null) {
            // Integer.valueOf throws NumberFormatException if the stored metric value is absent or
            // not a number; the size value below is parsed the same way.
            form.setMetricId(Integer.valueOf(trigger.getValue(GroupDefinitionForm.TRIGGER_METRIC)));
            form.setComparator(trigger.getValue(GroupDefinitionForm.TRIGGER_COMPARATOR));
            form.setThreshold(trigger.getValue(GroupDefinitionForm.TRIGGER_THRESHOLD));
            form.setSizeCompare(trigger.getValue(GroupDefinitionForm.TRIGGER_SIZE_COMPARE));
            form.setSize(Integer.valueOf(trigger.getValue(GroupDefinitionForm.TRIGGER_SIZE)));
        }
    }
}
