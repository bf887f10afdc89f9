/*
 * Serves the saved charts dashboard portlet: slideshow settings, the list of saved charts,
 * measurement data for one chart and removal of a chart. Settings live in the dashboard's
 * ConfigResponse, and the charts are one string under ".dashContent.charts", with entries split by
 * "|" and fields by ",", the chart URL being the second field. listCharts and deleteChart both
 * parse that string and map each URL to a resource through SaveChartToDashboardUtil and the
 * ResourceManager; listCharts also pulls the metric id and ctype out of the URL with the two
 * patterns. Failures are logged at debug, and the response simply lacks the affected data.
 */
package com.pelrazo.hq.web.dashboard.portlet.savedcharts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.server.session.Resource;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.ResourceManager;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.DashboardPortletBoss;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.CheckPermissionsUtil;
import org.hyperic.hq.ui.util.ConfigurationProxy;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.hq.ui.util.SaveChartToDashboardUtil;
import org.hyperic.hq.web.dashboard.BaseDashboardController;
import org.hyperic.util.StringUtil;
import org.hyperic.util.config.ConfigResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dashboard/{dashboardId}/portlet/savedcharts")
public class SavedChartsPortletController extends BaseDashboardController {
    private static final Log log =
        LogFactory.getLog(SavedChartsPortletController.class.getName());
    /**
     * Finds a URL-encoded "ctype=A%3AB" pair, where %3A is an encoded colon; for
     * "...ctype=2%3A10&..." the groups are "2" and "10". The greedy leading .* means the last
     * occurrence wins, and CASE_INSENSITIVE also accepts "%3a".
     */
    private static final Pattern CTYPE_PATTERN =
        Pattern.compile(".*ctype=(\\d+)%3A(\\d+).*", Pattern.CASE_INSENSITIVE);
    /**
     * Finds the metric template id in "&m=<digits>": a URL like "...&m=42&x=1" yields 42, but an m
     * that directly follows "?" does not match, so that chart gets no "mtid" and no metric match
     * in deleteChart.
     */
    private static final Pattern MTID_PATTERN =
        Pattern.compile(".*&m=(\\d+).*", Pattern.CASE_INSENSITIVE);

    @Autowired
    public SavedChartsPortletController(AppdefBoss appdefBoss, AuthzBoss authzBoss,
                                        ConfigurationProxy configurationProxy,
                                        DashboardManager dashboardManager,
                                        DashboardPortletBoss dashboardPortletBoss,
                                        ResourceManager resourceManager) {
        super(appdefBoss, authzBoss, configurationProxy,
              dashboardManager, dashboardPortletBoss, resourceManager);
    }

    /**
     * Saves the slideshow interval, rotation flag and time range from the required "ivl", "rot"
     * and "tr" parameters. The setting names written here must match those read by listCharts and
     * getChart. Errors are logged at debug, and the client is redirected to the GET address either
     * way.
     */
    @RequestMapping(method = RequestMethod.PUT)
    public String updateSettings(@PathVariable Integer dashboardId,
                                 @RequestParam(RequestParameterKeys.INTERVAL) Integer interval,
                                 @RequestParam(RequestParameterKeys.ROTATION) Boolean rotation,
                                 @RequestParam(RequestParameterKeys.TIME_RANGE) String timeRange,
                                 HttpSession session) {
        WebUser webUser = getWebUser(session);
        ConfigResponse dashboardSettings = getDashboardSettings(dashboardId, webUser);
        Map<String, Object> updatedSettings = new HashMap<String, Object>();
        updatedSettings.put(".dashContent.slideshow.interval", interval);
        updatedSettings.put(".dashContent.slideshow.rotation", rotation);
        updatedSettings.put(".dashContent.slideshow.range", timeRange);
        try {
            boolean updated = compareAndUpdateSettings(session, dashboardSettings, updatedSettings);
            if (updated) log.debug("portlet settings updated with " + updatedSettings.toString());
        } catch(SessionNotFoundException e) {
            log.debug("User's session can't be found", e);
        } catch(SessionTimeoutException e) {
            log.debug("User's session has timed out", e);
        } catch(PermissionException e) {
            log.debug("User doesn't have the permission to perform this operation", e);
        } catch (Exception e) {
            log.debug(e);
        }
        return "redirect:/app/dashboard/" + dashboardId + "/portlet/savedcharts";
    }

    /**
     * Returns the slideshow settings under "ivl", "rot" and "tr", plus one map under "payload" for
     * each chart the session may view. Each map can hold "mtid" (a one-element list), "rid" and
     * "name" of the chart's resource, and "ctype" as "A:B", and it always holds "url". "payload"
     * is absent when no charts are stored or when a ServletException stops the loop.
     */
    @RequestMapping(method = RequestMethod.GET)
    @ResponseBody
    public Map<String, Object> listCharts(@PathVariable Integer dashboardId,
                                          HttpServletRequest request, HttpSession session) {
        WebUser webUser = getWebUser(session);
        ConfigResponse configResponse = getDashboardSettings(dashboardId, webUser);
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(RequestParameterKeys.INTERVAL,
                       configResponse.getValue(".dashContent.slideshow.interval"));
        result.put(RequestParameterKeys.ROTATION,
                       configResponse.getValue(".dashContent.slideshow.rotation"));
        result.put(RequestParameterKeys.TIME_RANGE,
                       configResponse.getValue(".dashContent.slideshow.range"));
        String chartsSetting = configResponse.getValue(".dashContent.charts");
        List<Map<String, Object>> charts = new ArrayList<Map<String, Object>>();
        // With no stored charts, the result holds only the three slideshow values.
        if (chartsSetting != null) {
            List<String> chartList = StringUtil.explode(chartsSetting, "|");
            if (chartList != null) {
                try {
                    for (String chartConfig : chartList) {                        
                        // Each entry must have at least two comma fields; only the second, the
                        // chart URL, is used here.
                        List<String> chart = StringUtil.explode(chartConfig, ",");
                        // Charts the session may not view are dropped without notice.
                        if (CheckPermissionsUtil
                            .canUserViewChart(RequestUtils.getSessionId(request),
                                              chart.get(1), getAppdefBoss())) {
                            Map<String, Object> chartData = new HashMap<String, Object>();
                            Matcher matcher = MTID_PATTERN.matcher(chart.get(1));
                            List<Integer> metricTemplateIds = new ArrayList<Integer>();
                            // The metric id is wrapped in a list even though the pattern yields at
                            // most one value.
                            if (matcher.matches()) {
                                metricTemplateIds.add(Integer.valueOf(matcher.group(1)));
                                chartData
                                    .put("mtid",
                                         metricTemplateIds);
                            }
                            // If resolving the resource throws, the chart is dropped entirely; if
                            // the URL names no entity (null id), the chart is kept without "rid"
                            // and "name".
                            try {
                                AppdefEntityID aeid = SaveChartToDashboardUtil
                                                    .getAppdefEntityIDFromChartUrl(chart.get(1));
                                if (aeid != null) {
                                    Resource resource =
                                                 getResourceManager().findResource(aeid);
                                    chartData.put(RequestParameterKeys.RESOURCE_ID,
                                                  resource.getId());
                                    chartData.put("name", resource.getName());
                                }
                            } catch (Exception e) {
                                // this is not a resource related chart
                                continue;
                            }
                            // The two ctype groups are rejoined with a plain colon, so
                            // "ctype=2%3A10" becomes "2:10".
                            matcher = CTYPE_PATTERN.matcher(chart.get(1));
                            if (matcher.matches()) {
                                chartData.put("ctype",
                                              matcher.group(1) + ":" + matcher.group(2));
                            }
                            chartData.put("url", chart.get(1));
                            charts.add(chartData);
                        }
                    }

                    result.put("payload", charts);
                } catch (ServletException e) {
                    // A ServletException abandons the whole list and leaves "payload" unset; it is
                    // printed rather than logged.
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Variant for charts without a ctype; it forwards null, so no entity type is passed to the
     * data query.
     */
    @RequestMapping(method = RequestMethod.GET, value="/chart/{resourceId}/{metricTemplateId}")
    @ResponseBody
    public Map<String, Object> getChart(@PathVariable Integer dashboardId,
                                        @PathVariable Integer resourceId,
                                        @PathVariable Integer metricTemplateId,
                                        HttpSession session) {
        return getChart(dashboardId, resourceId, metricTemplateId, null, session);
    }
    /**
     * Returns measurement data for one metric of one resource over the dashboard's saved slideshow
     * range, ending now. An unrecognised range leaves start equal to end, and the result is then
     * an empty map with no query made.
     */
    @RequestMapping(method = RequestMethod.GET, value="/chart/{resourceId}/{metricTemplateId}/{ctypeId}")
    @ResponseBody
    public Map<String, Object> getChart(@PathVariable Integer dashboardId,
                                        @PathVariable Integer resourceId,
                                        @PathVariable Integer metricTemplateId,
                                        @PathVariable String ctypeId,
                                        HttpSession session) {
        // Local millisecond spans: for example ONE_DAY is 86,400,000, and ONE_MONTH counts a month
        // as 30 days, 2,592,000,000.
        final long ONE_HOUR = 60*60*1000;
        final long SIX_HOURS = 6*ONE_HOUR;
        final long ONE_DAY = 24*ONE_HOUR;
        final long ONE_WEEK = 7*ONE_DAY;
        final long ONE_MONTH = 30*ONE_DAY;
        WebUser webUser = getWebUser(session);
        ConfigResponse configResponse = getDashboardSettings(dashboardId, webUser);
        String timeRange = configResponse.getValue(".dashContent.slideshow.range");
        long end = System.currentTimeMillis();
        long start = end;
        // The case labels are TimeRangeEnum constants, while the subtractions inside use the local
        // long spans of the same names.
        switch (TimeRangeEnum.get(timeRange)) {
            case ONE_HOUR:
                start = end - ONE_HOUR;
                break;
            case SIX_HOURS:
                start = end - SIX_HOURS;
                break;
            case ONE_DAY:
                start = end - ONE_DAY;
                break;
            case ONE_WEEK:
                start = end - ONE_WEEK;
                break;
            case ONE_MONTH:
                start = end - ONE_MONTH;
                break;
            default:
                break;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        // Only a recognised range makes start earlier than end; with ONE_DAY, start is 86,400,000
        // ms before now.
        if (start < end) {
            // Any failure from parsing the type, reading the session or querying is logged at
            // debug, and the map is returned without "payload".
            try {
                AppdefEntityTypeID entityTypeId = null;
                // ctypeId arrives as text from the path and is turned into an entity type id only
                // when present.
                if (ctypeId != null){
                    entityTypeId = new AppdefEntityTypeID(ctypeId);
                }
                AuthzSubject subject = getAuthzSubject(session);
                List<Map<String, Object>> payload =
                    getDashboardPortletBoss().getFormatedMeasurementData(subject, resourceId,
                                                                         metricTemplateId,
                                                                         entityTypeId,
                                                                         start, end);
                result.put("payload", payload);
            } catch (PermissionException e) {
                log.debug("User doesn't have the permission to perform this operation", e);
            } catch(SessionNotFoundException e) {
                log.debug("User's session can't be found", e);
            } catch(SessionTimeoutException e) {
                log.debug("User's session has timed out", e);

            } catch (Exception e) {
                log.debug(e);
            }
        }
        return result;
    }
    /**
     * Removes the first saved chart whose URL resolves to the given resource and carries the given
     * metric id, then saves the shortened list. The redirect is sent whether or not anything was
     * found or saved.
     */
    @RequestMapping(method = RequestMethod.DELETE, value="/chart/{resourceId}/{metricTemplateId}")
    public String deleteChart(@PathVariable Integer dashboardId,
                              @PathVariable Integer resourceId,
                              @PathVariable Integer metricTemplateId,
                              HttpSession session) {
        WebUser webUser = getWebUser(session);
        ConfigResponse dashboardSettings = getDashboardSettings(dashboardId, webUser);
        String chartsSetting = dashboardSettings.getValue(".dashContent.charts");
        if (chartsSetting != null) {
            List<String> chartList = StringUtil.explode(chartsSetting, "|");
            if (chartList != null) {
                for (String chartConfig : chartList) {
                    List<String> chart = StringUtil.explode(chartConfig, ",");
                    // Stays 0 when the URL names no entity, so such charts match only a resourceId
                    // of 0.
                    Integer resId = 0;
                    // If resolving the resource throws, the entry is skipped and cannot be deleted
                    // through this method.
                    try {
                        AppdefEntityID aeid = SaveChartToDashboardUtil
                                                    .getAppdefEntityIDFromChartUrl(chart.get(1));
                        if (aeid != null) {
                            Resource resource = getResourceManager().findResource(aeid);
                            resId = resource.getId();
                        }
                    } catch (Exception e) {
                        // not a resource related chart
                        continue;
                    }
                    // The metric id is matched against the entry's "&m=" value, as in listCharts.
                    // Only the first entry that matches is removed.
                    Matcher matcher = MTID_PATTERN.matcher(chart.get(1));
                    // Metric ids are compared as text, so a URL value "042" does not match
                    // metricTemplateId 42; resource ids are compared by value through
                    // Integer.equals.
                    if (resId.equals(resourceId) && matcher.matches() &&
                        matcher.group(1).equals(metricTemplateId.toString())) {
                        // The loop breaks right after this removal, so iteration never resumes
                        // over the changed list.
                        chartList.remove(chartConfig);
                        // The stored string is rebuilt with a leading "|": remaining entries A and
                        // B give "|A|B".
                        String list = "|" + StringUtil.implode(chartList,"|");
                        Map<String, Object> updatedSettings = new HashMap<String, Object>();
                        updatedSettings.put(".dashContent.charts",list);
                        try {
                            // compareAndUpdateSettings returns whether it updated the settings;
                            // only then is the change logged, and any failure is logged at debug.
                            boolean updated =
                                compareAndUpdateSettings(session, dashboardSettings,
                                                         updatedSettings);
                            if (updated)
                                log.debug("portlet settings updated with " +
                                              updatedSettings.toString());
                        } catch (PermissionException e) {
                            log.debug("User doesn't have the permission to perform this operation",
                                          e);
                        } catch(SessionNotFoundException e) {
                            log.debug("User's session can't be found", e);
                        } catch(SessionTimeoutException e) {
                            log.debug("User's session has timed out", e);
                        } catch (Exception e) {
                            log.debug(e);
                        }
                        break;
                    }
                }
            }
        }
        // Redirects to the portlet's GET address in every case, so the client reloads the list.
        return "redirect:/app/dashboard/" + dashboardId + "/portlet/savedcharts";
    }

}
