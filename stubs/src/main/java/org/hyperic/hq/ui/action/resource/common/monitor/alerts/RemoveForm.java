/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.alerts;

import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * The alerts chosen on a list, and what to do with them ("buttonAction": ACKNOWLEDGE, with a
 * pause in milliseconds and a note, or FIXED, with a note, for every open alert of the same
 * definitions when fixAll is set).
 */
public class RemoveForm extends BaseValidatorForm {

    private String eid;

    private Integer[] alerts;

    private String buttonAction;

    private long pauseTime;

    private String ackNote;

    private String fixedNote;

    private boolean fixAll;

    public String getEid() {
        return this.eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public Integer[] getAlerts() {
        return this.alerts;
    }

    public void setAlerts(Integer[] alerts) {
        this.alerts = alerts;
    }

    public String getButtonAction() {
        return this.buttonAction;
    }

    public void setButtonAction(String buttonAction) {
        this.buttonAction = buttonAction;
    }

    public long getPauseTime() {
        return this.pauseTime;
    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public String getAckNote() {
        return this.ackNote;
    }

    public void setAckNote(String ackNote) {
        this.ackNote = ackNote;
    }

    public String getFixedNote() {
        return this.fixedNote;
    }

    public void setFixedNote(String fixedNote) {
        this.fixedNote = fixedNote;
    }

    public boolean isFixAll() {
        return this.fixAll;
    }

    public void setFixAll(boolean fixAll) {
        this.fixAll = fixAll;
    }
}
