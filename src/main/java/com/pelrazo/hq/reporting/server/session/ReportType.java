package com.pelrazo.hq.reporting.server.session;

import java.util.Arrays;
import java.util.List;

/**
 * The formats a report is exported in, with the extension of the file it is written to.
 */
public enum ReportType {
    HTML("html"),
    CSV("csv");

    private final String extension;

    ReportType(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return this.extension;
    }

    public static List<ReportType> getAll() {
        // The result is a fixed-size list over a fresh copy of values(), so adding to it throws.
        return Arrays.asList(values());
    }
}
