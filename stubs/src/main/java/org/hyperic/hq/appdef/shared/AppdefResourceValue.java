/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * A resource of the inventory as the pages show it.
 */
public class AppdefResourceValue {

    private final AppdefEntityID entityId;

    private final String name;

    public AppdefResourceValue(AppdefEntityID entityId, String name) {
        this.entityId = entityId;
        this.name = name;
    }

    public AppdefEntityID getEntityId() {
        return this.entityId;
    }

    public Integer getId() {
        return this.entityId.getId();
    }

    public String getName() {
        return this.name;
    }
}
