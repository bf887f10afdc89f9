/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

/**
 * The server's event log. The stand-in's chart page draws no events, so nothing here is called.
 */
public class EventLogBoss {
}
