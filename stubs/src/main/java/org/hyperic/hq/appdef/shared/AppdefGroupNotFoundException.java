/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * No group of the inventory has the given id.
 */
public class AppdefGroupNotFoundException extends Exception {

    public AppdefGroupNotFoundException(String message) {
        super(message);
    }
}
