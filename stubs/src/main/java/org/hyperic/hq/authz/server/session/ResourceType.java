/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.server.session;

/**
 * A type of resource as the permission system knows it; roles hold operations on these.
 */
public class ResourceType {

    private final Integer id;

    private final String name;

    public ResourceType(Integer id, String name) {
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
