/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.alerts.config;

import org.hyperic.hq.ui.action.resource.ResourceForm;

/**
 * The recipients ("roles") to remove from a definition's ("ad") email notification.
 */
public class RemoveNotificationsForm extends ResourceForm {

    private Integer ad;

    private Integer[] roles;

    public Integer getAd() {
        return this.ad;
    }

    public void setAd(Integer ad) {
        this.ad = ad;
    }

    public Integer[] getRoles() {
        return this.roles;
    }

    public void setRoles(Integer[] roles) {
        this.roles = roles;
    }
}
