/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.alerts;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.events.AlertPermissionManager;
import org.hyperic.hq.events.server.session.Alert;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.util.RequestUtils;

/**
 * The Tiles controller of an alert's page ("a"): the alert, its definition, its action logs,
 * and whether the user may fix or acknowledge it.
 */
public class ViewAlertAction extends TilesAction {

    private final EventsBoss eventsBoss;

    private final AuthzBoss authzBoss;

    private final AlertPermissionManager alertPermissionManager;

    public ViewAlertAction(EventsBoss eventsBoss, MeasurementBoss measurementBoss,
                           AuthzBoss authzBoss, AlertPermissionManager alertPermissionManager) {
        this.eventsBoss = eventsBoss;
        this.authzBoss = authzBoss;
        this.alertPermissionManager = alertPermissionManager;
    }

    public ActionForward execute(ComponentContext context, ActionMapping mapping,
                                 ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        int sessionId = RequestUtils.getSessionId(request);
        Alert alert = eventsBoss.getAlert(sessionId, Integer.valueOf(request.getParameter("a")));
        AlertDefinitionValue definition =
            eventsBoss.getAlertDefinition(sessionId, alert.getDefinitionId());
        request.setAttribute("alert", alert);
        request.setAttribute("alertDef", definition);
        request.setAttribute("actionLogs", alert.getActionLog());
        try {
            alertPermissionManager.canFixAcknowledgeAlerts(authzBoss.getCurrentSubject(sessionId),
                new AppdefEntityID(definition.getAppdefType(), definition.getAppdefId()));
            request.setAttribute("canTakeAction", Boolean.TRUE);
        } catch (PermissionException e) {
            request.setAttribute("canTakeAction", Boolean.FALSE);
        }
        return null;
    }
}
