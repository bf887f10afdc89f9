/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.measurement.MeasurementNotFoundException;
import org.hyperic.hq.measurement.server.session.Baseline;
import org.hyperic.hq.measurement.server.session.Measurement;
import org.hyperic.hq.measurement.server.session.MeasurementTemplate;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * Metric templates and the measurements collected on resources.
 */
public class MeasurementBoss {

    protected final StandInData data;

    public MeasurementBoss(StandInData data) {
        this.data = data;
    }

    public MeasurementTemplate getMeasurementTemplate(int sessionId, Integer templateId)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        JSONObject template = data.find("templates", templateId);
        return new MeasurementTemplate(templateId, template.getString("name"),
                                       template.getString("units"));
    }

    /** The measurement of the template on the resource. */
    public Measurement findMeasurement(int sessionId, Integer templateId, AppdefEntityID id)
        throws SessionNotFoundException, MeasurementNotFoundException {
        for (JSONObject measurement : data.findAll("measurements", "resource", id.getId())) {
            if (measurement.getInt("template") == templateId) {
                JSONObject baseline = measurement.optJSONObject("baseline");
                return new Measurement(measurement.getInt("id"),
                                       getMeasurementTemplate(sessionId, templateId),
                                       baseline == null ? null : new Baseline(baseline));
            }
        }
        throw new MeasurementNotFoundException("No measurement of " + templateId + " on " + id);
    }

    /**
     * The templates measured on the resource, on a group's members, or on any resource of the
     * resource type.
     */
    public List<MeasurementTemplate> findMeasurementTemplates(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException {
        List<Integer> resources = new ArrayList<Integer>();
        if (id instanceof AppdefEntityTypeID) {
            for (JSONObject resource : data.resourcesOf((AppdefEntityTypeID) id)) {
                resources.add(resource.getInt("id"));
            }
        } else if (id.isGroup()) {
            for (Object member : data.find("resources", id.getId()).getJSONArray("members")) {
                resources.add((Integer) member);
            }
        } else {
            resources.add(id.getId());
        }
        List<MeasurementTemplate> templates = new ArrayList<MeasurementTemplate>();
        List<Integer> seen = new ArrayList<Integer>();
        for (Object entry : data.getData().getJSONArray("measurements")) {
            JSONObject measurement = (JSONObject) entry;
            if (resources.contains(measurement.getInt("resource"))
                && !seen.contains(measurement.getInt("template"))) {
                seen.add(measurement.getInt("template"));
                templates.add(getMeasurementTemplate(sessionId, measurement.getInt("template")));
            }
        }
        return templates;
    }
}
