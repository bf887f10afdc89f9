/*
 * Prepares the form for creating a new alert definition by reusing DefinitionFormPrepareAction,
 * passing the three bosses to its constructor. Its setupConditions override is empty, so no
 * existing conditions are loaded into the form.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Prepares necessary beans/stats for the resource definition creation.
 */
public class NewDefinitionFormPrepareAction
    extends DefinitionFormPrepareAction {

    @Autowired
    public NewDefinitionFormPrepareAction(MeasurementBoss measurementBoss,
                                          ControlBoss controlBoss, AppdefBoss appdefBoss) {
        super(measurementBoss, controlBoss, appdefBoss);
    }

    @Override
    protected void setupConditions(HttpServletRequest request,
                                    DefinitionForm defForm)
        throws Exception {
    }
}
