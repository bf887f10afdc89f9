/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.product.PluginException;
import org.hyperic.hq.product.PluginNotFoundException;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.config.ConfigOption;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.ConfigSchema;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The plugins' configuration schemas of a resource's type ("configSchemas" of the type, by
 * kind) and the resource's configuration of each kind.
 */
public class ProductBoss {

    private final StandInData data;

    public ProductBoss(StandInData data) {
        this.data = data;
    }

    private JSONArray options(AppdefEntityID id, String kind) throws PluginNotFoundException {
        JSONObject resource = data.find("resources", id.getId());
        JSONObject schemas = resource == null || !resource.has("resourceType") ? null
            : data.find("resourceTypes", resource.getInt("resourceType"))
                .optJSONObject("configSchemas");
        if (schemas == null || !schemas.has(kind)) {
            throw new PluginNotFoundException("No " + kind + " schema for " + id);
        }
        return schemas.getJSONArray(kind);
    }

    /**
     * The schema's defaults overlaid with the resource's values; with required, an option
     * left without a value is an error.
     */
    public ConfigResponse getMergedConfigResponse(int sessionId, String kind, AppdefEntityID id,
                                                  boolean required) throws PluginException {
        JSONObject values = data.find("resources", id.getId()).optJSONObject("config");
        values = values == null ? null : values.optJSONObject(kind);
        ConfigResponse merged = new ConfigResponse();
        JSONArray options = options(id, kind);
        for (int i = 0; i < options.length(); i++) {
            String name = options.getJSONObject(i).getString("name");
            String value = values != null && values.has(name) ? values.getString(name)
                : options.getJSONObject(i).optString("default", null);
            if (required && (values == null || !values.has(name))) {
                throw new PluginException(kind + " option " + name + " of " + id + " is not set");
            }
            merged.setValue(name, value);
        }
        return merged;
    }

    /**
     * The current argument is not read here, so the schema comes from the stored option list
     * alone; the real server hands the current configuration to the plugin, whose schema may
     * depend on it.
     */
    public ConfigSchema getConfigSchema(int sessionId, AppdefEntityID id, String kind,
                                        ConfigResponse current) throws PluginException {
        ConfigSchema schema = new ConfigSchema();
        JSONArray options = options(id, kind);
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.getJSONObject(i);
            schema.addOption(new ConfigOption(option.getString("name"),
                                              option.getString("description")));
        }
        return schema;
    }
}
