/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.group.inventory;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.hq.ui.util.SessionUtils;

/**
 * The inventory page of a group ("eid"): the group and its members, the roles to choose from
 * and those pending to be given to it.
 */
public class GroupInventoryPortalAction extends BaseAction {

    protected final AppdefBoss appdefBoss;

    private final AuthzBoss authzBoss;

    public GroupInventoryPortalAction(AppdefBoss appdefBoss, AuthzBoss authzBoss,
                                      ControlBoss controlBoss) {
        this.appdefBoss = appdefBoss;
        this.authzBoss = authzBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        findAndSetResource(request, response);
        request.setAttribute("allRoles", authzBoss.getAllRoles(RequestUtils.getSessionId(request)));
        request.setAttribute("pendingRoles",
            SessionUtils.getList(request.getSession(), "PendingSessionRoles"));
        return mapping.findForward("success");
    }

    /** Puts the group and its members into the request. */
    protected void findAndSetResource(HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        int sessionId = RequestUtils.getSessionId(request);
        request.setAttribute("Resource",
                             appdefBoss.findById(sessionId, RequestUtils.getEntityId(request)));
        request.setAttribute("members",
                             appdefBoss.findMembers(sessionId, RequestUtils.getEntityId(request)));
    }
}
