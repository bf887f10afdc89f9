package com.pelrazo.hq.bizapp.shared;

import org.hyperic.hq.appdef.shared.AgentNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.product.PluginException;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

/**
 * Response time: which resource types and services support it, whether it is enabled on a
 * service, and the response times of an application's children and URLs.
 */
public interface ResponseTimeBoss {

    /** True when the resource's type supports any kind of response time. */
    boolean isAnySupported(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefEntityNotFoundException;

    /** True when the resource type supports any kind of response time. */
    boolean isAnySupported(int sessionId, AppdefResourceTypeValue type)
        throws SessionNotFoundException, SessionTimeoutException;

    /** True when the service's type supports end-user response time. */
    boolean isEndUserSupported(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefEntityNotFoundException, PluginException, AgentNotFoundException;

    /**
     * True when response time is enabled on the service itself. This is a separate answer from
     * isAnySupported, which looks only at the resource type.
     */
    boolean isServiceEnabled(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefEntityNotFoundException, PluginException, AgentNotFoundException;

    /**
     * True when end-user response time is enabled on the service. Whether the type supports it is
     * asked separately, through isEndUserSupported; callers wanting both must ask both.
     */
    boolean isEndUserEnabled(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefEntityNotFoundException, PluginException, AgentNotFoundException;

    /** The response times of the application's children of one resource type in the range. */
    PageList getChildPerformanceByType(int sessionId, AppdefEntityID applicationId,
                                       Integer childTypeId, Long begin, Long end,
                                       PageControl pc)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefEntityNotFoundException;

    /** The response times of the application's URLs in the range. */
    PageList getSegmentedApplicationPerformance(int sessionId, AppdefEntityID applicationId,
                                                long begin, long end, PageControl pc)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        AppdefEntityNotFoundException;
}
