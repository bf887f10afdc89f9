/*
 * Tiles action that loads one group alert, given by the "a" request parameter, and puts what the
 * alert detail page needs into request attributes. These are the alert info, its acknowledgeable
 * flag, its action and auxiliary logs, a fix note, all users and non-system roles, the escalation
 * and its JSON, and whether the current subject may fix or acknowledge. It also fills the group
 * definition form from the alert's definition. It returns a null forward and leaves page selection
 * to the Tiles setup.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts;

import com.pelrazo.hq.bizapp.shared.RoleBoss;
import com.pelrazo.hq.ui.action.resource.group.alerts.config.EditGroupDefinitionPrepareAction;
import com.pelrazo.hq.ui.action.resource.group.alerts.config.GroupDefinitionForm;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefUtil;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.shared.AuthzSubjectValue;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.values.OwnedRoleValue;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.GalertBoss;
import org.hyperic.hq.escalation.server.session.Escalatable;
import org.hyperic.hq.escalation.server.session.Escalation;
import org.hyperic.hq.events.AlertPermissionManager;
import org.hyperic.hq.galerts.server.session.GalertActionLog;
import org.hyperic.hq.galerts.server.session.GalertDef;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;
import org.hyperic.util.pager.PageList;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

public class ViewAlertAction extends TilesAction {

    private AuthzBoss authzBoss;
    private RoleBoss roleBoss;
    private GalertBoss galertBoss;
    private AlertPermissionManager alertPermissionManager;
    
    @Autowired
    public ViewAlertAction(AuthzBoss authzBoss, RoleBoss roleBoss, GalertBoss galertBoss,
                           AlertPermissionManager alertPermissionManager) {
        super();
        this.authzBoss = authzBoss;
        this.roleBoss = roleBoss;
        this.galertBoss = galertBoss;
        this.alertPermissionManager = alertPermissionManager;
    }
    

    
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response)
        throws Exception {
        
        Integer galertId = RequestUtils.getIntParameter(request, "a");
        
        int sessionID = RequestUtils.getSessionId(request).intValue();         
        
        // Every later attribute is derived from this escalatable alert, including its info, logs
        // and definition.
        Escalatable av = galertBoss.findEscalatableAlert(sessionID, galertId);
        
        request.setAttribute("alert", av.getAlertInfo());
        
        request.setAttribute("acknowledgeable", new Boolean(av.isAcknowledgeable()));  
        
        Collection logs = av.getAlertInfo().getActionLog();
        request.setAttribute("actionLogs", logs);
        request.setAttribute("auxLogs", av.getAuxLogs());
        
        // For a fixed alert, the fix note is the detail of the newest action log whose action is
        // null. With such logs at t=100 and t=200 the t=200 detail wins. On equal timestamps the
        // first one iterated is kept, because the comparison is strictly greater.
        if(av.getAlertInfo().isFixed()){            
            long lastlog =0;
            for(Iterator it = logs.iterator();it.hasNext();){
                GalertActionLog log = (GalertActionLog)it.next();
                if(log.getAction() ==null  && log.getTimeStamp() >lastlog){
                    request.setAttribute("fixedNote",log.getDetail());
                    lastlog = log.getTimeStamp();
                }
            }
        }else{
            // For an alert that is not fixed, the definition's last fix note comes from the boss
            // and is set only when it is non-null.
            String fixedNote = galertBoss.getLastFix(sessionID,(GalertDef)av.getDefinition());
            if(fixedNote!=null){
                request.setAttribute("fixedNote",fixedNote);
            }
        }
        
        // Users and roles are fetched with PAGE_ALL, so the page receives complete lists rather
        // than one page of results.
        PageList<AuthzSubjectValue> availableUsers = authzBoss.getAllSubjects(new Integer(sessionID), null, 
                                                                          PageControl.PAGE_ALL);
        request.setAttribute("AvailableUsers", availableUsers);
        // available roles
        PageList<OwnedRoleValue> availableRoles = roleBoss.getNonSystemOwnedRoles(new Integer(sessionID), new Integer[0], 
                                                                       PageControl.PAGE_ALL);
        request.setAttribute("AvailableRoles", availableRoles);
        
        GroupDefinitionForm defForm  = (GroupDefinitionForm) form;        
        // The shared helper copies the alert's definition into the form, so the page can show the
        // definition alongside the alert.
        EditGroupDefinitionPrepareAction.fillFormDetails((GalertDef)av.getDefinition(), defForm);
        Escalation escalation = av.getDefinition().getEscalation();
        // An escalation is optional. When present it is exposed both as an object and as a JSON
        // string.
        if(escalation !=null){
            request.setAttribute("escalation",escalation);
            JSONObject escJson = Escalation.getJSON(escalation);
            request.setAttribute("escalationJSON",escJson.toString());
        }
        try {
            // canFixAcknowledgeAlerts reports denial by throwing PermissionException, so reaching
            // the next line means the subject is permitted. Any other exception propagates instead
            // of setting the flag.
            AuthzSubject subject = authzBoss.getCurrentSubject(sessionID);
            alertPermissionManager.canFixAcknowledgeAlerts(subject, AppdefUtil.newAppdefEntityId(av.getDefinition().getDefinitionInfo().getResource()));
            request.setAttribute("canTakeAction", true);
        } catch (PermissionException e){
            request.setAttribute("canTakeAction", false);
        }
        
        
    
        return null;        
        
    }
}
