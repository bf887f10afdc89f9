/*
 * Extends the shared alert view action. Before the parent runs, it loads the non-system roles
 * available to the session and stores them under the AvailableRoles request attribute. All other
 * view work is left to the parent execute.
 */
package com.pelrazo.hq.ui.action.resource.common.alerts;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.hyperic.hq.authz.values.OwnedRoleValue;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.events.AlertPermissionManager;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * View Alert
 * 
 */
public class ViewAlertAction
    extends org.hyperic.hq.ui.action.resource.common.monitor.alerts.ViewAlertAction {
    /**
     * Injected alongside the parent's bosses and used only for the role lookup.
     */
    private RoleBoss roleBoss;

    @Autowired
    public ViewAlertAction( EventsBoss eventsBoss, MeasurementBoss measurementBoss, AuthzBoss authzBoss,
                            RoleBoss roleBoss, AlertPermissionManager alertPermissionManager) {
        super(eventsBoss, measurementBoss, authzBoss,alertPermissionManager);
        this.roleBoss = roleBoss;

    }

    @Override
    public ActionForward execute(ComponentContext context, ActionMapping mapping,
                                 ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        // The session ID of the current request, used as the context of the role query.
        Integer sessionId = RequestUtils.getSessionId(request);
        PageList<OwnedRoleValue> availableRoles;
        // Passes an empty Integer array and PAGE_ALL, so no paging limit applies to the returned
        // list.
        availableRoles = roleBoss.getNonSystemOwnedRoles(sessionId, new Integer[0], PageControl.PAGE_ALL);
        request.setAttribute("AvailableRoles", availableRoles);

        // Called after the attribute is set so the parent and its view can read AvailableRoles.
        return super.execute(context, mapping, form, request, response);
    }
}
