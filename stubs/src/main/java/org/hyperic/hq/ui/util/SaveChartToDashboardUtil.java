/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.ui.Dashboard;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.ViewChartForm;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.util.StringUtil;
import org.hyperic.util.config.ConfigResponse;

/**
 * Saved charts: each is a "|"-led entry "name,url" in a dashboard's ".dashContent.charts"
 * setting, whose URL names the charted resource with its "type" and "rid" parameters.
 */
public class SaveChartToDashboardUtil {

    private static final Pattern TYPE = Pattern.compile("[?&]type=(\\d+)");

    private static final Pattern RESOURCE_ID = Pattern.compile("[?&]rid=(\\d+)");

    /** The resource a chart URL names, or null when it names none. */
    public static AppdefEntityID getAppdefEntityIDFromChartUrl(String url) {
        Matcher type = TYPE.matcher(url);
        Matcher resourceId = RESOURCE_ID.matcher(url);
        if (type.find() && resourceId.find()) {
            return new AppdefEntityID(Integer.parseInt(type.group(1)),
                                      Integer.valueOf(resourceId.group(1)));
        }
        return null;
    }

    /**
     * Saves the chart the forward draws, with the form's metrics ("m"), to the dashboard the
     * form names: an entry "name,url" added to its charts. With skipDuplicate, a chart already
     * on the dashboard is not added again.
     */
    public static void saveChartToDashboard(ServletContext ctx, HttpServletRequest request,
                                            ActionForward forward, ViewChartForm chartForm,
                                            AppdefEntityID id, String chartName,
                                            boolean skipDuplicate,
                                            DashboardManager dashboardManager)
        throws Exception {
        WebUser user = RequestUtils.getWebUser(request);
        Dashboard dashboard = dashboardManager.findDashboard(chartForm.getDashboardId(), user);
        if (dashboard == null) {
            throw new PermissionException(user.getUsername() + " may not edit dashboard "
                                          + chartForm.getDashboardId());
        }
        StringBuilder url = new StringBuilder(forward.getPath());
        for (Integer templateId : chartForm.getM()) {
            url.append("&m=").append(templateId);
        }
        String charts = dashboard.getConfig().getValue(".dashContent.charts");
        List<String> entries = StringUtil.explode(charts == null ? "" : charts, "|");
        for (String entry : entries) {
            if (skipDuplicate && StringUtil.explode(entry, ",").get(1).equals(url.toString())) {
                return;
            }
        }
        entries.add(chartName.replaceAll("[,|]", " ") + "," + url);
        ConfigResponse changes = new ConfigResponse();
        changes.setValue(".dashContent.charts", "|" + StringUtil.implode(entries, "|"));
        dashboardManager.configureDashboard(user.getSubject(), dashboard.getConfig(), changes);
    }
}
