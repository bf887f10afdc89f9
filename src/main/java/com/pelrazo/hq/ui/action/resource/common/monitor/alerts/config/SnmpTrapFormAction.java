/*
 * Handles a submit of the SNMP trap form for an alert definition. It builds the redirect
 * parameters from the definition id and either the form's type id or the request's entity id. It
 * then loads the definition's actions and, when OK was clicked, copies the trap settings into a
 * fresh SnmpActionConfig. The first action whose class matches the SNMP implementor is updated, or
 * cleared on delete; if no action matches and OK was clicked, a new SNMP action is created. Every
 * path ends at the success forward with the same parameters.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import com.pelrazo.hq.ui.action.resource.common.alerts.AlertDefUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.action.SnmpActionConfig;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class SnmpTrapFormAction
    extends BaseAction {

    private EventsBoss eventsBoss;

    @Autowired
    public SnmpTrapFormAction(EventsBoss eventsBoss) {
        this.eventsBoss = eventsBoss;
    }


    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        final int sessionID = RequestUtils.getSessionId(request);
        final SnmpTrapForm sform = (SnmpTrapForm)form;
        final Integer alertDefId = sform.getAd();
   
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("ad", alertDefId);
        // An empty type id string counts as absent, so the redirect falls back to the entity id.
        if (sform.getAetid() != null && sform.getAetid().length() > 0) {
            params.put("aetid", sform.getAetid());
        } else {
            // The entity id is read only on this branch; when the form has a type id, the request
            // needs no entity id.
            final AppdefEntityID aeid = RequestUtils.getEntityId(request);
            params.put("eid", aeid.getAppdefKey());
        }

        final AlertDefinitionValue adv = AlertDefUtil.getAlertDefinition(
            request, sessionID, this.eventsBoss);
        final ActionValue actions[] = adv.getActions();
        SnmpActionConfig snmpAct = new SnmpActionConfig();

        // When OK is not clicked, snmpAct stays empty: delete then clears an existing SNMP action
        // with a null config, and any other button leaves it as it is.
        if(sform.isOkClicked()) {
            snmpAct.setAddress(sform.getAddress());
            snmpAct.setOid(sform.getOid());
            snmpAct.setSnmpNotificationMechanism(sform.getSnmpNotificationMechanism());
            snmpAct.setVariableBindings(sform.getVariableBindings());
            snmpAct.setSnmpTrapOID(sform.getSnmpTrapOID());
        } 
        
        // Scan for existing snmp action, in which case apply updates
        for(int i = 0; i < actions.length; i++) {
            // If neither OK nor delete was clicked, no action matches, so nothing is updated here
            // and nothing is created below.
            if((sform.isOkClicked() || sform.isDeleteClicked()) &&
               actions[i].getClassname().equals(snmpAct.getImplementor())) {
                byte[] configSchema = null;

                // Delete writes a null config, while OK writes the encoded form settings.
                if(!sform.isDeleteClicked()) { 
                    configSchema = snmpAct.getConfigResponse().encode();
                }
                actions[i].setConfig(configSchema);
                this.eventsBoss.updateAction(sessionID, actions[i]);
                // Setting snmpAct to null records that an existing action was handled, which stops
                // the create step below.
                snmpAct = null;
                break;
            }
        }

        // A new action is created only when OK was clicked and no SNMP action exists; a delete
        // with no SNMP action changes nothing.
        if(snmpAct != null && sform.isOkClicked()) {
            // Create takes the ConfigResponse itself, while the update path stores it as encoded
            // bytes.
            this.eventsBoss.createAction(sessionID, alertDefId,
                                         snmpAct.getImplementor(),
                                         snmpAct.getConfigResponse());
        }

        return returnSuccess(request, mapping, params);
    }
}
