/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.visibility;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.EventLogBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.ui.beans.ChartedMetricBean;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.ConfigurationProxy;
import org.hyperic.hq.ui.util.RequestUtils;

/**
 * The Tiles controller of the chart page: the charted resources (a group's members, or the one
 * resource) and metrics ("m") of the form, over the form's range or the metric display range;
 * a chart that names no mode gets the one its metrics and resources give. The baseline and
 * expected range are left to setupBaselineExpectedRange.
 */
public abstract class ViewChartFormPrepareAction extends MetricDisplayRangeFormPrepareAction {

    protected final AppdefBoss appdefBoss;

    protected final MeasurementBoss measurementBoss;

    protected ViewChartFormPrepareAction(ConfigurationProxy configurationProxy,
                                         AuthzBoss authzBoss, AppdefBoss appdefBoss,
                                         MeasurementBoss measurementBoss,
                                         EventLogBoss eventLogBoss,
                                         DashboardManager dashboardManager) {
        this.appdefBoss = appdefBoss;
        this.measurementBoss = measurementBoss;
    }

    public ActionForward workflow(ComponentContext context, ActionMapping mapping,
                                  ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
        super.workflow(context, mapping, form, request, response);
        ViewChartForm chartForm = (ViewChartForm) form;
        int sessionId = RequestUtils.getSessionId(request);
        if (chartForm.getBegin() == null || chartForm.getEnd() == null) {
            MetricRange range = (MetricRange) request.getAttribute(METRIC_RANGE);
            chartForm.setBegin(range.getBegin());
            chartForm.setEnd(range.getEnd());
        }
        AppdefEntityID id = RequestUtils.getEntityId(request);
        List<AppdefResourceValue> members = appdefBoss.findMembers(sessionId, id);
        AppdefResourceValue[] resources = members.toArray(new AppdefResourceValue[0]);
        Integer[] templateIds = chartForm.getM();
        if (chartForm.getMode() == null) {
            chartForm.setMode(templateIds.length > 1 ? "chartMultiMetricSingleResource"
                : id.isGroup() ? "chartSingleMetricMultiResource"
                : "chartSingleMetricSingleResource");
        }
        ChartedMetricBean[] chartedMetrics = new ChartedMetricBean[templateIds.length];
        for (int i = 0; i < templateIds.length; i++) {
            chartedMetrics[i] = new ChartedMetricBean(templateIds[i], measurementBoss
                .getMeasurementTemplate(sessionId, templateIds[i]).getName());
        }
        request.setAttribute("resources", resources);
        request.setAttribute("chartedMetrics", chartedMetrics);
        setupBaselineExpectedRange(request, sessionId, chartForm, resources, chartedMetrics);
        return null;
    }

    protected abstract void setupBaselineExpectedRange(HttpServletRequest request,
                                                       int sessionId, ViewChartForm chartForm,
                                                       AppdefResourceValue[] resources,
                                                       ChartedMetricBean[] chartedMetrics)
        throws Exception;
}
