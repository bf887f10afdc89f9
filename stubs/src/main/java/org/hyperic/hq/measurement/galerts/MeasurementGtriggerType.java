/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.measurement.galerts;

import org.hyperic.hq.galerts.server.session.GtriggerType;

/**
 * A trigger on a metric of the group's members.
 */
public class MeasurementGtriggerType extends GtriggerType {
}
