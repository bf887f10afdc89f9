/*
 * Decides whether control actions apply on the current alert definition page and, if they do,
 * exposes the definition's control action for display. Control is judged from the request's type
 * id when present, or else from the request's resource, where isControlEnabled must also hold; any
 * exception in this check leaves control off. With control on, it publishes the action as
 * "controlAction". If the action names a resource other than the page's own, that resource is
 * published as "controlResource", and if the resource cannot be found, the action attribute is
 * removed again.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import com.pelrazo.hq.ui.action.resource.common.alerts.AlertDefUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ViewDefinitionControlActionAction
    extends TilesAction {
    
    private final Log log = LogFactory.getLog(
        ViewDefinitionControlActionAction.class.getName());

    private ControlBoss controlBoss;
    private EventsBoss eventsBoss;
    private AppdefBoss appdefBoss;

    @Autowired
    public ViewDefinitionControlActionAction(ControlBoss controlBoss, EventsBoss eventsBoss,
                                             AppdefBoss appdefBoss) {
        this.controlBoss = controlBoss;
        this.eventsBoss = eventsBoss;
        this.appdefBoss = appdefBoss;
    }

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        final int sessionID = RequestUtils.getSessionId(request);
        
        // Starts false, so any exception thrown by the checks below leaves control disabled.
        boolean controlEnabled = false;

        // Determine if control is enabled
        AppdefEntityID adeId = null;
        try {
            try {
                final AppdefEntityTypeID atid =
                    RequestUtils.getEntityTypeId(request);
                controlEnabled = this.controlBoss
                    .isControlSupported(sessionID, atid); 
            } catch(ParameterNotFoundException e) {
                // Force the switch
                adeId = RequestUtils.getEntityId(request);
                // The && short-circuits: when isControlEnabled is false, findById and
                // isControlSupported are not called.
                controlEnabled = this.controlBoss.isControlEnabled(sessionID) &&
                    this.controlBoss.isControlSupported(
                        sessionID, this.appdefBoss.findById(sessionID, adeId));
            }
        } catch(Exception e) {
            // Control stays disabled
        }

        // This attribute is set on every path, true or false, so the view can always test it.
        request.setAttribute("controlEnabled", new Boolean(controlEnabled));

        log.debug("controlEnabled=" + controlEnabled);

        // With control off, nothing else is read, not even the alert definition.
        if(controlEnabled) {
            final AlertDefinitionValue adv =
                AlertDefUtil.getAlertDefinition(request, sessionID, this.eventsBoss);

            // Look for control action info
            final AlertDefUtil.ControlActionInfo cav =
                AlertDefUtil.getControlActionInfo(adv);
            
            if(null != cav) {
                request.setAttribute("controlAction", cav.controlAction);
                // Don't attempt to get the resource if it is
                // not specified
                if(cav.appdefType != -1) {
                    // Determine the selected resource
                    AppdefEntityID ctrlEid = new AppdefEntityID(
                        cav.appdefType, cav.appdefId);
                    // adeId is null when the request gave a type id, so equals is false and the
                    // resource is looked up; the lookup is skipped only when the action targets
                    // the page's own resource.
                    if(!ctrlEid.equals(adeId)) {
                        try {
                            final AppdefResourceValue arv =
                                this.appdefBoss.findById(sessionID, ctrlEid);
                            request.setAttribute("controlResource", arv);
                        } catch(AppdefEntityNotFoundException e) {
                            // Removing controlAction means neither attribute is left set when the
                            // target resource is missing.
                            request.removeAttribute("controlAction");
                            this.log.warn("Could not find control action resource: " +
                                          e.getMessage());
                        }
                    }
                }
            }
        }

        // A null forward means no redirect, and the Tiles layout goes on rendering with the
        // attributes set above.
        return null;
    }
}
