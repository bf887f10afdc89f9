/*
 * Holds the ids of the roles picked for removal in one array, which stays null until setRoles is
 * called.
 */
package com.pelrazo.hq.ui.action.admin.user;

import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * The roles chosen to remove.
 */
public class RemoveRolesForm extends BaseValidatorForm {

    private Integer[] roles;

    public Integer[] getRoles() {
        return this.roles;
    }

    public void setRoles(Integer[] roles) {
        this.roles = roles;
    }
}
