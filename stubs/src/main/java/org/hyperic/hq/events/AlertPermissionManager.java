/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.standin.StandInData;

/**
 * Who may change alert definitions and act on alerts: a user whose roles hold the alert
 * operation of the resource's entity type.
 */
public class AlertPermissionManager {

    private final StandInData data;

    public AlertPermissionManager(StandInData data) {
        this.data = data;
    }

    private void check(AuthzSubject subject, AppdefEntityID id) throws PermissionException {
        if (!data.mayManageAlerts(data.find("users", subject.getId()), id.getType())) {
            throw new PermissionException(subject.getName() + " may not manage alerts of " + id);
        }
    }

    public void canModifyAlertDefinition(AuthzSubject subject, AppdefEntityID id)
        throws PermissionException {
        check(subject, id);
    }

    public void canFixAcknowledgeAlerts(AuthzSubject subject, AppdefEntityID id)
        throws PermissionException {
        check(subject, id);
    }
}
