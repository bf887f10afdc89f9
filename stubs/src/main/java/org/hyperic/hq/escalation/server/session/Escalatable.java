/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.escalation.server.session;

import java.util.List;

import org.hyperic.hq.galerts.server.session.GalertDef;
import org.hyperic.hq.galerts.server.session.GalertLog;

/**
 * A fired alert as its escalation sees it: the alert, its definition, the values that fired it
 * (its aux logs), and whether it can still be acknowledged.
 */
public class Escalatable {

    private final GalertLog alert;

    private final GalertDef definition;

    private final List<Object> auxLogs;

    private final boolean acknowledgeable;

    public Escalatable(GalertLog alert, GalertDef definition, List<Object> auxLogs,
                       boolean acknowledgeable) {
        this.alert = alert;
        this.definition = definition;
        this.auxLogs = auxLogs;
        this.acknowledgeable = acknowledgeable;
    }

    public GalertLog getAlertInfo() {
        return this.alert;
    }

    public GalertDef getDefinition() {
        return this.definition;
    }

    public List<Object> getAuxLogs() {
        return this.auxLogs;
    }

    public boolean isAcknowledgeable() {
        return this.acknowledgeable;
    }
}
