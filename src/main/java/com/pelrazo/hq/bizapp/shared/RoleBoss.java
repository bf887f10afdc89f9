package com.pelrazo.hq.bizapp.shared;

import java.util.Map;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.shared.PermissionException;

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
}
