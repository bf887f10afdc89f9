/*
 * Removes selected roles from an alert definition's email notification action. handleRemove
 * receives the action, its parsed email config and the submitted form. It takes the selected role
 * ids out of the stored ids, encodes the changed config back into the action and saves it through
 * the events boss. It then forwards to success with the given params.
 */
package com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config;

import java.util.HashSet;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.bizapp.shared.action.EmailActionConfig;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.ui.action.resource.common.monitor.alerts.config.RemoveNotificationsAction;
import org.hyperic.hq.ui.action.resource.common.monitor.alerts.config.RemoveNotificationsForm;
import org.hyperic.util.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Removes a group of roles.
 */
public class RemoveRolesAction
    extends RemoveNotificationsAction {
    
    private final Log log = LogFactory.getLog(
        RemoveRolesAction.class.getName()
    );

    public int getNotificationType() {
        return 3;
    }

    @Autowired
    public RemoveRolesAction(EventsBoss eventsBoss) {
        super(eventsBoss);
    }

    protected ActionForward handleRemove(ActionMapping mapping,
                                         HttpServletRequest request,
                                         Map<String, Object> params,
                                         Integer sessionID,
                                         ActionValue action,
                                         EmailActionConfig ea,
                                         EventsBoss eb,
                                         RemoveNotificationsForm rnForm) 
        throws Exception {

        // A null array means nothing was selected; nothing is saved and the method goes straight
        // to the success forward.
        final Integer[] roles = rnForm.getRoles();

        if (null != roles) {
            this.log.debug("roles.length=" + roles.length);

            // The set drops duplicate stored ids, and removing an id that is not stored has no
            // effect. For example, stored {1,2,3} with selected [2,5] leaves {1,3}.
            final HashSet<Integer> storedRoles = new HashSet<>();
            storedRoles.addAll(ea.getUsers());
    
            for (int i = 0; i < roles.length; i++)
                storedRoles.remove(roles[i]);
    
            // The remaining ids are joined with commas, for example "1,3", in the set's iteration
            // order rather than the stored order, and written back as the config's names.
            ea.setNames(
                StringUtil.iteratorToString(storedRoles.iterator(), ","));
            // The config must be encoded into the action before updateAction is called, otherwise
            // the save would keep the old config.
            action.setConfig(ea.getConfigResponse().encode());
            eb.updateAction(sessionID, action);
        }
        return returnSuccess(request, mapping, params);
    }
}
