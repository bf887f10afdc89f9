/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.shared;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.server.session.Resource;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * Resources of the inventory as the permission system knows them.
 */
public class ResourceManager {

    private final StandInData data;

    public ResourceManager(StandInData data) {
        this.data = data;
    }

    /** The resource with the entity id; an unknown one throws IllegalArgumentException. */
    public Resource findResource(AppdefEntityID id) {
        JSONObject resource = data.find("resources", id.getId());
        if (resource == null || resource.getInt("type") != id.getType()) {
            throw new IllegalArgumentException("No resource " + id);
        }
        return new Resource(resource.getInt("id"), resource.getString("name"), id.getType());
    }
}
