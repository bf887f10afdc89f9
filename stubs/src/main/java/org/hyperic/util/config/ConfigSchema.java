/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The options a plugin's configuration of one kind takes.
 */
public class ConfigSchema {

    private final List<ConfigOption> options = new ArrayList<ConfigOption>();

    public void addOption(ConfigOption option) {
        options.add(option);
    }

    public List<ConfigOption> getOptions() {
        return this.options;
    }
}
