/*
 * Fills the control-action editing form for an alert definition before its tile renders. It first
 * tries a resource type id from the request, which sets the type key and loads the control actions
 * offered for that type; if the request names a single resource instead, only that id is kept. It
 * then reads the alert definition and its existing control action, if any, and takes the selected
 * resource and its type key from that action, falling back to the request's entity. Last, it fills
 * the lists of controllable platform, server, service and group types and returns null so Tiles
 * keeps rendering.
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
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.server.session.AppdefResourceType;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.BizappUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class EditDefinitionControlActionFormPrepareAction
    extends TilesAction {
    
    private final Log log = LogFactory.getLog(
        EditDefinitionControlActionFormPrepareAction.class.getName());

    private AppdefBoss appdefBoss;
    private ControlBoss controlBoss;
    private EventsBoss eventsBoss;

    @Autowired
    public EditDefinitionControlActionFormPrepareAction(AppdefBoss appdefBoss, ControlBoss controlBoss,
                                                        EventsBoss eventsBoss) {
        this.appdefBoss = appdefBoss;
        this.controlBoss = controlBoss;
        this.eventsBoss = eventsBoss;
    }

    public ActionForward execute(ComponentContext context,
                                 ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        final int sessionID = RequestUtils.getSessionId(request);
        final ControlActionForm caForm = (ControlActionForm)form;

        // adeId ends up as either a type id or a resource id, depending on which parameter the
        // request carries, and the later fallbacks use it as it is.
        AppdefEntityID adeId;
        try {
            // When the request has a type id, the type key is set here, so the null check on the
            // type key further down skips the default branch.
            adeId = RequestUtils.getEntityTypeId(request);
            caForm.setAppdefTypeKey(adeId.getAppdefKey());
            caForm.setControlActions(AlertDefUtil.getControlActions(sessionID, adeId, controlBoss));
        } catch(ParameterNotFoundException e) {
            // Force the switch
            adeId = RequestUtils.getEntityId(request);
        }
        
        final AlertDefinitionValue adv =
            AlertDefUtil.getAlertDefinition(request, sessionID, eventsBoss);

        // Look for control action info
        final AlertDefUtil.ControlActionInfo cav =
            AlertDefUtil.getControlActionInfo(adv);
            
        // The definition id is stored whether or not a control action exists, so the submit can
        // find the definition either way.
        caForm.setAd(adv.getId());
          
        if(null != cav) {
            caForm.setId(cav.actionValue.getId());
            caForm.setControlAction(cav.controlAction);

            // Determine the selected resource
            AppdefEntityID aeid;
            // The constructor throws IllegalArgumentException for a type and id pair it rejects;
            // the catch then takes the request's entity as the selected resource.
            try {
                aeid = new AppdefEntityID(cav.appdefType, cav.appdefId);
            } catch(IllegalArgumentException e) {
                // Assume that we are relying on the
                // default and just set the entity id
                aeid = adeId;
            }

            caForm.setResource(aeid.getAppdefKey());
            // The common type is looked up for a single key; if the resource is not found, only a
            // warning is logged and the type key keeps whatever value it had before, possibly
            // null.
            try {
                final AppdefResourceType art =
                    appdefBoss.findCommonResourceType(
                        sessionID, new String[] {aeid.getAppdefKey()});
                final AppdefEntityTypeID aetid =
                    new AppdefEntityTypeID(art);
                caForm.setAppdefTypeKey(aetid.getAppdefKey());
            } catch(AppdefEntityNotFoundException e) {
                this.log.warn("Could not find control action resource: " +
                              e.getMessage());
            }
        } else if(caForm.getAppdefTypeKey() == null) {
            // If we weren't explicitly given the resource type and we didn't
            // have a control action resource, then just use the current
            // resource type for the selected control action resource
            final AppdefResourceType art =
                appdefBoss.findCommonResourceType(
                    sessionID, new String[] {adeId.getAppdefKey()});
            final AppdefEntityTypeID aetid =
                new AppdefEntityTypeID(art);
            caForm.setAppdefTypeKey(aetid.getAppdefKey());
            caForm.setResource(adeId.getAppdefKey());
        }
        
        // These lists are filled on every path, including when no control action exists and the
        // type key was already given by the request.
        caForm.setPlatformTypes(controlBoss.findControllablePlatformTypes(sessionID));
        caForm.setServerTypes(controlBoss.findControllableServerTypes(sessionID));
        caForm.setServiceTypes(controlBoss.findControllableServiceTypes(sessionID));
        caForm.setGroupTypes(BizappUtils.buildGroupTypes(request));
        // A null forward means no redirect, and the Tiles layout goes on rendering with the filled
        // form.
        return null;
    }
}
