package com.pelrazo.hq.web.dashboard.portlet.savedcharts;

/**
 * Short names for the saved charts portlet's request parameters and JSON keys; listCharts reuses
 * INTERVAL, ROTATION, TIME_RANGE and RESOURCE_ID as keys in its response map.
 */
public interface RequestParameterKeys {
    public static final String APPDEF_ENTITY_TYPE_ID = "aetid";
    public static final String DASHBOARD_ID = "did";
    public static final String INTERVAL = "ivl";
    public static final String METRIC_TEMPLATE_IDS = "mtids";
    public static final String RESOURCE_ID = "rid";
    public static final String ROTATION = "rot";
    public static final String TIME_RANGE = "tr";
}
