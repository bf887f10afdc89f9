package com.pelrazo.hq.web.dashboard.portlet.groupalertsummary;

/**
 * Dashboard setting keys for the group alert summary portlet's chosen groups and time range.
 */
public interface UserPreferenceKeys {
    public static final String GROUPS = ".dashContent.alertSummary.groups";
    public static final String TIME_RANGE = ".dashContent.alertSummary.range";
}
