/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.events.shared;

/**
 * An alert definition on a resource, or on a resource type (its entity type and the type's id),
 * with its actions.
 */
public class AlertDefinitionValue {

    private final Integer id;

    private final String name;

    private final int appdefType;

    private final int appdefId;

    private final ActionValue[] actions;

    public AlertDefinitionValue(Integer id, String name, int appdefType, int appdefId,
                                ActionValue[] actions) {
        this.id = id;
        this.name = name;
        this.appdefType = appdefType;
        this.appdefId = appdefId;
        this.actions = actions;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public int getAppdefType() {
        return this.appdefType;
    }

    public int getAppdefId() {
        return this.appdefId;
    }

    public ActionValue[] getActions() {
        return this.actions;
    }
}
