/*
 * Spring component, registered as eeUiUtils, that adds resource type caching, response time
 * support flags and alertability checks to the base UI utilities. getResourceTypes loads types
 * from the AuthzBoss once, filters them with BizappUtils.filterTypes and caches them in the
 * servlet context. setResourceFlags sets the perfSupported request attribute from ResponseTimeBoss
 * queries. isResourceAlertable decides from the entity type code alone, with an extra group
 * compatibility test.
 */
package com.pelrazo.hq.ui.util;

import com.pelrazo.hq.bizapp.shared.ResponseTimeBoss;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.appdef.shared.AppdefEntityConstants;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.appdef.shared.AppdefGroupValue;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.InventoryHelper;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("eeUiUtils")
public class UIUtilsImpl extends org.hyperic.hq.ui.util.UIUtilsImpl {
    
    /**
     * These two bosses are stored here; the appdefBoss used in setResourceFlags is inherited from
     * the superclass.
     */
    private AuthzBoss authzBoss;
    private ResponseTimeBoss rtBoss;
    
    @Autowired
    public UIUtilsImpl(AppdefBoss appdefBoss, AuthzBoss authzBoss, ResponseTimeBoss rtBoss) {
        super(appdefBoss, authzBoss);
        this.authzBoss = authzBoss;
        this.rtBoss = rtBoss;
    }
    
    public List getResourceTypes(ServletContext ctx, Integer sessionId)
        throws PermissionException, SessionTimeoutException,
            SessionNotFoundException, RemoteException {
        
        // The filtered list is cached under the resource-types context attribute on first call and
        // then returned to every later caller, so the first caller's session id decides what is
        // loaded.
        List types = (List)ctx.getAttribute("resource-types");
        if (types == null) {
            types = authzBoss.getAllResourceTypes(sessionId);
            types = BizappUtils.filterTypes(types);
            ctx.setAttribute("resource-types", types);
        }
        return types;
    }

    public void setResourceFlags(final AppdefResourceValue resource,
                                 final boolean config,
                                 final HttpServletRequest request,
                                 final ServletContext ctx)
        throws Exception {

        final int sessionId = RequestUtils.getSessionId(request).intValue();
        boolean isPerformable = false;
        final InventoryHelper helper =
            InventoryHelper.
                getHelper(resource.getEntityId());
        // For entity type code 4 the flag comes from the child resource types; the loop stops at
        // the first type that ResponseTimeBoss reports as supported, and an empty child list
        // leaves it false.
        if (resource.getEntityId().getType() == 4) {
            // performance data is supported if any child resource type
            // supports it
            final List childTypes = helper
                    .getChildResourceTypes(request, ctx, resource);

            for (final Iterator it = childTypes.iterator(); it.hasNext();) {

                final AppdefResourceTypeValue type =
                        (AppdefResourceTypeValue) it.next();
                if (rtBoss.isAnySupported(sessionId, type)) {
                    isPerformable = true;
                    break;
                }
            }
        } else {
	    // Other entities first try a child resource type id from the request; if that parameter is
	    // absent, the ParameterNotFoundException branch asks about the entity itself instead.
	    try {
		final AppdefEntityTypeID childTypeId =
		    RequestUtils.getChildResourceTypeId(request);
		
		final AppdefResourceTypeValue type =
		    appdefBoss.findResourceTypeById(sessionId, childTypeId);
                isPerformable = 
                    rtBoss.isAnySupported(sessionId, type);
	    } catch (final ParameterNotFoundException pnfe) {
		isPerformable = 
                    rtBoss.isAnySupported(sessionId, resource.getEntityId());
	    }
            // Groups skip the configuration check; for other entities the helper's return value is
            // not used here.
            if (!resource.getEntityId().isGroup()) {
                // are any child resources configured?
                helper.isResourceConfigured(request, ctx, config);
            }
        }
        // Set on every path that completes, and false when nothing reported support.
        request.setAttribute("perfSupported", new Boolean(
                isPerformable));
    }

    public boolean isResourceAlertable(final AppdefResourceValue rv) {

        // Type codes 1, 2 and 3 are always alertable, code 5 only when its group type is
        // compatible, and any other code is not.
        switch (rv.getEntityId().getType()) {
        case 5:
            // groups are alertable only when compatible
            final AppdefGroupValue group = (AppdefGroupValue)rv;
            return AppdefEntityConstants
                .isGroupCompat(group.getGroupType());
        case 1:
        case 2:
        case 3:
            return true;
        default:
            return false;
        }
    }
}
// EOF
