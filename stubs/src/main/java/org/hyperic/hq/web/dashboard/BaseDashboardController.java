/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.web.dashboard;

import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpSession;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.ResourceManager;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.DashboardPortletBoss;
import org.hyperic.hq.ui.Dashboard;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.ConfigurationProxy;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.StringUtil;
import org.hyperic.util.config.ConfigResponse;

/**
 * The base of the dashboard portlet controllers: the session's user, the dashboard's settings
 * and the bosses the portlets call.
 */
public abstract class BaseDashboardController {

    private final AppdefBoss appdefBoss;

    private final AuthzBoss authzBoss;

    private final DashboardManager dashboardManager;

    private final DashboardPortletBoss dashboardPortletBoss;

    private final ResourceManager resourceManager;

    /** The portlets keep their settings through DashboardManager, so configurationProxy is not kept. */
    protected BaseDashboardController(AppdefBoss appdefBoss, AuthzBoss authzBoss,
                                      ConfigurationProxy configurationProxy,
                                      DashboardManager dashboardManager,
                                      DashboardPortletBoss dashboardPortletBoss,
                                      ResourceManager resourceManager) {
        this.appdefBoss = appdefBoss;
        this.authzBoss = authzBoss;
        this.dashboardManager = dashboardManager;
        this.dashboardPortletBoss = dashboardPortletBoss;
        this.resourceManager = resourceManager;
    }

    protected WebUser getWebUser(HttpSession session) {
        return (WebUser) session.getAttribute(RequestUtils.WEB_USER);
    }

    /** The settings of the dashboard; one the user may not see is an error. */
    protected ConfigResponse getDashboardSettings(Integer dashboardId, WebUser webUser) {
        Dashboard dashboard = dashboardManager.findDashboard(dashboardId, webUser);
        if (dashboard == null) {
            throw new IllegalArgumentException("No dashboard " + dashboardId + " of "
                                               + webUser.getUsername());
        }
        return dashboard.getConfig();
    }

    protected AuthzSubject getAuthzSubject(HttpSession session)
        throws SessionNotFoundException, SessionTimeoutException {
        return authzBoss.getCurrentSubject(getWebUser(session).getSessionId());
    }

    /**
     * Stores the updated values that differ from the dashboard's settings, and says whether
     * there were any.
     */
    protected boolean compareAndUpdateSettings(HttpSession session, ConfigResponse settings,
                                               Map<String, Object> updatedSettings)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException {
        ConfigResponse changes = new ConfigResponse();
        for (Map.Entry<String, Object> entry : updatedSettings.entrySet()) {
            String value = entry.getValue() == null ? null : entry.getValue().toString();
            if (!Objects.equals(value, settings.getValue(entry.getKey()))) {
                changes.setValue(entry.getKey(), value);
            }
        }
        if (changes.getKeys().isEmpty()) {
            return false;
        }
        dashboardManager.configureDashboard(getAuthzSubject(session), settings, changes);
        return true;
    }

    /** The ids of a comma-separated list; none for null or an empty one. */
    protected Integer[] deconstructDelimitedStringToIntegerArray(String delimited) {
        if (delimited == null) {
            return new Integer[0];
        }
        return StringUtil.explode(delimited, ",").stream().map(Integer::valueOf)
            .toArray(Integer[]::new);
    }

    protected String constructDelimitedString(String[] values) {
        return String.join(",", values);
    }

    protected AppdefBoss getAppdefBoss() {
        return this.appdefBoss;
    }

    protected DashboardPortletBoss getDashboardPortletBoss() {
        return this.dashboardPortletBoss;
    }

    protected ResourceManager getResourceManager() {
        return this.resourceManager;
    }
}
