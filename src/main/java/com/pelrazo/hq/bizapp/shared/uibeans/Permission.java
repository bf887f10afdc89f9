package com.pelrazo.hq.bizapp.shared.uibeans;

import java.util.Map;

import org.hyperic.hq.authz.server.session.Operation;

/**
 * A permission, such as reading or controlling, by the operation that grants it on each resource
 * type; a resource type it does not apply to has none.
 */
public class Permission {

    private final Map<String, Operation> operations;

    public Permission(Map<String, Operation> operations) {
        // The map is kept as given, not copied, so later changes to it show here.
        this.operations = operations;
    }

    /** The operation that grants this permission on the resource type of that name, or null. */
    public Operation getOperation(String resourceTypeName) {
        // A resource type absent from the map gives null: the permission does not apply to it.
        return operations.get(resourceTypeName);
    }
}
