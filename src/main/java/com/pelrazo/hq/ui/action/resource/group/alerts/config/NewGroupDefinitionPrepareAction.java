/*
 * Prepares the form for creating a group alert definition. It marks the form as being in add mode
 * and fills it from the group named in the request. The parent prepare action then finishes the
 * setup and supplies the forward.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts.config;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A Struts Action class that sets up the group definition form for a new
 * group alert definition.
 */
public class NewGroupDefinitionPrepareAction extends GroupDefinitionPrepareAction {

    private final Log log = LogFactory.getLog(NewGroupDefinitionPrepareAction.class);

    @Autowired
    public NewGroupDefinitionPrepareAction(EventsBoss eventsBoss, MeasurementBoss measurementBoss,
                                           AppdefBoss appdefBoss, RoleBoss roleBoss) {
        // All four bosses go to the parent class, which this class relies on for populateForm and
        // the rest of the setup.
        super(eventsBoss, measurementBoss, appdefBoss, roleBoss);
    }

    @Override
    public ActionForward execute(ComponentContext context, ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {

        int sessionID = RequestUtils.getSessionId(request);

        // Add mode is set before populateForm and super.execute run, so the form already carries
        // it when they handle it.
        GroupDefinitionForm f = (GroupDefinitionForm) form;
        // Mark the form as 'ADD' mode.
        f.setAddMode(true);

        // Get the group's entity id
        AppdefEntityID groupId = RequestUtils.getEntityId(request);

        // Set the form properties from the resource
        populateForm(f, groupId, sessionID);

        // The guard skips building the form's string form when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("New Group Definition called.  Form=" + f);
        }

        // The parent's execute runs last, against the form populated above, and its forward is
        // returned unchanged.
        return super.execute(context, mapping, form, request, response);
    }
}
