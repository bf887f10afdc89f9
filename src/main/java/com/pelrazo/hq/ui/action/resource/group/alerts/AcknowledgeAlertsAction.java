/*
 * Handles a submission that acknowledges or marks as fixed a set of group alerts shown for one
 * entity. It builds the forward parameters from the entity id and lets checkSubmit short-circuit
 * the request. It then calls the events boss once per selected alert id with the GALERT alert
 * type, choosing acknowledge or fix by the form's button action.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.galerts.server.session.GalertEscalationAlertType;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.action.resource.common.monitor.alerts.RemoveForm;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class AcknowledgeAlertsAction extends BaseAction {
    
    private final Log log = LogFactory.getLog(AcknowledgeAlertsAction.class.getName());
    private EventsBoss eventsBoss;

    @Autowired
    public AcknowledgeAlertsAction(EventsBoss eventsBoss) {
        super();
        this.eventsBoss = eventsBoss;
    }
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
        throws Exception {

        RemoveForm nwForm = (RemoveForm)form;
        AppdefEntityID aeid = new AppdefEntityID(nwForm.getEid());
        Map<String, Object> params = new HashMap<String, Object>(1);
        // The entity's appdef key travels with the forward under "EntityIds", so the success page
        // can show the same entity.
        params.put("EntityIds", aeid.getAppdefKey());

        // Return early if the base action supplies a forward for this submission
        ActionForward forward = checkSubmit(request, mapping, form, params);
        if (forward != null) {
            return forward;
        }

        Integer[] alertIds = nwForm.getAlerts();

        if(log.isDebugEnabled()) {
            log.debug("Alert IDs: " + Arrays.toString(alertIds));
        }

        // An empty or missing selection is not an error; the success forward is still returned.
        if(alertIds == null || alertIds.length == 0) {
            // Do nothing
            return returnSuccess(request, mapping, params);
        }

        Integer sessionId = RequestUtils.getSessionId(request);

        // A null button action, or any value other than ACKNOWLEDGE or FIXED, makes no boss call
        // but still falls through to success.
        if(nwForm.getButtonAction() != null) {
            // Acknowledge
            if("ACKNOWLEDGE".equals(nwForm.getButtonAction())) {
                log.debug("Acknowledge alerts");
                for (int i = 0; i < alertIds.length; i++) {
                    // Alerts are acknowledged one at a time with the same pause time and note. An
                    // exception for one id stops the loop and propagates, so later ids are not
                    // processed.
                    eventsBoss.acknowledgeAlert(sessionId,GalertEscalationAlertType.GALERT,alertIds[i],nwForm.getPauseTime(),
                        nwForm.getAckNote());
                }
            }
            // Mark as fixed
            else if("FIXED".equals(nwForm.getButtonAction())) {
                log.debug("Fixed alerts");
                for (int i = 0; i < alertIds.length; i++) {
                    // The fix note and the fix-all flag from the form are passed unchanged for
                    // every selected alert id.
                    eventsBoss.fixAlert(sessionId, GalertEscalationAlertType.GALERT, alertIds[i], nwForm.getFixedNote(),
                        nwForm.isFixAll());
                }
            }
        }

        return returnSuccess(request, mapping, params);
    }
}
