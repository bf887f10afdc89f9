/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.values;

/**
 * A role.
 */
public class OwnedRoleValue {

    private final Integer id;

    private final String name;

    public OwnedRoleValue(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
