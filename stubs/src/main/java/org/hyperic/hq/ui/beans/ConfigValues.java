/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.beans;

/**
 * One configuration option as a form shows it: its name and value.
 */
public class ConfigValues {

    private final String option;

    private final String value;

    public ConfigValues(String option, String value) {
        this.option = option;
        this.value = value;
    }

    public String getOption() {
        return this.option;
    }

    public String getValue() {
        return this.value;
    }
}
