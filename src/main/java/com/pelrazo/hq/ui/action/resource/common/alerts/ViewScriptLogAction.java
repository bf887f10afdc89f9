/*
 * Looks up the script log for one alert. When the request has an a parameter, the alert and its
 * actions are fetched through EventsBoss. For each action whose class is ScriptActionConfig or a
 * subtype, the alert's action logs are scanned, and the detail of a log tied to the same action ID
 * is stored as the scriptLog request attribute. Without the parameter nothing is set.
 */
package com.pelrazo.hq.ui.action.resource.common.alerts;

import com.pelrazo.hq.bizapp.shared.action.ScriptActionConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.events.server.session.Action;
import org.hyperic.hq.events.server.session.Alert;
import org.hyperic.hq.events.server.session.AlertActionLog;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ViewScriptLogAction
    extends TilesAction {

    private EventsBoss eventsBoss;

    @Autowired
    public ViewScriptLogAction(EventsBoss eventsBoss) {
    	this.eventsBoss = eventsBoss;
    }
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

		int sessionID = RequestUtils.getSessionId(request);
		
		// The alert ID; if it is absent there is no lookup and no scriptLog attribute.
		String alertIdParam = request.getParameter("a");
        if (null != alertIdParam) {
            // A non-numeric value throws NumberFormatException out of execute.
            Integer aid = new Integer(alertIdParam);
            
            Alert alert = eventsBoss.getAlert(sessionID, aid);
            List<ActionValue> actionList = eventsBoss.getActionsForAlert(sessionID, aid);
            Collection<AlertActionLog> actionLogs = alert.getActionLog();
            
            Iterator<ActionValue> it = actionList.iterator();
            // iterate through the list of actions, request the script log that corresponds to the script action.
            while (it.hasNext()) {
            	ActionValue actionVal = it.next();

            	// Resolves the stored class name at runtime; a name that cannot be loaded throws
            	// ClassNotFoundException.
            	Class<?> actClass = Class.forName(actionVal.getClassname());
            	if (ScriptActionConfig.class.isAssignableFrom(actClass)) {
            		for (Iterator<AlertActionLog> it2=actionLogs.iterator(); it2.hasNext(); ) {
            			AlertActionLog actionLog = it2.next();
            			Action action = actionLog.getAction();
            			// Logs whose action is null are skipped. If several logs match, each
            			// overwrites scriptLog, so the last one in the collection's iteration
            			// order wins.
            			if (action != null && actionVal.getId().equals(action.getId())) {
                			request.setAttribute("scriptLog", actionLog.getDetail());
            			}
            		}
            	}
            } //EO while there are actions
        } //EO if alertId specified

        // Returns no forward; the scriptLog attribute is the only output.
        return null;
    }
}
