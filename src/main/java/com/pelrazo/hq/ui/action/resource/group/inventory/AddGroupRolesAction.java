/*
 * Adds roles to a group through a list of pending role ids kept in the HTTP session under
 * "PendingSessionRoles". When checkSubmit returns a forward, the add, remove, cancel and reset
 * buttons only edit that list and return that forward. Otherwise every pending role is assigned to
 * the group through RoleBoss, and the list is cleared. The list outlives a single request, so it
 * is removed on cancel or reset and after a successful assignment, keeping stale ids from carrying
 * into the next visit.
 */
package com.pelrazo.hq.ui.action.resource.group.inventory;

import com.pelrazo.hq.bizapp.shared.RoleBoss;
import com.pelrazo.hq.ui.action.admin.user.AddUserRolesForm;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.hq.ui.util.SessionUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class AddGroupRolesAction extends BaseAction {

    private final Log log = LogFactory.getLog(AddGroupRolesAction.class.getName());
    private RoleBoss roleBoss;

    @Autowired
    public AddGroupRolesAction(RoleBoss roleBoss) {
        this.roleBoss = roleBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        HttpSession session = request.getSession();
        AddUserRolesForm addForm = (AddUserRolesForm) form;
        
        // The entity id supplies both the group id passed to RoleBoss and the appdef key forwarded
        // as "eid".
        final AppdefEntityID aeid = RequestUtils.getEntityId(request);
        final Integer groupId = aeid.getId();
        HashMap<String,Object> forwardParams = new HashMap<String,Object>(1);
        forwardParams.put("eid", aeid.getAppdefKey());
    
        ActionForward forward = checkSubmit(request, mapping, form, forwardParams);
        if (forward != null) {
            // Cancel and reset discard the whole pending list rather than single entries.
            if ( addForm.isCancelClicked() || addForm.isResetClicked() )
            {
                log.trace("removing pending/removed roles list");
                SessionUtils.removeList(session, "PendingSessionRoles");
               
            }else if( addForm.isAddClicked() )
            {
                log.trace("adding to pending roles list");
                // Ids selected in the available roles list are merged into the pending list.
                SessionUtils.addToList(session, "PendingSessionRoles", addForm.getAvailableRoles());
                
            }else if( addForm.isRemoveClicked() )
            {
                log.trace("removing from pending roles list");
                // Ids selected in the pending roles list are taken back out of it.
                SessionUtils.removeFromList(session, "PendingSessionRoles", addForm.getPendingRoles());
            }
            return forward;
        }

        final Integer sessionId = RequestUtils.getSessionId(request);
        
        log.trace("getting pending roles list");
        Integer [] pendingRoleIds = SessionUtils.getList(request.getSession(), "PendingSessionRoles" );
        
        //ok, if nothing to do, then don't do anything. :-)
        if (pendingRoleIds.length == 0) {
            // With nothing pending, success is returned without calling RoleBoss and without a
            // confirmation message.
            return returnSuccess(request, mapping, forwardParams);
        }
        
        // The session list is cleared only after the assignment call returns, so if it throws, the
        // pending roles are still there for a retry.
        roleBoss.addResourceGroupForRoles(sessionId, groupId, pendingRoleIds);
        log.trace("removing pending roles list");
        SessionUtils.removeList(session, "PendingSessionRoles");
        
        // The confirmation is set only when roles were actually assigned.
        RequestUtils.setConfirmation(request, "resource.group.inventory.confirm.AddRoles");
        return returnSuccess(request, mapping, forwardParams);
    }
}
