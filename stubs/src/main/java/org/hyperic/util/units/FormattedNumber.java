/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.units;

/**
 * A number formatted in its units: the digits and the unit's tag.
 */
public class FormattedNumber {

    private final String value;

    private final String tag;

    public FormattedNumber(String value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public String toString() {
        return this.value + this.tag;
    }
}
