/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.product;

/**
 * A plugin of the server failed or is missing.
 */
public class PluginException extends Exception {

    public PluginException(String message) {
        super(message);
    }
}
