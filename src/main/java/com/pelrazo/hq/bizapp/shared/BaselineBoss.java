package com.pelrazo.hq.bizapp.shared;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.measurement.BaselineCreationException;
import org.hyperic.hq.measurement.MeasurementNotFoundException;
import org.hyperic.hq.measurement.shared.BaselineValue;

/**
 * Baselines of measurements.
 */
public interface BaselineBoss {

    /**
     * The baseline of the measurement's data between start and end, stored as its baseline
     * when save is set. Throws BaselineCreationException when there is no data in the range.
     */
    BaselineValue recalculateBaseline(int sessionId, Integer measurementId, long start,
                                      long end, boolean save)
        throws SessionNotFoundException, SessionTimeoutException, PermissionException,
        MeasurementNotFoundException, BaselineCreationException;
}
