/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;

/**
 * What a resource's pages offer: the flags of its tabs, and whether alerts can be defined on it.
 */
public abstract class UIUtilsImpl {

    protected final AppdefBoss appdefBoss;

    protected UIUtilsImpl(AppdefBoss appdefBoss, AuthzBoss authzBoss) {
        this.appdefBoss = appdefBoss;
    }

    /** Puts the flags of the resource's tabs into the request. */
    public abstract void setResourceFlags(AppdefResourceValue resource, boolean config,
                                          HttpServletRequest request, ServletContext ctx)
        throws Exception;

    public abstract boolean isResourceAlertable(AppdefResourceValue resource);
}
