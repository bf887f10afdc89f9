/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import javax.servlet.ServletException;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.auth.shared.SessionException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AppdefBoss;

/**
 * Permission checks of the console's pages.
 */
public class CheckPermissionsUtil {

    /**
     * True when the chart names no resource (or none that can be read), or one the session's
     * user may view; a resource that is gone may not be viewed.
     */
    public static boolean canUserViewChart(Integer sessionId, String url, AppdefBoss boss)
        throws ServletException {
        AppdefEntityID id;
        try {
            id = SaveChartToDashboardUtil.getAppdefEntityIDFromChartUrl(url);
        } catch (IllegalArgumentException e) {
            return true;
        }
        if (id == null) {
            return true;
        }
        try {
            boss.findById(sessionId, id);
            return true;
        } catch (PermissionException e) {
            return false;
        } catch (AppdefEntityNotFoundException e) {
            return false;
        } catch (SessionException e) {
            throw new ServletException(e.getMessage(), e);
        }
    }
}
