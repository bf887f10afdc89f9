/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * The parts of a group alert definition: the one that fires it, and the one that recovers it.
 */
public enum GalertDefPartition {
    NORMAL,
    RECOVERY
}
