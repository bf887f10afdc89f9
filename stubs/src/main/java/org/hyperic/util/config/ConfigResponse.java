/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A set of configuration values by key.
 */
public class ConfigResponse {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public ConfigResponse() {
    }

    public ConfigResponse(Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            setValue(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public String getValue(String key) {
        return values.get(key);
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public Set<String> getKeys() {
        return values.keySet();
    }

    /** Takes every value of the other response. */
    public void merge(ConfigResponse other) {
        values.putAll(other.values);
    }

    public String toString() {
        return values.toString();
    }
}
