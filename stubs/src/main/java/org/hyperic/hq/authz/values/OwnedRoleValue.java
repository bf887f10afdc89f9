/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.values;

/**
 * A role, with the name of the user who owns it.
 */
public class OwnedRoleValue {

    private final Integer id;

    private final String name;

    private final String owner;

    public OwnedRoleValue(Integer id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getOwner() {
        return this.owner;
    }
}
