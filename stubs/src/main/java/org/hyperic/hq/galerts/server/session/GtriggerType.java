/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * A kind of trigger of group alert definitions; the server knows a kind by its class.
 */
public abstract class GtriggerType {
}
