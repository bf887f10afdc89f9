/*
 * Exercises the group alert summary and saved charts portlets with GET, PUT and DELETE requests
 * sent through Console's app, as hqadmin on dashboard 1 or guest on dashboard 2. GET bodies are
 * parsed as JSON. PUT and DELETE answer with a redirect back to the portlet, which send() returns.
 * Some tests first change the data held by console.data() or the dashboard config, then read the
 * effect through a GET. JUnit gives each test method a new instance, so every test starts from a
 * fresh console and fresh sessions.
 */
package com.pelrazo.hq.web.dashboard.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrazo.hq.Console;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The group alert summary and saved charts portlets, through the DispatcherServlet, on the
 * stand-in's data: hqadmin's dashboard is 1, guest's is 2; guest may view the group
 * "Web platforms" (10401) and its member web01 (10001), not db01 (10002).
 */
public class DashboardPortletsTest {

    /**
     * Formatted with a dashboard id, e.g. 1 gives "/dashboard/1/portlet/groupalertsummary";
     * redirects come back as this path under "/app".
     */
    private static final String SUMMARY = "/dashboard/%d/portlet/groupalertsummary";

    private static final String CHARTS = "/dashboard/%d/portlet/savedcharts";

    private final Console console = new Console();

    /**
     * Both sessions sign in against the same console, so they share its data.
     */
    private final MockHttpSession admin = console.signIn("hqadmin");

    private final MockHttpSession guest = console.signIn("guest");

    public DashboardPortletsTest() throws Exception {
    }

    private String body(MockHttpSession session, String path) throws Exception {
        return console.app(console.request("GET", path, session)).getContentAsString();
    }

    private JSONObject get(MockHttpSession session, String path) throws Exception {
        return new JSONObject(body(session, path));
    }

    /**
     * params are name/value pairs in order, and a repeated name such as "rid" adds several values.
     * An odd count throws ArrayIndexOutOfBoundsException at params[i + 1]. The result is the
     * redirect URL, or null if the response has none.
     */
    private String send(MockHttpSession session, String method, String path, String... params)
        throws Exception {
        MockHttpServletRequest request = console.request(method, path, session);
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        MockHttpServletResponse response = console.app(request);
        return response.getRedirectedUrl();
    }

    /**
     * Collects each chart's "rid" in payload order; opt puts null where a chart has no rid.
     */
    private List<Object> chartResources(JSONObject charts) {
        List<Object> ids = new ArrayList<Object>();
        for (Object chart : charts.getJSONArray("payload")) {
            ids.add(((JSONObject) chart).opt("rid"));
        }
        return ids;
    }

    @Test
    public void summaryGivesStoredGroupsNonSystemGroupsAndCounts() throws Exception {
        String body = body(admin, String.format(SUMMARY, 1));
        // Checked on the raw text because a parsed JSONObject does not keep key order; groups
        // appear as 10401, 10402, 10404.
        assertTrue(body, body.contains("\"data\":{\"10401\":\"Web platforms\",\"10402\":\"Databases\","
                                  + "\"10404\":\"All platforms\"}"));
        JSONObject summary = new JSONObject(body);
        // rid is the stored selection, and payload holds one array of three count strings per
        // stored group, e.g. 10402 gives ["0","2","0"].
        assertEquals("[10401,10402]", summary.getJSONArray("rid").toString());
        assertEquals("[\"1\",\"0\",\"0\"]",
                     summary.getJSONObject("payload").getJSONArray("10401").toString());
        assertEquals("[\"0\",\"2\",\"0\"]",
                     summary.getJSONObject("payload").getJSONArray("10402").toString());
    }

    @Test
    public void summaryPutStoresTheGroups() throws Exception {
        assertEquals("/app/dashboard/1/portlet/groupalertsummary",
                     send(admin, "PUT", String.format(SUMMARY, 1), "rid", "10402", "rid", "10401"));
        assertEquals("[10402,10401]",
                     get(admin, String.format(SUMMARY, 1)).getJSONArray("rid").toString());
    }

    @Test
    public void summaryWithoutGroupPermissionKeepsPayloadOnly() throws Exception {
        // Role 2 is left with only viewPlatform, so it loses viewResourceGroup. The response then
        // drops "data" but keeps "payload".
        console.data().find("roles", 2).put("operations", new JSONArray("[\"viewPlatform\"]"));
        send(guest, "PUT", String.format(SUMMARY, 2), "rid", "");
        JSONObject summary = get(guest, String.format(SUMMARY, 2));
        assertFalse(summary.has("data"));
        assertTrue(summary.has("payload"));
    }

    @Test
    public void summaryOfAGroupTheUserMayNotViewKeepsDataOnly() throws Exception {
        // data lists only 10401, the group guest may view, while rid keeps both stored ids and
        // payload is absent.
        send(guest, "PUT", String.format(SUMMARY, 2), "rid", "10402", "rid", "10401");
        JSONObject summary = get(guest, String.format(SUMMARY, 2));
        assertEquals("[10402,10401]", summary.getJSONArray("rid").toString());
        assertEquals("{\"10401\":\"Web platforms\"}", summary.getJSONObject("data").toString());
        assertFalse(summary.has("payload"));
    }

    @Test
    public void chartsPutStoresSettingsAndListsViewableCharts() throws Exception {
        // The settings are read back as the strings sent.
        assertEquals("/app/dashboard/2/portlet/savedcharts",
                     send(guest, "PUT", String.format(CHARTS, 2), "ivl", "60", "rot", "true",
                          "tr", "1h"));
        JSONObject charts = get(guest, String.format(CHARTS, 2));
        assertEquals("60", charts.get("ivl"));
        assertEquals("true", charts.get("rot"));
        assertEquals("1h", charts.get("tr"));
        // Only charts of resources guest may view are listed: web01 (10001), then the group 10401.
        assertEquals("[10001, 10401]", chartResources(charts).toString());
        JSONObject groupChart = charts.getJSONArray("payload").getJSONObject(1);
        // The group chart carries ctype "1:1" and its metric template ids in mtid.
        assertEquals("1:1", groupChart.get("ctype"));
        assertEquals("Web platforms", groupChart.get("name"));
        assertEquals("[101]", groupChart.getJSONArray("mtid").toString());
    }

    @Test
    public void chartGivesTheDataPointsOfTheStoredRange() throws Exception {
        // Each of the 14 points lies within the last seven days.
        long weekAgo = System.currentTimeMillis() - 7 * 86400000L;
        JSONArray points = get(guest, String.format(CHARTS, 2) + "/chart/10001/101")
            .getJSONArray("payload");
        assertEquals(14, points.length());
        for (Object point : points) {
            assertTrue(((JSONObject) point).getLong("timestamp") >= weekAgo);
        }
        // The group chart for metric 101 with ctype 1:1 gives the same points as web01's chart.
        assertEquals(points.toString(), get(guest, String.format(CHARTS, 2)
            + "/chart/10401/101/1:1").getJSONArray("payload").toString());
        // After the range becomes "2y", the chart answer is an empty JSON object; length() counts
        // its keys.
        send(guest, "PUT", String.format(CHARTS, 2), "ivl", "30", "rot", "false", "tr", "2y");
        assertEquals(0, get(guest, String.format(CHARTS, 2) + "/chart/10001/101").length());
    }

    @Test
    public void deleteRemovesTheChart() throws Exception {
        // Deleting the pair 10001/1 leaves web01's chart listed, so a delete matches resource and
        // metric together.
        send(admin, "DELETE", String.format(CHARTS, 1) + "/chart/10001/1");
        assertEquals("/app/dashboard/1/portlet/savedcharts",
                     send(admin, "DELETE", String.format(CHARTS, 1) + "/chart/10002/102"));
        assertEquals("[10001, 10401]", chartResources(get(admin, String.format(CHARTS, 1)))
            .toString());
    }

    @Test
    public void listingTakesTheLastMetricAndDropsUnreadableCharts() throws Exception {
        // Overwrites the stored charts: entries split on "|" as "name,url". The first names two m
        // values, and the second has type=9, outside entity types 1 to 5. One chart remains,
        // holding the last metric, 102.
        console.root.getBean(DashboardManager.class)
            .findDashboard(1, (WebUser) admin.getAttribute(RequestUtils.WEB_USER))
            .getConfig().setValue(".dashContent.charts",
                "|Twice,/Visibility.do?type=1&rid=10001&m=7&m=102|Broken,/Visibility.do?type=9&rid=1&m=5");
        JSONArray payload = get(admin, String.format(CHARTS, 1)).getJSONArray("payload");
        assertEquals(1, payload.length());
        assertEquals("[102]", payload.getJSONObject(0).getJSONArray("mtid").toString());
    }
}
