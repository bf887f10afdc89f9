/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * No agent serves the resource.
 */
public class AgentNotFoundException extends Exception {
}
