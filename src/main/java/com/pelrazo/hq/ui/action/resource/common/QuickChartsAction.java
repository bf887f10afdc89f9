/*
 * Handles the quick-charts form submission. It reads the resource type and ID from the
 * ViewChartForm and builds a "redraw" forward carrying those values plus either the child type or
 * the view mode. That forward, the form, the resource entity ID and the chart name then go to
 * SaveChartToDashboardUtil together with the injected dashboard manager. The same forward is
 * returned, so the user lands on the redraw view after the save step.
 */
package com.pelrazo.hq.ui.action.resource.common;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.ViewChartForm;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.SaveChartToDashboardUtil;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Quick charts page that shows configuration options for adding a
 * measurement graph
 */
public class QuickChartsAction
    extends BaseAction {
    /**
     * Injected through the constructor and used only by being handed on to the dashboard save
     * utility.
     */
    private DashboardManager dashboardManager;
    @Autowired
    public QuickChartsAction(DashboardManager dashboardManager) {
        this.dashboardManager = dashboardManager;
    }
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        
        ViewChartForm chartForm = (ViewChartForm) form;
        // Built from the form's type code and resource ID; getType() is unboxed here, so a null
        // type throws a NullPointerException.
        AppdefEntityID adeId = new AppdefEntityID(chartForm.getType().intValue(), chartForm.getRid());
        Map<String,Object> forwardParams = new HashMap<String,Object>(3);
        forwardParams.put("rid", chartForm.getRid());
        forwardParams.put("type", chartForm.getType());
        // A real child type wins over the mode, so the forward carries either ctype or mode, never
        // both; a null ctype or the NO_CHILD_TYPE marker falls back to mode.
        if (null != chartForm.getCtype() && !chartForm.getCtype().equals(ViewChartForm.NO_CHILD_TYPE)) {
        	forwardParams.put("ctype", chartForm.getCtype());
        } else {
        	forwardParams.put("mode", chartForm.getMode());
        }
        
		// The false flag is passed as given; this forward is both handed to the save utility and
		// returned.
		ActionForward success = constructForward(request, mapping, "redraw", forwardParams, false);
        SaveChartToDashboardUtil.saveChartToDashboard(this.getServlet().getServletContext(), request, success, 
                chartForm, adeId, chartForm.getChartName(), true, this.dashboardManager);
        return success;
    }

}
