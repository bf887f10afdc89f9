/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.escalation.server.session.Escalatable;
import org.hyperic.hq.escalation.server.session.Escalation;
import org.hyperic.hq.galerts.server.session.ExecutionStrategyType;
import org.hyperic.hq.galerts.server.session.ExecutionStrategyTypeInfo;
import org.hyperic.hq.galerts.server.session.GalertActionLog;
import org.hyperic.hq.galerts.server.session.GalertDef;
import org.hyperic.hq.galerts.server.session.GalertDefPartition;
import org.hyperic.hq.galerts.server.session.GalertLog;
import org.hyperic.hq.galerts.server.session.GtriggerType;
import org.hyperic.hq.galerts.server.session.GtriggerTypeInfo;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.pager.PageControl;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Group alert definitions ("groupAlertDefs") and their alerts ("groupAlerts", each with its
 * action logs, its aux logs and whether it is fixed or acknowledged). The real server evaluates
 * the triggers on the agents' data; the stand-in holds the alerts as given.
 */
public class GalertBoss {

    private final StandInData data;

    private final List<ExecutionStrategyTypeInfo> strategyTypes =
        new ArrayList<ExecutionStrategyTypeInfo>();

    private final List<GtriggerTypeInfo> triggerTypes = new ArrayList<GtriggerTypeInfo>();

    public GalertBoss(StandInData data) {
        this.data = data;
    }

    private GalertDef definition(int id) {
        JSONObject definition = data.find("groupAlertDefs", id);
        JSONObject group = data.find("resources", definition.getInt("group"));
        int escalation = definition.optInt("escalation", -1);
        return new GalertDef(definition, new ResourceGroup(group.getInt("id"),
            group.getString("name"), group.optBoolean("system")),
            escalation == -1 ? null : new Escalation(data.find("escalations", escalation)));
    }

    /** Refuses a user who may not view the group. */
    private void checkView(int sessionId, Integer groupId)
        throws SessionNotFoundException, PermissionException {
        if (!data.canView(data.getSessionUser(sessionId), data.find("resources", groupId))) {
            throw new PermissionException("Not allowed to view group " + groupId);
        }
    }

    /** The group's alerts fired between begin and end, in the page control's order of time. */
    public JSONObject findAlertLogs(int sessionId, Integer groupId, long begin, long end,
                                    PageControl pc)
        throws SessionNotFoundException, PermissionException {
        checkView(sessionId, groupId);
        List<JSONObject> alerts = new ArrayList<JSONObject>();
        for (JSONObject definition : data.findAll("groupAlertDefs", "group", groupId)) {
            for (JSONObject alert : data.findAll("groupAlerts", "def", definition.getInt("id"))) {
                long ctime = data.time(alert.getDouble("hoursAgo"));
                if (ctime >= begin && ctime < end) {
                    alerts.add(new JSONObject().put("id", alert.getInt("id"))
                        .put("name", definition.getString("name")).put("ctime", ctime)
                        .put("priority", definition.getInt("priority"))
                        .put("fixed", alert.optBoolean("fixed"))
                        .put("acknowledged", alert.optBoolean("acknowledged")));
                }
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(a -> a.getLong("ctime"));
        alerts.sort(pc.getSortorder() == PageControl.SORT_DESC ? byTime.reversed() : byTime);
        return new JSONObject().put("alerts", new JSONArray(alerts));
    }

    /** The alert, for a user who may view its group. */
    public Escalatable findEscalatableAlert(int sessionId, Integer id)
        throws SessionNotFoundException, PermissionException {
        JSONObject alert = data.find("groupAlerts", id);
        checkView(sessionId, data.find("groupAlertDefs", alert.getInt("def")).getInt("group"));
        boolean fixed = alert.optBoolean("fixed");
        return new Escalatable(new GalertLog(id, fixed,
                                             data.actionLogs(alert, GalertActionLog::new)),
            definition(alert.getInt("def")),
            alert.optJSONArray("auxLogs") == null ? new ArrayList<Object>()
                : alert.getJSONArray("auxLogs").toList(),
            !fixed && !alert.optBoolean("acknowledged"));
    }

    /** The newest fix note of the definition's alerts, or null. */
    public String getLastFix(int sessionId, GalertDef definition)
        throws SessionNotFoundException, PermissionException {
        String note = null;
        long newest = Long.MIN_VALUE;
        for (JSONObject alert : data.findAll("groupAlerts", "def", definition.getId())) {
            for (GalertActionLog log : findEscalatableAlert(sessionId, alert.getInt("id"))
                .getAlertInfo().getActionLog()) {
                if (log.getAction() == null && log.getTimeStamp() > newest) {
                    note = log.getDetail();
                    newest = log.getTimeStamp();
                }
            }
        }
        return note;
    }

    public GalertDef createAlertDef(int sessionId, String name, String description,
                                    int severity, boolean enabled, ResourceGroup group)
        throws SessionNotFoundException, PermissionException {
        if (!data.mayManageAlerts(data.getSessionUser(sessionId), 5)) {
            throw new PermissionException("Not allowed to define alerts on " + group.getName());
        }
        int id = data.nextId("groupAlertDefs");
        data.getData().getJSONArray("groupAlertDefs").put(new JSONObject().put("id", id)
            .put("group", group.getId()).put("name", name).put("description", description)
            .put("priority", severity).put("enabled", enabled)
            .put("partitions", new JSONObject()));
        return definition(id);
    }

    public ExecutionStrategyTypeInfo findStrategyType(int sessionId, ExecutionStrategyType type) {
        for (ExecutionStrategyTypeInfo info : strategyTypes) {
            if (info.getClassName().equals(type.getClass().getName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Registered strategy types live only in this object's list and are gone with it, whereas the
     * real server stores them in its database. Registering the same class twice adds a second
     * entry here, and findStrategyType returns the first one.
     */
    public ExecutionStrategyTypeInfo registerExecutionStrategy(int sessionId,
                                                               ExecutionStrategyType type) {
        ExecutionStrategyTypeInfo info =
            new ExecutionStrategyTypeInfo(type.getClass().getName());
        strategyTypes.add(info);
        return info;
    }

    public GtriggerTypeInfo findTriggerType(int sessionId, GtriggerType type) {
        for (GtriggerTypeInfo info : triggerTypes) {
            if (info.getClassName().equals(type.getClass().getName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * Trigger types are kept in memory the same way as strategy types, unlike the real server's
     * stored ones. A repeated registration is appended, and findTriggerType returns the earliest
     * match.
     */
    public GtriggerTypeInfo registerTriggerType(int sessionId, GtriggerType type) {
        GtriggerTypeInfo info =
            new GtriggerTypeInfo(type.getClass().getName());
        triggerTypes.add(info);
        return info;
    }

    private JSONObject partitions(GalertDef definition) {
        return data.find("groupAlertDefs", definition.getId()).getJSONObject("partitions");
    }

    public void addPartition(int sessionId, GalertDef definition, GalertDefPartition partition,
                             ExecutionStrategyTypeInfo strategy, ConfigResponse config) {
        partitions(definition).put(partition.name(), new JSONObject()
            .put("strategy", strategy.getClassName()).put("config", config.toMap()));
    }

    public void configureTriggers(int sessionId, GalertDef definition,
                                  GalertDefPartition partition, List<GtriggerTypeInfo> types,
                                  List<ConfigResponse> configs) {
        JSONArray triggers = new JSONArray();
        for (int i = 0; i < types.size(); i++) {
            triggers.put(new JSONObject().put("type", types.get(i).getClassName())
                .put("config", configs.get(i).toMap()));
        }
        partitions(definition).getJSONObject(partition.name()).put("triggers", triggers);
    }
}
