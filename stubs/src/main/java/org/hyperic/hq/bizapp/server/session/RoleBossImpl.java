/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.server.session;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.values.OwnedRoleValue;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONObject;

/**
 * Roles from the stand-in's data: each names its operations, which the "operations" table
 * gives ids and resource types.
 */
public class RoleBossImpl implements RoleBoss {

    private final StandInData data;

    public RoleBossImpl(StandInData data) {
        this.data = data;
    }

    public Operation getRoleAdminOperation(Integer sessionId, Map<?, ?> roleOperations)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        for (Object operations : roleOperations.values()) {
            for (Object operation : (List<?>) operations) {
                if (StandInData.ADMINISTER_SERVER.equals(((Operation) operation).getName())) {
                    return (Operation) operation;
                }
            }
        }
        return null;
    }

    public Operation getAdminOperation(Integer sessionId) throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        for (Object operation : data.getData().getJSONArray("operations")) {
            JSONObject entry = (JSONObject) operation;
            if (StandInData.ADMINISTER_SERVER.equals(entry.getString("name"))) {
                return new Operation(entry.getInt("id"), entry.getString("name"));
            }
        }
        return null;
    }

    public PageList<OwnedRoleValue> getNonSystemOwnedRoles(Integer sessionId,
                                                           Integer[] excludeIds,
                                                           PageControl pc)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        List<OwnedRoleValue> roles = new ArrayList<OwnedRoleValue>();
        for (Object entry : data.getData().getJSONArray("roles")) {
            JSONObject role = (JSONObject) entry;
            if (!role.optBoolean("system")
                && !Arrays.asList(excludeIds).contains(role.getInt("id"))) {
                roles.add(new OwnedRoleValue(role.getInt("id"), role.getString("name"),
                    data.find("users", role.getInt("owner")).getString("name")));
            }
        }
        return PageList.page(roles, pc);
    }
}
