/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.alerts;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;

/**
 * Helpers of the alert definition pages.
 */
public class AlertDefUtil {

    /** The control actions of a resource, or of a resource type. */
    public static List<String> getControlActions(int sessionId, AppdefEntityID id,
                                                 ControlBoss controlBoss) throws Exception {
        return controlBoss.getActions(sessionId, id);
    }

    /** The alert definition the request names with "ad". */
    public static AlertDefinitionValue getAlertDefinition(HttpServletRequest request,
                                                          int sessionId, EventsBoss eventsBoss)
        throws Exception {
        String id = request.getParameter("ad");
        if (id == null) {
            throw new ParameterNotFoundException("No parameter ad");
        }
        return eventsBoss.getAlertDefinition(sessionId, Integer.valueOf(id));
    }
}
