/*
 * Finds the control action attached to an alert definition and unpacks its settings.
 * getControlActionInfo walks the definition's actions and picks the first whose class name equals
 * the ControlActionConfig implementor. It decodes that action's stored config into the config
 * object and copies the target resource type, ID and control action name into a ControlActionInfo
 * holder.
 */
package com.pelrazo.hq.ui.action.resource.common.alerts;

import com.pelrazo.hq.bizapp.shared.action.ControlActionConfig;

import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.EncodingException;

public class AlertDefUtil
    extends org.hyperic.hq.ui.action.resource.common.monitor.alerts.AlertDefUtil {

    /**
     * Holder with public fields; the raw ActionValue is kept alongside the decoded values.
     */
    public static class ControlActionInfo {
        public ActionValue actionValue;
        public int appdefType;
        public int appdefId;
        public String controlAction;

        public ControlActionInfo(ActionValue actionValue, int appdefType,
                                 int appdefId, String controlAction) {
            this.actionValue = actionValue;
            this.appdefType = appdefType;
            this.appdefId = appdefId;
            this.controlAction = controlAction;
        }
    }
    public static ControlActionInfo
        getControlActionInfo(AlertDefinitionValue adv) 
        throws EncodingException {

        final ActionValue[] actions = adv.getActions();

        // Serves both as the implementor name to match against and as the parser for the matched
        // action's config.
        ControlActionConfig ca = new ControlActionConfig();
        
        // search for control action
        for (int i = 0; i < actions.length; i++) {
            if (!ca.getImplementor().equals(actions[i].getClassname()))
                continue;

            // A config that cannot be decoded throws EncodingException out of this method rather
            // than moving on to the next action.
            final ConfigResponse configResponse =
                ConfigResponse.decode(actions[i].getConfig());
            ca.init(configResponse);

            // Returns on the first match, so any later control actions are ignored.
            return new ControlActionInfo(actions[i], ca.getAppdefType(), ca.getAppdefId(),
                                         ca.getControlAction());
        }
        // Reached when the actions array is empty or holds no control action.
        return null;
    }

}
