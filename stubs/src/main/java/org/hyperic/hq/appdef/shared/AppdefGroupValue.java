/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * A resource group of the inventory, with its group type.
 */
public class AppdefGroupValue extends AppdefResourceValue {

    private final int groupType;

    public AppdefGroupValue(AppdefEntityID entityId, String name, int groupType) {
        super(entityId, name);
        this.groupType = groupType;
    }

    public int getGroupType() {
        return this.groupType;
    }
}
