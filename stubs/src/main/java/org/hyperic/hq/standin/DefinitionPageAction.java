/* Stand-in of the monitoring server's core for running this project: an alert definition's page. */
package org.hyperic.hq.standin;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.action.EmailActionConfig;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The page of an alert definition ("ad"): its actions, each with its kind and configuration,
 * and the roles its role notification names, to choose those to remove.
 */
public class DefinitionPageAction extends Action {

    private final StandInData data;

    private final EventsBoss eventsBoss;

    @Autowired
    public DefinitionPageAction(StandInData data, EventsBoss eventsBoss) {
        this.data = data;
        this.eventsBoss = eventsBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        AlertDefinitionValue definition = eventsBoss.getAlertDefinition(
            RequestUtils.getSessionId(request), Integer.valueOf(request.getParameter("ad")));
        Map<String, Object> actions = new LinkedHashMap<String, Object>();
        Map<Integer, String> notifiedRoles = new LinkedHashMap<Integer, String>();
        EmailActionConfig email = new EmailActionConfig();
        for (ActionValue action : definition.getActions()) {
            ConfigResponse config = ConfigResponse.decode(action.getConfig());
            actions.put(action.getId() + " " + action.getClassname(), config);
            if (action.getClassname().equals(email.getImplementor())) {
                email.init(config);
                // Notification type 3 names roles.
                if (email.getType() == 3) {
                    for (Integer roleId : email.getUsers()) {
                        notifiedRoles.put(roleId, data.find("roles", roleId).getString("name"));
                    }
                }
            }
        }
        request.setAttribute("alertDef", definition);
        request.setAttribute("actions", actions);
        request.setAttribute("notifiedRoles", notifiedRoles);
        return mapping.findForward("success");
    }
}
