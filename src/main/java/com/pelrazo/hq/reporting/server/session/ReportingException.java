package com.pelrazo.hq.reporting.server.session;

/**
 * A report that cannot be run with the values given.
 */
public class ReportingException extends Exception {

    /**
     * Checked, so runReport callers must handle a value it cannot use.
     */
    public ReportingException(String message) {
        super(message);
    }
}
