/*
 * Extends the base group inventory portal action of the same name. After the parent has found and
 * set up the group, it lists the roles linked to that group through RoleBoss and exposes them to
 * the view as the "roles" request attribute.
 */
package com.pelrazo.hq.ui.action.resource.group.inventory;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.shared.RoleValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.springframework.beans.factory.annotation.Autowired;

public class GroupInventoryPortalAction extends
                                       org.hyperic.hq.ui.action.resource.group.inventory.GroupInventoryPortalAction {

    private RoleBoss roleBoss;

    @Autowired
    public GroupInventoryPortalAction(AppdefBoss appdefBoss, AuthzBoss authzBoss,
                                      ControlBoss controlBoss, RoleBoss roleBoss) {
        super(appdefBoss, authzBoss, controlBoss);
        this.roleBoss = roleBoss;
    }

    @Override
    protected void findAndSetResource(HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        // The parent runs first, so its resource setup is finished before the roles are added.
        super.findAndSetResource(request, response);

        final Integer sessionId = RequestUtils.getSessionId(request);
        final AppdefEntityID aeid = RequestUtils.getEntityId(request);
        // PageControl.PAGE_ALL fetches the roles in one unpaged list, using the group id taken
        // from the request's entity id.
        final List<RoleValue> roles = roleBoss.getRolesForGroup(sessionId, aeid.getId(),
            PageControl.PAGE_ALL);
        request.setAttribute("roles", roles);
    }
}
