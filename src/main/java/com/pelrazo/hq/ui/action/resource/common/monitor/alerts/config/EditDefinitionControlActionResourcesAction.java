/*
 * Looks up the names of the controllable resources of one resource type, taken from the request's
 * type id, and puts them in the request attribute "resources" for the success view. No form field
 * is read or changed; the only output is that request attribute.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class EditDefinitionControlActionResourcesAction
    extends BaseAction {
    
    private final Log log = LogFactory.getLog(
        EditDefinitionControlActionResourcesAction.class.getName());

    private ControlBoss controlBoss;

    @Autowired
    public EditDefinitionControlActionResourcesAction(ControlBoss controlBoss) {
        this.controlBoss = controlBoss;
    }

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        this.log.debug( "in edit definition control action resources prepare ...");

        final int sessionID = RequestUtils.getSessionId(request);
        // If the request has no type id, the ParameterNotFoundException raised here is not caught
        // and propagates out of execute.
        final AppdefEntityTypeID aetid = RequestUtils.getEntityTypeId(request);
        
        request.setAttribute(
            "resources",
            controlBoss.findControllableResourceNames(sessionID, aetid));
        
        // The forward is always "success"; the names reach the view only through the request
        // attribute set above.
        return mapping.findForward("success");
    }
}
