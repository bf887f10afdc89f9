/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * A resource type of the inventory.
 */
public class AppdefResourceTypeValue {

    private final Integer id;

    private final String name;

    public AppdefResourceTypeValue(Integer id, String name) {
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
