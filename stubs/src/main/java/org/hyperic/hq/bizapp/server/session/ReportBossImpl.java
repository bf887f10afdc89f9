/* Stand-in of the monitoring server's core for running this project: its report engine. */
package org.hyperic.hq.bizapp.server.session;

import com.pelrazo.hq.bizapp.shared.ReportBoss;
import com.pelrazo.hq.reporting.server.session.Report;
import com.pelrazo.hq.reporting.server.session.ReportParameter;
import com.pelrazo.hq.reporting.server.session.ReportType;
import com.pelrazo.hq.reporting.server.session.ReportingException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.ResourceGroupManager;
import org.hyperic.hq.common.NotFoundException;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * The reports of the stand-in's data ("reports"), and a plain report engine, not the server's
 * renderer: a report lists the alerts of its "source" ("groupAlerts" or "alerts") fired between
 * the start and end dates on the chosen group (its members' alerts, for resource alerts), or on
 * every group, as an HTML table or CSV file in REPORTS, served at /app/reports/.
 */
public class ReportBossImpl implements ReportBoss {

    public static final File REPORTS =
        new File(System.getProperty("java.io.tmpdir"), "hq-standin-reports");

    private final StandInData data;

    private final ResourceGroupManager resourceGroupManager;

    public ReportBossImpl(StandInData data, ResourceGroupManager resourceGroupManager) {
        this.data = data;
        this.resourceGroupManager = resourceGroupManager;
    }

    public Collection<Report> getReports() {
        List<Report> reports = new ArrayList<Report>();
        for (Object entry : data.getData().getJSONArray("reports")) {
            JSONObject report = (JSONObject) entry;
            List<ReportParameter> parameters = new ArrayList<ReportParameter>();
            for (Object parameter : report.getJSONArray("parameters")) {
                JSONObject p = (JSONObject) parameter;
                parameters.add(new ReportParameter(p.getString("name"), p.getString("description"),
                                                   p.getString("valueClass"), p.getString("jsonName")));
            }
            reports.add(new Report(report.getString("name"), report.getString("description"),
                                   parameters));
        }
        return reports;
    }

    public Report getReport(String name) {
        for (Report report : getReports()) {
            if (report.getName().equals(name)) {
                return report;
            }
        }
        return null;
    }

    public String runReport(Report report, String exportFormat, Map<String, Object> parameters)
        throws ReportingException {
        ReportType type;
        try {
            type = ReportType.valueOf(exportFormat);
        } catch (RuntimeException e) {
            throw new ReportingException("No export format " + exportFormat);
        }
        Date start = (Date) parameters.get("startdate");
        Date end = (Date) parameters.get("enddate");
        if (start.after(end)) {
            throw new ReportingException("The start date is after the end date");
        }
        ResourceGroup group = (ResourceGroup) parameters.get("group");
        String source = null;
        for (Object entry : data.getData().getJSONArray("reports")) {
            if (((JSONObject) entry).getString("name").equals(report.getName())) {
                source = ((JSONObject) entry).getString("source");
            }
        }
        boolean groupAlerts = "groupAlerts".equals(source);
        List<String[]> rows = new ArrayList<String[]>();
        rows.add(new String[] {"Fired", "Alert definition", "On", "Fixed"});
        for (Object entry : data.getData().getJSONArray(source)) {
            JSONObject alert = (JSONObject) entry;
            JSONObject definition = data.find(groupAlerts ? "groupAlertDefs" : "alertDefs",
                                              alert.getInt("def"));
            int on = definition.getInt(groupAlerts ? "group" : "appdefId");
            long fired = data.time(alert.getDouble("hoursAgo"));
            if (fired >= start.getTime() && fired <= end.getTime() && (group == null
                || (groupAlerts ? on == group.getId() : data.find("resources", group.getId())
                    .getJSONArray("members").toList().contains(on)))) {
                rows.add(new String[] {new Date(fired).toString(), definition.getString("name"),
                    data.find("resources", on) == null ? String.valueOf(on)
                        : data.find("resources", on).getString("name"),
                    String.valueOf(alert.optBoolean("fixed"))});
            }
        }
        StringBuilder out = new StringBuilder();
        String title = parameters.get("title") + " (" + report.getName() + ", "
            + (group == null ? "all groups" : group.getName()) + ")";
        if (type == ReportType.HTML) {
            out.append("<html><body><h1>").append(StringEscapeUtils.escapeHtml(title))
                .append("</h1><table>\n");
            for (String[] row : rows) {
                out.append("<tr>");
                for (String cell : row) {
                    out.append("<td>").append(StringEscapeUtils.escapeHtml(cell)).append("</td>");
                }
                out.append("</tr>\n");
            }
            out.append("</table></body></html>\n");
        } else {
            out.append(title.replace(',', ' ')).append('\n');
            for (String[] row : rows) {
                out.append(String.join(",", row)).append('\n');
            }
        }
        try {
            Files.createDirectories(REPORTS.toPath());
            File file = File.createTempFile("report-", "." + type.getExtension(), REPORTS);
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
            return "/app/reports/" + file.getName();
        } catch (IOException e) {
            throw new ReportingException("The report could not be written: " + e.getMessage());
        }
    }

    /** The groups, not the server's own, that the session's user may view. */
    public Collection<ResourceGroup> getGroupsForReport(int sessionId, Report report)
        throws SessionNotFoundException, PermissionException, NotFoundException {
        if (report == null) {
            throw new NotFoundException("No such report");
        }
        List<ResourceGroup> groups = new ArrayList<ResourceGroup>();
        for (ResourceGroup group : resourceGroupManager
            .getAllResourceGroups(data.getSubject(sessionId), true)) {
            if (!group.isSystem()) {
                groups.add(group);
            }
        }
        return groups;
    }
}
