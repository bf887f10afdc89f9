/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.shared;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.hq.ui.Dashboard;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.util.config.ConfigResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The users' dashboards. A user sees and edits the dashboards of his own; one who administers
 * the server, every dashboard.
 */
public class DashboardManager {

    private final StandInData data;

    private final List<Dashboard> dashboards = new ArrayList<Dashboard>();

    public DashboardManager(StandInData data) {
        this.data = data;
        JSONArray entries = data.getData().getJSONArray("dashboards");
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            dashboards.add(new Dashboard(entry.getInt("id"), entry.getString("name"),
                                         entry.getInt("owner"),
                                         new ConfigResponse(entry.getJSONObject("settings")
                                             .toMap())));
        }
    }

    private boolean mayEdit(Integer userId, Dashboard dashboard) {
        return dashboard.getOwnerId().equals(userId)
            || data.hasOperation(data.find("users", userId), StandInData.ADMINISTER_SERVER);
    }

    /** The dashboard, or null when there is none of that id the user may see. */
    public Dashboard findDashboard(Integer id, WebUser user) {
        for (Dashboard dashboard : dashboards) {
            if (dashboard.getId().equals(id) && mayEdit(user.getId(), dashboard)) {
                return dashboard;
            }
        }
        return null;
    }

    /** The dashboards the session's user may edit. */
    public Collection<Dashboard> findEditableDashboards(WebUser user, AuthzBoss authzBoss)
        throws SessionNotFoundException, SessionTimeoutException {
        AuthzSubject subject = authzBoss.getCurrentSubject(user.getSessionId());
        List<Dashboard> editable = new ArrayList<Dashboard>();
        for (Dashboard dashboard : dashboards) {
            if (mayEdit(subject.getId(), dashboard)) {
                editable.add(dashboard);
            }
        }
        return editable;
    }

    /** Stores the changed values in the dashboard whose settings config is. */
    public void configureDashboard(AuthzSubject subject, ConfigResponse config,
                                   ConfigResponse changes) throws PermissionException {
        for (Dashboard dashboard : dashboards) {
            if (dashboard.getConfig() == config) {
                if (!mayEdit(subject.getId(), dashboard)) {
                    throw new PermissionException(subject.getName() + " may not edit "
                                                  + dashboard.getName());
                }
                config.merge(changes);
                return;
            }
        }
        throw new IllegalArgumentException("The settings are of no dashboard");
    }
}
