/* Stand-in of the monitoring server's core for running this project: its settings page. */
package org.hyperic.hq.standin;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.ui.action.admin.config.SystemConfigForm;
import org.hyperic.hq.ui.util.BizappUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The server's settings ("config" of the data file), for a user who administers the server: the
 * page loads the form from them, and OK stores what the form saves over them.
 */
public class ConfigPageAction extends Action {

    private final StandInData data;

    private final AuthzBoss authzBoss;

    @Autowired
    public ConfigPageAction(StandInData data, AuthzBoss authzBoss) {
        this.data = data;
        this.authzBoss = authzBoss;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        if (!BizappUtils.canAdminHQ(RequestUtils.getSessionId(request), authzBoss)) {
            throw new PermissionException("Only an administrator may change the settings");
        }
        SystemConfigForm configForm = (SystemConfigForm) form;
        JSONObject config = data.getData().getJSONObject("config");
        Properties stored = new Properties();
        for (String key : config.keySet()) {
            stored.setProperty(key, config.getString(key));
        }
        if (configForm.isOkClicked()) {
            Properties saved = configForm.saveConfigProperties(stored);
            for (String key : saved.stringPropertyNames()) {
                config.put(key, saved.getProperty(key));
            }
            return new ActionForward(mapping.getPath() + ".do", true);
        }
        configForm.loadConfigProperties(stored);
        return mapping.findForward("success");
    }
}
