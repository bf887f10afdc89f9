/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefEntityTypeID;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.events.server.session.Action;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's state: loaded at start from hq-standin.json on the class path and kept
 * in memory, together with the open console sessions.
 */
public class StandInData {

    private final JSONObject data;

    private final Map<Integer, JSONObject> sessions = new ConcurrentHashMap<Integer, JSONObject>();

    private final AtomicInteger lastSessionId = new AtomicInteger(1000);

    /** Times in the data file are given as hours before the moment it was loaded. */
    private final long loadTime = System.currentTimeMillis();

    /** The operation that lets a role do anything on the server. */
    public static final String ADMINISTER_SERVER = "administerServer";

    /** The operation that lets a role view resources of each entity type, 1 to 5. */
    private static final String[] VIEW_OPERATIONS = {null, "viewPlatform", "viewServer",
        "viewService", "viewApplication", "viewResourceGroup"};

    /** The operation that lets a role manage alerts of each entity type, 1 to 5. */
    private static final String[] ALERT_OPERATIONS = {null, "managePlatformAlerts",
        "manageServerAlerts", "manageServiceAlerts", "manageApplicationAlerts",
        "manageResourceGroupAlerts"};

    public StandInData() throws IOException {
        try (InputStream in = StandInData.class.getClassLoader()
            .getResourceAsStream("hq-standin.json")) {
            if (in == null) {
                throw new IOException("Stand-in data hq-standin.json is not on the class path");
            }
            this.data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public JSONObject getData() {
        return this.data;
    }

    /** The entry of the named list whose "id" is the given one, or null. */
    public JSONObject find(String list, int id) {
        JSONArray entries = data.getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getInt("id") == id) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    /** The resource of the inventory with the entity id. */
    public JSONObject resource(AppdefEntityID id) throws AppdefEntityNotFoundException {
        JSONObject resource = find("resources", id.getId());
        if (resource == null || resource.getInt("type") != id.getType()) {
            throw new AppdefEntityNotFoundException("No resource " + id);
        }
        return resource;
    }

    /** The resource with the entity id, when the session's user may view it. */
    public JSONObject viewableResource(int sessionId, AppdefEntityID id)
        throws SessionNotFoundException, PermissionException, AppdefEntityNotFoundException {
        JSONObject resource = resource(id);
        if (!canView(getSessionUser(sessionId), resource)) {
            throw new PermissionException("Not allowed to view " + id);
        }
        return resource;
    }

    /** An id no entry of the named list has yet. */
    public int nextId(String list) {
        int last = 0;
        for (Object entry : data.getJSONArray(list)) {
            last = Math.max(last, ((JSONObject) entry).getInt("id"));
        }
        return last + 1;
    }

    /** The entries of the named list whose field holds the given id, in the file's order. */
    public List<JSONObject> findAll(String list, String field, int id) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        JSONArray entries = data.getJSONArray(list);
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).optInt(field, -1) == id) {
                found.add(entries.getJSONObject(i));
            }
        }
        return found;
    }

    /** The resources of a resource type: both the entity type and the type's id match. */
    public List<JSONObject> resourcesOf(AppdefEntityTypeID type) {
        List<JSONObject> resources = findAll("resources", "resourceType", type.getId());
        resources.removeIf(resource -> resource.getInt("type") != type.getType());
        return resources;
    }

    /** A time of the data file, given in hours before the load, in milliseconds. */
    public long time(double hoursAgo) {
        return loadTime - (long) (hoursAgo * 3600000L);
    }

    /**
     * The data points of a measurement between start and end, oldest first, each a time and a
     * value: the file lists the values newest first, intervalHours apart, the first one taken at
     * the load.
     */
    public List<double[]> dataPoints(JSONObject measurement, long start, long end) {
        List<double[]> points = new ArrayList<double[]>();
        JSONArray values = measurement.getJSONArray("values");
        for (int k = values.length() - 1; k >= 0; k--) {
            long time = time(k * measurement.getDouble("intervalHours"));
            if (time >= start && time <= end) {
                points.add(new double[] {time, values.getDouble(k)});
            }
        }
        return points;
    }

    /** Makes an action log from its action (null for a user's note), detail and time. */
    public interface LogMaker<T> {
        T make(Action action, String detail, long timeStamp);
    }

    /** The action logs of an alert of the data, in the file's order, each made by the maker. */
    public <T> List<T> actionLogs(JSONObject alert, LogMaker<T> maker) {
        List<T> logs = new ArrayList<T>();
        JSONArray entries = alert.optJSONArray("logs");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject log = entries.getJSONObject(i);
            logs.add(maker.make(log.has("action") ? new Action(log.getInt("action")) : null,
                                log.getString("detail"), time(log.getDouble("hoursAgo"))));
        }
        return logs;
    }

    /** The user with the given name, or null. */
    public JSONObject findUser(String name) {
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("name").equals(name)) {
                return users.getJSONObject(i);
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its new id. */
    public int openSession(JSONObject user) {
        int sessionId = lastSessionId.incrementAndGet();
        sessions.put(sessionId, user);
        return sessionId;
    }

    public AuthzSubject getSubject(int sessionId) throws SessionNotFoundException {
        JSONObject user = getSessionUser(sessionId);
        return new AuthzSubject(user.getInt("id"), user.getString("name"));
    }

    /** The roles the user is in. */
    public List<JSONObject> rolesOf(JSONObject user) {
        List<JSONObject> roles = new ArrayList<JSONObject>();
        JSONArray ids = user.getJSONArray("roles");
        for (int i = 0; i < ids.length(); i++) {
            roles.add(find("roles", ids.getInt(i)));
        }
        return roles;
    }

    /** True when one of the user's roles holds the operation or administers the server. */
    public boolean hasOperation(JSONObject user, String operation) {
        for (JSONObject role : rolesOf(user)) {
            List<Object> operations = role.getJSONArray("operations").toList();
            if (operations.contains(operation) || operations.contains(ADMINISTER_SERVER)) {
                return true;
            }
        }
        return false;
    }

    /** True when the user may manage alerts on resources of the entity type, 1 to 5. */
    public boolean mayManageAlerts(JSONObject user, int entityType) {
        return hasOperation(user, ALERT_OPERATIONS[entityType]);
    }

    /**
     * True when the user administers the server, or one of the user's roles holds the view
     * operation of the resource's entity type and is given the resource: the group itself, or a
     * group the resource is a member of.
     */
    public boolean canView(JSONObject user, JSONObject resource) {
        if (hasOperation(user, ADMINISTER_SERVER)) {
            return true;
        }
        int id = resource.getInt("id");
        for (JSONObject role : rolesOf(user)) {
            if (!role.getJSONArray("operations").toList()
                .contains(VIEW_OPERATIONS[resource.getInt("type")])) {
                continue;
            }
            JSONArray groups = role.optJSONArray("groups");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONObject group = find("resources", groups.getInt(i));
                if (group.getInt("id") == id
                    || group.getJSONArray("members").toList().contains(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The user of an open session. */
    public JSONObject getSessionUser(int sessionId) throws SessionNotFoundException {
        JSONObject user = sessions.get(sessionId);
        if (user == null) {
            throw new SessionNotFoundException("No session " + sessionId);
        }
        return user;
    }
}
