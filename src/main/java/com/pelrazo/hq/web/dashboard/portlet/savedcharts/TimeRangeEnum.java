package com.pelrazo.hq.web.dashboard.portlet.savedcharts;

/**
 * The time ranges a saved chart is drawn over, by the value stored in the dashboard's
 * ".dashContent.slideshow.range" setting.
 */
public enum TimeRangeEnum {
    ONE_HOUR("1h"),
    SIX_HOURS("6h"),
    ONE_DAY("1d"),
    ONE_WEEK("1w"),
    ONE_MONTH("1m"),
    /** Any other stored value, for which no range is drawn. */
    UNKNOWN(null);

    private final String value;

    TimeRangeEnum(String value) {
        this.value = value;
    }

    /** The range stored as value; UNKNOWN for null or any value no range has. */
    public static TimeRangeEnum get(String value) {
        for (TimeRangeEnum range : values()) {
            // The null check keeps UNKNOWN from being matched. Matching is exact and
            // case-sensitive, so "1H" gives UNKNOWN.
            if (range.value != null && range.value.equals(value)) {
                return range;
            }
        }
        return UNKNOWN;
    }
}
