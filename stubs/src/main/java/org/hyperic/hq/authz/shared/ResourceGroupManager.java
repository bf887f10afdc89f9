/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.shared;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * The resource groups.
 */
public class ResourceGroupManager {

    private final StandInData data;

    public ResourceGroupManager(StandInData data) {
        this.data = data;
    }

    /**
     * Every group in the inventory's order, or with viewableOnly the ones the subject may view.
     * A subject whose roles cannot view groups at all is refused.
     */
    public Collection<ResourceGroup> getAllResourceGroups(AuthzSubject subject,
                                                          boolean viewableOnly)
        throws PermissionException {
        JSONObject user = data.find("users", subject.getId());
        if (!data.hasOperation(user, "viewResourceGroup")) {
            throw new PermissionException(subject.getName() + " may not view groups");
        }
        List<ResourceGroup> groups = new ArrayList<ResourceGroup>();
        for (JSONObject group : data.findAll("resources", "type", 5)) {
            if (!viewableOnly || data.canView(user, group)) {
                groups.add(new ResourceGroup(group.getInt("id"), group.getString("name"),
                                             group.optBoolean("system")));
            }
        }
        return groups;
    }
}
