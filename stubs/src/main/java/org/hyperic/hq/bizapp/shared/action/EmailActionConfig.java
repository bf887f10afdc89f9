/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.bizapp.shared.action;

import java.util.ArrayList;
import java.util.Collection;

import org.hyperic.util.StringUtil;
import org.hyperic.util.config.ConfigResponse;

/**
 * The configuration of an alert action that notifies by email: whom ("notifyType": 1 users,
 * 2 email addresses, 3 roles) and their comma-separated ids ("names").
 */
public class EmailActionConfig {

    private int type;

    private String names;

    public String getImplementor() {
        return EmailActionConfig.class.getName();
    }

    public void init(ConfigResponse config) {
        this.type = Integer.parseInt(config.getValue("notifyType"));
        this.names = config.getValue("names");
    }

    public ConfigResponse getConfigResponse() {
        ConfigResponse config = new ConfigResponse();
        config.setValue("notifyType", String.valueOf(this.type));
        config.setValue("names", this.names);
        return config;
    }

    public int getType() {
        return this.type;
    }

    public void setNames(String names) {
        this.names = names;
    }

    /** The ids of those notified. */
    public Collection<Integer> getUsers() {
        Collection<Integer> ids = new ArrayList<Integer>();
        for (String id : StringUtil.explode(this.names == null ? "" : this.names, ",")) {
            ids.add(Integer.valueOf(id.trim()));
        }
        return ids;
    }
}
