/*
 * Exercises the report center action by posting to it as hqadmin and catching what reaches the
 * report engine. The constructor swaps the reportBoss singleton for a ReportBossImpl subclass that
 * copies each run's parameters into handed before running it, so tests can assert on the values
 * the action built from the JSON form data. run performs the two-step flow each run test needs: a
 * first visit, then a post that must redirect to a file the report wrote.
 */
package com.pelrazo.hq.ui.action.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelrazo.hq.Console;
import com.pelrazo.hq.reporting.server.session.Report;
import com.pelrazo.hq.reporting.server.session.ReportingException;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.ResourceGroupManager;
import org.hyperic.hq.bizapp.server.session.ReportBossImpl;
import org.json.JSONArray;
import org.junit.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The report center through the ActionServlet, with the stand-in's report engine recording
 * what the console hands it.
 */
public class ReportCenterTest {

    private static final String CENTER = "/reporting/ReportCenter.do";

    private final Console console = new Console();

    private final MockHttpSession admin = console.signIn("hqadmin");

    /** The parameters of the last report run. */
    private final Map<String, Object> handed = new HashMap<String, Object>();

    public ReportCenterTest() throws Exception {
        DefaultListableBeanFactory beans =
            (DefaultListableBeanFactory) console.root.getBeanFactory();
        // Removing the definition frees the name for registerSingleton; actions are built lazily
        // by the autowiring request processor, so those a test creates receive the recording
        // instance.
        beans.removeBeanDefinition("reportBoss");
        beans.registerSingleton("reportBoss", new ReportBossImpl(console.data(),
            console.root.getBean(ResourceGroupManager.class)) {
            public String runReport(Report report, String exportFormat,
                                    Map<String, Object> parameters) throws ReportingException {
                // Copied before delegating, so the parameters are recorded even when the run then
                // throws.
                handed.putAll(parameters);
                return super.runReport(report, exportFormat, parameters);
            }
        });
    }

    private MockHttpServletResponse post(String... params) throws Exception {
        return console.struts(console.struts("POST", CENTER, admin, params));
    }

    /** Runs the report from a first visit, and checks that it redirects to the file written. */
    private void run(String report, String json) throws Exception {
        // The first post, with no parameters, sets up the session's ReportingForm that the run
        // post relies on.
        post();
        String url = post("reportSelected", report, "selectedExportFormat", "CSV", "jsonData",
                          json, "ok", "ok").getRedirectedUrl();
        assertTrue(url, url.startsWith("/app/reports/"));
        // The redirect path after /app/reports/ names a file under ReportBossImpl.REPORTS.
        assertTrue(url, new File(ReportBossImpl.REPORTS,
                                 url.substring("/app/reports/".length())).isFile());
    }

    @Test
    public void firstVisitListsReportsAndFormats() throws Exception {
        assertEquals("/WEB-INF/jsp/reporting/ReportCenter.jsp", post().getForwardedUrl());
        ReportingForm form = (ReportingForm) admin.getAttribute("ReportingForm");
        assertEquals(2, form.getListOfReports().size());
        assertEquals("[HTML, CSV]", form.getAvailableExportFormats().toString());
    }

    @Test
    public void parametersComeAsJsonWithEscapedGroupNames() throws Exception {
        console.data().find("resources", 10401).put("name", "Web & <platforms>");
        // A GET naming a report answers with its parameter descriptors as JSON text.
        JSONArray descriptors = new JSONArray(console.struts(console.struts("GET", CENTER,
            admin, "reportName", "Group alerts")).getContentAsString());
        // The group name set above, with an ampersand and angle brackets, comes back HTML-escaped.
        assertEquals("Web &amp; &lt;platforms&gt;", descriptors.getJSONObject(0)
            .getJSONObject("descriptor").getJSONArray("options").getJSONObject(0).get("name"));
        assertEquals("enddate", descriptors.getJSONObject(2).getJSONObject("descriptor")
            .get("jsonName"));
    }

    @Test
    public void runningHandsTheChosenValues() throws Exception {
        long now = System.currentTimeMillis();
        // The start is 50 hours earlier: 50 × 3600000 = 180000000 ms.
        run("Group alerts", "{\"group\": \"10401\", \"startdate\": \""
            + (now - 50 * 3600000L) + "\", \"enddate\": \"" + now + "\", \"title\": \"Mine\"}");
        // The group id 10401 from the JSON reaches the engine as the ResourceGroup object, not as
        // the id.
        assertEquals("Web platforms", ((ResourceGroup) handed.get("group")).getName());
        assertEquals(now - 50 * 3600000L, ((Date) handed.get("startdate")).getTime());
        assertEquals("Mine", handed.get("title"));
    }

    @Test
    public void endDateCoversItsDayAndAGroupEndingInMinusOneIsNone() throws Exception {
        long day = console.data().time(3);
        run("Resource alerts", "{\"group\": \"5:-1\", \"startdate\": \"" + day
            + "\", \"enddate\": \"" + day + "\", \"title\": \"Day\"}");
        assertTrue(handed.containsKey("group"));
        assertNull(handed.get("group"));
        // The end date is shifted by 86399999 ms, 24 × 3600000 − 1, one millisecond short of a
        // full day.
        assertEquals(day + 86399999L, ((Date) handed.get("enddate")).getTime());
    }

    @Test
    public void aReportingErrorStaysOnThePage() throws Exception {
        post();
        MockHttpServletResponse response = post("reportSelected", "Group alerts",
            "selectedExportFormat", "HTML", "jsonData",
            "{\"startdate\": \"200000000\", \"enddate\": \"0\"}", "ok", "ok");
        assertEquals("/WEB-INF/jsp/reporting/ReportCenter.jsp", response.getForwardedUrl());
        String error = ((ReportingForm) admin.getAttribute("ReportingForm")).getErrorMessage();
        assertTrue(error, error.endsWith("Caused by The start date is after the end date"));
    }

    @Test
    public void aUserWhoDoesNotAdministerIsRefused() throws Exception {
        try {
            // Signed in as guest, the request fails with a ServletException whose root cause is
            // the PermissionException.
            console.struts(console.struts("GET", CENTER, console.signIn("guest")));
            fail("guest ran the report center");
        } catch (javax.servlet.ServletException e) {
            assertTrue(e.getRootCause() instanceof PermissionException);
        }
    }
}
