/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.config;

/**
 * One option of a configuration schema, with its description and default.
 */
public class ConfigOption {

    private final String name;

    private final String description;

    private final String defaultValue;

    public ConfigOption(String name, String description, String defaultValue) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDefault() {
        return this.defaultValue;
    }
}
