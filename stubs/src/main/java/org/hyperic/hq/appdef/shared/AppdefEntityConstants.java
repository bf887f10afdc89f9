/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * The group types of the inventory: a compatible group holds resources of one type.
 */
public class AppdefEntityConstants {

    public static final int GROUP_COMPATIBLE_PLATFORM_SERVER = 1;

    public static final int GROUP_COMPATIBLE_SERVICE = 2;

    public static boolean isGroupCompat(int groupType) {
        return groupType == GROUP_COMPATIBLE_PLATFORM_SERVER
            || groupType == GROUP_COMPATIBLE_SERVICE;
    }
}
