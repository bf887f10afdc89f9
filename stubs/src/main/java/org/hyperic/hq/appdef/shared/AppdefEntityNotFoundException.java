/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * No resource of the inventory has the given entity id.
 */
public class AppdefEntityNotFoundException extends Exception {

    public AppdefEntityNotFoundException(String message) {
        super(message);
    }
}
