/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.product;

/**
 * No plugin offers what was asked for the resource.
 */
public class PluginNotFoundException extends PluginException {

    public PluginNotFoundException(String message) {
        super(message);
    }
}
