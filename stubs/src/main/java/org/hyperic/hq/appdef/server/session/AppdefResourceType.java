/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.server.session;

/**
 * A resource type of the inventory.
 */
public class AppdefResourceType {

    private final Integer id;

    private final int appdefType;

    private final String name;

    public AppdefResourceType(Integer id, int appdefType, String name) {
        this.id = id;
        this.appdefType = appdefType;
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    public int getAppdefType() {
        return this.appdefType;
    }

    public String getName() {
        return this.name;
    }
}
