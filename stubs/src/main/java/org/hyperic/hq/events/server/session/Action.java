/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.server.session;

/**
 * An action of an alert definition, as an alert's log names it.
 */
public class Action {

    private final Integer id;

    public Action(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return this.id;
    }
}
