/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * The base of the console's forms: which of the page's buttons (named ok, cancel, reset, add,
 * remove and delete) sent it.
 */
public class BaseValidatorForm extends ActionForm {

    private String ok;

    private String cancel;

    private String reset;

    private String add;

    private String remove;

    private String delete;

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setReset(String reset) {
        this.reset = reset;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setRemove(String remove) {
        this.remove = remove;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public boolean isOkClicked() {
        return ok != null;
    }

    public boolean isCancelClicked() {
        return cancel != null;
    }

    public boolean isResetClicked() {
        return reset != null;
    }

    public boolean isAddClicked() {
        return add != null;
    }

    public boolean isRemoveClicked() {
        return remove != null;
    }

    public boolean isDeleteClicked() {
        return delete != null;
    }

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        ok = cancel = reset = add = remove = delete = null;
        super.reset(mapping, request);
    }
}
