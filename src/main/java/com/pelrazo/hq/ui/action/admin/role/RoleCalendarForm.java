package com.pelrazo.hq.ui.action.admin.role;

import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * The notification calendar of a role ("r"): the weekdays (0 Sunday to 6 Saturday) its members
 * are alerted on, each with its start and end time ("HH:mm"), and the exceptions, the windows of
 * weekdays they are not.
 */
public class RoleCalendarForm extends BaseValidatorForm {

    private Integer r;

    /**
     * weekdays, starts and ends are parallel arrays. The i-th weekday's window runs from starts[i]
     * to ends[i], for example "09:00" to "17:30".
     */
    private Integer[] weekdays;

    private String[] starts;

    private String[] ends;

    /**
     * excepts, exstarts and exends are parallel in the same way, for the exception windows. Every
     * array is null until its setter is called.
     */
    private Integer[] excepts;

    private String[] exstarts;

    private String[] exends;

    public Integer getR() {
        return this.r;
    }

    public void setR(Integer r) {
        this.r = r;
    }

    public Integer[] getWeekdays() {
        return this.weekdays;
    }

    public void setWeekdays(Integer[] weekdays) {
        this.weekdays = weekdays;
    }

    public String[] getStarts() {
        return this.starts;
    }

    public void setStarts(String[] starts) {
        this.starts = starts;
    }

    public String[] getEnds() {
        return this.ends;
    }

    public void setEnds(String[] ends) {
        this.ends = ends;
    }

    public Integer[] getExcepts() {
        return this.excepts;
    }

    public void setExcepts(Integer[] excepts) {
        this.excepts = excepts;
    }

    public String[] getExstarts() {
        return this.exstarts;
    }

    public void setExstarts(String[] exstarts) {
        this.exstarts = exstarts;
    }

    public String[] getExends() {
        return this.exends;
    }

    public void setExends(String[] exends) {
        this.exends = exends;
    }
}
