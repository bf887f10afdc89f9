/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * Control of resources: the actions ("controlActions") their types offer. The real server has
 * an agent run them; the stand-in only answers from its data.
 */
public class ControlBoss {

    protected final StandInData data;

    public ControlBoss(StandInData data) {
        this.data = data;
    }

    /** True when the resource's type offers control actions. */
    public boolean isControlSupported(int sessionId, AppdefResourceValue resource) {
        int typeId = data.find("resources", resource.getId()).optInt("resourceType", -1);
        return typeId != -1 && data.find("resourceTypes", typeId).has("controlActions");
    }

    public boolean isControlSupported(int sessionId, AppdefEntityTypeID type) {
        return data.find("resourceTypes", type.getId()).has("controlActions");
    }

    /** True when control is enabled on the server ("controlEnabled" of the data). */
    public boolean isControlEnabled(int sessionId) throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        return data.getData().optBoolean("controlEnabled");
    }

    /** The control actions of a resource type, or of a resource's type. */
    public List<String> getActions(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        int typeId = id instanceof AppdefEntityTypeID ? id.getId()
            : data.find("resources", id.getId()).optInt("resourceType", -1);
        List<String> actions = new ArrayList<String>();
        if (typeId != -1 && data.find("resourceTypes", typeId).has("controlActions")) {
            for (Object action : data.find("resourceTypes", typeId).getJSONArray("controlActions")) {
                actions.add((String) action);
            }
        }
        return actions;
    }

    private List<AppdefResourceTypeValue> controllableTypes(int sessionId, int entityType)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        List<AppdefResourceTypeValue> types = new ArrayList<AppdefResourceTypeValue>();
        for (JSONObject type : data.findAll("resourceTypes", "type", entityType)) {
            if (type.has("controlActions")) {
                types.add(new AppdefResourceTypeValue(type.getInt("id"), type.getString("name")));
            }
        }
        return types;
    }

    public List<AppdefResourceTypeValue> findControllablePlatformTypes(int sessionId)
        throws SessionNotFoundException {
        return controllableTypes(sessionId, 1);
    }

    public List<AppdefResourceTypeValue> findControllableServerTypes(int sessionId)
        throws SessionNotFoundException {
        return controllableTypes(sessionId, 2);
    }

    public List<AppdefResourceTypeValue> findControllableServiceTypes(int sessionId)
        throws SessionNotFoundException {
        return controllableTypes(sessionId, 3);
    }

    /** The resources of a controllable type that the session's user may view. */
    public List<AppdefResourceValue> findControllableResourceNames(int sessionId,
                                                                   AppdefEntityTypeID type)
        throws SessionNotFoundException {
        JSONObject user = data.getSessionUser(sessionId);
        List<AppdefResourceValue> resources = new ArrayList<AppdefResourceValue>();
        if (!isControlSupported(sessionId, type)) {
            return resources;
        }
        for (JSONObject resource : data.resourcesOf(type)) {
            if (data.canView(user, resource)) {
                resources.add(new AppdefResourceValue(new AppdefEntityID(resource.getInt("type"),
                    resource.getInt("id")), resource.getString("name")));
            }
        }
        return resources;
    }
}
