package com.pelrazo.hq.ui.action.reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelrazo.hq.Console;

import java.io.File;
import java.nio.file.Files;

import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.server.session.ReportBossImpl;
import org.json.JSONArray;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The report center through the ActionServlet: the group "Web platforms" (10401) had group
 * alerts 2, 30 and 74 hours ago.
 */
public class ReportCenterTest {

    private static final String CENTER = "/reporting/ReportCenter.do";

    private final Console console = new Console();

    private final MockHttpSession admin = console.signIn("hqadmin");

    public ReportCenterTest() throws Exception {
    }

    private MockHttpServletResponse post(String... params) throws Exception {
        return console.struts(console.struts("POST", CENTER, admin, params));
    }

    /** Runs the report from a first visit, and gives the file it wrote. */
    private String run(String report, String json) throws Exception {
        post();
        String url = post("reportSelected", report, "selectedExportFormat", "CSV", "jsonData",
                          json, "ok", "ok").getRedirectedUrl();
        assertTrue(url, url.startsWith("/app/reports/"));
        return Files.readString(new File(ReportBossImpl.REPORTS,
                                         url.substring("/app/reports/".length())).toPath());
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
        JSONArray descriptors = new JSONArray(console.struts(console.struts("GET", CENTER,
            admin, "reportName", "Group alerts")).getContentAsString());
        assertEquals("Web &amp; &lt;platforms&gt;", descriptors.getJSONObject(0)
            .getJSONObject("descriptor").getJSONArray("options").getJSONObject(0).get("name"));
        assertEquals("enddate", descriptors.getJSONObject(2).getJSONObject("descriptor")
            .get("jsonName"));
    }

    @Test
    public void runningWritesTheChosenAlerts() throws Exception {
        long now = System.currentTimeMillis();
        String report = run("Group alerts", "{\"group\": \"10401\", \"startdate\": \""
            + (now - 50 * 3600000L) + "\", \"enddate\": \"" + now + "\", \"title\": \"Mine\"}");
        assertTrue(report, report.startsWith("Mine (Group alerts  Web platforms)"));
        assertEquals(report, 4, report.split("\n").length);
    }

    @Test
    public void endDateCoversItsDayAndAGroupEndingInMinusOneIsNone() throws Exception {
        String day = String.valueOf(console.data().time(3) - 1000);
        String report = run("Resource alerts", "{\"group\": \"5:-1\", \"startdate\": \"" + day
            + "\", \"enddate\": \"" + day + "\", \"title\": \"Day\"}");
        assertTrue(report, report.contains("all groups"));
        assertTrue(report, report.contains("Apache httpd down"));
        assertFalse(report, report.contains("web01 load high"));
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
            console.struts(console.struts("GET", CENTER, console.signIn("guest")));
            fail("guest ran the report center");
        } catch (javax.servlet.ServletException e) {
            assertTrue(e.getRootCause() instanceof PermissionException);
        }
    }
}
