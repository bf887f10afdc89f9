/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The base of the console's Struts actions: forwards that carry request parameters.
 */
public abstract class BaseAction extends Action {

    /** The named forward of the mapping with the non-null parameters added to its path. */
    protected ActionForward constructForward(HttpServletRequest request, ActionMapping mapping,
                                             String forwardName, Map<String, Object> params,
                                             boolean redirect) {
        StringBuilder path = new StringBuilder(mapping.findForward(forwardName).getPath());
        char separator = path.indexOf("?") < 0 ? '?' : '&';
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() != null) {
                path.append(separator).append(param.getKey()).append('=').append(URLEncoder
                    .encode(String.valueOf(param.getValue()), StandardCharsets.UTF_8));
                separator = '&';
            }
        }
        return new ActionForward(forwardName, path.toString(), redirect);
    }
}
