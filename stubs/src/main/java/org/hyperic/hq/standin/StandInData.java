/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.hyperic.hq.auth.shared.SessionNotFoundException;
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

    public StandInData() throws IOException {
        this("hq-standin.json");
    }

    public StandInData(String resource) throws IOException {
        try (InputStream in = StandInData.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Stand-in data " + resource + " is not on the class path");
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

    /** The user of an open session. */
    public JSONObject getSessionUser(int sessionId) throws SessionNotFoundException {
        JSONObject user = sessions.get(sessionId);
        if (user == null) {
            throw new SessionNotFoundException("No session " + sessionId);
        }
        return user;
    }
}
