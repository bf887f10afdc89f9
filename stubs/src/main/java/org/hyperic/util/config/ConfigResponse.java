/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.config;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of configuration values by key; stored as the bytes of a JSON object.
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

    public Map<String, String> toMap() {
        return new LinkedHashMap<String, String>(values);
    }

    public byte[] encode() {
        return new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The configuration stored as bytes; none stored reads as an empty one. */
    public static ConfigResponse decode(byte[] stored) throws EncodingException {
        if (stored == null) {
            return new ConfigResponse();
        }
        try {
            return new ConfigResponse(new JSONObject(new String(stored, StandardCharsets.UTF_8))
                .toMap());
        } catch (JSONException e) {
            throw new EncodingException(e.getMessage());
        }
    }

    public String toString() {
        return values.toString();
    }
}
