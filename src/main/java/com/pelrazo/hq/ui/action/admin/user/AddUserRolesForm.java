package com.pelrazo.hq.ui.action.admin.user;

import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * Roles chosen to add: those picked from the available list, and those picked from the pending
 * list to take back off it.
 */
public class AddUserRolesForm extends BaseValidatorForm {

    /**
     * Both arrays hold role ids. Each stays null until its setter is called, so readers must allow
     * for null.
     */
    private Integer[] availableRoles;

    private Integer[] pendingRoles;

    public Integer[] getAvailableRoles() {
        return this.availableRoles;
    }

    public void setAvailableRoles(Integer[] availableRoles) {
        this.availableRoles = availableRoles;
    }

    public Integer[] getPendingRoles() {
        return this.pendingRoles;
    }

    public void setPendingRoles(Integer[] pendingRoles) {
        this.pendingRoles = pendingRoles;
    }
}
