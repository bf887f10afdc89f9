/*
 * Struts form bean that carries one alert definition's SNMP trap settings between the page and its
 * stored SNMP action. The prepare action fills it from the stored action, and the submit action
 * reads it to create, update or clear that action. Besides the trap fields it holds the definition
 * id and an optional type id key that chooses which parameter the redirect after submit uses.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.ui.action.resource.ResourceForm;

/**
 * A form holding the SNMP trap settings of an alert definition.
 */
public class SnmpTrapForm
    extends ResourceForm {

    /**
     * Alert definition id; the submit action sends it back as the "ad" redirect parameter and uses
     * it when creating a new action.
     */
    private Integer ad                          = null;
    /**
     * Type id key; when it is non-empty, the submit redirects with it as "aetid" instead of the
     * request's entity id.
     */
    private String  aetid                       = null;
    private String  address                     = null;
    private String  oid                         = null;
    private String  snmpNotificationMechanism   = null;
    private String  variableBindings            = null;
    private String  snmpTrapOID                 = null;
    /**
     * Starts as true, and reset sets it back to true, unlike the other fields, which return to
     * null.
     */
    private boolean isDefaultSnmpTrapOID        = true;

    public Integer getAd() {
        return this.ad;
    }

    public void setAd(Integer ad) {
        this.ad = ad;
    }

    /**
     * Overrides the ResourceForm getter so the value comes from this form's own field.
     */
    @Override
    public String getAetid() {
        return this.aetid;
    }

    public void setAetid(String aetid) {
        this.aetid = aetid;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOid() {
        return this.oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getSnmpNotificationMechanism() {
        return this.snmpNotificationMechanism;
    }

    public void setSnmpNotificationMechanism(String snmpNotificationMechanism) {
        this.snmpNotificationMechanism = snmpNotificationMechanism;
    }

    public String getVariableBindings() {
        return this.variableBindings;
    }

    public void setVariableBindings(String variableBindings) {
        this.variableBindings = variableBindings;
    }

    public String getSnmpTrapOID() {
        return this.snmpTrapOID;
    }

    public void setSnmpTrapOID(String snmpTrapOID) {
        this.snmpTrapOID = snmpTrapOID;
    }

    public boolean getIsDefaultSnmpTrapOID() {
        return this.isDefaultSnmpTrapOID;
    }

    public void setIsDefaultSnmpTrapOID(boolean isDefaultSnmpTrapOID) {
        this.isDefaultSnmpTrapOID = isDefaultSnmpTrapOID;
    }
    
    /**
     * Struts calls reset before populating the form from a request, so fields that are not posted
     * come back as null instead of keeping values from an earlier request.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {

        this.ad                    = null;
        this.aetid                 = null;
        this.address               = null;
        this.oid                   = null;
        this.snmpNotificationMechanism    = null;
        this.variableBindings      = null;
        this.snmpTrapOID           = null;
        this.isDefaultSnmpTrapOID  = true;
        // The parent reset runs after this form's own fields have been cleared.
        super.reset(mapping, request);
    }
}
