package com.pelrazo.hq.ui.action.admin.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelrazo.hq.Console;

import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;

/**
 * The system configuration, through the stand-in's settings page and the form's load and save.
 */
public class SystemConfigTest {

    /**
     * The fields a save must send that the test does not set itself;
     * savingStoresTheChangedSettings copies them from the loaded form so the post carries the
     * current values.
     */
    private static final String[] FIELDS = {"baseUrl", "senderEmail", "baselineFrequencyVal",
        "baselineDataSetVal", "baselineMinSet", "rtPurgeVal", "ldapUrl", "ldapLoginProperty",
        "ldapSearchBase", "ldapSearchFilter", "ldapUsername", "ldapPassword",
        "ldapGroupSearchBase", "ldapGroupSearchFilter", "ldapGroupSearchRoleAttribute",
        "snmpTrapOID", "snmpDefaultNotificationMechanism", "snmpCommunity",
        "alertThrottlingEmails"};

    private final Console console = new Console();

    private final MockHttpSession admin = console.signIn("hqadmin");

    public SystemConfigTest() throws Exception {
    }

    private JSONObject config() {
        return console.data().getData().getJSONObject("config");
    }

    private SystemConfigForm page() throws Exception {
        MockHttpServletRequest request = console.struts("GET", "/admin/config/Config.do", admin);
        console.struts(request);
        // The action leaves its form on the request under the form's name, which is how the test
        // reads what the page would show.
        return (SystemConfigForm) request.getAttribute("SystemConfigForm");
    }

    @Test
    public void pageShowsStoredSettingsConcealedAndInWholeUnits() throws Exception {
        // Read as milliseconds, 5400000 is 90 minutes and 7200000 is 2 hours, the whole-unit
        // numbers the form is expected to show.
        config().put("CAM_BASELINE_FREQUENCY", "5400000").put("RT_DATA_PURGE", "7200000");
        SystemConfigForm form = page();
        assertEquals("90", form.getBaselineFrequencyVal());
        assertEquals("7", form.getBaselineDataSetVal());
        assertEquals("2", form.getRtPurgeVal());
        // The stored LDAP password reaches the form only as this marker.
        assertEquals("#CONCEALED_SECRET_VALUE#", form.getLdapPassword());
    }

    @Test
    public void savingStoresTheChangedSettings() throws Exception {
        SystemConfigForm loaded = page();
        MockHttpServletRequest save = console.struts("POST", "/admin/config/Config.do", admin,
            "baselineFrequencyVal", "2", "ldapEnabled", "true", "snmpVersion", "3",
            "snmpAuthProtocol", "SHA", "kerberosRealm", "EXAMPLE.COM",
            "hierarchicalAlertingEnabled", "false", "alertThrottlingThreshold", "20", "ok", "ok");
        for (String field : FIELDS) {
            if (!save.getParameterMap().containsKey(field)) {
                // BeanUtils reads each property as a string, so the password field sends the
                // concealment marker back.
                save.addParameter(field, BeanUtils.getProperty(loaded, field));
            }
        }
        assertEquals("/admin/config/Config.do", console.struts(save).getRedirectedUrl());
        // 172800000 is 2 × 86400000, two days in milliseconds, for the posted value 2.
        assertEquals("172800000", config().get("CAM_BASELINE_FREQUENCY"));
        assertEquals("LDAP", config().get("CAM_JAAS_PROVIDER"));
        assertEquals("SHA", config().get("SNMP_AUTH_PROTOCOL"));
        assertEquals("EXAMPLE.COM", config().get("KERBEROS_REALM"));
        assertEquals("false", config().get("HQ_HIERARCHICAL_ALERTING_ENABLED"));
        assertEquals("20", config().get("HQ_ALERT_THRESHOLD"));
        // Posting the marker keeps the stored password instead of overwriting it.
        assertEquals("bind-secret", config().get("CAM_LDAP_BIND_PW"));
    }

    private Properties roundTrip(String version) {
        Properties stored = new Properties();
        for (String key : config().keySet()) {
            stored.setProperty(key, config().getString(key));
        }
        stored.setProperty("SNMP_VERSION", version);
        stored.setProperty("SNMP_ENGINE_ID", "engine");
        stored.setProperty("SNMP_AGENT_ADDRESS", "agent");
        SystemConfigForm form = new SystemConfigForm();
        form.reset(null, null);
        form.loadConfigProperties(stored);
        return form.saveConfigProperties(new Properties());
    }

    @Test
    public void snmpKeysRoundTripByVersion() {
        // Each version keeps only its own SNMP keys: 3 keeps the engine id and drops the
        // community, 2c keeps the community and drops the engine id and agent address, 1 keeps the
        // agent address, and an empty version still writes SNMP_VERSION but no trap OID.
        Properties v3 = roundTrip("3");
        assertEquals("engine", v3.getProperty("SNMP_ENGINE_ID"));
        assertNull(v3.getProperty("SNMP_COMMUNITY"));
        Properties v2c = roundTrip("2c");
        assertEquals("public", v2c.getProperty("SNMP_COMMUNITY"));
        assertNull(v2c.getProperty("SNMP_ENGINE_ID"));
        assertNull(v2c.getProperty("SNMP_AGENT_ADDRESS"));
        Properties v1 = roundTrip("1");
        assertEquals("agent", v1.getProperty("SNMP_AGENT_ADDRESS"));
        assertEquals("259200000", v1.getProperty("CAM_BASELINE_FREQUENCY"));
        // The LDAP bind password is not among the saved properties here.
        assertFalse(v1.containsKey("CAM_LDAP_BIND_PW"));
        Properties none = roundTrip("");
        assertTrue(none.containsKey("SNMP_VERSION"));
        assertFalse(none.containsKey("SNMP_TRAP_OID"));
    }
}
