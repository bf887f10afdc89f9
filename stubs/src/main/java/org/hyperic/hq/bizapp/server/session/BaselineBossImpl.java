/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.server.session;

import com.pelrazo.hq.bizapp.shared.BaselineBoss;

import java.util.List;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.measurement.BaselineCreationException;
import org.hyperic.hq.measurement.MeasurementNotFoundException;
import org.hyperic.hq.measurement.shared.BaselineValue;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * Baselines from the stand-in's data points: the mean, and the lowest and highest value as the
 * expected range.
 */
public class BaselineBossImpl implements BaselineBoss {

    private final StandInData data;

    public BaselineBossImpl(StandInData data) {
        this.data = data;
    }

    public BaselineValue recalculateBaseline(int sessionId, Integer measurementId, long start,
                                             long end, boolean save)
        throws SessionNotFoundException, MeasurementNotFoundException, BaselineCreationException {
        data.getSessionUser(sessionId);
        JSONObject measurement = data.find("measurements", measurementId);
        if (measurement == null) {
            throw new MeasurementNotFoundException("No measurement " + measurementId);
        }
        List<double[]> points = data.dataPoints(measurement, start, end);
        if (points.isEmpty()) {
            throw new BaselineCreationException("No data of measurement " + measurementId
                                                + " in the range");
        }
        double sum = 0;
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (double[] point : points) {
            sum += point[1];
            min = Math.min(min, point[1]);
            max = Math.max(max, point[1]);
        }
        BaselineValue baseline = new BaselineValue(sum / points.size(), min);
        if (save) {
            measurement.put("baseline", new JSONObject().put("mean", baseline.getMean())
                .put("min", min).put("max", max));
        }
        return baseline;
    }
}
