/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource;

import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.action.resource.application.monitor.VisibilityPortalAction;
import org.hyperic.hq.ui.util.RequestUtils;

/**
 * The navigation map: moving from a page (its "currentResType" and "currentMode") to another
 * resource ("eid") opens the same page for that resource, or its default page when
 * useDefaultPage says the page cannot be shown there.
 */
public abstract class NavMapAction extends BaseAction {

    /** The modes of the pages of each entity type, 1 to 5. */
    private static final List<List<String>> MODES = Arrays.asList(null,
        Arrays.asList("currentHealth", "resourceMetrics", "view", "edit"),
        Arrays.asList("currentHealth", "resourceMetrics", "performance", "view", "edit"),
        Arrays.asList("currentHealth", "resourceMetrics", "performance", "view", "edit"),
        Arrays.asList("currentHealth", "performance", "view", "edit"),
        Arrays.asList("currentHealth", "resourceMetrics", "view", "edit"));

    private final VisibilityPortalAction visibilityPortalAction;

    protected final AppdefBoss appdefBoss;

    protected NavMapAction(VisibilityPortalAction visibilityPortalAction, AppdefBoss appdefBoss) {
        this.visibilityPortalAction = visibilityPortalAction;
        this.appdefBoss = appdefBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        AppdefEntityID id = RequestUtils.getEntityId(request);
        AppdefResourceValue resource =
            appdefBoss.findById(RequestUtils.getSessionId(request), id);
        String mode = request.getParameter("currentMode");
        if (useDefaultPage(request, resource)) {
            return new ActionForward(visibilityPortalAction.getDefaultPage(id), true);
        }
        return new ActionForward("/resource/Resource.do?eid=" + id.getAppdefKey() + "&page="
            + request.getParameter("currentResType") + (mode == null ? "" : "&mode=" + mode),
                                 true);
    }

    protected abstract boolean useDefaultPage(HttpServletRequest request,
                                              AppdefResourceValue resource) throws Exception;

    /** True when the resource's pages have the mode; no mode is always valid. */
    protected boolean isValidResourceMode(AppdefResourceValue resource, String mode,
                                          String page) {
        return mode == null || MODES.get(resource.getEntityId().getType()).contains(mode);
    }
}
