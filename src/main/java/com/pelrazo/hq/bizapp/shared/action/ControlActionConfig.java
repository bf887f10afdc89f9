package com.pelrazo.hq.bizapp.shared.action;

import org.hyperic.util.config.ConfigResponse;

/**
 * The configuration of an alert action that runs a control action on a resource: the target's
 * entity type and id (-1 when unset, meaning the resource the alert fired on) and the action.
 */
public class ControlActionConfig {

    private static final String APPDEF_TYPE = "appdefType";

    private static final String APPDEF_ID = "appdefId";

    private static final String ACTION = "action";

    /**
     * Stays -1 until init reads a value. -1 means the target is the resource the alert fired on.
     */
    private int appdefType = -1;

    private int appdefId = -1;

    private String controlAction;

    /** The class name alert actions of this kind are stored under. */
    public String getImplementor() {
        // Stored actions are matched by this class name, so renaming or moving the class changes
        // the key.
        return ControlActionConfig.class.getName();
    }

    /** Reads the target and the action from a stored configuration. */
    public void init(ConfigResponse config) {
        this.appdefType = number(config.getValue(APPDEF_TYPE));
        this.appdefId = number(config.getValue(APPDEF_ID));
        this.controlAction = config.getValue(ACTION);
    }

    private static int number(String value) {
        // A missing key gives -1, the unset target. A value that is not a whole number throws
        // NumberFormatException.
        return value == null ? -1 : Integer.parseInt(value);
    }

    public int getAppdefType() {
        return this.appdefType;
    }

    public int getAppdefId() {
        return this.appdefId;
    }

    public String getControlAction() {
        return this.controlAction;
    }
}
