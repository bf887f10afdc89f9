/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement;

import java.util.Locale;

import org.hyperic.util.units.FormatSpecifics;
import org.hyperic.util.units.FormattedNumber;

/**
 * Formats a metric's value in its units: "percentage" (a fraction, shown as percent), "ms",
 * or plain for any other.
 */
public class UnitsConvert {

    public static FormattedNumber convert(double value, String units) {
        return convert(value, units, new FormatSpecifics());
    }

    public static FormattedNumber convert(double value, String units, FormatSpecifics specifics) {
        String format = "%." + specifics.getPrecision() + "f";
        if ("percentage".equals(units)) {
            return new FormattedNumber(String.format(Locale.ROOT, format, value * 100), "%");
        }
        if ("ms".equals(units)) {
            return new FormattedNumber(String.format(Locale.ROOT, format, value), " ms");
        }
        return new FormattedNumber(String.format(Locale.ROOT, format, value), "");
    }
}
