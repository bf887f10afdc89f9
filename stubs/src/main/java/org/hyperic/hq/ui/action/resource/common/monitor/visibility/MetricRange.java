/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.visibility;

import java.text.DateFormat;
import java.util.Date;

/**
 * The time range metrics are shown over.
 */
public class MetricRange {

    private final Long begin;

    private final Long end;

    public MetricRange(Long begin, Long end) {
        this.begin = begin;
        this.end = end;
    }

    public Long getBegin() {
        return this.begin;
    }

    public Long getEnd() {
        return this.end;
    }

    public String getFormattedRange() {
        DateFormat format = DateFormat.getDateTimeInstance();
        return format.format(new Date(begin)) + " to " + format.format(new Date(end));
    }
}
