/* Stand-in of the monitoring server's core for running this project: a resource's page. */
package org.hyperic.hq.standin;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.hq.ui.util.UIUtilsImpl;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The page of a resource ("eid"), opened on one of its tabs ("page", "mode"): it shows the
 * flags the console's UI helpers set, and whether alerts are offered on it.
 */
public class ResourcePageAction extends Action {

    private final AppdefBoss appdefBoss;

    private final UIUtilsImpl uiUtils;

    @Autowired
    public ResourcePageAction(AppdefBoss appdefBoss, UIUtilsImpl uiUtils) {
        this.appdefBoss = appdefBoss;
        this.uiUtils = uiUtils;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        AppdefResourceValue resource = appdefBoss.findById(RequestUtils.getSessionId(request),
                                                           RequestUtils.getEntityId(request));
        uiUtils.setResourceFlags(resource, true, request, getServlet().getServletContext());
        request.setAttribute("Resource", resource);
        request.setAttribute("alertable", uiUtils.isResourceAlertable(resource));
        return mapping.findForward("success");
    }
}
