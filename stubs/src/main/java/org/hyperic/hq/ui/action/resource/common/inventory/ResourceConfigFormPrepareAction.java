/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.tiles.ComponentContext;
import org.apache.struts.tiles.actions.TilesAction;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ProductBoss;
import org.hyperic.hq.ui.beans.ConfigValues;
import org.hyperic.hq.ui.util.BizappUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigOption;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.ConfigSchema;

/**
 * The Tiles controller of a resource's configuration page: the resource, its monitoring
 * options with their help texts and their count; setUIOptions adds what else the page offers.
 */
public abstract class ResourceConfigFormPrepareAction extends TilesAction {

    protected final AppdefBoss appdefBoss;

    protected final ProductBoss productBoss;

    protected ResourceConfigFormPrepareAction(AppdefBoss appdefBoss, ProductBoss productBoss) {
        this.appdefBoss = appdefBoss;
        this.productBoss = productBoss;
    }

    public ActionForward execute(ComponentContext context, ActionMapping mapping,
                                 ActionForm form, HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {
        ResourceConfigForm resourceForm = (ResourceConfigForm) form;
        int sessionId = RequestUtils.getSessionId(request);
        AppdefEntityID aeid = RequestUtils.getEntityId(request);
        request.setAttribute("Resource", appdefBoss.findById(sessionId, aeid));
        ConfigResponse current =
            productBoss.getMergedConfigResponse(sessionId, "measurement", aeid, false);
        ConfigSchema schema = productBoss.getConfigSchema(sessionId, aeid, "measurement", current);
        Map<String, String> helpProps = new HashMap<String, String>();
        addHelpProperties(helpProps, schema, current);
        List<ConfigValues> monitorOptions =
            BizappUtils.buildLoadConfigOptions("", schema, current);
        resourceForm.setMonitorConfigOptions(monitorOptions);
        request.setAttribute("monitorConfigOptionsCount", monitorOptions.size());
        request.setAttribute("helpProps", helpProps);
        setUIOptions(aeid, request, resourceForm, monitorOptions, helpProps);
        return null;
    }

    /** The description of each option of the schema, by the option's name. */
    protected void addHelpProperties(Map<String, String> helpProps, ConfigSchema schema,
                                     ConfigResponse current) {
        for (ConfigOption option : schema.getOptions()) {
            helpProps.put(option.getName(), option.getDescription());
        }
    }

    protected abstract void setUIOptions(AppdefEntityID aeid, HttpServletRequest request,
                                         ResourceConfigForm resourceForm,
                                         List<ConfigValues> uiMonitorOptions,
                                         Map<String, String> helpProps) throws Exception;
}
