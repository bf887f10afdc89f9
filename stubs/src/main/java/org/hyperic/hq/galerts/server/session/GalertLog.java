/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

import java.util.Collection;

/**
 * A fired group alert, with its action logs.
 */
public class GalertLog {

    private final Integer id;

    private final boolean fixed;

    private final Collection<GalertActionLog> actionLog;

    public GalertLog(Integer id, boolean fixed, Collection<GalertActionLog> actionLog) {
        this.id = id;
        this.fixed = fixed;
        this.actionLog = actionLog;
    }

    public Integer getId() {
        return this.id;
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public Collection<GalertActionLog> getActionLog() {
        return this.actionLog;
    }
}
