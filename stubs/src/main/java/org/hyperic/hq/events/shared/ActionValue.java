/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.shared;

/**
 * An action of an alert definition: the class name of its kind and its stored configuration.
 */
public class ActionValue {

    private final Integer id;

    private final String classname;

    private byte[] config;

    public ActionValue(Integer id, String classname, byte[] config) {
        this.id = id;
        this.classname = classname;
        this.config = config;
    }

    public Integer getId() {
        return this.id;
    }

    public String getClassname() {
        return this.classname;
    }

    public byte[] getConfig() {
        return this.config;
    }

    public void setConfig(byte[] config) {
        this.config = config;
    }
}
