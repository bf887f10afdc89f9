/*
 * Fills the SNMP trap form from the alert definition's stored SNMP action and decides whether the
 * user may edit it. It decodes the first action whose class matches the SNMP implementor and
 * copies its address, OID, notification mechanism, variable bindings and trap OID into the form;
 * with no such action the form fields stay as they were. It then asks the permission manager
 * whether the current subject can modify the definition's resource and sets canModify from the
 * result. Returning null lets the view render.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import com.pelrazo.hq.ui.action.resource.common.alerts.AlertDefUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.action.SnmpActionConfig;
import org.hyperic.hq.events.AlertPermissionManager;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.springframework.beans.factory.annotation.Autowired;

public class SnmpTrapFormPrepareAction
    extends BaseAction {

    private AlertPermissionManager alertPermissionManager;
    private EventsBoss eventsBoss;
    private AuthzBoss authzBoss;

    @Autowired
    public SnmpTrapFormPrepareAction(EventsBoss eventsBoss,
                                     AlertPermissionManager alertPermissionManager,
                                     AuthzBoss authzBoss) {
        this.eventsBoss = eventsBoss;
        this.alertPermissionManager = alertPermissionManager;
        this.authzBoss = authzBoss;
    }

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        final int sessionID = RequestUtils.getSessionId(request);
        final SnmpTrapForm sform = (SnmpTrapForm)form;
        final AlertDefinitionValue adv = AlertDefUtil.getAlertDefinition(
            request, sessionID, this.eventsBoss);
        final ActionValue actions[] = adv.getActions();
        // This fresh config supplies the implementor name for matching and is the object that init
        // fills from the stored config.
        SnmpActionConfig action = new SnmpActionConfig();
        
        // Scan to populate form.
        for(int i = 0; i < actions.length; i++) {
            // Only the first matching action fills the form; the break skips any later match.
            if(actions[i].getClassname().equals(action.getImplementor())) {
                // The stored config bytes are decoded back into a ConfigResponse, the reverse of
                // the encode done by the submit action.
                ConfigResponse configResponse =
                    ConfigResponse.decode(actions[i].getConfig());
                action.init(configResponse);
                sform.setAddress(action.getAddress());
                sform.setOid(action.getOid());
                sform.setSnmpNotificationMechanism(action.getSnmpNotificationMechanism());
                sform.setVariableBindings(action.getVariableBindings());
                sform.setSnmpTrapOID(action.getSnmpTrapOID());
                break;
            }
        }
        
        // Permission is reported by exception: a normal return means the subject may modify the
        // definition, and a PermissionException means it may not. Other exceptions are not caught
        // and propagate out of execute.
        try {
            final AuthzSubject subject = this.authzBoss.getCurrentSubject(sessionID);
            this.alertPermissionManager
                .canModifyAlertDefinition(subject,
                                          new AppdefEntityID(adv.getAppdefType(),
                                                             adv.getAppdefId()));
            sform.setCanModify(true);
        } catch (PermissionException e) {
            sform.setCanModify(false);
        }

        return null;
    }
}
