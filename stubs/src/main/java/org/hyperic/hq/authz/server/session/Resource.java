/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.server.session;

/**
 * A resource of the inventory as the permission system knows it.
 */
public class Resource {

    private final Integer id;

    private final String name;

    private final int appdefType;

    public Resource(Integer id, String name, int appdefType) {
        this.id = id;
        this.name = name;
        this.appdefType = appdefType;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /** The resource's entity type, 1 to 5. */
    public int getAppdefType() {
        return this.appdefType;
    }
}
