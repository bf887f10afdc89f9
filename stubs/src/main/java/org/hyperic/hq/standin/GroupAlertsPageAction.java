/* Stand-in of the monitoring server's core for running this project: a group's alerts page. */
package org.hyperic.hq.standin;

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
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The alerts of a group ("EntityIds"), newest first, with the form that acknowledges or fixes
 * the chosen ones.
 */
public class GroupAlertsPageAction extends Action {

    private final GalertBoss galertBoss;

    @Autowired
    public GroupAlertsPageAction(GalertBoss galertBoss) {
        this.galertBoss = galertBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        AppdefEntityID group = new AppdefEntityID(request.getParameter("EntityIds"));
        PageControl newestFirst = new PageControl(0, -1);
        newestFirst.setSortorder(PageControl.SORT_DESC);
        request.setAttribute("group", group);
        request.setAttribute("alerts", galertBoss.findAlertLogs(RequestUtils.getSessionId(request),
            group.getId(), 0, System.currentTimeMillis() + 1, newestFirst)
            .getJSONArray("alerts").toList());
        return mapping.findForward("success");
    }
}
