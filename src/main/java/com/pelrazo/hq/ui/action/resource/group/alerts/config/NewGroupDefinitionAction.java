/*
 * Handles the submitted new group alert definition form. If checkSubmit yields a forward, nothing
 * is created. Otherwise it looks up the group and creates the definition, then gives it a normal
 * and a recovery partition, each with its own execution strategy type. Both partitions then get
 * the measurement trigger configuration built from the form. Strategy and trigger types are looked
 * up first and registered only when absent, so later requests reuse them. Partitions are added
 * before triggers are configured into them. Finally the chosen escalation is attached and the
 * success forward carries the new definition id.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.GalertBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.galerts.server.session.ExecutionStrategyTypeInfo;
import org.hyperic.hq.galerts.server.session.GalertDef;
import org.hyperic.hq.galerts.server.session.GalertDefPartition;
import org.hyperic.hq.galerts.server.session.GalertEscalationAlertType;
import org.hyperic.hq.galerts.server.session.GtriggerTypeInfo;
import org.hyperic.hq.galerts.strategies.NoneStrategyType;
import org.hyperic.hq.galerts.strategies.SimpleStrategyType;
import org.hyperic.hq.measurement.galerts.MeasurementGtriggerType;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Holds the four bosses injected through the constructor and uses them only inside execute.
 */
public class NewGroupDefinitionAction extends BaseAction {

    private MeasurementBoss measurementBoss;

    private GalertBoss      gBoss;

    private AppdefBoss      appdefBoss;

    private EventsBoss      eventsBoss;

    @Autowired
    public NewGroupDefinitionAction(MeasurementBoss measurementBoss, GalertBoss gBoss,
                                    AppdefBoss appdefBoss, EventsBoss eventsBoss) {
        this.measurementBoss = measurementBoss;
        this.gBoss = gBoss;
        this.appdefBoss = appdefBoss;
        this.eventsBoss = eventsBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        GroupDefinitionForm defForm = (GroupDefinitionForm) form;
        // params carries the group's eid into whichever forward is returned; the success path also
        // adds the new definition id as "ad".
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("eid", defForm.getEid());

        // A non-null forward from checkSubmit ends the request here, before any lookup or creation
        // happens.
        ActionForward forward = checkSubmit(request, mapping, form, params);
        if (forward != null) {
            return forward;
        }

        int sessionId = RequestUtils.getSessionId(request);
        // The form's rid is the group id; the resulting group owns the alert definition created
        // next.
        ResourceGroup group = appdefBoss.findGroupById(sessionId, defForm.getRid());

        // The definition must exist first, because every later partition, trigger and escalation
        // call takes it as the target.
        GalertDef alertDef = gBoss.createAlertDef(sessionId, defForm.getName(), defForm
            .getDescription(), defForm.getSeverity(), defForm.getEnabled(), group);

        // Attach the execution strategies to either the normal alert def
        // partition or the recovery alert def partition accordingly.
        // Check out SimpleStrategyType/NoneStrategyType classes for more
        // details.
        ExecutionStrategyTypeInfo simpleType = gBoss.findStrategyType(sessionId,
            new SimpleStrategyType());
        // Find-or-register: the first request registers the simple strategy type and later
        // requests reuse the stored one; the none strategy below follows the same pattern.
        if (simpleType == null)
            simpleType = gBoss.registerExecutionStrategy(sessionId, new SimpleStrategyType());
        ExecutionStrategyTypeInfo noneType = gBoss.findStrategyType(sessionId,
            new NoneStrategyType());
        if (noneType == null)
            noneType = gBoss.registerExecutionStrategy(sessionId, new NoneStrategyType());

        // Now add some triggers to the partitions
        GtriggerTypeInfo trigType = gBoss.findTriggerType(sessionId,
            new MeasurementGtriggerType());
        // One trigger type is resolved and used for both partitions.
        if (trigType == null)
            trigType = gBoss.registerTriggerType(sessionId, new MeasurementGtriggerType());

        // NORMAL gets the simple strategy and RECOVERY gets the none strategy, each with an empty
        // ConfigResponse as its strategy configuration.
        gBoss
            .addPartition(sessionId, alertDef, GalertDefPartition.NORMAL, simpleType, new ConfigResponse());
        gBoss.addPartition(sessionId, alertDef, GalertDefPartition.RECOVERY, noneType,
            new ConfigResponse());

        // The trigger config is exported once from the form and shared by both partitions.
        ConfigResponse cfg = defForm.exportTriggerConfig(sessionId, measurementBoss);
        // trigTypes and configs are parallel lists: the type at index 0 is paired with the config
        // at index 0.
        List<GtriggerTypeInfo> trigTypes = new ArrayList<GtriggerTypeInfo>();
        List<ConfigResponse> configs = new ArrayList<ConfigResponse>();
        trigTypes.add(trigType);
        configs.add(cfg);
        gBoss.configureTriggers(sessionId, alertDef, GalertDefPartition.NORMAL, trigTypes, configs);
        // RECOVERY receives exactly the same single trigger type and config as NORMAL.
        gBoss.configureTriggers(sessionId, alertDef, GalertDefPartition.RECOVERY, trigTypes, configs);

        // The escalation is linked only after the definition, its partitions and its triggers
        // exist, and it is tagged with the GALERT alert type.
        eventsBoss.setEscalationByAlertDefId(sessionId, alertDef.getId(), new Integer(defForm
            .getEscId()), GalertEscalationAlertType.GALERT);

        // Adding "ad" lets the success forward identify the definition that was just created.
        params.put("ad", alertDef.getId());
        return returnSuccess(request, mapping, params);
    }
}
