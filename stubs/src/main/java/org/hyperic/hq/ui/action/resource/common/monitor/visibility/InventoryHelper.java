/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.hq.ui.action.resource.common.monitor.visibility;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.hyperic.hq.appdef.shared.AppdefEntityID;
import org.hyperic.hq.appdef.shared.AppdefResourceTypeValue;
import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.bizapp.shared.AppdefBoss;
import org.hyperic.hq.bizapp.shared.ProductBoss;
import org.hyperic.hq.standin.StandInData;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONObject;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * What the monitoring pages need to know of a resource's inventory: the resource, its children
 * (the members of an application or group, the resources on a platform or server) and their
 * types, and whether it is configured.
 */
public class InventoryHelper {

    private final AppdefEntityID entityId;

    private InventoryHelper(AppdefEntityID entityId) {
        this.entityId = entityId;
    }

    public static InventoryHelper getHelper(AppdefEntityID entityId) {
        return new InventoryHelper(entityId);
    }

    private static WebApplicationContext context(ServletContext ctx) {
        return WebApplicationContextUtils.getRequiredWebApplicationContext(ctx);
    }

    public AppdefResourceValue getResource(HttpServletRequest request, ServletContext ctx)
        throws Exception {
        return context(ctx).getBean(AppdefBoss.class)
            .findById(RequestUtils.getSessionId(request), entityId);
    }

    private List<JSONObject> children(StandInData data, AppdefResourceValue resource) {
        JSONObject entry = data.find("resources", resource.getId());
        if (entry.has("members")) {
            List<JSONObject> members = new ArrayList<JSONObject>();
            for (Object id : entry.getJSONArray("members")) {
                members.add(data.find("resources", (Integer) id));
            }
            return members;
        }
        return data.findAll("resources", "parent", resource.getId());
    }

    /** The number of children of each child type, by the type's name. */
    public Map<String, Object> getChildCounts(HttpServletRequest request, ServletContext ctx,
                                              AppdefResourceValue resource) {
        StandInData data = context(ctx).getBean(StandInData.class);
        Map<String, Object> counts = new LinkedHashMap<String, Object>();
        for (JSONObject child : children(data, resource)) {
            String type = data.find("resourceTypes", child.getInt("resourceType"))
                .getString("name");
            counts.put(type, ((Integer) counts.getOrDefault(type, 0)) + 1);
        }
        return counts;
    }

    /** The types of the resource's children, in the order they first appear. */
    public List<AppdefResourceTypeValue> getChildResourceTypes(HttpServletRequest request,
                                                               ServletContext ctx,
                                                               AppdefResourceValue resource) {
        StandInData data = context(ctx).getBean(StandInData.class);
        List<AppdefResourceTypeValue> types = new ArrayList<AppdefResourceTypeValue>();
        List<Integer> seen = new ArrayList<Integer>();
        for (JSONObject child : children(data, resource)) {
            JSONObject type = data.find("resourceTypes", child.getInt("resourceType"));
            if (!seen.contains(type.getInt("id"))) {
                seen.add(type.getInt("id"));
                types.add(new AppdefResourceTypeValue(type.getInt("id"), type.getString("name")));
            }
        }
        return types;
    }

    /**
     * True when every monitoring option of the resource has a value; when not, and flag is set,
     * the page is told so with the request attribute "resourceNotConfigured".
     */
    public boolean isResourceConfigured(HttpServletRequest request, ServletContext ctx,
                                        boolean flag) throws Exception {
        boolean configured;
        try {
            context(ctx).getBean(ProductBoss.class).getMergedConfigResponse(
                RequestUtils.getSessionId(request), "measurement", entityId, true);
            configured = true;
        } catch (org.hyperic.hq.product.PluginException e) {
            configured = false;
        }
        if (!configured && flag) {
            request.setAttribute("resourceNotConfigured", Boolean.TRUE);
        }
        return configured;
    }
}
