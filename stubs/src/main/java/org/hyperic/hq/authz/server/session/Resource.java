/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.server.session;

/**
 * A resource of the inventory as the permission system knows it.
 */
public class Resource {

    private final Integer id;

    private final String name;

    public Resource(Integer id, String name) {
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
