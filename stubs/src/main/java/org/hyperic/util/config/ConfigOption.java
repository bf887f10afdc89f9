/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.config;

/**
 * One option of a configuration schema, with its description.
 */
public class ConfigOption {

    private final String name;

    private final String description;

    public ConfigOption(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }
}
