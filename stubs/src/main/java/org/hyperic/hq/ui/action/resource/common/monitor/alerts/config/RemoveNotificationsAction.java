/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.alerts.config;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.action.EmailActionConfig;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;

/**
 * Removes recipients from a definition's email notification of the kind getNotificationType
 * names; handleRemove changes the action. Back to the definition ("ad" with "aetid" or "eid").
 */
public abstract class RemoveNotificationsAction extends BaseAction {

    private final EventsBoss eventsBoss;

    protected RemoveNotificationsAction(EventsBoss eventsBoss) {
        this.eventsBoss = eventsBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        RemoveNotificationsForm rnForm = (RemoveNotificationsForm) form;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("ad", rnForm.getAd());
        if (rnForm.getAetid() != null && rnForm.getAetid().length() > 0) {
            params.put("aetid", rnForm.getAetid());
        } else {
            params.put("eid", RequestUtils.getEntityId(request).getAppdefKey());
        }
        Integer sessionId = RequestUtils.getSessionId(request);
        EmailActionConfig ea = new EmailActionConfig();
        for (ActionValue action : eventsBoss.getAlertDefinition(sessionId, rnForm.getAd())
            .getActions()) {
            if (action.getClassname().equals(ea.getImplementor())) {
                ea.init(ConfigResponse.decode(action.getConfig()));
                if (ea.getType() == getNotificationType()) {
                    return handleRemove(mapping, request, params, sessionId, action, ea,
                                        eventsBoss, rnForm);
                }
            }
        }
        return returnSuccess(request, mapping, params);
    }

    /** The kind of recipients removed: 1 users, 2 email addresses, 3 roles. */
    public abstract int getNotificationType();

    protected abstract ActionForward handleRemove(ActionMapping mapping,
                                                  HttpServletRequest request,
                                                  Map<String, Object> params,
                                                  Integer sessionId, ActionValue action,
                                                  EmailActionConfig ea, EventsBoss eb,
                                                  RemoveNotificationsForm rnForm)
        throws Exception;
}
