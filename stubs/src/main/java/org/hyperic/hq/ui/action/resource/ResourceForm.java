/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource;

import org.hyperic.hq.ui.action.BaseValidatorForm;

/**
 * The base of the forms of a resource's pages: the resource by id and entity type, by entity
 * key ("eid"), or its resource type ("aetid"), and whether the user may change it.
 */
public class ResourceForm extends BaseValidatorForm {

    private Integer rid;

    private Integer type;

    private String eid;

    private String aetid;

    private boolean canModify;

    public Integer getRid() {
        return this.rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getEid() {
        return this.eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getAetid() {
        return this.aetid;
    }

    public void setAetid(String aetid) {
        this.aetid = aetid;
    }

    public boolean getCanModify() {
        return this.canModify;
    }

    public void setCanModify(boolean canModify) {
        this.canModify = canModify;
    }
}
