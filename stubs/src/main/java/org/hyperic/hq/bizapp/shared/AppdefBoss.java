/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.hyperic.hq.appdef.server.session.AppdefResourceType;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.appdef.shared.AppdefGroupValue;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.common.SystemException;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * The inventory: platforms, servers, services, applications and groups.
 */
public class AppdefBoss {

    protected final StandInData data;

    public AppdefBoss(StandInData data) {
        this.data = data;
    }

    /** The resource of the data file with the entity id, whoever asks. */
    protected JSONObject resource(AppdefEntityID id) throws AppdefEntityNotFoundException {
        return data.resource(id);
    }

    /** The resource, when the session's user may view it. */
    public AppdefResourceValue findById(int sessionId, AppdefEntityID id)
        throws AppdefEntityNotFoundException, PermissionException, SessionNotFoundException,
        SessionTimeoutException {
        JSONObject resource = data.viewableResource(sessionId, id);
        if (id.isGroup()) {
            return new AppdefGroupValue(id, resource.getString("name"),
                                        resource.getInt("groupType"));
        }
        return new AppdefResourceValue(id, resource.getString("name"));
    }

    /** The members of a group, or the resource itself. */
    public List<AppdefResourceValue> findMembers(int sessionId, AppdefEntityID id)
        throws AppdefEntityNotFoundException, PermissionException, SessionNotFoundException,
        SessionTimeoutException {
        if (!id.isGroup()) {
            return Collections.singletonList(findById(sessionId, id));
        }
        List<AppdefResourceValue> members = new ArrayList<AppdefResourceValue>();
        for (Object member : resource(id).getJSONArray("members")) {
            JSONObject entry = data.find("resources", (Integer) member);
            members.add(findById(sessionId, new AppdefEntityID(entry.getInt("type"),
                                                               entry.getInt("id"))));
        }
        return members;
    }

    public AppdefResourceTypeValue findResourceTypeById(int sessionId, AppdefEntityTypeID id)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        JSONObject type = data.find("resourceTypes", id.getId());
        return new AppdefResourceTypeValue(type.getInt("id"), type.getString("name"));
    }

    /** The resource type the resources of the keys all have. */
    public AppdefResourceType findCommonResourceType(int sessionId, String[] appdefKeys)
        throws AppdefEntityNotFoundException, SessionNotFoundException {
        data.getSessionUser(sessionId);
        JSONObject common = null;
        for (String key : appdefKeys) {
            JSONObject type = data.find("resourceTypes",
                resource(new AppdefEntityID(key)).getInt("resourceType"));
            if (common != null && common != type) {
                throw new AppdefEntityNotFoundException("No common type of " + key);
            }
            common = type;
        }
        return new AppdefResourceType(common.getInt("id"), common.getInt("type"),
                                      common.getString("name"));
    }

    /** The group, when the session's user may view it; an unknown one is a SystemException. */
    public ResourceGroup findGroupById(int sessionId, Integer id)
        throws PermissionException, SessionNotFoundException, SessionTimeoutException {
        try {
            AppdefResourceValue group = findById(sessionId, new AppdefEntityID(5, id));
            return new ResourceGroup(id, group.getName(),
                                     resource(group.getEntityId()).optBoolean("system"));
        } catch (AppdefEntityNotFoundException e) {
            throw new SystemException(e);
        }
    }
}
