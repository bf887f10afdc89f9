/*
 * Fills a DefinitionForm before its page renders. It resolves the target as a resource type when
 * the request carries one, and otherwise as a single resource, then stores that target's key and
 * display name on the form. It then loads the metric templates and control actions for the same
 * id, and calls setupConditions last so subclasses see a filled form. It returns no forward.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import com.pelrazo.hq.ui.action.resource.common.alerts.AlertDefUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;

/**
 * Prepares the alert definition form of a resource, or of a resource type when the request
 * names one: the metrics its conditions can watch and the control actions offered there; the
 * conditions themselves are left to setupConditions.
 */
public abstract class DefinitionFormPrepareAction extends TilesAction {

    protected MeasurementBoss measurementBoss;

    protected ControlBoss controlBoss;

    protected AppdefBoss appdefBoss;

    public DefinitionFormPrepareAction(MeasurementBoss measurementBoss, ControlBoss controlBoss,
                                       AppdefBoss appdefBoss) {
        this.measurementBoss = measurementBoss;
        this.controlBoss = controlBoss;
        this.appdefBoss = appdefBoss;
    }

    public ActionForward execute(ComponentContext context, ActionMapping mapping,
                                 ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        DefinitionForm defForm = (DefinitionForm) form;
        int sessionId = RequestUtils.getSessionId(request);
        AppdefEntityID adeId;
        // The type id is tried first, and the entity id is used only when the type parameter is
        // missing, so a request that carries both is treated as a type.
        try {
            AppdefEntityTypeID typeId = RequestUtils.getEntityTypeId(request);
            // An AppdefEntityTypeID can stand in for an AppdefEntityID, so the metric and
            // control-action lookups below serve both cases with one variable.
            adeId = typeId;
            defForm.setAetid(typeId.getAppdefKey());
            defForm.setResourceName(appdefBoss.findResourceTypeById(sessionId, typeId).getName());
        } catch (ParameterNotFoundException e) {
            // Only a missing type parameter leads here; any other failure in the type branch, such
            // as from findResourceTypeById, propagates out of execute.
            adeId = RequestUtils.getEntityId(request);
            defForm.setEid(adeId.getAppdefKey());
            defForm.setResourceName(appdefBoss.findById(sessionId, adeId).getName());
        }
        defForm.setMetrics(measurementBoss.findMeasurementTemplates(sessionId, adeId));
        defForm.setControlActions(AlertDefUtil.getControlActions(sessionId, adeId, controlBoss));
        // Runs after the metrics and control actions are set, so a subclass can rely on them.
        setupConditions(request, defForm);
        return null;
    }

    /** Fills the definition's conditions. */
    protected abstract void setupConditions(HttpServletRequest request, DefinitionForm defForm)
        throws Exception;
}
