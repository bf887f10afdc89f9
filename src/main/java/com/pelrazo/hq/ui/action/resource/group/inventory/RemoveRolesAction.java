/*
 * Removes the roles selected in the form from the group named in the request, then forwards back
 * with the group's eid. An empty selection succeeds without any change. A missing parameter or an
 * unknown group is turned into an error message key and the failure forward.
 */
package com.pelrazo.hq.ui.action.resource.group.inventory;

import com.pelrazo.hq.bizapp.shared.RoleBoss;
import com.pelrazo.hq.ui.action.admin.user.RemoveRolesForm;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefGroupNotFoundException;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class RemoveRolesAction extends BaseAction {

    private final Log log = LogFactory.getLog(RemoveRolesAction.class.getName());
    private RoleBoss roleBoss;

    @Autowired
    public RemoveRolesAction(RoleBoss roleBoss) {
        this.roleBoss = roleBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        final RemoveRolesForm rrForm = (RemoveRolesForm) form;
        final AppdefEntityID aeid = RequestUtils.getEntityId(request);
        HashMap<String,Object> forwardParams = new HashMap<String,Object>(2);
        // Both the success and failure forwards carry the group's appdef key as "eid".
        forwardParams.put("eid", aeid.getAppdefKey());

        try {
            final Integer[] roles = rrForm.getRoles();
            // A null or empty selection returns success without reading the session id or calling
            // RoleBoss.
            if (roles == null || roles.length == 0) {
                return returnSuccess(request, mapping, forwardParams);
            }
            final Integer sessionId = RequestUtils.getSessionId(request);
           
            log.trace("removing roles");
            // The group id comes from the request's entity id, and the selected role ids are
            // passed as one array.
            roleBoss.removeResourceGroupRoles(sessionId, aeid.getId(), roles);
            return returnSuccess(request, mapping, forwardParams);
        } catch (ParameterNotFoundException e) {
            RequestUtils.setError(request, "resource.common.inventory.error.ResourceIdNotKnown");
            return returnFailure(request, mapping, forwardParams);
        } catch (AppdefGroupNotFoundException e) {
            RequestUtils.setError(request, "resource.common.inventory.error.ResourceNotFound");
            return returnFailure(request, mapping, forwardParams);
        }
    }
}
