/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The base of the console's Struts actions: forwards that carry request parameters, and the
 * forwards of a form's buttons.
 */
public abstract class BaseAction extends Action {

    /** The named forward of the mapping with the non-null parameters added to its path. */
    protected ActionForward constructForward(HttpServletRequest request, ActionMapping mapping,
                                             String forwardName, Map<String, Object> params,
                                             boolean redirect) {
        return constructForward(mapping, forwardName, params, redirect);
    }

    private ActionForward constructForward(ActionMapping mapping, String forwardName,
                                           Map<String, ?> params, boolean redirect) {
        StringBuilder path = new StringBuilder(mapping.findForward(forwardName).getPath());
        char separator = path.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, ?> param : params.entrySet()) {
            if (param.getValue() != null) {
                path.append(separator).append(param.getKey()).append('=').append(URLEncoder
                    .encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
                separator = '&';
            }
        }
        return new ActionForward(forwardName, path.toString(), redirect);
    }

    private ActionForward forward(ActionMapping mapping, String name, Map<String, ?> params) {
        return constructForward(mapping, name, params, mapping.findForward(name).getRedirect());
    }

    /**
     * The forward of the button that sent a BaseValidatorForm other than OK: "cancel", "reset",
     * "add" or "remove"; null for OK.
     */
    protected ActionForward checkSubmit(HttpServletRequest request, ActionMapping mapping,
                                        ActionForm form, Map<String, ?> params) {
        BaseValidatorForm buttons = (BaseValidatorForm) form;
        String name = buttons.isCancelClicked() ? "cancel" : buttons.isResetClicked() ? "reset"
            : buttons.isAddClicked() ? "add" : buttons.isRemoveClicked() ? "remove" : null;
        return name == null ? null : forward(mapping, name, params);
    }

    protected ActionForward checkSubmit(HttpServletRequest request, ActionMapping mapping,
                                        ActionForm form) {
        return checkSubmit(request, mapping, form, Collections.emptyMap());
    }

    protected ActionForward checkSubmit(HttpServletRequest request, ActionMapping mapping,
                                        ActionForm form, String param, Object value) {
        return checkSubmit(request, mapping, form, Collections.singletonMap(param, value));
    }

    protected ActionForward returnSuccess(HttpServletRequest request, ActionMapping mapping,
                                          Map<String, ?> params) {
        return forward(mapping, "success", params);
    }

    protected ActionForward returnSuccess(HttpServletRequest request, ActionMapping mapping,
                                          String param, Object value) {
        return forward(mapping, "success", Collections.singletonMap(param, value));
    }

    protected ActionForward returnFailure(HttpServletRequest request, ActionMapping mapping,
                                          Map<String, ?> params) {
        return forward(mapping, "failure", params);
    }
}
