package com.pelrazo.hq.ui.action.admin.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrazo.hq.Console;
import com.pelrazo.hq.ui.util.BizappUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hyperic.hq.authz.server.session.Operation;
import org.hyperic.hq.authz.shared.RoleValue;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * Group roles and role administration through the ActionServlet, on the stand-in's data: the
 * group "All platforms" (5:10404) is given to no role; Operators (3) and Web team (4) are not
 * the server's own roles.
 */
public class RolesTest {

    private final Console console = new Console();

    private final MockHttpSession admin = console.signIn("hqadmin");

    public RolesTest() throws Exception {
    }

    private MockHttpServletResponse post(String path, String... params) throws Exception {
        return console.struts(console.struts("POST", path, admin, params));
    }

    private List<Object> groupsOf(int role) {
        JSONObject entry = console.data().find("roles", role);
        // A role with no "groups" key is treated as having none, so the contains checks need no
        // null guard.
        return entry.has("groups") ? entry.getJSONArray("groups").toList() : List.of();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void groupPageShowsTheGroupsRoles() throws Exception {
        MockHttpServletRequest request = console.struts("GET", "/resource/group/Inventory.do",
                                                        admin, "eid", "5:10401");
        console.struts(request);
        List<String> roles = new ArrayList<String>();
        for (RoleValue role : (List<RoleValue>) request.getAttribute("roles")) {
            roles.add(role.getName());
        }
        // Compared as one string, so both the names and their order must match.
        assertEquals("[Guest Role, Operators, Web team]", roles.toString());
    }

    @Test
    public void addingRolesGoesThroughThePendingList() throws Exception {
        String add = "/resource/group/AddRoles.do";
        // An ok with nothing pending changes no role.
        post(add, "eid", "5:10404", "ok", "ok");
        assertFalse(groupsOf(3).contains(10404));
        // add moves the chosen available roles onto a pending list kept in the session; nothing is
        // stored until ok.
        post(add, "eid", "5:10404", "availableRoles", "3", "availableRoles", "4", "add", "add");
        post(add, "eid", "5:10404", "pendingRoles", "4", "remove", "remove");
        // After adding 3 and 4 and then removing 4, only 3 is pending.
        assertEquals(List.of(3), admin.getAttribute("PendingSessionRoles"));
        MockHttpServletResponse response = post(add, "eid", "5:10404", "ok", "ok");
        // On ok the pending roles are stored and the browser goes back to the group's inventory,
        // with the colon of the eid URL-encoded as %3A.
        assertEquals("/resource/group/Inventory.do?eid=5%3A10404", response.getRedirectedUrl());
        assertTrue(groupsOf(3).contains(10404));
        assertFalse(groupsOf(4).contains(10404));
        assertEquals("resource.group.inventory.confirm.AddRoles", admin.getAttribute("confirmation"));
        post(add, "eid", "5:10404", "availableRoles", "4", "add", "add");
        // cancel drops the pending list from the session.
        post(add, "eid", "5:10404", "cancel", "cancel");
        assertNull(admin.getAttribute("PendingSessionRoles"));
    }

    @Test
    public void removingRolesFromAGroup() throws Exception {
        String remove = "/resource/group/RemoveRoles.do";
        // Posting ok with no roles chosen leaves the group's roles as they are.
        post(remove, "eid", "5:10401", "ok", "ok");
        assertTrue(groupsOf(3).contains(10401));
        post(remove, "eid", "5:10401", "roles", "3", "ok", "ok");
        assertFalse(groupsOf(3).contains(10401));
        assertTrue(groupsOf(4).contains(10401));
        MockHttpServletRequest unknown = console.struts("POST", remove, admin, "eid", "5:99999",
                                                        "roles", "4");
        assertTrue(console.struts(unknown).getForwardedUrl()
                       .startsWith("/WEB-INF/jsp/standin/error.jsp"));
        assertEquals("resource.common.inventory.error.ResourceNotFound",
                     unknown.getAttribute("error"));
    }

    @Test
    public void notificationCalendarIsSavedUnlessCancelled() throws Exception {
        String save = "/admin/role/SaveCalendar.do";
        // The posted arrays pair up by index: weekday 1 is alertable from 09:00 to 17:00, and
        // weekday 3 is excepted from 12:00 to 13:00, which lands under NOT_ALERTABLE.
        post(save, "r", "4", "weekdays", "1", "starts", "09:00", "ends", "17:00", "excepts", "3",
             "exstarts", "12:00", "exends", "13:00", "ok", "ok");
        JSONObject calendar = console.data().find("roles", 4).getJSONObject("calendar");
        assertEquals("09:00", calendar.getJSONArray("ALERTABLE").getJSONObject(0).get("start"));
        assertEquals(3, calendar.getJSONArray("NOT_ALERTABLE").getJSONObject(0).get("weekday"));
        assertEquals("admin.role.confirm.UpdateCalendar", admin.getAttribute("confirmation"));
        // A post carrying cancel changes nothing, so the first entry still has weekday 1, not 5.
        post(save, "r", "4", "weekdays", "5", "starts", "01:00", "ends", "02:00", "cancel", "x");
        assertEquals(1, console.data().find("roles", 4).getJSONObject("calendar")
            .getJSONArray("ALERTABLE").getJSONObject(0).get("weekday"));
    }

    @Test
    public void editedPermissionsAreStoredAndShown() throws Exception {
        // A permission code per resource type, plus an alert capability flag, become the role's
        // stored operation names.
        post("/admin/role/Edit.do", "r", "4", "platformPermission.permissionCode", "2",
             "platformPermission.alertCapabilityValue", "true", "groupPermission.permissionCode",
             "3", "ok", "ok");
        assertEquals(List.of("viewPlatform", "modifyPlatform", "managePlatformAlerts",
            "controlPlatform", "createResourceGroup", "viewResourceGroup", "modifyResourceGroup",
            "removeResourceGroup", "manageResourceGroupAlerts", "controlResourceGroup",
            "viewEscalation"), console.data().find("roles", 4).getJSONArray("operations").toList());
        MockHttpServletRequest edit = console.struts("GET", "/admin/role/Edit.do", admin, "r", "4");
        console.struts(edit);
        RoleForm form = (RoleForm) edit.getAttribute("RoleForm");
        // Reading the role back turns the stored operations into the same codes; the server type,
        // given nothing, reads 0.
        assertEquals(2, form.getPlatformPermission().getPermissionCode());
        assertEquals(3, form.getGroupPermission().getPermissionCode());
        assertEquals(0, form.getServerPermission().getPermissionCode());
    }

    @Test
    public void rolePageTellsWhetherTheRoleAdministersTheServer() throws Exception {
        MockHttpServletRequest superUser = console.struts("GET", "/admin/role/View.do", admin,
                                                          "r", "0");
        console.struts(superUser);
        assertEquals(Boolean.TRUE, superUser.getAttribute("administers"));
        // operationIds is a JSON array held in a string; the super user's holds one id.
        assertEquals("[1]", superUser.getAttribute("operationIds"));
        MockHttpServletRequest guest = console.struts("GET", "/admin/role/View.do", admin,
                                                      "r", "2");
        console.struts(guest);
        assertEquals(Boolean.FALSE, guest.getAttribute("administers"));
        assertEquals("administerServer",
                     ((Operation) guest.getAttribute("adminOperation")).getName());
        // The guest's ids are parsed and sorted, since the order they are written in is not what
        // is compared.
        List<Object> ids = new JSONArray((String) guest.getAttribute("operationIds")).toList();
        ids.sort(null);
        assertEquals(List.of(3, 9, 15, 21, 27), ids);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void fixupMovesRootOperationsAndPropagatesAdding() {
        Operation createPlatform = new Operation(1, "createPlatform");
        Operation addServer = new Operation(2, "addServer");
        Map map = new HashMap();
        map.put("covalentAuthzRootResourceType", new ArrayList(Arrays.asList(createPlatform,
            new Operation(3, "createSubject"), new Operation(4, "administerServer"))));
        map.put("covalentEAMPlatform", new ArrayList(Arrays.asList(addServer)));
        map.put("covalentEAMServer", new ArrayList(Arrays.asList(new Operation(5, "addService"))));
        // The map is changed in place; the assertions below read the result from it.
        BizappUtils.fixupRoleOperationMap(map);
        assertEquals(3, ((List) map.get("covalentAuthzRootResourceType")).size());
        // createPlatform ends up on the platform list, after that list's own addServer.
        assertEquals(Arrays.asList(addServer, createPlatform), map.get("covalentEAMPlatform"));
        assertEquals("createSubject", ((Operation) ((List) map.get("covalentAuthzSubject"))
            .get(0)).getName());
        assertEquals(1, ((List) map.get("covalentAuthzSubject")).size());
        // The server list grows from one operation to two, and a service list that was absent now
        // holds one.
        assertEquals(2, ((List) map.get("covalentEAMServer")).size());
        assertEquals(1, ((List) map.get("covalentEAMService")).size());
    }
}
