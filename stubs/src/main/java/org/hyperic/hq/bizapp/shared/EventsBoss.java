/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.escalation.server.session.Escalation;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.events.server.session.Alert;
import org.hyperic.hq.events.server.session.AlertActionLog;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.galerts.server.session.GalertEscalationAlertType;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.EncodingException;
import org.json.JSONObject;

/**
 * Alert definitions ("alertDefs"), their actions ("actions", each with its definition and its
 * configuration) and fired alerts ("alerts", with their action logs). The real server has the
 * actions carried out when an alert fires; the stand-in holds their logs as given. Group
 * alerts ("groupAlerts", of the galert type) are acknowledged and fixed here too, by a user
 * who may manage group alerts.
 */
public class EventsBoss {

    protected final StandInData data;

    public EventsBoss(StandInData data) {
        this.data = data;
    }

    private ActionValue value(JSONObject action) {
        JSONObject config = action.optJSONObject("config");
        return new ActionValue(action.getInt("id"), action.getString("classname"),
            config == null ? null : new ConfigResponse(config.toMap()).encode());
    }

    public AlertDefinitionValue getAlertDefinition(int sessionId, Integer id)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        JSONObject definition = data.find("alertDefs", id);
        return new AlertDefinitionValue(id, definition.getString("name"),
            definition.getInt("appdefType"), definition.getInt("appdefId"),
            getActions(id).toArray(new ActionValue[0]));
    }

    private List<ActionValue> getActions(Integer definitionId) {
        List<ActionValue> actions = new ArrayList<ActionValue>();
        for (JSONObject action : data.findAll("actions", "def", definitionId)) {
            actions.add(value(action));
        }
        return actions;
    }

    public Alert getAlert(int sessionId, Integer id) throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        JSONObject alert = data.find("alerts", id);
        return new Alert(id, alert.getInt("def"), alert.optBoolean("fixed"), data.actionLogs(alert,
            (action, detail, timeStamp) -> new AlertActionLog(action, detail)));
    }

    /** The actions of the alert's definition. */
    public List<ActionValue> getActionsForAlert(int sessionId, Integer alertId)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        return getActions(data.find("alerts", alertId).getInt("def"));
    }

    private void checkManage(int sessionId, int definitionId)
        throws SessionNotFoundException, PermissionException {
        JSONObject definition = data.find("alertDefs", definitionId);
        if (!data.mayManageAlerts(data.getSessionUser(sessionId),
                                  definition.getInt("appdefType"))) {
            throw new PermissionException("Not allowed to change " + definition.getString("name"));
        }
    }

    /** Stores the action's configuration; none clears it. */
    public void updateAction(int sessionId, ActionValue value)
        throws SessionNotFoundException, PermissionException, EncodingException {
        JSONObject action = data.find("actions", value.getId());
        checkManage(sessionId, action.getInt("def"));
        if (value.getConfig() == null) {
            action.remove("config");
        } else {
            action.put("config", ConfigResponse.decode(value.getConfig()).toMap());
        }
    }

    public ActionValue createAction(int sessionId, Integer definitionId, String classname,
                                    ConfigResponse config)
        throws SessionNotFoundException, PermissionException {
        checkManage(sessionId, definitionId);
        JSONObject action = new JSONObject().put("id", data.nextId("actions"))
            .put("def", definitionId).put("classname", classname).put("config", config.toMap());
        data.getData().getJSONArray("actions").put(action);
        return value(action);
    }

    public List<Escalation> findAllEscalations(int sessionId) throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        List<Escalation> escalations = new ArrayList<Escalation>();
        for (Object escalation : data.getData().getJSONArray("escalations")) {
            escalations.add(new Escalation((JSONObject) escalation));
        }
        return escalations;
    }

    private JSONObject groupAlert(int sessionId, Integer alertId)
        throws SessionNotFoundException, PermissionException {
        if (!data.mayManageAlerts(data.getSessionUser(sessionId), 5)) {
            throw new PermissionException("Not allowed to act on group alert " + alertId);
        }
        return data.find("groupAlerts", alertId);
    }

    /** Acknowledges the alert, pausing its escalation for pauseTime milliseconds. */
    public void acknowledgeAlert(int sessionId, GalertEscalationAlertType type, Integer alertId,
                                 long pauseTime, String note)
        throws SessionNotFoundException, PermissionException {
        // The type argument is never read in this stub, so the id is always looked up among group
        // alerts; the real server uses the alert type to tell which kind of alert the id names.
        groupAlert(sessionId, alertId).put("acknowledged", true).put("ackNote", note)
            .put("pausedUntil", System.currentTimeMillis() + pauseTime);
    }

    /** Fixes the alert, or with fixAll every open alert of its definition, with the note. */
    public void fixAlert(int sessionId, GalertEscalationAlertType type, Integer alertId,
                         String note, boolean fixAll)
        throws SessionNotFoundException, PermissionException {
        // As in acknowledgeAlert, the type argument is not read here, and the id always names a
        // group alert, unlike the real server, where the type picks the kind of alert.
        JSONObject alert = groupAlert(sessionId, alertId);
        for (JSONObject fixed : fixAll ? data.findAll("groupAlerts", "def", alert.getInt("def"))
            : List.of(alert)) {
            if (!fixed.optBoolean("fixed")) {
                fixed.put("fixed", true);
                fixed.append("logs", new JSONObject().put("detail", note).put("hoursAgo", 0));
            }
        }
    }

    public void setEscalationByAlertDefId(int sessionId, Integer definitionId,
                                          Integer escalationId, GalertEscalationAlertType type)
        throws SessionNotFoundException {
        data.getSessionUser(sessionId);
        data.find("groupAlertDefs", definitionId).put("escalation", escalationId);
    }
}
