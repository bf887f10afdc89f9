package com.pelrazo.hq.web.dashboard.portlet.groupalertsummary;

/**
 * Short parameter names used by the group alert summary portlet's requests and responses.
 */
public interface RequestParameterKeys {
    public static final String RESOURCE_ID = "rid";
    public static final String TIME_RANGE = "tr";
}
