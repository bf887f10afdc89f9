/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.escalation.server.session;

import org.json.JSONObject;

/**
 * An escalation: the steps taken while an alert stays open.
 */
public class Escalation {

    private final JSONObject escalation;

    public Escalation(JSONObject escalation) {
        this.escalation = escalation;
    }

    public Integer getId() {
        return escalation.getInt("id");
    }

    public String getName() {
        return escalation.getString("name");
    }

    /** The escalation with its steps, as the pages' scripts read it. */
    public static JSONObject getJSON(Escalation escalation) {
        return new JSONObject(escalation.escalation.toString());
    }
}
