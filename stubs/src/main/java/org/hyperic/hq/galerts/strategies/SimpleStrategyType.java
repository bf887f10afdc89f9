/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.strategies;

import org.hyperic.hq.galerts.server.session.ExecutionStrategyType;

/**
 * Fires the alert whenever the partition's triggers match.
 */
public class SimpleStrategyType extends ExecutionStrategyType {
}
