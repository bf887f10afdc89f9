/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.authz.server.session;

/**
 * A group of resources; system groups are the server's own.
 */
public class ResourceGroup extends Resource {

    private final boolean system;

    public ResourceGroup(Integer id, String name, boolean system) {
        super(id, name, 5);
        this.system = system;
    }

    public boolean isSystem() {
        return this.system;
    }
}
