/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.galerts.server.session;

/**
 * The kind of alerts that group alert definitions fire, as escalations know them.
 */
public class GalertEscalationAlertType {

    public static final GalertEscalationAlertType GALERT = new GalertEscalationAlertType();

    private GalertEscalationAlertType() {
    }
}
