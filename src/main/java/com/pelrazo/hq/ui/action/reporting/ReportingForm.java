package com.pelrazo.hq.ui.action.reporting;

import com.pelrazo.hq.reporting.server.session.Report;
import com.pelrazo.hq.reporting.server.session.ReportType;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * The report center, kept in the session: the reports and export formats offered, the report
 * and format chosen, the parameter values as JSON data keyed by the parameters' JSON names, and
 * the error of the last run.
 */
public class ReportingForm extends BaseValidatorForm {

    /**
     * Both lists are final and filled in place. reset leaves them untouched, as it does
     * initialized and errorMessage.
     */
    private final List<Report> listOfReports = new ArrayList<Report>();

    private final List<ReportType> availableExportFormats = new ArrayList<ReportType>();

    /**
     * Marks that the lists have been filled. Since reset keeps it, it outlives a new run in the
     * same session.
     */
    private boolean initialized;

    private String reportSelected;

    private String selectedExportFormat;

    /**
     * JSON object text keyed by the parameters' getJsonName(). It is null after reset.
     */
    private String jsonData;

    /**
     * reset does not clear this, so a message stays until it is set again.
     */
    private String errorMessage;

    /** Drops the choices and values of the last run. */
    public void reset() {
        // Only the choices are cleared. The offered reports and formats survive into the next run.
        this.reportSelected = null;
        this.selectedExportFormat = null;
        this.jsonData = null;
    }

    public List<Report> getListOfReports() {
        return this.listOfReports;
    }

    public List<ReportType> getAvailableExportFormats() {
        return this.availableExportFormats;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getReportSelected() {
        return this.reportSelected;
    }

    public void setReportSelected(String reportSelected) {
        this.reportSelected = reportSelected;
    }

    public String getSelectedExportFormat() {
        return this.selectedExportFormat;
    }

    public void setSelectedExportFormat(String selectedExportFormat) {
        this.selectedExportFormat = selectedExportFormat;
    }

    public String getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
