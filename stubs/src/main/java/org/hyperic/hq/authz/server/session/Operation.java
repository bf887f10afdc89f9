/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.server.session;

/**
 * An operation a role may be given, on one resource type.
 */
public class Operation {

    private final Integer id;

    private final String name;

    public Operation(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
