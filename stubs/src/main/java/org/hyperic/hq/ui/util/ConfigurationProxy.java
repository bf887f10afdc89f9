/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.util;

/**
 * The server's access to user and dashboard preferences. The stand-in's dashboard controllers
 * keep the settings through DashboardManager, so nothing here is called.
 */
public class ConfigurationProxy {
}
