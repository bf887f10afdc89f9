/*
 * Decides, as a JSTL conditional tag, whether a permission's operation for a resource type also
 * appears in a supplied operation map. The page sets the permission, resource type and map through
 * setPerm, setRt and setMap. condition then looks up the permission's operation by the type's name
 * and tests whether an operation with the same id is listed under that name in the map. All three
 * attributes must be set before condition runs, and release clears them so a pooled tag instance
 * carries no values into its next use.
 */
package com.pelrazo.hq.ui.taglib;

import com.pelrazo.hq.bizapp.shared.uibeans.Permission;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.jstl.core.ConditionalTagSupport;

import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.server.session.ResourceType;

/**
 * A JSP Tag which allows for evaluation of an existing
 * permission to perform some operation.
 */
public class PermissionGrantedTag extends ConditionalTagSupport {

    protected Permission permission = null;
    protected ResourceType resourceType = null;
    /**
     * Maps resource type names to Lists of Operation objects; condition reads only the entry under
     * the current type's name.
     */
    protected Map operationMap = null;

    public PermissionGrantedTag() { }

    /**
     * Set the evaluated expression reference
     */
    public void setPerm(Permission permission) {
        this.permission = permission;
    }

    /**
     * Set the evaluated resource type for which
     * the permission should be checked.
     */
    public void setRt(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * Set the evaluated operation map
     */
    public void setMap(Map operationMap) {
        this.operationMap = operationMap;
    }

    public Permission getPermission() {
        return this.permission;
    }
    
    public ResourceType getResourceType() {
        return this.resourceType;
    }

    public Map getOperationMap() {
        return this.operationMap;
    }
    
    protected boolean condition() throws JspTagException {
        boolean returnValue = false;
        Permission permission = getPermission();
        ResourceType rt = getResourceType();

        if (permission == null)
            throw new JspTagException("Permission attribute " +
                                      "value set to null");
        if (rt == null)
            throw new JspTagException("ResourceType attribute value "
                                      + "set to null");

        // A missing map is an error even when the permission has no operation for the type,
        // because this check runs before the lookup.
        if (operationMap == null)
            throw new JspTagException("OperationMap attribute value "
                                      + "set to null");

        String rtName = rt.getName();
        Operation op =
            permission.getOperation(rtName);

        if (op != null) {
            // Operations are compared by id through equals, not by reference, so a different
            // Operation instance with the same id still counts as granted.
            Integer opId = op.getId();
             
            List ops = (List)operationMap.get(rtName);
            // A type with no entry in the map gives false rather than an error.
            if (ops != null) {

                Iterator i = ops.iterator();
                while (i.hasNext()) {
                    Operation o = (Operation)i.next();
                    Integer oId = o.getId();
                    if (opId.equals(oId))
                        return true;
                }
            }
        }

        return returnValue;
    }

    @Override
    public void release(){

        this.permission = null;
        this.resourceType = null;
        this.operationMap = null;

        super.release();
    }
}
