/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

import org.hyperic.hq.events.server.session.Action;

/**
 * What an escalation action did for a group alert, or a user's note (no action).
 */
public class GalertActionLog {

    private final Action action;

    private final String detail;

    private final long timeStamp;

    public GalertActionLog(Action action, String detail, long timeStamp) {
        this.action = action;
        this.detail = detail;
        this.timeStamp = timeStamp;
    }

    public Action getAction() {
        return this.action;
    }

    public String getDetail() {
        return this.detail;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }
}
