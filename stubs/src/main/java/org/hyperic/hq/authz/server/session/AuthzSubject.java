/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.server.session;

/**
 * A user as the server's permission checks know it.
 */
public class AuthzSubject {

    private final Integer id;

    private final String name;

    public AuthzSubject(Integer id, String name) {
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
