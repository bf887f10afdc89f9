package com.pelrazo.hq.bizapp.shared;

import java.util.List;
import java.util.Map;

import org.hyperic.hq.appdef.shared.AppdefGroupNotFoundException;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.RoleValue;
import org.hyperic.hq.authz.values.OwnedRoleValue;
import org.hyperic.hq.events.server.session.AlertableRoleCalendarType;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

/**
 * Roles: their operations, notification calendars, groups and owners.
 */
public interface RoleBoss {

    /**
     * The operation that administers the server, when it is among the role's operations (lists
     * of Operation by resource type name), or null.
     */
    Operation getRoleAdminOperation(Integer sessionId, Map<?, ?> roleOperations)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException;

    /** The operation that administers the server. */
    Operation getAdminOperation(Integer sessionId)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException;

    /** The roles that are not the server's own, leaving out the given ids. */
    PageList<OwnedRoleValue> getNonSystemOwnedRoles(Integer sessionId, Integer[] excludeIds,
                                                    PageControl pc)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException;

    /**
     * Replaces the role's calendar windows of the type (alertable, or the exceptions): one per
     * weekday given, from its start to its end time.
     */
    void saveNotificationCalendar(Integer sessionId, Integer roleId, Integer[] weekdays,
                                  String[] starts, String[] ends,
                                  AlertableRoleCalendarType type)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException;

    /** Gives the group to each of the roles. */
    void addResourceGroupForRoles(Integer sessionId, Integer groupId, Integer[] roleIds)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefGroupNotFoundException;

    /** The roles the group is given to. */
    List<RoleValue> getRolesForGroup(Integer sessionId, Integer groupId, PageControl pc)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException;

    /** Takes the group from each of the roles. */
    void removeResourceGroupRoles(Integer sessionId, Integer groupId, Integer[] roleIds)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefGroupNotFoundException;
}
