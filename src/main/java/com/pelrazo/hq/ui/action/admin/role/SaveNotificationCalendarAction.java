/*
 * Saves a role's notification calendar from a RoleCalendarForm. If checkSubmit returns a forward,
 * that forward is returned and nothing is saved; otherwise weekday windows are stored as alertable
 * and exception windows as not alertable through RoleBoss, a confirmation message is set and the
 * success forward carries r.
 */
package com.pelrazo.hq.ui.action.admin.role;

import com.pelrazo.hq.bizapp.shared.RoleBoss;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.events.server.session.AlertableRoleCalendarType;
import org.hyperic.hq.ui.action.BaseAction;
import org.hyperic.hq.ui.util.RequestUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 *
 * This action is the entry point for when the user saves the modified 
 * role calendar.
 */
public class SaveNotificationCalendarAction
    extends BaseAction
{
    /**
     * Injected through the autowired constructor; execute makes both calendar saves through it.
     */
    private RoleBoss roleBoss;
    
    @Autowired
    public SaveNotificationCalendarAction(RoleBoss roleBoss) {
        this.roleBoss = roleBoss;
    }

    public ActionForward execute (ActionMapping mapping,
                                  ActionForm    form,
                                  HttpServletRequest  request,
                                  HttpServletResponse response)
        throws Exception
    {
        RoleCalendarForm calForm
            = (RoleCalendarForm) form;
        Integer r = calForm.getR();

        // Runs before any save, so a non-null forward skips saving entirely; r is passed along
        // under the name "r".
        ActionForward forward = checkSubmit(request, mapping, form, 
                                            "r", r);
        if (forward != null) {
            return forward;
        }

        Integer sessionId = RequestUtils.getSessionId(request);

        // The two calls differ only in which form arrays they pass and the calendar type; if the
        // first throws, the second never runs and execute propagates the exception.
        roleBoss.saveNotificationCalendar(sessionId, r,
            calForm.getWeekdays(), calForm.getStarts(), 
            calForm.getEnds(), AlertableRoleCalendarType.ALERTABLE);
        roleBoss.saveNotificationCalendar(sessionId, r,
            calForm.getExcepts(), calForm.getExstarts(), 
            calForm.getExends(), AlertableRoleCalendarType.NOT_ALERTABLE);
            
        RequestUtils.setConfirmation(request, "admin.role.confirm.UpdateCalendar");
        return returnSuccess(request, mapping, "r", r);
    }
}
