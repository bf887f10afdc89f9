/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.ui.beans.ConfigValues;
import org.hyperic.util.config.ConfigOption;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.ConfigSchema;

/**
 * Helpers of the console's pages over the bosses' values.
 */
public class BizappUtils {

    /** Each option of the schema, its name prefixed, with its current value. */
    public static List<ConfigValues> buildLoadConfigOptions(String prefix, ConfigSchema schema,
                                                            ConfigResponse current) {
        List<ConfigValues> options = new ArrayList<ConfigValues>();
        for (ConfigOption option : schema.getOptions()) {
            options.add(new ConfigValues(prefix + option.getName(),
                                         current.getValue(option.getName())));
        }
        return options;
    }
}
