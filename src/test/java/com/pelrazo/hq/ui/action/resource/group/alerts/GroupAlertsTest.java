/*
 * Drives the group alert actions and checks forms, JSON responses, redirects and the JSON records
 * in console.data(). run builds a GET for a session and dispatches it, and groupAlert fetches a
 * group alert record by id. Tests read these records to check what a POST stored, and one test
 * edits a record before its next request. One test also switches the JVM's default time zone and
 * puts it back in a finally block.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrazo.hq.Console;
import com.pelrazo.hq.ui.action.resource.group.alerts.config.GroupDefinitionForm;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The group alert pages through the ActionServlet, on the stand-in's data: the group "Web
 * platforms" (10401) has definition 1 (escalation 1) with alert 1 open (2 hours ago), alert 2
 * fixed 30 hours ago with a note, and alerts 5 and 6 fixed 74 and 74.5 hours ago;
 * "Databases" (10402) has definition 2 with open alerts 3 and 4. Guest may not act on group
 * alerts.
 */
public class GroupAlertsTest {

    private final Console console = new Console();

    /**
     * Admin session, which may act on group alerts; some steps use a guest session instead.
     */
    private final MockHttpSession admin = console.signIn("hqadmin");

    public GroupAlertsTest() throws Exception {
    }

    /**
     * Builds a GET for the given session, dispatches it and returns the request, so tests read the
     * attributes the action stored.
     */
    private MockHttpServletRequest run(MockHttpSession session, String path, String... params)
        throws Exception {
        MockHttpServletRequest request = console.struts("GET", path, session, params);
        console.struts(request);
        return request;
    }

    /**
     * Returns the group alert record with this id from the Console's data, the same store the
     * actions read and write.
     */
    private JSONObject groupAlert(int id) {
        return console.data().find("groupAlerts", id);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void newDefinitionFormIsFilledFromTheGroup() throws Exception {
        // The form is in add mode and is filled from group 10401, with one metric, two escalations
        // and three roles offered.
        MockHttpServletRequest request = run(admin, "/alerts/group/NewDefinitionPrepare.do",
                                             "eid", "5:10401");
        GroupDefinitionForm form = (GroupDefinitionForm) request.getAttribute("GroupDefinitionForm");
        assertTrue(form.isAddMode());
        assertEquals(10401, form.getRid().intValue());
        assertEquals("Web platforms", form.getGroupName());
        assertEquals(1, ((List<?>) request.getAttribute("metrics")).size());
        assertEquals(2, ((List<?>) request.getAttribute("escalations")).size());
        assertEquals(3, ((List<?>) request.getAttribute("roles")).size());
    }

    @Test
    public void savingCreatesTheDefinitionAndCancelCreatesNothing() throws Exception {
        String save = "/alerts/group/SaveDefinition.do";
        // Saving with ok stores definition 3 and redirects to the group's page with the new id.
        MockHttpServletResponse response = console.struts(console.struts("POST", save, admin,
            "rid", "10401", "eid", "5:10401", "name", "Web load", "severity", "2", "enabled",
            "true", "metricId", "101", "comparator", "<", "threshold", "0.5", "size", "50",
            "sizeCompare", "percent", "escId", "2", "ok", "ok"));
        // The colon in eid is encoded as %3A, and the pattern accepts eid and ad in either order.
        assertTrue(response.getRedirectedUrl(), response.getRedirectedUrl()
            .matches("/resource/Resource.do\\?(eid=5%3A10401&ad=3|ad=3&eid=5%3A10401)"));
        JSONObject definition = console.data().find("groupAlertDefs", 3);
        assertEquals("Web load", definition.getString("name"));
        assertEquals(2, definition.getInt("escalation"));
        JSONObject partitions = definition.getJSONObject("partitions");
        // The NORMAL partition uses the simple strategy and RECOVERY the none strategy.
        assertTrue(partitions.getJSONObject("NORMAL").getString("strategy")
                       .endsWith("SimpleStrategyType"));
        assertTrue(partitions.getJSONObject("RECOVERY").getString("strategy")
                       .endsWith("NoneStrategyType"));
        // The first RECOVERY trigger's config names the metric sent as metricId 101, Availability,
        // and keeps the comparator and sizeCompare from the POST.
        JSONObject trigger = partitions.getJSONObject("RECOVERY").getJSONArray("triggers")
            .getJSONObject(0).getJSONObject("config");
        assertEquals("Availability", trigger.get("metricName"));
        assertEquals("<", trigger.get("comparator"));
        assertEquals("percent", trigger.get("sizeCompare"));

        // With cancel nothing is saved, so no definition 4 appears.
        console.struts(console.struts("POST", save, admin, "rid", "10401", "eid", "5:10401",
                                      "name", "Nope", "cancel", "cancel"));
        assertNull(console.data().find("groupAlertDefs", 4));
    }

    @Test
    public void alertListGivesTheDaysAlertsNewestFirst() throws Exception {
        // With no date the list holds only alerts from the current day, read from the JSON body.
        MockHttpServletRequest request = console.struts("GET", "/alerts/group/ListAlerts.do",
                                                        admin, "rid", "10402");
        JSONArray today = new JSONObject(console.struts(request).getContentAsString())
            .getJSONArray("alerts");
        // The expected count depends on whether the instant console.data().time(5) falls on
        // today's day of the year, so the check holds at any time of day.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(console.data().time(5));
        boolean sameDay = day.get(Calendar.DAY_OF_YEAR)
            == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(sameDay ? 1 : 0, today.length());

        // In a zone where alert 5 of "Web platforms" fired at noon, alert 6, half an hour
        // earlier, fired on the same day, and alert 2, 44 hours later, on another.
        long fired = console.data().time(74);
        // The zone offset is noon minus the fired time of day in UTC: if alert 5 fired at 10:00
        // UTC (36,000,000 ms into the day), the offset is 7,200,000 ms, or +2 hours, and the alert
        // fires at 12:00 local time.
        TimeZone zone = TimeZone.getDefault();
        // The default zone is shared by the whole JVM, so the old one is restored in finally even
        // if an assertion fails.
        TimeZone.setDefault(new SimpleTimeZone((int) (43200000L - fired % 86400000L), "noon"));
        try {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(fired);
            // Asks for the day on which alert 5 fired; Calendar months start at 0, and the month
            // is passed as Calendar gives it.
            request = console.struts("GET", "/alerts/group/ListAlerts.do", admin, "rid", "10401",
                "so", "asc", "year", String.valueOf(date.get(Calendar.YEAR)), "month",
                String.valueOf(date.get(Calendar.MONTH)), "day",
                String.valueOf(date.get(Calendar.DAY_OF_MONTH)));
            JSONArray alerts = new JSONObject(console.struts(request).getContentAsString())
                .getJSONArray("alerts");
            // With so set to asc, that day holds exactly alerts 5 and 6, in that order.
            assertEquals(2, alerts.length());
            assertEquals(5, alerts.getJSONObject(0).getInt("id"));
            assertEquals(6, alerts.getJSONObject(1).getInt("id"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void alertPageShowsLogsFixNoteEscalationAndPermission() throws Exception {
        // Alert 1 is open, yet fixedNote holds the note from alert 2's fix; the page also offers
        // acknowledgement, one aux log, three users, three roles and the escalation as JSON.
        MockHttpServletRequest open = run(admin, "/alerts/group/ViewAlertPrepare.do", "a", "1");
        assertEquals("Replaced the network cable of web01", open.getAttribute("fixedNote"));
        assertEquals(Boolean.TRUE, open.getAttribute("acknowledgeable"));
        assertEquals(1, ((List<?>) open.getAttribute("auxLogs")).size());
        assertEquals(3, ((List<?>) open.getAttribute("AvailableUsers")).size());
        assertEquals(3, ((List<?>) open.getAttribute("AvailableRoles")).size());
        assertEquals("Page the on-call engineer",
                     new JSONObject((String) open.getAttribute("escalationJSON")).get("name"));
        assertEquals(Boolean.TRUE, open.getAttribute("canTakeAction"));
        // The form is filled from the alert's definition, whose metric id is 101.
        assertEquals("101", String.valueOf(((GroupDefinitionForm) open
            .getAttribute("GroupDefinitionForm")).getMetricId()));

        // Moves the first log of alert 5 to 20 hours ago, later than alert 2's fix 30 hours ago;
        // alert 2's page still shows its own note.
        groupAlert(5).getJSONArray("logs").getJSONObject(0).put("hoursAgo", 20);
        MockHttpServletRequest fixed = run(admin, "/alerts/group/ViewAlertPrepare.do", "a", "2");
        assertEquals("Replaced the network cable of web01", fixed.getAttribute("fixedNote"));
        // Guest sees the same alert but may not act on it.
        assertEquals(Boolean.FALSE, run(console.signIn("guest"),
            "/alerts/group/ViewAlertPrepare.do", "a", "1").getAttribute("canTakeAction"));
        // Alert 3 of Databases gets no escalation attribute.
        assertNull(run(admin, "/alerts/group/ViewAlertPrepare.do", "a", "3")
            .getAttribute("escalation"));
    }

    @Test
    public void acknowledgeAndFixTheChosenAlerts() throws Exception {
        String path = "/alerts/group/AcknowledgeAlerts.do";
        // A POST with no alerts fixes nothing; optBoolean gives false when the key is absent, so
        // an unset flag counts as false.
        console.struts(console.struts("POST", path, admin, "eid", "5:10402", "buttonAction",
                                      "FIXED"));
        assertFalse(groupAlert(3).optBoolean("fixed"));
        // Acknowledging alert 3 stores the flag and note and redirects to the group's alert list,
        // with the colon encoded as %3A.
        MockHttpServletResponse response = console.struts(console.struts("POST", path, admin,
            "eid", "5:10402", "alerts", "3", "buttonAction", "ACKNOWLEDGE", "pauseTime", "60000",
            "ackNote", "looking"));
        assertEquals("/alerts/group/Alerts.do?EntityIds=5%3A10402", response.getRedirectedUrl());
        assertTrue(groupAlert(3).getBoolean("acknowledged"));
        assertEquals("looking", groupAlert(3).get("ackNote"));
        // Only the chosen alert changes; alert 4 stays unacknowledged.
        assertFalse(groupAlert(4).optBoolean("acknowledged"));

        // Fixing alert 4 stores the note as the detail of the first entry in its logs and leaves
        // alert 3 unfixed.
        console.struts(console.struts("POST", path, admin, "eid", "5:10402", "alerts", "4",
                                      "buttonAction", "FIXED", "fixedNote", "tuned"));
        assertTrue(groupAlert(4).getBoolean("fixed"));
        assertFalse(groupAlert(3).optBoolean("fixed"));
        assertEquals("tuned", groupAlert(4).getJSONArray("logs").getJSONObject(0).get("detail"));
    }
}
