/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * A registered execution strategy kind: its id and the class it is known by.
 */
public class ExecutionStrategyTypeInfo {

    private final Integer id;

    private final String className;

    public ExecutionStrategyTypeInfo(Integer id, String className) {
        this.id = id;
        this.className = className;
    }

    public Integer getId() {
        return this.id;
    }

    public String getClassName() {
        return this.className;
    }
}
