/*
 * Serves the group alert summary dashboard portlet: GET returns the groups a user may pick from,
 * the ids already chosen and alert counts for those ids, and PUT saves a new selection. The
 * selection is stored in the dashboard settings as one delimited string under
 * UserPreferenceKeys.GROUPS, converted to and from arrays by helpers in BaseDashboardController.
 * Errors from the managers are logged at debug and never reach the client: GET returns whatever
 * parts it could build, and PUT always redirects back to the GET address.
 */
package com.pelrazo.hq.web.dashboard.portlet.groupalertsummary;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hyperic.hibernate.PageInfo;
import org.hyperic.hq.auth.shared.SessionException;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.auth.shared.SessionTimeoutException;
import org.hyperic.hq.authz.server.session.AuthzSubject;
import org.hyperic.hq.authz.server.session.ResourceGroup;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.ResourceGroupManager;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.AuthzBoss;
import org.hyperic.hq.bizapp.shared.DashboardPortletBoss;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.shared.DashboardManager;
import org.hyperic.hq.ui.util.ConfigurationProxy;
import org.hyperic.hq.web.dashboard.BaseDashboardController;
import org.hyperic.util.config.ConfigResponse;
import org.hyperic.util.pager.PageControl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dashboard/{dashboardId}/portlet/groupalertsummary")
public class GroupAlertSummaryPortletController extends BaseDashboardController {
    
    private static final Log log = LogFactory.getLog(GroupAlertSummaryPortletController.class.getName());

    /**
     * Used only by getAlertSummaries to list groups; it is package-visible and set once in the
     * constructor.
     */
    ResourceGroupManager resourceGroupManager;
    
    
    @Autowired
    public GroupAlertSummaryPortletController(AppdefBoss appdefBoss, AuthzBoss authzBoss,
                                              ConfigurationProxy configurationProxy,
                                              DashboardManager dashboardManager,
                                              DashboardPortletBoss dashboardPortletBoss,
                                              ResourceGroupManager resourceGroupManager) {  
        // Passes null as the last base-class argument; group lookups go through
        // resourceGroupManager instead.
        super(appdefBoss, authzBoss, configurationProxy, 
              dashboardManager, dashboardPortletBoss, null);
        this.resourceGroupManager = resourceGroupManager;


    }
    
    /**
     * Turns the stored delimited setting back into the id array used in the GET response and for
     * counting alerts.
     */
    private Integer[] deconstructDelimitedStringOfResourceIds(String delimitedStringOfResourceIds) {
        return deconstructDelimitedStringToIntegerArray(delimitedStringOfResourceIds);
    }
    
    /**
     * Joins the ids from a PUT into the single string kept in the settings.
     */
    private String constructDelimitedStringOfResourceIds(String[] resourceIds) {
        return constructDelimitedString(resourceIds);
    }

    @RequestMapping(method = RequestMethod.GET)
    @ResponseBody
    public Map<String, Object> getAlertSummaries(@PathVariable Integer dashboardId, HttpSession session) {

        
        final String DATA="data";
        WebUser webUser = getWebUser(session);
        ConfigResponse configResponse = getDashboardSettings(dashboardId, webUser);
        // Reads the ids saved by updateSettings; the same array is echoed under "rid" and used for
        // the alert counts below.
        String delimitedStringOfResourceIds = configResponse.getValue(UserPreferenceKeys.GROUPS);
        Integer[] resourceIds = deconstructDelimitedStringOfResourceIds(delimitedStringOfResourceIds);

        
        Map<String, Object> result = new HashMap<String, Object>();
        // Get group resource and build the Map
        result.put(RequestParameterKeys.RESOURCE_ID, resourceIds);
        // Group listing and alert counting sit in separate try blocks, so a failure in one still
        // lets the other add its entry; a failed block just leaves its key out of the map.
        try{
             AuthzSubject subject = getAuthzSubject(session);
             Collection<ResourceGroup> groups = resourceGroupManager.getAllResourceGroups(subject, true); 

             // LinkedHashMap keeps the groups in the order the manager returned them, so the JSON
             // lists them in that order.
             Map<Integer, String> resourceInfoPayload = new LinkedHashMap<Integer, String>();
               
             for (ResourceGroup resource : groups) {
                   // System groups are never offered as choices; only each group's id and name are
                   // sent.
                   if (!resource.isSystem())
                       resourceInfoPayload.put(resource.getId(), resource.getName());
             }
              result.put(DATA, resourceInfoPayload);

         }catch(PermissionException e) {
             log.debug("User doesn't have the permission to perform this operation", e);
         }catch(SessionException e) {
           log.debug("There's a problem with the user's session", e);
         }catch (PatternSyntaxException e) {
             log.debug(e);
         }catch (Exception e) {
             log.debug(e);
         } 
        
        // PAGE_ALL asks for every row, so the alert counts are not limited to one page.
        PageInfo pageInfo = PageInfo.create(PageControl.PAGE_ALL, null);
        try {
            AuthzSubject subject = getAuthzSubject(session);
            // The counts map each group id to a list of strings and are sent to the client
            // unchanged under "payload".
            Map<Integer, List<String>> payload = getDashboardPortletBoss().getAlertCounts(subject, resourceIds, pageInfo); 
            result.put("payload", payload);
        }catch (PermissionException e) {
            log.debug("User doesn't have the permission to perform this operation", e);
        }catch(SessionNotFoundException e) {
          log.debug("User's session can't be found", e);
        }catch(SessionTimeoutException e) {
          log.debug("User's session has timed out", e);
        }catch (Exception e) {
            log.debug(e);
        }
        return result;
    }
    /**
     * Stores the selection given as repeated "rid" parameters; for example ids 3 and 7 become one
     * delimited string under the groups preference. compareAndUpdateSettings returns whether it
     * updated the settings, and only then is a debug line written.
     */
    @RequestMapping(method = RequestMethod.PUT)
    public String updateSettings(@PathVariable Integer dashboardId, 
                                 @RequestParam(RequestParameterKeys.RESOURCE_ID) String[] resourceIds,
                                 HttpSession session) {
        WebUser webUser = getWebUser(session);
        ConfigResponse dashboardSettings = getDashboardSettings(dashboardId, webUser);
        String delimitedResourceIds = constructDelimitedStringOfResourceIds(resourceIds);
        Map<String, Object> updatedSettings = new HashMap<String, Object>();
        updatedSettings.put(UserPreferenceKeys.GROUPS, delimitedResourceIds);
        try {

            boolean updated = compareAndUpdateSettings(session, dashboardSettings, updatedSettings);
            if (updated) log.debug("portlet settings updated with " + updatedSettings.toString());
        } catch(SessionNotFoundException e) {
            log.debug("User's session can't be found", e);
        } catch(SessionTimeoutException e) {
            log.debug("User's session has timed out", e);
        } catch(PermissionException e) {
            log.debug("User doesn't have the permission to perform this operation", e);
        } catch (Exception e) {
            log.debug(e);
        }
        // Redirects to the GET address so the client reloads the saved selection, whether or not
        // the save succeeded.
        return "redirect:/app/dashboard/" + dashboardId + "/portlet/groupalertsummary";
    }
    
}
