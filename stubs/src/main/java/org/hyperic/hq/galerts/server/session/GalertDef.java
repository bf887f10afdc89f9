/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.escalation.server.session.Escalation;
import org.hyperic.util.config.ConfigResponse;
import org.json.JSONObject;

/**
 * A group alert definition ("groupAlertDefs"): its group, severity, escalation, and its
 * partitions ("partitions", by name), each with its strategy and its triggers.
 */
public class GalertDef {

    private final JSONObject definition;

    private final ResourceGroup group;

    private final Escalation escalation;

    public GalertDef(JSONObject definition, ResourceGroup group, Escalation escalation) {
        this.definition = definition;
        this.group = group;
        this.escalation = escalation;
    }

    public Integer getId() {
        return definition.getInt("id");
    }

    public String getName() {
        return definition.getString("name");
    }

    public String getDescription() {
        return definition.optString("description", null);
    }

    /** 3 high, 2 medium, 1 low. */
    public int getSeverity() {
        return definition.getInt("priority");
    }

    public boolean isEnabled() {
        return definition.optBoolean("enabled");
    }

    public ResourceGroup getGroup() {
        return this.group;
    }

    /** The resource the definition is on: its group. */
    public ResourceGroup getResource() {
        return this.group;
    }

    /** The definition's details; the stand-in's definition holds them itself. */
    public GalertDef getDefinitionInfo() {
        return this;
    }

    public Escalation getEscalation() {
        return this.escalation;
    }

    /** The configuration of the partition's first trigger, or null. */
    public ConfigResponse getTriggerConfig(GalertDefPartition partition) {
        JSONObject partitions = definition.optJSONObject("partitions");
        JSONObject part = partitions == null ? null : partitions.optJSONObject(partition.name());
        if (part == null || !part.has("triggers")) {
            return null;
        }
        return new ConfigResponse(part.getJSONArray("triggers").getJSONObject(0)
            .getJSONObject("config").toMap());
    }
}
