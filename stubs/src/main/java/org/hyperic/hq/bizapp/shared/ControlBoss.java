/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.standin.StandInData;

/**
 * Control of resources: the actions ("controlActions") their types offer. The real server has
 * an agent run them; the stand-in only answers from its data.
 */
public class ControlBoss {

    protected final StandInData data;

    public ControlBoss(StandInData data) {
        this.data = data;
    }

    /** True when the resource's type offers control actions. */
    public boolean isControlSupported(int sessionId, AppdefResourceValue resource) {
        int typeId = data.find("resources", resource.getId()).optInt("resourceType", -1);
        return typeId != -1 && data.find("resourceTypes", typeId).has("controlActions");
    }
}
