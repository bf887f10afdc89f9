/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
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
        JSONObject resource = data.find("resources", id.getId());
        if (resource == null || resource.getInt("type") != id.getType()) {
            throw new AppdefEntityNotFoundException("No resource " + id);
        }
        return resource;
    }

    /** The resource, when the session's user may view it. */
    public AppdefResourceValue findById(int sessionId, AppdefEntityID id)
        throws AppdefEntityNotFoundException, PermissionException, SessionNotFoundException,
        SessionTimeoutException {
        JSONObject resource = resource(id);
        if (!data.canView(data.getSessionUser(sessionId), resource)) {
            throw new PermissionException("Not allowed to view " + id);
        }
        return new AppdefResourceValue(id, resource.getString("name"));
    }
}
