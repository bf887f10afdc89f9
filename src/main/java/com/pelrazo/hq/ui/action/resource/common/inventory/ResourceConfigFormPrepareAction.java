/*
 * Adds response-time settings to the resource configuration form, only for entities of type 3. It
 * reads the merged responsetime config and its schema through ProductBoss, registers help keys and
 * flags support on the request. It then asks ResponseTimeBoss for the service and end-user
 * response-time states, builds the responsetime. options into the form and stores the combined
 * count of monitor and response-time options. For other types the request and form are left
 * untouched.
 */
package com.pelrazo.hq.ui.action.resource.common.inventory;

import com.pelrazo.hq.bizapp.shared.ResponseTimeBoss;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.hq.appdef.shared.AgentNotFoundException;
import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ProductBoss;
import org.hyperic.hq.product.PluginException;
import org.hyperic.hq.product.PluginNotFoundException;
import org.hyperic.hq.ui.action.resource.common.inventory.ResourceConfigForm;
import org.hyperic.hq.ui.beans.ConfigValues;
import org.hyperic.hq.ui.util.BizappUtils;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.config.ConfigSchema;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Render a form to allow the user to configure resources in the
 * inventory
 */
public class ResourceConfigFormPrepareAction
	extends org.hyperic.hq.ui.action.resource.common.inventory.ResourceConfigFormPrepareAction {
	/**
	 * Logger for this subclass, used only to record a missing plugin at debug level.
	 */
	private final Log log = LogFactory.getLog(ResourceConfigFormPrepareAction.class);
	/**
	 * Injected response-time boss, queried only inside the service branch.
	 */
	private ResponseTimeBoss rtBoss;
	
	@Autowired
	public ResourceConfigFormPrepareAction(AppdefBoss appdefBoss, ProductBoss productBoss, ResponseTimeBoss rtBoss) {
		super(appdefBoss, productBoss);
		this.rtBoss = rtBoss;
	}

	/**
	 * Configure the UI to render response time options only for services
	 * 
	 * @param aeid AppdefEntityID for the current resource
	 * @param request the current HTTPRequest
	 * @param resourceForm the current ResourceConfigForm
	 * @param uiMonitorOptions List of ConfigValues for monitoring service
	 * @param helpProps HelpKey to use for each form element
	 */
    protected void setUIOptions(AppdefEntityID aeid, HttpServletRequest request, ResourceConfigForm resourceForm,
                                List<ConfigValues> uiMonitorOptions, Map<String,String> helpProps) throws Exception {
        // Taken before the type check, though only the type 3 branch uses it.
        int sessionId = RequestUtils.getSessionId(request);

        // type 3 is a service
        if (aeid.getType() == 3) {
            String prefix = "responsetime.";
            // Empty defaults, so option building below still has a schema and a response when a
            // lookup throws. If the schema call fails after the merge succeeds, the merged
            // response is kept with the empty schema.
            ConfigSchema config = new ConfigSchema();
            ConfigResponse oldResponse = new ConfigResponse();
            try {
                // Merged responsetime config for the entity; the false flag is passed as given.
                oldResponse =
                    productBoss.getMergedConfigResponse(sessionId,
                                                        "responsetime", aeid,
                                                        false);
                config =
                    productBoss.getConfigSchema(sessionId, aeid, "responsetime",
                                                oldResponse);
                // Runs only after both lookups succeed, so a missing plugin leaves helpProps
                // without responsetime entries.
                addHelpProperties(helpProps, config, oldResponse);
                request.setAttribute("rtSupported", Boolean.TRUE);

                // Failures here stay contained. A PluginException or AgentNotFoundException turns
                // both form flags off but leaves rtSupported TRUE, and euRtSupported stays unset
                // if the first call throws.
                try {
                    request.setAttribute("euRtSupported", new Boolean(rtBoss.isEndUserSupported(sessionId, aeid)));
                    resourceForm.setServiceRTEnabled(rtBoss.isServiceEnabled(sessionId, aeid));
                    resourceForm.setEuRTEnabled(rtBoss.isEndUserEnabled(sessionId, aeid));
                } catch (PluginException e) {
                	resourceForm.setServiceRTEnabled(false);
                	resourceForm.setEuRTEnabled(false);
                } catch (AgentNotFoundException e) {
                	resourceForm.setServiceRTEnabled(false);
                	resourceForm.setEuRTEnabled(false);
                }
                
            } catch (PluginNotFoundException e) {
            	// A missing plugin marks response time unsupported, and the method still goes on
            	// to build options from whatever config was loaded.
            	log.debug("PluginNFE" + e);
                request.setAttribute("rtSupported", Boolean.FALSE);

            }

            // Option names take the responsetime. prefix, which keeps them apart from the monitor
            // options.
            List<ConfigValues> uiRTOptions = BizappUtils.buildLoadConfigOptions(prefix, config, oldResponse);
            
            resourceForm.setRtConfigOptions(uiRTOptions);
            // Counts both option lists together; for example, 5 monitor options and 3
            // response-time options give 8.
            request.setAttribute("monitorConfigOptionsCount", new Integer(
                                                                          uiMonitorOptions.size() +
                                                                                  uiRTOptions.size()));
        }
    }
}
