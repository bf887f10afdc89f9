/*
 * Serves the reporting page for HQ administrators and has two modes chosen by the request. A
 * request with a "reportName" parameter gets that report's parameter descriptors written straight
 * to the response as a JSON array. Any other request drives the ReportingForm: the report and
 * export-format lists are filled on the first visit, and a later OK click runs the selected report
 * and redirects to the URI it returns. Before running, getReportParametersFromJSON turns the
 * form's JSON data into typed values using the same report definitions that generateJSONResponse
 * described to the client.
 */
package com.pelrazo.hq.ui.action.reporting;

import com.pelrazo.hq.bizapp.shared.ReportBoss;
import com.pelrazo.hq.reporting.server.session.Report;
import com.pelrazo.hq.reporting.server.session.ReportParameter;
import com.pelrazo.hq.reporting.server.session.ReportType;
import com.pelrazo.hq.reporting.server.session.ReportingException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.hyperic.hq.auth.shared.SessionException;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.common.NotFoundException;
import org.hyperic.hq.common.SystemException;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.BizappUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * An <code>Action</code> that sets up the reporting form.
 */
public class ReportingAction
    extends BaseAction
{

    /**
     * Supplies the report list, parameter definitions, the groups offered per report, and runs the
     * report itself.
     */
    private ReportBoss reportBoss;
    private AuthzBoss authzBoss;
    /**
     * Used only to turn a chosen group id into a ResourceGroup while building report parameters.
     */
    private AppdefBoss appdefBoss;
    
    @Autowired
    public ReportingAction(ReportBoss reportBoss, AuthzBoss authzBoss, AppdefBoss appdefBoss) {
        this.reportBoss = reportBoss;
        this.authzBoss = authzBoss;
        this.appdefBoss = appdefBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {

        final Integer sid = RequestUtils.getSessionId(request);

        // The permission check comes before both branches, so a user without HQ admin rights can
        // reach neither the JSON output nor the form.
        if (!BizappUtils.canAdminHQ(sid,this.authzBoss))
            throw new PermissionException("User not authorized to run reports.");
        
        // Returning null tells Struts the response is already written, so no forward is rendered
        // after the JSON.
        if (RequestUtils.parameterExists(request, "reportName")) {
            generateJSONResponse(request, response);
            return null;
        }
        
        ReportingForm rForm = (ReportingForm) form;

        if (rForm.isResetClicked()) {
            rForm.reset();
        }
        // The error text is cleared on every pass, so a message from an earlier failed run only
        // shows on the page that produced it.
        rForm.setErrorMessage("");

        // A non-null forward from checkSubmit ends the request before any initialization or report
        // run.
        ActionForward forward = checkSubmit(request, mapping, form);
        if (forward != null)
            return forward;

        // initForm appends to the form's lists, so the initialized flag keeps later submissions
        // from adding the same reports and formats again.
        if (!rForm.isInitialized()) {
            initForm(rForm);
            rForm.setInitialized(true);
        } else {
            String reportURI=null;
            if (rForm.isOkClicked()) {
                try {
                    // The report is looked up again by its selected name, and its parameter
                    // definitions drive how the JSON data is converted.
                    Report r = reportBoss.getReport(rForm.getReportSelected());
                    reportURI = reportBoss.runReport(r,rForm.getSelectedExportFormat(),getReportParametersFromJSON(rForm,request));
                    // When no URI comes back, control falls through to the "success" forward and
                    // the form is shown again.
                    if (reportURI != null) {
                        response.sendRedirect(response.encodeRedirectURL(reportURI));
                        return null;
                    }
                } catch (ReportingException e) {
                    // A reporting failure becomes a message on the form: the localized general
                    // error, then "Caused by" and the exception text; remote and I/O errors are
                    // rethrown as SystemException instead.
                    MessageResources mr = getResources(request);
                    rForm.
                    setErrorMessage(new StringBuffer().append(mr.getMessage(request.getLocale(), "reporting.error.GeneralError"))
                                    .append("Caused by ").append(e.getMessage()).toString());
                } catch (RemoteException re) {
                    throw new SystemException(re);
                } catch (IOException ioe) {
                    throw new SystemException(ioe);
                }
            }
            
        }

        return mapping.findForward("success");
    }

    /**
     * Called only while the form is uninitialized, and adds every report and every export format
     * to whatever the lists already hold.
     */
    private void initForm(ReportingForm rForm) {
        rForm.getListOfReports().addAll(reportBoss.getReports());
        rForm.getAvailableExportFormats().addAll(ReportType.getAll());       
    }
    
    /**
     * Each array element is an object with one "descriptor" key; for a report with a String and a
     * Group parameter the second descriptor carries name, description, type and an "options" array
     * of groups.
     */
    private void generateJSONResponse(HttpServletRequest request, HttpServletResponse response) {
        try {
            String reportName = request.getParameter("reportName"); 
            Report r = reportBoss.getReport(reportName);
            JSONArray jsa = new JSONArray();
            for (ReportParameter param : r.getParameters()) {
                JSONObject jso = new JSONObject();                
                // Group parameters are recognised by the suffix of their value class name, the
                // same test getReportParametersFromJSON uses when reading the chosen group back.
                if (param.getValueClassName().endsWith("Group")) {
                    jso.put("descriptor", new JSONObject().put("name",param.getName()).put("description", param.getDescription()).put("type", param.getValueClassName()).put("options", getAvaliableGroupsJSONArray(request, r)));
                } else {
                    jso.put("descriptor", param.toJSON());                    
                }
                jsa.put(jso);
            }            
            // Flushing commits the body here, which is why execute can return null without a
            // forward.
            response.getOutputStream().print(jsa.toString());
            response.flushBuffer();            
            return;
        } catch (IOException ioe) {
            throw new SystemException(ioe);
        } catch (JSONException jsone) {
            throw new SystemException(jsone);
        }
    }
    
    /**
     * Builds a map keyed by each parameter's JSON name, converting by the value class name suffix;
     * long parameters and types matching no suffix get no entry, and JSON, number, session or
     * permission failures become SystemException.
     */
    private Map<String,Object> getReportParametersFromJSON(ReportingForm rForm, HttpServletRequest request) { 
        Map<String,Object> map = new HashMap<String,Object>();
        try {
            JSONObject jso = new JSONObject(rForm.getJsonData());
            for (ReportParameter param: reportBoss.getReport(rForm.getReportSelected()).getParameters()) {
                if (param.getValueClassName().endsWith("String")) {
                    // A missing String value is stored as an empty string, never null.
                    map.put(param.getJsonName(), jso.optString(param.getJsonName(),""));
                } else if (param.getValueClassName().endsWith("long")) {
                    // long parameters are not taken from the form data
                } else if (param.getValueClassName().endsWith("Date")){
                    // Dates come in as millisecond timestamps held in strings; an absent or empty
                    // value is replaced by the current time.
                    if (jso.optString(param.getJsonName(), "").length() > 0) {
                        Date date = new Date(Long.parseLong(jso.getString(param.getJsonName())));
                        // move the end date to the last millisecond of that day
                        if (param.getJsonName().equalsIgnoreCase("enddate")) {
                            // 86,399,999 ms is one day minus one millisecond, so a timestamp at
                            // midnight becomes 23:59:59.999 of that day; the name test ignores
                            // case.
                            date.setTime(date.getTime() + 86399999L);
                        }
                        map.put(param.getJsonName(), date);
                    } else {
                        map.put(param.getJsonName(), new Date());
                    }
                } else if (param.getValueClassName().endsWith("Group")) {
                    int sessionId = RequestUtils.getSessionId(request).intValue(); 
                    // The chosen group id is read under the parameter's name, while the result is
                    // stored under its JSON name.
                    String reportGroupId = jso.optString(param.getName(),"");
                    // An empty id or one ending in "-1" stores null for the group; any other value
                    // must parse as an integer.
                    if (reportGroupId.equalsIgnoreCase("") || reportGroupId.endsWith("-1")) {
                        map.put(param.getJsonName(), null);
                    } else {
                        ResourceGroup rGroup = appdefBoss.findGroupById(sessionId, Integer.valueOf(reportGroupId));
                        map.put(param.getJsonName(), rGroup);
                    }
                }
            }
        } catch (NumberFormatException nfe) {
            throw new SystemException(nfe);
        } catch (JSONException jsone) {
            throw new SystemException(jsone);
        } catch (ServletException se) {
            throw new SystemException(se);
        } catch (PermissionException se) {
            throw new SystemException(se);
        } catch (SessionException se) {
            throw new SystemException(se);
        }
        return map;
        
    }
    
    /**
     * Returns one {name, id} object per group that reportBoss offers for this report in the
     * current session, with names HTML-escaped; lookup, session and permission errors become
     * SystemException.
     */
    private JSONArray getAvaliableGroupsJSONArray(HttpServletRequest request, Report r) {
        JSONArray jsonArray = new JSONArray();
        try {
            int sessionId = RequestUtils.getSessionId(request).intValue();            
            Collection<ResourceGroup> groups = reportBoss.getGroupsForReport(sessionId, r); 
            for (ResourceGroup rGroup : groups) {
                jsonArray.put(new JSONObject().put("name", StringEscapeUtils.escapeHtml(rGroup.getName())).put("id", rGroup.getId()));
            }
            return jsonArray;
        } catch (ServletException se) {
            throw new SystemException(se);
        } catch (PermissionException pe) {
            throw new SystemException(pe);
        } catch (JSONException jsone) {
            throw new SystemException(jsone);
        } catch (SessionNotFoundException snfe) {
            throw new SystemException(snfe);
        } catch (SessionTimeoutException ste) {
            throw new SystemException(ste);
        } catch (NotFoundException fs) {
            throw new SystemException(fs);
        }
    }
}
