/*
 * Writes one day's alert logs for a group, given by "rid", as JSON text directly into the response
 * body. The day comes from the year, month and day request parameters and defaults to the current
 * date. The query window runs from local midnight of that day to 86,400,000 ms (24 hours) later.
 * Returning a null forward leaves the already-written response as the result.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.bizapp.shared.GalertBoss;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * An <code>Action</code> that retrieves the alert logs of a group for a single day
 * from the <code>GalertBoss</code> and writes them to the response as JSON.
 */
public class ListAlertsAction extends BaseAction {
    
    private GalertBoss galertBoss;

    @Autowired
    public ListAlertsAction(GalertBoss galertBoss) {
        super();
        this.galertBoss = galertBoss;
    }
    
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response)
        throws Exception {
        
        int sessionId = RequestUtils.getSessionId(request);
        Integer id = RequestUtils.getIntParameter(request,"rid");
        GregorianCalendar cal = new GregorianCalendar();
        
        try{
            // If any of the three parameters is missing, the exception is swallowed and fields set
            // before it remain. For example, with year and month given but no day, the given year
            // and month are kept with today's day of month. Calendar.MONTH is zero-based, so
            // month=0 means January.
            Integer year = RequestUtils.getIntParameter(request,"year");
            Integer month = RequestUtils.getIntParameter(request,"month");
            Integer day = RequestUtils.getIntParameter(request,"day");
            cal.set(Calendar.YEAR,year.intValue());
            cal.set(Calendar.MONTH,month.intValue());
            cal.set(Calendar.DAY_OF_MONTH,day.intValue());
        }catch(ParameterNotFoundException e){}
        
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        
        // Page size, page number, sort order and sort column come from ps, pn, so and sc. The sort
        // order is then forced to descending whatever "so" held.
        PageControl pc = RequestUtils.getPageControl(request,"ps","pn","so",
            "sc");
        pc.setSortorder(PageControl.SORT_DESC);
        
        // For a day set to midnight, the end bound is start plus 24 × 60 × 60 × 1000 ms, which is
        // the next midnight.
        JSONObject jobj = galertBoss.findAlertLogs(sessionId, id, cal.getTimeInMillis(), cal.getTimeInMillis()+86400000L, pc); 
    
        response.getWriter().write(jobj.toString());
        
        return null;
    }
}
