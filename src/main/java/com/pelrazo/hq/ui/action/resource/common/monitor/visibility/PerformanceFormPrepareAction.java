/*
 * Prepares the performance tab of a resource after the superclass has run its own workflow for the
 * metric display range. It looks up the resource through an InventoryHelper chosen by its entity
 * id, and lists the resource's child types with their counts. It takes the optional child type
 * from the request and publishes three request attributes: Resource, SubMiniTabs and Performance.
 * Subclasses supply only the response-time list, through getPerformance. That method receives the
 * session, entity, selected child type (null for all) and range, together with a page control
 * fixed at PageControl.PAGE_ALL.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.visibility;

import com.pelrazo.hq.bizapp.shared.ResponseTimeBoss;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.InventoryHelper;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.MetricDisplayRangeFormPrepareAction;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.MetricRange;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.hq.ui.util.minitab.SubMiniTab;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;

/**
 * Prepares the performance tab of a resource: its child resource types as sub-tabs with their
 * counts, the selected child type ("ctype"; none means all) and the response-time list for it
 * over the metric display range.
 */
public abstract class PerformanceFormPrepareAction extends MetricDisplayRangeFormPrepareAction {

    protected ResponseTimeBoss rtBoss;

    public PerformanceFormPrepareAction(ResponseTimeBoss rtBoss) {
        this.rtBoss = rtBoss;
    }

    public ActionForward workflow(ComponentContext context, ActionMapping mapping,
                                  ActionForm form, HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
        // Must run first: METRIC_RANGE is read from the request further down, after the superclass
        // workflow has returned.
        super.workflow(context, mapping, form, request, response);
        ServletContext ctx = getServlet().getServletContext();
        int sessionId = RequestUtils.getSessionId(request).intValue();
        AppdefEntityID entityId = RequestUtils.getEntityId(request);
        InventoryHelper helper = InventoryHelper.getHelper(entityId);
        AppdefResourceValue resource = helper.getResource(request, ctx);
        // If no METRIC_RANGE attribute is present, range is null and is handed to getPerformance
        // as null.
        MetricRange range = (MetricRange) request.getAttribute(METRIC_RANGE);

        List<AppdefResourceTypeValue> childTypes =
            helper.getChildResourceTypes(request, ctx, resource);
        Map<String, Object> childCounts = helper.getChildCounts(request, ctx, resource);
        // Stays null when no child type is chosen; getPerformance and getSubMiniTabs both treat
        // null as no selection.
        Integer selectedId = null;
        try {
            // Only a missing parameter is tolerated; any other exception from this lookup
            // propagates out of workflow.
            selectedId = RequestUtils.getChildResourceTypeId(request).getId();
        } catch (ParameterNotFoundException e) {
            // no child type chosen: all of them
        }

        request.setAttribute("Resource", resource);
        // With selectedId null, no tab is marked, because getId().equals(null) is false for every
        // type.
        request.setAttribute("SubMiniTabs", getSubMiniTabs(childTypes, childCounts, selectedId));
        request.setAttribute("Performance", getPerformance(request, sessionId, entityId,
            selectedId, range, PageControl.PAGE_ALL));
        // Returns no forward; everything the page needs has been placed in the request attributes
        // above.
        return null;
    }

    /** The response-time list of the resource, or of its children of the selected type. */
    protected abstract PageList getPerformance(HttpServletRequest request, int sessionId,
                                               AppdefEntityID entityId, Integer selectedId,
                                               MetricRange range, PageControl pc)
        throws AppdefEntityNotFoundException, PermissionException, RemoteException,
        SessionNotFoundException, SessionTimeoutException, ServletException;

    /** One sub-tab per child type, with its count, the selected one marked. */
    protected List<SubMiniTab> getSubMiniTabs(List<AppdefResourceTypeValue> childTypes,
                                              Map<String, Object> childCounts,
                                              Integer selectedId) {
        List<SubMiniTab> subtabs = new ArrayList<SubMiniTab>();
        // Tabs keep the order of childTypes, and an empty list gives no tabs.
        for (AppdefResourceTypeValue type : childTypes) {
            SubMiniTab subtab = new SubMiniTab();
            subtab.setId(type.getId().toString());
            subtab.setName(type.getName());
            // Counts are looked up by type name, not by id. A type missing from childCounts gets
            // the text "null", since String.valueOf of a null Object returns that string.
            subtab.setCount(String.valueOf(childCounts.get(type.getName())));
            // Integer equals compares values, so with types of ids 3 and 7 and selectedId 7, only
            // the second tab is selected even when the Integer objects differ.
            subtab.setSelected(Boolean.valueOf(type.getId().equals(selectedId)));
            subtabs.add(subtab);
        }
        return subtabs;
    }
}
