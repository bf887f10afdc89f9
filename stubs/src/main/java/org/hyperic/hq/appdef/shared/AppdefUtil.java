/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

import org.hyperic.hq.authz.server.session.Resource;

/**
 * Conversions between the permission system's resources and the inventory's entity ids.
 */
public class AppdefUtil {

    public static AppdefEntityID newAppdefEntityId(Resource resource) {
        return new AppdefEntityID(resource.getAppdefType(), resource.getId());
    }
}
