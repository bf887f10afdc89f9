/* Stand-in of the monitoring server's core for running this project: a group's alerts page. */
package org.hyperic.hq.standin;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.GalertBoss;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The alerts of a group ("EntityIds"), newest first, each acknowledged one with its note and
 * pause end, with the form that acknowledges or fixes the chosen ones.
 */
public class GroupAlertsPageAction extends Action {

    private final StandInData data;

    private final GalertBoss galertBoss;

    @Autowired
    public GroupAlertsPageAction(StandInData data, GalertBoss galertBoss) {
        this.data = data;
        this.galertBoss = galertBoss;
    }

    @SuppressWarnings("unchecked")
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        AppdefEntityID group = new AppdefEntityID(request.getParameter("EntityIds"));
        PageControl newestFirst = new PageControl(0, -1);
        newestFirst.setSortorder(PageControl.SORT_DESC);
        request.setAttribute("group", group);
        List<Object> alerts = galertBoss.findAlertLogs(RequestUtils.getSessionId(request),
            group.getId(), 0, System.currentTimeMillis() + 1, newestFirst)
            .getJSONArray("alerts").toList();
        for (Object alert : alerts) {
            // What acknowledging stored: the note and the end of the pause, in milliseconds.
            Map<String, Object> shown = (Map<String, Object>) alert;
            JSONObject stored = data.find("groupAlerts", (Integer) shown.get("id"));
            shown.put("ackNote", stored.opt("ackNote"));
            shown.put("pausedUntil", stored.opt("pausedUntil"));
        }
        request.setAttribute("alerts", alerts);
        return mapping.findForward("success");
    }
}
