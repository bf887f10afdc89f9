/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hyperic.hibernate.PageInfo;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.standin.StandInData;
import org.json.JSONObject;

/**
 * What the dashboard portlets show.
 */
public class DashboardPortletBoss {

    private final StandInData data;

    public DashboardPortletBoss(StandInData data) {
        this.data = data;
    }

    /** The resource, when the subject may view it. */
    private JSONObject viewable(AuthzSubject subject, Integer resourceId)
        throws PermissionException {
        JSONObject resource = data.find("resources", resourceId);
        if (resource == null || !data.canView(data.find("users", subject.getId()), resource)) {
            throw new PermissionException(subject.getName() + " may not view " + resourceId);
        }
        return resource;
    }

    /**
     * For each group on the page, the counts of its open group alerts by priority: high, medium
     * and low. A group the subject may not view refuses the call.
     */
    public Map<Integer, List<String>> getAlertCounts(AuthzSubject subject, Integer[] groupIds,
                                                     PageInfo pageInfo)
        throws PermissionException {
        Map<Integer, List<String>> counts = new LinkedHashMap<Integer, List<String>>();
        for (Integer groupId : pageInfo.page(Arrays.asList(groupIds))) {
            viewable(subject, groupId);
            int[] byPriority = new int[4];
            for (JSONObject definition : data.findAll("groupAlertDefs", "group", groupId)) {
                for (JSONObject alert : data.findAll("groupAlerts", "def",
                                                     definition.getInt("id"))) {
                    if (!alert.optBoolean("fixed")) {
                        byPriority[definition.getInt("priority")]++;
                    }
                }
            }
            counts.put(groupId, Arrays.asList(String.valueOf(byPriority[3]),
                String.valueOf(byPriority[2]), String.valueOf(byPriority[1])));
        }
        return counts;
    }

    /**
     * The data points of the metric template on the resource between start and end, oldest
     * first, each a map of "timestamp" and "value". With a child type, the points of the
     * resource's members of that type.
     */
    public List<Map<String, Object>> getFormatedMeasurementData(AuthzSubject subject,
                                                                Integer resourceId,
                                                                Integer templateId,
                                                                AppdefEntityTypeID childType,
                                                                long start, long end)
        throws PermissionException {
        JSONObject resource = viewable(subject, resourceId);
        List<JSONObject> targets = new ArrayList<JSONObject>();
        if (childType == null) {
            targets.add(resource);
        } else {
            for (Object memberId : resource.getJSONArray("members")) {
                JSONObject member = data.find("resources", (Integer) memberId);
                if (member.getInt("type") == childType.getType()
                    && member.getInt("resourceType") == childType.getId()) {
                    targets.add(member);
                }
            }
        }
        List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
        for (JSONObject target : targets) {
            for (JSONObject measurement : data.findAll("measurements", "resource",
                                                       target.getInt("id"))) {
                if (measurement.getInt("template") != templateId) {
                    continue;
                }
                for (double[] point : data.dataPoints(measurement, start, end)) {
                    Map<String, Object> entry = new HashMap<String, Object>();
                    entry.put("timestamp", (long) point[0]);
                    entry.put("value", point[1]);
                    points.add(entry);
                }
            }
        }
        return points;
    }
}
