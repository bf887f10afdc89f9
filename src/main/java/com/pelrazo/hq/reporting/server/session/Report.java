/*
 * Holds a report's name, description and parameters, all fixed when the report is built;
 * ReportBoss finds a report by this name and runs it with values keyed by each parameter's JSON
 * name.
 */
package com.pelrazo.hq.reporting.server.session;

import java.util.List;

/**
 * A report the server offers, with its parameters.
 */
public class Report {

    private final String name;

    private final String description;

    private final List<ReportParameter> parameters;

    public Report(String name, String description, List<ReportParameter> parameters) {
        this.name = name;
        this.description = description;
        this.parameters = parameters;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the same list the constructor was given, so later changes to that list show here.
     */
    public List<ReportParameter> getParameters() {
        return this.parameters;
    }
}
