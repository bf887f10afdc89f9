/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.strategies;

import org.hyperic.hq.galerts.server.session.ExecutionStrategyType;

/**
 * Never fires an alert of its own.
 */
public class NoneStrategyType extends ExecutionStrategyType {
}
