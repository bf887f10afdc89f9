package com.pelrazo.hq.reporting.server.session;

import org.json.JSONObject;

/**
 * A parameter of a report: its name, description, the class of its value, and the name its
 * value goes by in the report page's JSON data.
 */
public class ReportParameter {

    private final String name;

    private final String description;

    private final String valueClassName;

    /**
     * The key of this parameter's value in ReportingForm's JSON data and in the map runReport
     * takes.
     */
    private final String jsonName;

    public ReportParameter(String name, String description, String valueClassName,
                           String jsonName) {
        this.name = name;
        this.description = description;
        this.valueClassName = valueClassName;
        this.jsonName = jsonName;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getValueClassName() {
        return this.valueClassName;
    }

    public String getJsonName() {
        return this.jsonName;
    }

    /** The descriptor the report page builds the parameter's field from. */
    public JSONObject toJSON() {
        // The report page reads these keys, and "type" carries the value class name. A null field
        // is left out, because JSONObject.put drops the key for a null value.
        return new JSONObject().put("name", name).put("description", description)
            .put("type", valueClassName).put("jsonName", jsonName);
    }
}
