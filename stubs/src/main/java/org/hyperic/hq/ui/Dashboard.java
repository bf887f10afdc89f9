/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui;

import org.hyperic.util.config.ConfigResponse;

/**
 * A user's dashboard and its settings, which its portlets read and change.
 */
public class Dashboard {

    private final Integer id;

    private final String name;

    private final Integer ownerId;

    private final ConfigResponse config;

    public Dashboard(Integer id, String name, Integer ownerId, ConfigResponse config) {
        this.id = id;
        this.name = name;
        this.ownerId = ownerId;
        this.config = config;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Integer getOwnerId() {
        return this.ownerId;
    }

    public ConfigResponse getConfig() {
        return this.config;
    }
}
