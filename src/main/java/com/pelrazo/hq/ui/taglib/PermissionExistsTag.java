package com.pelrazo.hq.ui.taglib;

import com.pelrazo.hq.bizapp.shared.uibeans.Permission;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.jstl.core.ConditionalTagSupport;

import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.server.session.ResourceType;

/**
 * A JSP Tag which allows for evaluation of an existing
 * permission to perform some operation.
 */
public class PermissionExistsTag extends ConditionalTagSupport {

    protected Permission permission = null;
    protected ResourceType resourceType = null;

    public PermissionExistsTag() {}

    /**
     * Set the evaluated expression reference
     */
    public void setPerm(Permission permission) {
        this.permission = permission;
    }

    /**
     * retrieve the evaluated expression
     */
    public Permission getPermission() {
        return this.permission;
    }
    
    /**
     * Get the evaluated resource type for which
     * the permission should be checked.
     */
    public ResourceType getResourceType() {
        return this.resourceType;
    }
    
    /**
     * Set the resource type for which the permission should be checked.
     */
    public void setRt(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    /**
     * True only when the permission holds an operation keyed by this resource type's name. A
     * missing perm or rt attribute fails the tag with an exception instead of evaluating to false.
     */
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
        Operation op =
            permission.getOperation(rt.getName());

        if (op != null) {
            returnValue = true;
        }
 
        return returnValue;
    }

    @Override
    public void release(){
        // Drops the attribute values before the container releases the handler, so no earlier
        // permission is carried into the next evaluation.
        this.permission = null;
        this.resourceType = null;
        super.release();
    }
}
