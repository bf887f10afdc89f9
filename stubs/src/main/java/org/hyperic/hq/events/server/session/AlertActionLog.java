/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.server.session;

/**
 * What an action did when its alert fired, or a note of a user's (no action).
 */
public class AlertActionLog {

    private final Action action;

    private final String detail;

    public AlertActionLog(Action action, String detail) {
        this.action = action;
        this.detail = detail;
    }

    public Action getAction() {
        return this.action;
    }

    public String getDetail() {
        return this.detail;
    }
}
