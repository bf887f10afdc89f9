/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.server.session;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.hyperic.hq.appdef.shared.AppdefGroupNotFoundException;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.RoleValue;
import org.hyperic.hq.authz.values.OwnedRoleValue;
import org.hyperic.hq.events.server.session.AlertableRoleCalendarType;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Roles from the stand-in's data: each names its operations, which the "operations" table
 * gives ids and resource types, the groups it is given, and its notification calendar
 * ("calendar", windows by calendar type). Changing a role takes the modifyRole operation.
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
                roles.add(new OwnedRoleValue(role.getInt("id"), role.getString("name")));
            }
        }
        return PageList.page(roles, pc);
    }

    /** Refuses a user whose roles may not change roles (modifyRole). */
    public void checkModify(Integer sessionId)
        throws SessionNotFoundException, PermissionException {
        if (!data.hasOperation(data.getSessionUser(sessionId), "modifyRole")) {
            throw new PermissionException("Not allowed to change roles");
        }
    }

    public void saveNotificationCalendar(Integer sessionId, Integer roleId, Integer[] weekdays,
                                         String[] starts, String[] ends,
                                         AlertableRoleCalendarType type)
        throws SessionNotFoundException, PermissionException {
        checkModify(sessionId);
        JSONArray windows = new JSONArray();
        for (int i = 0; weekdays != null && i < weekdays.length; i++) {
            if (starts[i] == null || starts[i].isEmpty()) {
                continue;
            }
            windows.put(new JSONObject().put("weekday", weekdays[i]).put("start", starts[i])
                .put("end", ends[i]));
        }
        JSONObject role = data.find("roles", roleId);
        if (!role.has("calendar")) {
            role.put("calendar", new JSONObject());
        }
        role.getJSONObject("calendar").put(type.name(), windows);
    }

    private JSONObject group(Integer groupId) throws AppdefGroupNotFoundException {
        JSONObject group = data.find("resources", groupId);
        if (group == null || group.getInt("type") != 5) {
            throw new AppdefGroupNotFoundException("No group " + groupId);
        }
        return group;
    }

    public void addResourceGroupForRoles(Integer sessionId, Integer groupId, Integer[] roleIds)
        throws SessionNotFoundException, PermissionException, AppdefGroupNotFoundException {
        checkModify(sessionId);
        group(groupId);
        for (Integer roleId : roleIds) {
            JSONObject role = data.find("roles", roleId);
            if (!role.has("groups")) {
                role.put("groups", new JSONArray());
            }
            if (!role.getJSONArray("groups").toList().contains(groupId)) {
                role.getJSONArray("groups").put(groupId);
            }
        }
    }

    public List<RoleValue> getRolesForGroup(Integer sessionId, Integer groupId, PageControl pc)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        List<RoleValue> roles = new ArrayList<RoleValue>();
        for (Object entry : data.getData().getJSONArray("roles")) {
            JSONObject role = (JSONObject) entry;
            if (role.has("groups") && role.getJSONArray("groups").toList().contains(groupId)) {
                roles.add(new RoleValue(role.getInt("id"), role.getString("name")));
            }
        }
        return PageList.page(roles, pc);
    }

    public void removeResourceGroupRoles(Integer sessionId, Integer groupId, Integer[] roleIds)
        throws SessionNotFoundException, PermissionException, AppdefGroupNotFoundException {
        checkModify(sessionId);
        group(groupId);
        for (Integer roleId : roleIds) {
            JSONArray groups = data.find("roles", roleId).optJSONArray("groups");
            for (int i = groups == null ? -1 : groups.length() - 1; i >= 0; i--) {
                if (groups.getInt(i) == groupId) {
                    groups.remove(i);
                }
            }
        }
    }
}
