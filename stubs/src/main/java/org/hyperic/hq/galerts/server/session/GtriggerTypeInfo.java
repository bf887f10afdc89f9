/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * A registered trigger kind: the class it is known by.
 */
public class GtriggerTypeInfo {

    private final String className;

    public GtriggerTypeInfo(String className) {
        this.className = className;
    }

    public String getClassName() {
        return this.className;
    }
}
