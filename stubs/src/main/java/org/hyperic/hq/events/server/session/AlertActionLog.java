/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.server.session;

/**
 * What an action did when its alert fired, or a note of a user's (no action).
 */
public class AlertActionLog {

    private final Action action;

    private final String detail;

    private final long timeStamp;

    public AlertActionLog(Action action, String detail, long timeStamp) {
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
