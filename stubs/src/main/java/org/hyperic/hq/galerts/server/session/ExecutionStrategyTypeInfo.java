/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * A registered execution strategy kind: the class it is known by.
 */
public class ExecutionStrategyTypeInfo {

    private final String className;

    public ExecutionStrategyTypeInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return this.className;
    }
}
