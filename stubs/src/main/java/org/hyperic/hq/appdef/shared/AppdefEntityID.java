/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.appdef.shared;

/**
 * A resource of the inventory by its entity type (1 platform, 2 server, 3 service, 4
 * application, 5 group) and its id; its key is "type:id".
 */
public class AppdefEntityID {

    private final int type;

    private final Integer id;

    public AppdefEntityID(int type, Integer id) {
        if (type < 1 || type > 5 || id == null || id.intValue() < 0) {
            throw new IllegalArgumentException("No entity " + type + ":" + id);
        }
        this.type = type;
        this.id = id;
    }

    public AppdefEntityID(int type, int id) {
        this(type, Integer.valueOf(id));
    }

    /** Parses the "type:id" key. */
    public AppdefEntityID(String appdefKey) {
        this(Integer.parseInt(appdefKey.substring(0, appdefKey.indexOf(':'))),
             Integer.valueOf(appdefKey.substring(appdefKey.indexOf(':') + 1)));
    }

    public int getType() {
        return this.type;
    }

    public Integer getId() {
        return this.id;
    }

    public String getAppdefKey() {
        return this.type + ":" + this.id;
    }

    public boolean isGroup() {
        return this.type == 5;
    }

    public boolean equals(Object other) {
        return other instanceof AppdefEntityID
            && getAppdefKey().equals(((AppdefEntityID) other).getAppdefKey());
    }

    public int hashCode() {
        return getAppdefKey().hashCode();
    }

    public String toString() {
        return getAppdefKey();
    }
}
