/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared.action;

import org.hyperic.util.config.ConfigResponse;

/**
 * The configuration of an alert action that sends an SNMP notification. The real server sends
 * it to the address; the stand-in keeps the configuration only.
 */
public class SnmpActionConfig {

    private String address;

    private String oid;

    private String snmpNotificationMechanism;

    private String variableBindings;

    private String snmpTrapOID;

    public String getImplementor() {
        return SnmpActionConfig.class.getName();
    }

    public void init(ConfigResponse config) {
        this.address = config.getValue("address");
        this.oid = config.getValue("oid");
        this.snmpNotificationMechanism = config.getValue("snmpNotificationMechanism");
        this.variableBindings = config.getValue("variableBindings");
        this.snmpTrapOID = config.getValue("snmpTrapOID");
    }

    public ConfigResponse getConfigResponse() {
        ConfigResponse config = new ConfigResponse();
        config.setValue("address", this.address);
        config.setValue("oid", this.oid);
        config.setValue("snmpNotificationMechanism", this.snmpNotificationMechanism);
        config.setValue("variableBindings", this.variableBindings);
        config.setValue("snmpTrapOID", this.snmpTrapOID);
        return config;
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
}
