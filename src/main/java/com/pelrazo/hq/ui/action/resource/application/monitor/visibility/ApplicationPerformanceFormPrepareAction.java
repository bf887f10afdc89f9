/*
 * Supplies the data for an application's performance view: either the performance of its children
 * of one selected type or, when no type is selected, the application's segmented performance over
 * the metric range. The sub-tab list gains an "All URLs" tab in front of the child-type tabs, and
 * that tab is selected in exactly the case where getPerformance returns the segmented application
 * data, so the tab selection and the data shown stay in step. Both queries go through the
 * ResponseTimeBoss handed to the superclass and are paged by the given PageControl.
 */
package com.pelrazo.hq.ui.action.resource.application.monitor.visibility;

import com.pelrazo.hq.bizapp.shared.ResponseTimeBoss;
import com.pelrazo.hq.ui.action.resource.common.monitor.visibility.PerformanceFormPrepareAction;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefEntityNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.ui.action.resource.common.monitor.visibility.MetricRange;
import org.hyperic.hq.ui.util.minitab.SubMiniTab;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.springframework.beans.factory.annotation.Autowired;

/* Class for application performance form prepare
 * 
 */
public class ApplicationPerformanceFormPrepareAction extends PerformanceFormPrepareAction {
    
    /**
     * Message key used as the label of the extra sub-tab.
     */
    private static final String ALL_URLS_KEY = "resource.common.monitor.visibility.AllURLs";
    private final Log log =
        LogFactory.getLog(ApplicationPerformanceFormPrepareAction.class.getName());

    @Autowired
    public ApplicationPerformanceFormPrepareAction(ResponseTimeBoss rtBoss) {
        super(rtBoss);
    }

    @Override
    protected PageList getPerformance(HttpServletRequest request, int sessionId, AppdefEntityID entityId,
                                      Integer selectedId, MetricRange range, PageControl pc)
        throws AppdefEntityNotFoundException, PermissionException, RemoteException, SessionNotFoundException,
        SessionTimeoutException, ServletException {
        PageList performance;
 
        // A null selectedId means no child type tab is chosen, so the whole application's
        // performance is fetched instead of one child type's.
        if (selectedId != null) {  
            log.trace("finding performance for children of type ["
                          + selectedId + "] for resource [" + entityId +
                          "] " + "in range " +
                          range.getFormattedRange());
            // Child performance is filtered by the selected type id and limited to the range's
            // begin and end.
            performance = rtBoss.getChildPerformanceByType(sessionId, entityId,
                                                           selectedId, range.getBegin(),
                                                           range.getEnd(), pc);
        } else {
            log.trace("finding segmented performance for resource ["+
                          entityId + "] in range " +
                          range.getFormattedRange());
            // The range bounds are passed as primitive longs to the segmented query.
            performance = rtBoss.getSegmentedApplicationPerformance(sessionId,
                                                                    entityId,
                                                                    range.getBegin().longValue(),
                                                                    range.getEnd().longValue(),
                                                                    pc);
        }
        
        return performance;
    }
    
    @Override
    protected List<SubMiniTab> getSubMiniTabs(List<AppdefResourceTypeValue> childTypes,
                                              Map<String, Object> childCounts, Integer selectedId) {
        // The superclass list is built first and then modified in place, so the child-type tabs
        // keep their order behind the new tab.
        List<SubMiniTab> subtabs = super.getSubMiniTabs(childTypes, childCounts, selectedId);
        SubMiniTab subtab = new SubMiniTab();
        subtab.setKey(ALL_URLS_KEY);
        // Selected only when no child type is selected, matching the branch in getPerformance that
        // returns segmented application performance.
        subtab.setSelected(new Boolean(selectedId == null));
        // The count is fixed at "1" rather than derived from any data.
        subtab.setCount("1");
        // Inserting at index 0 places the "All URLs" tab before every child-type tab.
        subtabs.add(0, subtab);
        return subtabs;
    }    

}
