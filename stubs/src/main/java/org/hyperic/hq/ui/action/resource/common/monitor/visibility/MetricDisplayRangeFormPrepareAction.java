/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.visibility;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;

/**
 * The Tiles controller of the pages that show metrics over a range: it puts the range, the last
 * "rn" hours (8 when the request names none), into the request under METRIC_RANGE.
 */
public class MetricDisplayRangeFormPrepareAction extends TilesAction {

    public static final String METRIC_RANGE = "MetricRange";

    public ActionForward execute(ComponentContext context, ActionMapping mapping,
                                 ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        return workflow(context, mapping, form, request, response);
    }

    public ActionForward workflow(ComponentContext context, ActionMapping mapping,
                                  ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
        String hours = request.getParameter("rn");
        long end = System.currentTimeMillis();
        long begin = end - (hours == null ? 8 : Long.parseLong(hours)) * 3600000L;
        request.setAttribute(METRIC_RANGE, new MetricRange(begin, end));
        return null;
    }
}
