/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * A kind of execution strategy of a group alert definition's partition; the server knows a kind by its class.
 */
public abstract class ExecutionStrategyType {
}
