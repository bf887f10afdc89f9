/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.server.session;

import java.util.Collection;

/**
 * A fired alert of a definition, with the logs of its actions.
 */
public class Alert {

    private final Integer id;

    private final Integer definitionId;

    private final boolean fixed;

    private final Collection<AlertActionLog> actionLog;

    public Alert(Integer id, Integer definitionId, boolean fixed,
                 Collection<AlertActionLog> actionLog) {
        this.id = id;
        this.definitionId = definitionId;
        this.fixed = fixed;
        this.actionLog = actionLog;
    }

    public Integer getId() {
        return this.id;
    }

    public Integer getDefinitionId() {
        return this.definitionId;
    }

    public boolean isFixed() {
        return this.fixed;
    }

    public Collection<AlertActionLog> getActionLog() {
        return this.actionLog;
    }
}
