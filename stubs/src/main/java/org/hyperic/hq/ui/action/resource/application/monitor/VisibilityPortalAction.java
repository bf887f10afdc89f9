/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.application.monitor;

import org.hyperic.hq.appdef.shared.AppdefEntityID;

/**
 * The monitoring portal of a resource: the page its monitoring opens on.
 */
public class VisibilityPortalAction {

    public String getDefaultPage(AppdefEntityID id) {
        return "/resource/Resource.do?eid=" + id.getAppdefKey()
            + "&page=/Visibility.do&mode=currentHealth";
    }
}
