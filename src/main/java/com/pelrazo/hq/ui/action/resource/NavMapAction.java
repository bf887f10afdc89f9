/*
 * Decides whether navigation should go to the default page instead of the requested view, checking
 * control support and response-time support through their bosses before deferring to the inherited
 * resource-mode check.
 */
package com.pelrazo.hq.ui.action.resource;

import com.pelrazo.hq.bizapp.shared.ResponseTimeBoss;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ControlBoss;
import org.hyperic.hq.ui.action.resource.application.monitor.VisibilityPortalAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class NavMapAction extends org.hyperic.hq.ui.action.resource.NavMapAction {
    
    /**
     * Consulted only when the requested mode is "performance".
     */
    private ResponseTimeBoss rtBoss;
    private ControlBoss controlBoss;

    @Autowired
    public NavMapAction(VisibilityPortalAction visibilityPortalAction,
                        AppdefBoss appdefBoss, ResponseTimeBoss rtBoss,
                        ControlBoss controlBoss) {
        super(visibilityPortalAction, appdefBoss);
        this.rtBoss = rtBoss;
        this.controlBoss = controlBoss;
    }

    /**
     * The checks run in order and the first that fails returns true; for example, mode
     * "performance" on an entity without response-time support returns true without calling
     * isValidResourceMode.
     */
    protected boolean useDefaultPage(HttpServletRequest request,
                                     AppdefResourceValue resVal) throws Exception {
        Integer sessionId = RequestUtils.getSessionId(request);
        ServletContext ctx = getServlet().getServletContext();
        String mode = request.getParameter("currentMode");
        String currentResType = request.getParameter("currentResType");
        
        // The control condition sends the user to the default page when control is not supported
        // for the resource.
        if ("/Control.do".equalsIgnoreCase(currentResType) && !isControlSupported(ctx, sessionId, resVal))
            return true;
        else if ("performance".equalsIgnoreCase(mode) && !isRtEnabled(ctx, sessionId, resVal.getEntityId()))
            return true;
        else if (!isValidResourceMode(resVal, mode, currentResType))
            return true;
        else
            return false;
    }
    
    private boolean isControlSupported(ServletContext ctx, Integer sessionId, AppdefResourceValue val) throws Exception {
        return controlBoss.isControlSupported(sessionId.intValue(), val);
    }

    /**
     * Returns whether rtBoss reports any response-time support for the entity.
     */
    private boolean isRtEnabled(ServletContext ctx, Integer sessionId, AppdefEntityID eid) throws Exception {
        // entity type 4 is always treated as enabled
        if (eid.getType() != 4)
            return rtBoss.isAnySupported(sessionId.intValue(), eid);
        else
            return true;
    }

}
