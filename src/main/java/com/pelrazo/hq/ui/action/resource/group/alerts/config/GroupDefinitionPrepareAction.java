/*
 * Runs as a Tiles controller before the group alert definition page renders, placing three lists
 * on the request: the measurement templates for the entity named by the form's eid, the
 * escalations findAllEscalations returns, and the roles that are not system-owned. The four bosses
 * arrive through the constructor, which this console's Struts request processor autowires from the
 * Spring context. populateForm separately copies a group's id, type, key and name onto the form.
 */
package com.pelrazo.hq.ui.action.resource.group.alerts.config;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.MeasurementBoss;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.pager.PageControl;

/**
 * Prepares the group alert definition page: what its trigger can watch (the metrics of the
 * group's members), the escalations and the roles to notify.
 */
public class GroupDefinitionPrepareAction extends TilesAction {

    protected EventsBoss eventsBoss;

    protected MeasurementBoss measurementBoss;

    protected AppdefBoss appdefBoss;

    protected RoleBoss roleBoss;

    public GroupDefinitionPrepareAction(EventsBoss eventsBoss, MeasurementBoss measurementBoss,
                                        AppdefBoss appdefBoss, RoleBoss roleBoss) {
        this.eventsBoss = eventsBoss;
        this.measurementBoss = measurementBoss;
        this.appdefBoss = appdefBoss;
        this.roleBoss = roleBoss;
    }

    /** Fills the form's group from the group. */
    protected void populateForm(GroupDefinitionForm form, AppdefEntityID groupId, int sessionId)
        throws Exception {
        // Looks the group up by the numeric part of the entity id; the form's eid is then taken
        // from the entity id itself, not from the group.
        ResourceGroup group = appdefBoss.findGroupById(sessionId, groupId.getId());
        form.setRid(group.getId());
        form.setType(groupId.getType());
        form.setEid(groupId.getAppdefKey());
        form.setGroupName(group.getName());
    }

    public ActionForward execute(ComponentContext context, ActionMapping mapping,
                                 ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        int sessionId = RequestUtils.getSessionId(request);
        // The cast requires the mapping to bind a GroupDefinitionForm, and its eid must already
        // hold an entity key such as "5:10401", since the AppdefEntityID is parsed from it.
        request.setAttribute("metrics", measurementBoss.findMeasurementTemplates(sessionId,
            new AppdefEntityID(((GroupDefinitionForm) form).getEid())));
        request.setAttribute("escalations", eventsBoss.findAllEscalations(sessionId));
        request.setAttribute("roles", roleBoss.getNonSystemOwnedRoles(sessionId, new Integer[0],
                                                                      PageControl.PAGE_ALL));
        // A null forward leaves rendering to the tile that included this controller, which reads
        // the attributes set above.
        return null;
    }
}
