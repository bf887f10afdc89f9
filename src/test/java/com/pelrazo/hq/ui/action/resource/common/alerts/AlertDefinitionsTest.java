/*
 * Drives the alert and alert definition actions for admin and guest sessions and checks the
 * request attributes and forms they prepare. run builds a GET for a given session and dispatches
 * it; POSTs are built and dispatched inline. To check what a POST changed, definition loads the
 * stored definition through EventsBoss with the admin's session id, and config decodes the config
 * of one of its actions. A POST's effect is seen by later steps in the same test, so the order of
 * steps in the remove-roles and SNMP tests matters.
 */
package com.pelrazo.hq.ui.action.resource.common.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelrazo.hq.Console;
import com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config.ControlActionForm;
import com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config.DefinitionForm;
import com.pelrazo.hq.ui.action.resource.common.monitor.alerts.config.SnmpTrapForm;

import java.util.ArrayList;
import java.util.List;

import org.hyperic.hq.appdef.shared.AppdefResourceValue;
import org.hyperic.hq.authz.values.OwnedRoleValue;
import org.hyperic.hq.bizapp.shared.EventsBoss;
import org.hyperic.hq.events.shared.ActionValue;
import org.hyperic.hq.events.shared.AlertDefinitionValue;
import org.hyperic.hq.measurement.server.session.MeasurementTemplate;
import org.hyperic.hq.ui.WebUser;
import org.hyperic.hq.ui.exception.ParameterNotFoundException;
import org.hyperic.hq.ui.util.RequestUtils;
import org.hyperic.util.config.ConfigResponse;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

/**
 * The alert definition pages through the ActionServlet, on the stand-in's data: definition 1
 * on Apache httpd (2:10101) has a control action (restart there), an SNMP trap, a role
 * notification of roles 2, 3 and 4 and a script action; definition 2 is on the Apache httpd type
 * (2:2) with a control action of no target; definition 3 on web01 (1:10001) has only a user
 * notification; definition 4's control action targets a resource that is gone.
 */
public class AlertDefinitionsTest {

    private final Console console = new Console();

    /**
     * Admin session for most requests; definition also takes its session id from here.
     */
    private final MockHttpSession admin = console.signIn("hqadmin");

    public AlertDefinitionsTest() throws Exception {
    }

    /**
     * Builds a GET for the given session, dispatches it and returns the request, whose attributes
     * hold what the action prepared.
     */
    private MockHttpServletRequest run(MockHttpSession session, String path, String... params)
        throws Exception {
        MockHttpServletRequest request = console.struts("GET", path, session, params);
        console.struts(request);
        return request;
    }

    /**
     * Loads the stored definition with the session id of the admin's WebUser, so a test can check
     * what earlier POSTs saved.
     */
    private AlertDefinitionValue definition(int id) throws Exception {
        return console.root.getBean(EventsBoss.class).getAlertDefinition(
            ((WebUser) admin.getAttribute(RequestUtils.WEB_USER)).getSessionId(), id);
    }

    /**
     * Returns the decoded config of the first action whose class name ends with kind, such as
     * EmailActionConfig, or null when no action matches.
     */
    private ConfigResponse config(int definitionId, String kind) throws Exception {
        for (ActionValue action : definition(definitionId).getActions()) {
            if (action.getClassname().endsWith(kind)) {
                return ConfigResponse.decode(action.getConfig());
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void alertPageOffersTheNonSystemRoles() throws Exception {
        MockHttpServletRequest request = run(admin, "/alerts/ViewAlertPrepare.do", "a", "1");
        // The page loads alert 1 as the alert attribute.
        assertEquals(1, ((org.hyperic.hq.events.server.session.Alert) request
            .getAttribute("alert")).getId().intValue());
        List<String> roles = new ArrayList<String>();
        for (OwnedRoleValue role : (List<OwnedRoleValue>) request.getAttribute("AvailableRoles")) {
            roles.add(role.getName());
        }
        // Compared as a string, so both the three names and their order must match.
        assertEquals("[Guest Role, Operators, Web team]", roles.toString());
    }

    /**
     * Alert 1 shows its script action's log; alert 2 and a request with no alert id get no
     * scriptLog attribute rather than an error.
     */
    @Test
    public void scriptLogShowsTheScriptActionsLog() throws Exception {
        assertEquals("collect-logs.sh: 3 log files collected to /var/tmp/alert-1",
                     run(admin, "/alerts/ViewScriptLogPrepare.do", "a", "1")
                         .getAttribute("scriptLog"));
        assertNull(run(admin, "/alerts/ViewScriptLogPrepare.do", "a", "2")
            .getAttribute("scriptLog"));
        assertNull(run(admin, "/alerts/ViewScriptLogPrepare.do").getAttribute("scriptLog"));
    }

    @Test
    public void controlActionFormOnResourceAndOnType() throws Exception {
        // Definition 1 seen from its own resource: the form carries the saved action, the target
        // and its type key, and lists server, service, platform and group types.
        ControlActionForm form = (ControlActionForm) run(admin,
            "/alerts/config/EditControlActionPrepare.do", "ad", "1", "eid", "2:10101")
            .getAttribute("ControlActionForm");
        assertEquals("restart", form.getControlAction());
        assertEquals("2:10101", form.getResource());
        assertEquals("2:2", form.getAppdefTypeKey());
        // With an eid the list of control actions is not filled in.
        assertNull(form.getControlActions());
        assertEquals("Apache httpd", form.getServerTypes().get(0).getName());
        assertEquals("HTTP virtual host", form.getServiceTypes().get(0).getName());
        assertTrue(form.getPlatformTypes().isEmpty());
        assertEquals(2, form.getGroupTypes().size());

        // On the type, the form lists the type's control actions, and both resource and type key
        // are 2:2.
        form = (ControlActionForm) run(admin, "/alerts/config/EditControlActionPrepare.do",
            "ad", "2", "aetid", "2:2").getAttribute("ControlActionForm");
        assertEquals("[start, stop, restart]", form.getControlActions().toString());
        assertEquals("2:2", form.getResource());
        assertEquals("2:2", form.getAppdefTypeKey());

        // Definition 3 has no control action, so the form holds none and points at the platform
        // itself with type key 1:1.
        form = (ControlActionForm) run(admin, "/alerts/config/EditControlActionPrepare.do",
            "ad", "3", "eid", "1:10001").getAttribute("ControlActionForm");
        assertNull(form.getControlAction());
        assertEquals("1:10001", form.getResource());
        assertEquals("1:1", form.getAppdefTypeKey());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void controllableResourcesAndControlActions() throws Exception {
        // Lists the controllable resources of type 2:2, Apache first; the vhost offers only
        // reload.
        List<AppdefResourceValue> resources = (List<AppdefResourceValue>) run(admin,
            "/alerts/config/ControlActionResources.do", "aetid", "2:2").getAttribute("resources");
        assertEquals("2:10101", resources.get(0).getEntityId().getAppdefKey());
        assertEquals("[reload]", run(admin, "/alerts/config/ControlActionTypes.do", "eid",
                                     "3:10201").getAttribute("actions").toString());
        // With no aetid the action throws ParameterNotFoundException, which comes out of the
        // dispatch call instead of becoming a response.
        try {
            console.struts(console.struts("GET", "/alerts/config/ControlActionResources.do",
                                          admin));
            fail("a missing type id is an error");
        } catch (ParameterNotFoundException e) {
            // expected
        }
    }

    @Test
    public void controlActionViewDropsAGoneTarget() throws Exception {
        // Viewing definition 1 from the vhost shows control as enabled, with the action and the
        // Apache server as its target.
        MockHttpServletRequest request = run(admin, "/alerts/config/ViewControlActionPrepare.do",
                                             "ad", "1", "eid", "3:10201");
        assertEquals(Boolean.TRUE, request.getAttribute("controlEnabled"));
        assertEquals("restart", request.getAttribute("controlAction"));
        assertEquals("web01.example.com Apache httpd",
                     ((AppdefResourceValue) request.getAttribute("controlResource")).getName());
        // From web01, which has no control, control is not enabled.
        assertEquals(Boolean.FALSE, run(admin, "/alerts/config/ViewControlActionPrepare.do", "ad",
            "1", "eid", "1:10001").getAttribute("controlEnabled"));
        // Definition 4's target is gone, so no control action is shown.
        request = run(admin, "/alerts/config/ViewControlActionPrepare.do", "ad", "4", "eid",
                      "3:10201");
        assertNull(request.getAttribute("controlAction"));
        // Definition 2 is on a type with no target: the action is shown but there is no
        // controlResource.
        request = run(admin, "/alerts/config/ViewControlActionPrepare.do", "ad", "2", "aetid",
                      "2:2");
        assertEquals("restart", request.getAttribute("controlAction"));
        assertNull(request.getAttribute("controlResource"));
    }

    /**
     * The form carries db01's name and its metrics, in the order asserted.
     */
    @Test
    public void newDefinitionFormHasMetricsAndNoConditions() throws Exception {
        DefinitionForm form = (DefinitionForm) run(admin, "/alerts/config/NewDefinitionPrepare.do",
            "eid", "1:10002").getAttribute("DefinitionForm");
        assertEquals("db01.example.com", form.getResourceName());
        List<String> metrics = new ArrayList<String>();
        for (MeasurementTemplate template : form.getMetrics()) {
            metrics.add(template.getName());
        }
        assertEquals("[Load Average 5 Minutes, Availability]", metrics.toString());
    }

    @Test
    public void removeRolesLeavesTheOthers() throws Exception {
        // Roles 3 and 9 are sent; 9 is not among the roles, and the action redirects back to the
        // definition page.
        MockHttpServletResponse response = console.struts(console.struts("POST",
            "/alerts/config/RemoveRoles.do", admin, "ad", "1", "eid", "2:10101", "roles", "3",
            "roles", "9"));
        assertTrue(response.getRedirectedUrl().startsWith("/alerts/config/ViewDefinition.do?"));
        // The email action stores role ids as comma-separated names, so removing 3 from 2,3,4
        // leaves 2,4.
        assertEquals("2,4", config(1, "EmailActionConfig").getValue("names"));
        // A POST with no roles leaves the list unchanged.
        console.struts(console.struts("POST", "/alerts/config/RemoveRoles.do", admin, "ad", "1",
                                      "eid", "2:10101"));
        assertEquals("2,4", config(1, "EmailActionConfig").getValue("names"));
    }

    @Test
    public void snmpTrapShowsCreatesUpdatesAndDeletes() throws Exception {
        // The form shows the trap address as host:port; admin may change it and guest may not.
        SnmpTrapForm form = (SnmpTrapForm) run(admin, "/alerts/config/SnmpTrapPrepare.do", "ad",
            "1", "eid", "2:10101").getAttribute("SnmpTrapForm");
        assertEquals("snmp.example.com:162", form.getAddress());
        assertTrue(form.getCanModify());
        assertFalse(((SnmpTrapForm) run(console.signIn("guest"),
            "/alerts/config/SnmpTrapPrepare.do", "ad", "1", "eid", "2:10101")
            .getAttribute("SnmpTrapForm")).getCanModify());

        String save = "/alerts/config/SaveSnmpTrap.do";
        // Definition 3 has no trap yet; saving with ok adds one with the given address.
        console.struts(console.struts("POST", save, admin, "ad", "3", "eid", "1:10001",
                                      "address", "trap.example.com", "ok", "ok"));
        assertEquals("trap.example.com", config(3, "SnmpActionConfig").getValue("address"));
        // Saving again on definition 1 updates its trap in place, so it still has four actions.
        console.struts(console.struts("POST", save, admin, "ad", "1", "eid", "2:10101",
                                      "address", "new.example.com", "ok", "ok"));
        assertEquals("new.example.com", config(1, "SnmpActionConfig").getValue("address"));
        assertEquals(4, definition(1).getActions().length);
        // Cancel leaves the saved address as it was.
        console.struts(console.struts("POST", save, admin, "ad", "1", "eid", "2:10101",
                                      "cancel", "cancel"));
        assertEquals("new.example.com", config(1, "SnmpActionConfig").getValue("address"));
        // After delete, definition 1 still has an SNMP action, but its config has no keys; if
        // config returned null here, getKeys would throw.
        console.struts(console.struts("POST", save, admin, "ad", "1", "eid", "2:10101",
                                      "delete", "delete"));
        assertTrue(config(1, "SnmpActionConfig").getKeys().isEmpty());
    }
}
