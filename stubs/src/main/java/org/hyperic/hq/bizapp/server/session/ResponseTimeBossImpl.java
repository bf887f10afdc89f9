/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.server.session;

import com.pelrazo.hq.bizapp.shared.ResponseTimeBoss;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONObject;

/**
 * Response time from the stand-in's data: a resource type supports it with "responseTime" (and
 * end-user response time with "endUserResponseTime"); a service holds its flags in
 * "responseTimeEnabled" and its timed requests in "responseTimes". The real server has agents
 * time the requests.
 */
public class ResponseTimeBossImpl implements ResponseTimeBoss {

    private final StandInData data;

    public ResponseTimeBossImpl(StandInData data) {
        this.data = data;
    }

    private boolean typeFlag(JSONObject resource, String flag) {
        return resource.has("resourceType")
            && data.find("resourceTypes", resource.getInt("resourceType")).optBoolean(flag);
    }

    public boolean isAnySupported(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        return typeFlag(data.viewableResource(sessionId, id), "responseTime");
    }

    public boolean isAnySupported(int sessionId, AppdefResourceTypeValue type)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        return data.find("resourceTypes", type.getId()).optBoolean("responseTime");
    }

    public boolean isEndUserSupported(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        return typeFlag(data.viewableResource(sessionId, id), "endUserResponseTime");
    }

    private boolean enabled(int sessionId, AppdefEntityID id, String kind)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        JSONObject flags =
            data.viewableResource(sessionId, id).optJSONObject("responseTimeEnabled");
        return flags != null && flags.optBoolean(kind);
    }

    public boolean isServiceEnabled(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        return enabled(sessionId, id, "service");
    }

    public boolean isEndUserEnabled(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        return enabled(sessionId, id, "endUser");
    }

    /**
     * One row per key: the key's name, the number of timed requests and their average time,
     * over the requests of the members that the key gives, in the range.
     */
    private PageList<Map<String, Object>> summarize(int sessionId, AppdefEntityID id,
                                                    Integer childTypeId, long begin, long end,
                                                    PageControl pc)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        Map<String, long[]> totals = new LinkedHashMap<String, long[]>();
        for (Object memberId : data.viewableResource(sessionId, id).getJSONArray("members")) {
            JSONObject member = data.find("resources", (Integer) memberId);
            if (childTypeId != null && member.getInt("resourceType") != childTypeId) {
                continue;
            }
            for (Object timed : member.optJSONArray("responseTimes") == null ? List.of()
                : member.getJSONArray("responseTimes")) {
                JSONObject request = (JSONObject) timed;
                long time = data.time(request.getDouble("hoursAgo"));
                if (time >= begin && time <= end) {
                    String key = childTypeId == null ? request.getString("url")
                        : member.getString("name");
                    long[] total = totals.computeIfAbsent(key, k -> new long[2]);
                    total[0]++;
                    total[1] += request.getLong("ms");
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, long[]> total : totals.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("name", total.getKey());
            row.put("requests", total.getValue()[0]);
            row.put("averageMs", total.getValue()[1] / total.getValue()[0]);
            rows.add(row);
        }
        return PageList.page(rows, pc);
    }

    public PageList getChildPerformanceByType(int sessionId, AppdefEntityID applicationId,
                                              Integer childTypeId, Long begin, Long end,
                                              PageControl pc)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        return summarize(sessionId, applicationId, childTypeId, begin, end, pc);
    }

    public PageList getSegmentedApplicationPerformance(int sessionId,
                                                       AppdefEntityID applicationId,
                                                       long begin, long end, PageControl pc)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        return summarize(sessionId, applicationId, null, begin, end, pc);
    }
}
