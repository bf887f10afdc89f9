/*
 * Lists the control actions available for the single resource named by the request, stores them in
 * the request attribute "actions" and forwards to "success". It uses the same
 * AlertDefUtil.getControlActions call that the form prepare action makes for a type id, but here
 * it is given a resource id.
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
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class EditDefinitionControlActionTypesAction
    extends BaseAction {
    
    private final Log log = LogFactory.getLog(
        EditDefinitionControlActionTypesAction.class.getName());

    private  ControlBoss controlBoss;

    @Autowired
    public EditDefinitionControlActionTypesAction(ControlBoss controlBoss) {
        this.controlBoss = controlBoss;
    }

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        this.log.debug( "in edit definition control action resources prepare ...");

        final int sessionID = RequestUtils.getSessionId(request);
        // This action reads the resource id, not a type id, so the actions listed are those of one
        // concrete resource.
        final AppdefEntityID adeId = RequestUtils.getEntityId(request);
        
        request.setAttribute(
            "actions",
            AlertDefUtil.getControlActions(sessionID, adeId, this.controlBoss));
        
        return mapping.findForward("success");
    }
}
