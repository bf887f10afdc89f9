/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

import org.hyperic.hq.appdef.server.session.AppdefResourceType;

/**
 * A resource type by its entity type and the type's id; its key is "type:id".
 */
public class AppdefEntityTypeID extends AppdefEntityID {

    public AppdefEntityTypeID(String appdefKey) {
        super(appdefKey);
    }

    public AppdefEntityTypeID(AppdefResourceType type) {
        super(type.getAppdefType(), type.getId());
    }
}
