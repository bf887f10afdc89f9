/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.server.session.ResourceType;
import org.hyperic.hq.authz.shared.AuthzSubjectValue;
import org.hyperic.hq.authz.shared.RoleValue;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONObject;

/**
 * Users, roles and resource types.
 */
public class AuthzBoss {

    protected final StandInData data;

    public AuthzBoss(StandInData data) {
        this.data = data;
    }

    public AuthzSubject getCurrentSubject(int sessionId)
        throws SessionNotFoundException, SessionTimeoutException {
        return data.getSubject(sessionId);
    }

    /** Every resource type the permission system knows. */
    public List<ResourceType> getAllResourceTypes(Integer sessionId)
        throws SessionNotFoundException, SessionTimeoutException {
        data.getSessionUser(sessionId);
        List<ResourceType> types = new ArrayList<ResourceType>();
        for (Object type : data.getData().getJSONArray("authzResourceTypes")) {
            types.add(new ResourceType(((JSONObject) type).getInt("id"),
                                       ((JSONObject) type).getString("name")));
        }
        return types;
    }

    /** Every user but those whose ids are excluded (none when null). */
    public PageList<AuthzSubjectValue> getAllSubjects(Integer sessionId,
                                                      Collection<Integer> excludeIds,
                                                      PageControl pc)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        List<AuthzSubjectValue> subjects = new ArrayList<AuthzSubjectValue>();
        for (Object entry : data.getData().getJSONArray("users")) {
            JSONObject user = (JSONObject) entry;
            if (excludeIds == null || !excludeIds.contains(user.getInt("id"))) {
                subjects.add(new AuthzSubjectValue(user.getInt("id"), user.getString("name")));
            }
        }
        return PageList.page(subjects, pc);
    }

    public List<RoleValue> getAllRoles(Integer sessionId) throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        List<RoleValue> roles = new ArrayList<RoleValue>();
        for (Object role : data.getData().getJSONArray("roles")) {
            roles.add(new RoleValue(((JSONObject) role).getInt("id"),
                                    ((JSONObject) role).getString("name")));
        }
        return roles;
    }

    /** True when one of the session user's roles holds the operation. */
    public boolean hasOperation(Integer sessionId, String operation)
        throws SessionNotFoundException {
        return data.hasOperation(data.getSessionUser(sessionId), operation);
    }
}
