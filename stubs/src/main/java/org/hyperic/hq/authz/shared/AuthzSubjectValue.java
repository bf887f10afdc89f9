/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.shared;

/**
 * A user as the pages list them.
 */
public class AuthzSubjectValue {

    private final Integer id;

    private final String name;

    public AuthzSubjectValue(Integer id, String name) {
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
