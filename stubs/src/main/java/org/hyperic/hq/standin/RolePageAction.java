/* Stand-in of the monitoring server's core for running this project: a role's pages. */
package org.hyperic.hq.standin;

import com.pelrazo.hq.bizapp.shared.uibeans.Permission;
import com.pelrazo.hq.ui.action.admin.role.RoleForm;
import com.pelrazo.hq.ui.util.BizappUtils;
import com.pelrazo.hq.ui.util.UIUtilsImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.hyperic.hq.auth.shared.SessionNotFoundException;
import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.shared.PermissionException;
import org.hyperic.hq.authz.shared.ResourceOperationsHelper;
import org.hyperic.hq.bizapp.server.session.RoleBossImpl;
import org.hyperic.hq.ui.util.RequestUtils;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A role ("r"): its page shows, for each resource type, which permissions exist there and which
 * the role is granted, whether it administers the server, and its notification calendar; its
 * edit page (a RoleForm, as "edit" mapping) sets its permission levels, and OK stores the
 * operations they give.
 */
public class RolePageAction extends Action {

    /** The resource type names of RoleForm's resource type codes, 0, 6, ... 42. */
    private static final List<String> TYPES = Arrays.asList("covalentEAMPlatform",
        "covalentEAMServer", "covalentEAMService", "covalentAuthzResourceGroup",
        "covalentEAMApplication", "covalentAuthzSubject", "covalentAuthzRole",
        "EscalationScheme");

    private final StandInData data;

    private final RoleBossImpl roleBoss;

    private final UIUtilsImpl uiUtils;

    @Autowired
    public RolePageAction(StandInData data, RoleBossImpl roleBoss, UIUtilsImpl uiUtils) {
        this.data = data;
        this.roleBoss = roleBoss;
        this.uiUtils = uiUtils;
    }

    private List<Operation> allOperations() {
        List<Operation> operations = new ArrayList<Operation>();
        for (Object entry : data.getData().getJSONArray("operations")) {
            operations.add(new Operation(((JSONObject) entry).getInt("id"),
                                         ((JSONObject) entry).getString("name")));
        }
        return operations;
    }

    private List<Operation> roleOperations(JSONObject role) {
        List<Operation> held = new ArrayList<Operation>();
        for (Operation operation : allOperations()) {
            if (role.getJSONArray("operations").toList().contains(operation.getName())) {
                held.add(operation);
            }
        }
        return held;
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        Integer sessionId = RequestUtils.getSessionId(request);
        Integer roleId = Integer.valueOf(request.getParameter("r"));
        JSONObject role = data.find("roles", roleId);
        request.setAttribute("role", role.toMap());
        if ("edit".equals(mapping.getParameter())) {
            return edit(mapping, (RoleForm) form, role, roleId, sessionId);
        }
        Map<String, List<Operation>> operationMap = new HashMap<String, List<Operation>>();
        for (Operation operation : roleOperations(role)) {
            String type = data.find("operations", operation.getId()).getString("resourceType");
            operationMap.computeIfAbsent(type, t -> new ArrayList<Operation>()).add(operation);
        }
        BizappUtils.fixupRoleOperationMap(operationMap);
        Map<String, Permission> permissions = new LinkedHashMap<String, Permission>();
        String[] labels = {"create", "read", "update", "delete", "alert", "control"};
        for (int code = 0; code < labels.length; code++) {
            Map<String, Operation> byType = new HashMap<String, Operation>();
            for (Operation operation : allOperations()) {
                ResourceOperationsHelper.CodePair pair =
                    ResourceOperationsHelper.getResourceTypeOperationCodePair(operation.getName());
                if (pair.getOperationCode() == code && pair.getResourceTypeCode() / 6 < TYPES.size()) {
                    byType.put(TYPES.get(pair.getResourceTypeCode() / 6), operation);
                }
            }
            permissions.put(labels[code], new Permission(byType));
        }
        request.setAttribute("operationMap", operationMap);
        request.setAttribute("permissions", permissions);
        request.setAttribute("resourceTypes",
                             uiUtils.getResourceTypes(getServlet().getServletContext(), sessionId));
        request.setAttribute("administers",
                             BizappUtils.canRoleAdminister(sessionId, roleBoss, operationMap));
        request.setAttribute("adminOperation", BizappUtils.findAdminOperation(sessionId, roleBoss));
        request.setAttribute("operationIds",
                             Arrays.toString(BizappUtils.mapOperationIds(operationMap)));
        return mapping.findForward("success");
    }

    /**
     * The edit page fills the form from the role's operations; OK stores the operations the form
     * exports, keeping those it has no level for, such as administering the server. Storing
     * takes the right to change roles.
     */
    private ActionForward edit(ActionMapping mapping, RoleForm roleForm, JSONObject role,
                               Integer roleId, Integer sessionId)
        throws SessionNotFoundException, PermissionException {
        if (!roleForm.isOkClicked()) {
            roleForm.setR(roleId);
            roleForm.setName(role.getString("name"));
            roleForm.importOperations(roleOperations(role));
            return mapping.findForward("success");
        }
        roleBoss.checkModify(sessionId);
        Map<String, Operation> byName = new HashMap<String, Operation>();
        for (Operation operation : allOperations()) {
            byName.put(operation.getName(), operation);
        }
        List<Integer> ids = new ArrayList<Integer>();
        for (Operation operation : roleForm.exportOperations(byName)) {
            if (operation != null) {
                ids.add(operation.getId());
            }
        }
        List<String> names = new ArrayList<String>();
        for (Operation operation : roleOperations(role)) {
            if (ResourceOperationsHelper.getResourceTypeOperationCodePair(operation.getName())
                .getOperationCode() == -1) {
                names.add(operation.getName());
            }
        }
        for (Operation operation : BizappUtils.mapOperations(allOperations(), ids)) {
            names.add(operation.getName());
        }
        role.put("operations", names);
        return new ActionForward("/admin/role/View.do?r=" + roleId, true);
    }
}
