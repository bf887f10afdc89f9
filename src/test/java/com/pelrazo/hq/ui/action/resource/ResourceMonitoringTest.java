/*
 * Drives the resource monitoring actions end to end and checks the redirects, forwards, forms and
 * request attributes they leave behind. Each request is built for a session through the shared
 * Console and then dispatched by a second struts call, which returns the response. The helpers run
 * and navigate wrap that build-then-dispatch order, while chart does only the dispatch so a test
 * can put attributes on the request first. Some tests also read results back outside the action,
 * through console.app or a bean from console.root. JUnit makes a new instance for each test
 * method, so each test gets its own Console and admin session.
 */
package com.pelrazo.hq.ui.action.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelrazo.hq.Console;
import com.pelrazo.hq.ui.util.UIUtilsImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hyperic.hq.authz.server.session.ResourceType;
import org.hyperic.hq.ui.Dashboard;
import org.hyperic.hq.ui.action.resource.common.inventory.ResourceConfigForm;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.ViewChartForm;
import org.hyperic.hq.ui.beans.ChartedMetricBean;
import org.hyperic.hq.ui.util.minitab.SubMiniTab;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The resource monitoring pages through the ActionServlet, on the stand-in's data: web01
 * (1:10001, Linux, no control) runs Apache httpd (2:10101, controllable, response time), whose
 * shop vhost (3:10201) supports response time; the application Storefront (4:10301) holds the
 * vhost and a filesystem (3:10202, no response time), Batch jobs (4:10302) the filesystem only.
 */
public class ResourceMonitoringTest {

    /**
     * Shared by every request in one test; it builds requests, dispatches them and holds the data
     * and context the actions use.
     */
    private final Console console = new Console();

    /**
     * Admin session that run and navigate use for every request they build.
     */
    private final MockHttpSession admin = console.signIn("hqadmin");

    /**
     * An explicit constructor that declares throws Exception lets the field initializers above
     * call methods that declare checked exceptions.
     */
    public ResourceMonitoringTest() throws Exception {
    }

    /**
     * Builds a GET for the admin session, dispatches it and returns the request rather than the
     * response, because the tests read the attributes the action stored on it.
     */
    private MockHttpServletRequest run(String path, String... params) throws Exception {
        MockHttpServletRequest request = console.struts("GET", path, admin, params);
        console.struts(request);
        return request;
    }

    /**
     * Returns the redirect target that NavMap picks for an entity, a requested page and a mode; it
     * needs the response, so it cannot use run.
     */
    private String navigate(String eid, String page, String mode) throws Exception {
        return console.struts(console.struts("GET", "/resource/NavMap.do", admin, "eid", eid,
            "currentResType", page, "currentMode", mode)).getRedirectedUrl();
    }

    /**
     * Each case shows whether NavMap keeps the requested page and mode or falls back to
     * Visibility.do in currentHealth mode.
     */
    @Test
    public void navMapKeepsThePageOrFallsBackToTheDefault() throws Exception {
        String apacheDefault = "/resource/Resource.do?eid=2:10101&page=/Visibility.do&mode=currentHealth";
        assertEquals("/resource/Resource.do?eid=2:10101&page=/Control.do&mode=view",
                     navigate("2:10101", "/Control.do", "view"));
        // Control.do is kept for the controllable Apache server but not for web01, which has no
        // control, so web01 gets the default page.
        assertEquals("/resource/Resource.do?eid=1:10001&page=/Visibility.do&mode=currentHealth",
                     navigate("1:10001", "/Control.do", "view"));
        assertEquals("/resource/Resource.do?eid=2:10101&page=/Monitor.do&mode=performance",
                     navigate("2:10101", "/Monitor.do", "performance"));
        // Performance is kept for Apache and Storefront but not for the filesystem, which has no
        // response time.
        assertEquals("/resource/Resource.do?eid=3:10202&page=/Visibility.do&mode=currentHealth",
                     navigate("3:10202", "/Monitor.do", "performance"));
        assertEquals("/resource/Resource.do?eid=4:10301&page=/Monitor.do&mode=performance",
                     navigate("4:10301", "/Monitor.do", "performance"));
        // The same Monitor page falls back when the mode is resourceMetrics, so the fallback
        // depends on the mode as well as on the resource.
        assertEquals("/resource/Resource.do?eid=4:10301&page=/Visibility.do&mode=currentHealth",
                     navigate("4:10301", "/Monitor.do", "resourceMetrics"));
        // An unknown mode also leads to the default, even on a page the resource has.
        assertEquals(apacheDefault, navigate("2:10101", "/Inventory.do", "noSuchMode"));
    }

    /**
     * Without ctype the AllURLs tab comes first and is selected, and Performance holds one row per
     * URL.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void applicationPerformanceHasAllUrlsFirstThenChildTypes() throws Exception {
        MockHttpServletRequest request = run("/resource/application/monitor/PerformancePrepare.do",
                                             "eid", "4:10301");
        List<SubMiniTab> tabs = (List<SubMiniTab>) request.getAttribute("SubMiniTabs");
        // Three tabs: AllURLs, then one tab for each child type, whose count is the number of
        // child resources of that type.
        assertEquals(3, tabs.size());
        assertEquals("resource.common.monitor.visibility.AllURLs", tabs.get(0).getKey());
        assertTrue(tabs.get(0).getSelected());
        assertEquals("HTTP virtual host", tabs.get(1).getName());
        assertEquals("1", tabs.get(1).getCount());
        assertFalse(tabs.get(1).getSelected());
        List<Map<String, Object>> urls = (List<Map<String, Object>>) request
            .getAttribute("Performance");
        assertEquals("/shop/cart", urls.get(0).get("name"));
        // Row values are Long, so the expected numbers are written as 2L and 200L; with int
        // literals, assertEquals would compare an Integer against a Long and fail.
        assertEquals(2L, urls.get(0).get("requests"));
        assertEquals(200L, urls.get(0).get("averageMs"));

        // ctype 3:3 is the vhost type of the second tab: it moves the selection there and switches
        // Performance from URL rows to one row per vhost.
        request = run("/resource/application/monitor/PerformancePrepare.do", "eid", "4:10301",
                      "ctype", "3:3");
        tabs = (List<SubMiniTab>) request.getAttribute("SubMiniTabs");
        assertFalse(tabs.get(0).getSelected());
        assertTrue(tabs.get(1).getSelected());
        List<Map<String, Object>> children = (List<Map<String, Object>>) request
            .getAttribute("Performance");
        assertEquals(1, children.size());
        assertEquals("web01.example.com shop vhost", children.get(0).get("name"));
    }

    /**
     * Checks that a response forwarded to the chart view and that each given name=value pair
     * appears in its query string.
     */
    private void assertForward(MockHttpServletResponse response, String... params) {
        String url = response.getForwardedUrl();
        assertTrue(url, url.startsWith("/resource/common/monitor/visibility/ViewChart.do?"));
        for (String param : params) {
            // The pair must follow ? or & and be followed by & or the end, so "rid=10201" does not
            // match "rid=102010"; each param goes into the pattern unquoted and is read as a
            // regular expression.
            assertTrue(url, url.matches(".*[?&]" + param + "(&.*)?"));
        }
    }

    /**
     * Admin has three editable dashboards and the multiple-dashboard flag; guest gets the flag as
     * FALSE.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void quickChartsListDashboardsAndSaveTheChart() throws Exception {
        MockHttpServletRequest prepare = run("/resource/common/QuickChartsPrepare.do");
        assertEquals(3, ((Collection<Dashboard>) prepare.getAttribute("editableDashboards")).size());
        assertEquals(Boolean.TRUE, prepare.getAttribute("hasMultipleDashboard"));
        prepare = console.struts("GET", "/resource/common/QuickChartsPrepare.do",
                                 console.signIn("guest"));
        console.struts(prepare);
        assertEquals(Boolean.FALSE, prepare.getAttribute("hasMultipleDashboard"));

        // A POST with dashboardId 3 saves the chart and forwards back to the chart view with the
        // chart's rid, type and mode.
        MockHttpServletResponse saved = console.struts(console.struts("POST",
            "/resource/common/SaveChart.do", admin, "rid", "10201", "type", "3", "mode",
            "chartSingleMetricSingleResource", "m", "103", "chartName", "Shop", "dashboardId", "3"));
        assertForward(saved, "rid=10201", "type=3", "mode=chartSingleMetricSingleResource");
        // Reads the dashboard's saved charts through console.app instead of struts; the JSON holds
        // the rid as a number and the m values as the mtid list.
        String charts = console.app(console.request("GET", "/dashboard/3/portlet/savedcharts",
                                                    admin)).getContentAsString();
        assertTrue(charts, charts.contains("\"rid\":10201"));
        assertTrue(charts, charts.contains("\"mtid\":[103]"));

        // With a ctype and no mode, the forward keeps ctype, with its colon URL-encoded as %3A,
        // and adds no mode parameter.
        saved = console.struts(console.struts("POST", "/resource/common/SaveChart.do", admin,
            "rid", "10401", "type", "5", "ctype", "1:1", "m", "101", "chartName", "Web",
            "dashboardId", "3"));
        assertForward(saved, "rid=10401", "type=5", "ctype=1%3A1");
        assertFalse(saved.getForwardedUrl().contains("mode="));
    }

    /**
     * The vhost supports both response time kinds, gets four monitor config options, and its first
     * option is the URL pattern, with service response time on and end-user response time off.
     */
    @Test
    public void serviceConfigurationOffersResponseTime() throws Exception {
        MockHttpServletRequest request = run("/resource/common/inventory/EditConfigPrepare.do",
                                             "eid", "3:10201");
        ResourceConfigForm form = (ResourceConfigForm) request.getAttribute("ResourceConfigForm");
        assertEquals(Boolean.TRUE, request.getAttribute("rtSupported"));
        assertEquals(Boolean.TRUE, request.getAttribute("euRtSupported"));
        assertEquals(4, request.getAttribute("monitorConfigOptionsCount"));
        assertEquals("responsetime.urls", form.getRtConfigOptions().get(0).getOption());
        assertEquals("/shop/*", form.getRtConfigOptions().get(0).getValue());
        assertTrue(form.getServiceRTEnabled());
        assertFalse(form.getEuRTEnabled());

        // The filesystem gets rtSupported FALSE and a single option.
        request = run("/resource/common/inventory/EditConfigPrepare.do", "eid", "3:10202");
        assertEquals(Boolean.FALSE, request.getAttribute("rtSupported"));
        assertEquals(1, request.getAttribute("monitorConfigOptionsCount"));

        // For the platform rtSupported is not set at all, which the test tells apart from FALSE,
        // and the form has no response time options.
        request = run("/resource/common/inventory/EditConfigPrepare.do", "eid", "1:10001");
        assertNull(request.getAttribute("rtSupported"));
        assertNull(((ResourceConfigForm) request.getAttribute("ResourceConfigForm"))
            .getRtConfigOptions());
    }

    /**
     * Dispatches a request that is already built, so attributes set on it beforehand reach the
     * action, and returns the chart form the action stored.
     */
    private ViewChartForm chart(MockHttpServletRequest request) throws Exception {
        console.struts(request);
        return (ViewChartForm) request.getAttribute("ViewChartForm");
    }

    /**
     * The baseline and range fields of the chart depend on the chart mode.
     */
    @Test
    public void chartShowsBaselinesByMode() throws Exception {
        String path = "/resource/common/monitor/visibility/ViewChartPrepare.do";
        MockHttpServletRequest request = console.struts("GET", path, admin, "rid", "10001",
            "type", "1", "mode", "chartSingleMetricSingleResource", "m", "101", "rn", "200");
        // Set before dispatch; with it the form also carries a new baseline, which must parse
        // below 100.
        request.setAttribute("justSavedBaseline", Boolean.TRUE);
        ViewChartForm single = chart(request);
        assertEquals("Availability", single.getChartName());
        assertEquals("95.00%", single.getBaseline());
        assertTrue(single.getShowBaseline());
        // The high and low ranges are formatted with one decimal and the baseline with two, as in
        // 100.0% against 95.00%.
        assertEquals("100.0%", single.getHighRange());
        assertEquals("90.0%", single.getLowRange());
        assertFalse(single.getShowLowRange());
        // The percent sign is stripped so the formatted value parses as a double.
        assertTrue(Double.parseDouble(single.getNewBaseline().replace("%", "")) < 100);

        // For one metric over several resources the chart has a name but no baseline.
        ViewChartForm several = chart(console.struts("GET", path, admin, "rid", "10404", "type",
            "5", "mode", "chartSingleMetricMultiResource", "m", "101"));
        assertEquals("Availability", several.getChartName());
        assertNull(several.getBaseline());

        // Two m values chart two metrics; chartedMetrics keeps their order, so index 0 is metric
        // 101 and index 1 is metric 102.
        request = console.struts("GET", path, admin, "rid", "10002", "type", "1", "mode",
                                 "chartMultiMetricSingleResource", "m", "101", "m", "102");
        chart(request);
        ChartedMetricBean[] metrics = (ChartedMetricBean[]) request.getAttribute("chartedMetrics");
        assertNull(metrics[0].getBaselineRaw());
        // A delta of 0.0 makes these exact matches on the raw doubles.
        assertEquals(1.4, metrics[1].getBaselineRaw(), 0.0);
        assertEquals(2.2, metrics[1].getHighRangeRaw(), 0.0);
    }

    /**
     * Each case reads one flag that Resource.do puts on the request for a given entity.
     */
    @Test
    public void resourcePageFlagsFollowEeUiUtils() throws Exception {
        // Group 5:10403 is not alertable while group 5:10401 and platform web01 are.
        assertEquals(Boolean.FALSE, run("/resource/Resource.do", "eid", "5:10403")
            .getAttribute("alertable"));
        assertEquals(Boolean.TRUE, run("/resource/Resource.do", "eid", "5:10401")
            .getAttribute("alertable"));
        assertEquals(Boolean.TRUE, run("/resource/Resource.do", "eid", "1:10001")
            .getAttribute("alertable"));
        assertEquals(Boolean.TRUE, run("/resource/Resource.do", "eid", "1:10002")
            .getAttribute("resourceNotConfigured"));
        // Storefront supports performance, while Batch jobs, which holds only the filesystem, does
        // not.
        assertEquals(Boolean.TRUE, run("/resource/Resource.do", "eid", "4:10301")
            .getAttribute("perfSupported"));
        assertEquals(Boolean.FALSE, run("/resource/Resource.do", "eid", "4:10302")
            .getAttribute("perfSupported"));
        // A ctype of 3:4 on the vhost turns perfSupported off for that request.
        assertEquals(Boolean.FALSE, run("/resource/Resource.do", "eid", "3:10201", "ctype",
                                        "3:4").getAttribute("perfSupported"));
    }

    /**
     * Uses the bean directly from the root context, with the admin's session id taken from the
     * WebUser in the session.
     */
    @Test
    public void resourceTypesComeFilteredAndLoadOnce() throws Exception {
        UIUtilsImpl uiUtils = console.root.getBean(UIUtilsImpl.class);
        Integer sessionId = ((org.hyperic.hq.ui.WebUser) admin.getAttribute("webUser"))
            .getSessionId();
        List<?> types = uiUtils.getResourceTypes(console.servletContext, sessionId);
        List<String> names = new ArrayList<String>();
        for (Object type : types) {
            names.add(((ResourceType) type).getName());
        }
        // System types are filtered out, and eight types remain.
        assertTrue(names.contains("covalentEAMPlatform"));
        assertFalse(names.contains("covalentAuthzRootResourceType"));
        assertFalse(names.contains("HQSystem"));
        assertFalse(names.contains("ServicePrototype"));
        assertEquals(8, names.size());
        // A second call with another session id, 9999, returns the same list object, so the list
        // is loaded once and the session id does not change it.
        assertSame(types, uiUtils.getResourceTypes(console.servletContext, 9999));
    }
}
