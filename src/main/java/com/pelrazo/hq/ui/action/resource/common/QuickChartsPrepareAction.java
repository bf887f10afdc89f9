/*
 * Prepares the quick-charts configuration page. The parent workflow first fills in the metric
 * display range form. The user's editable dashboards are then looked up and exposed as request
 * attributes for the view, along with a flag telling whether there is more than one to choose
 * from.
 */
package com.pelrazo.hq.ui.action.resource.common;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.Dashboard;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.MetricDisplayRangeFormPrepareAction;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Quick charts page that shows configuration options for adding a
 * measurement graph
 */
public class QuickChartsPrepareAction
    extends MetricDisplayRangeFormPrepareAction {
    private AuthzBoss authzBoss;
    private DashboardManager dashboardManager;
    
    @Autowired
    public QuickChartsPrepareAction (AuthzBoss authzBoss, DashboardManager dashboardManager) {
        this.authzBoss = authzBoss;
        this.dashboardManager = dashboardManager;
    }

    @Override
    public ActionForward workflow(ComponentContext context,
                                  ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
        throws Exception {
        
        // Runs first so the parent's display range setup is in place before the dashboard
        // attributes are added.
        super.workflow(context, mapping, form, request, response);
        WebUser user = RequestUtils.getWebUser(request);
        // Dashboards the current web user may edit, resolved by the dashboard manager with the
        // injected authz boss passed in.
        Collection<Dashboard> editableDashboards = this.dashboardManager.findEditableDashboards(user, this.authzBoss);
        
        request.setAttribute("editableDashboards", editableDashboards);
        // True only for two or more dashboards; a single editable dashboard or none gives false.
        request.setAttribute("hasMultipleDashboard", (editableDashboards.size() > 1));
        
        // No forward is returned; the request attributes set above are the output of this step.
        return null;
    }
}
