package com.pelrazo.hq.bizapp.shared;

import com.pelrazo.hq.reporting.server.session.Report;
import com.pelrazo.hq.reporting.server.session.ReportingException;

import java.util.Collection;
import java.util.Map;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.common.NotFoundException;

/**
 * The report center: the reports the server offers and the running of them.
 */
public interface ReportBoss {

    /**
     * The reports the server offers. Each report carries the parameters a run of it takes.
     */
    Collection<Report> getReports();

    /** The report of that name, or null. */
    Report getReport(String name);

    /**
     * Runs the report in the export format with the parameter values by their JSON names, and
     * gives the address of the result; a value it cannot use throws ReportingException.
     */
    String runReport(Report report, String exportFormat, Map<String, Object> parameters)
        throws ReportingException;

    /** The groups the session's user may run the report on. */
    Collection<ResourceGroup> getGroupsForReport(int sessionId, Report report)
        throws PermissionException, SessionNotFoundException, SessionTimeoutException,
        NotFoundException;
}
