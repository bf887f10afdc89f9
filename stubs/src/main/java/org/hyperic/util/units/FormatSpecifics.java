/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.units;

/**
 * How a number is formatted: its decimal places.
 */
public class FormatSpecifics {

    private int precision = 2;

    public int getPrecision() {
        return this.precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }
}
