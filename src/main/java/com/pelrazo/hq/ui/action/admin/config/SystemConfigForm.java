/*
 * Struts form bean holding the administrator's system settings on top of the parent form's fields:
 * baselines, the out-of-bounds flag, runtime data purge, LDAP login and group search, SNMP
 * notification, Kerberos, hierarchical alerting and alert throttling. Values come in from a
 * Properties map through loadConfigProperties. That method turns millisecond durations into unit
 * counts, masks the stored LDAP bind password and derives flags, and the getters then expose the
 * results. Request parameters arrive through the setters, and saveConfigProperties writes the
 * fields back as property strings. reset puts each field back to a blank or default value so
 * nothing stale survives into the next population. Each of these three methods calls the parent's
 * version first.
 */
package com.pelrazo.hq.ui.action.admin.config;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * System configuration form with baseline, LDAP, SNMP, Kerberos and
 * alerting settings.
 */
public class SystemConfigForm
    extends org.hyperic.hq.ui.action.admin.config.SystemConfigForm
{
    /**
     * Baseline frequency and data-set window as the form shows them: a count produced by
     * calcTimeUnit on load. saveConfigProperties reads them back as days with Integer.parseInt, so
     * they must hold plain integer strings by then.
     */
    private String  _baselineFrequencyVal;
    private String  _baselineDataSetVal;
    /**
     * Kept as the raw property string and written back verbatim, with no unit conversion.
     */
    private String  _baselineMinSet;
    private boolean _oobEnabled;
    
    // LDAP
    private String _ldapUrl;
    private boolean _ldapSsl;
    private String _ldapLoginProperty;
    private String _ldapSearchBase;
    private String _ldapSearchFilter;
    private String _ldapUsername;
    private String _ldapPassword;
    /**
     * Boolean in type but only ever null or TRUE. reset and loadConfigProperties store null or
     * TRUE, and setLdapEnabled only stores TRUE. saveConfigProperties maps TRUE to the LDAP
     * provider and null to JDBC.
     */
    private Boolean _ldapEnabled;

    /**
     * The subtree flag is primitive, so a missing property on load or an unposted checkbox after
     * reset leaves it false.
     */
    private boolean ldapGroupSearchSubtree;
    private String ldapGroupSearchBase;
    private String ldapGroupSearchFilter;
    private String ldapGroupSearchRoleAttribute;

    // SNMP Stuff
    private String _snmpAuthProtocol;
    /**
     * All SNMP fields are loaded from the map, but saveConfigProperties writes only those that
     * match _snmpVersion. Fields for other versions are shown but not saved back.
     */
    private String _snmpAuthPassphrase;
    private String _snmpPrivacyPassphrase;
    private String _snmpCommunity;
    private String _snmpEngineID;
    private String _snmpContextName;
    private String _snmpSecurityName;
    private String _snmpTrapOID;
    private String _snmpEnterpriseOID;
    private String _snmpGenericID;
    private String _snmpSpecificID;
    private String _snmpAgentAddress;
    private String _snmpVersion;
    private String _snmpPrivacyProtocol;
    private String snmpDefaultNotificationMechanism;

    /**
     * Runtime data purge period, held as a unit count like the baseline values and converted back
     * as days on save.
     */
    private String _rtPurgeVal;

    private String _kerberosRealm;

    private String _kerberosKDC;

    /**
     * Boxed so that Boolean.valueOf on load turns a missing key into FALSE. saveConfigProperties
     * calls toString on it, so it has to be non-null at save time.
     */
    private Boolean _kerberosDebug;

    /**
     * Starts true, the same default loadConfigProperties uses when the property is absent.
     */
    private boolean _hierarchicalAlertingEnabled = true;

    // Alert throttling
    private boolean alertThrottlingAllowed = false;

    /**
     * Threshold kept as the raw string the user typed. "0" is the no-throttling value, and
     * getAlertThrottlingThreshold shows it as blank.
     */
    private String alertThrottlingThreshold;

    /**
     * Free text stored as-is under HQ_ALERT_THRESHOLD_EMAILS; it defaults to an empty string when
     * the key is missing.
     */
    private String alertThrottlingEmails;

    public SystemConfigForm()
    {
        super();
    }

    /**
     * Builds a debug string: the parent's toString followed by space-separated name=value pairs
     * for this class's fields. alertThrottlingAllowed is not included, and null fields print as
     * "null".
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(super.toString());

        buf
            .append(" baselineFrequencyVal=")
            .append(_baselineFrequencyVal);
        buf
            .append(" baselineDataSetVal=")
            .append(_baselineDataSetVal);
        buf
            .append(" baselineMinSet=")
            .append(_baselineMinSet);
        buf.append(" oobEnabled=")
            .append(_oobEnabled);
        buf.append(" ldapEnabled=")
            .append(_ldapEnabled);
        buf.append(" ldapUrl=")
            .append(_ldapUrl);
        buf.append(" ldapSsl=")
            .append(_ldapSsl);
        buf.append(" ldapLoginProperty=")
            .append(_ldapLoginProperty);
        buf.append(" ldapSearchBase=")
            .append(_ldapSearchBase);
        buf.append(" ldapSearchFilter=")
            .append(_ldapSearchFilter);
        buf.append(" ldapUsername=")
            .append(_ldapUsername);
        buf.append(" ldapPassword=")
            .append(_ldapPassword);
        buf.append(" ldapGroupSearchBase=")
            .append(ldapGroupSearchBase);
        buf.append(" ldapGroupSearchFilter=")
            .append(ldapGroupSearchFilter);
        buf.append(" ldapGroupSearchRoleAttribute=")
            .append(ldapGroupSearchRoleAttribute);
        buf.append(" ldapGroupSearchSubtree=")
            .append(ldapGroupSearchSubtree);
        buf.append(" snmpAuthProtocol =")
            .append(_snmpAuthProtocol);
        buf.append(" snmpAuthPassphrase =")
            .append(_snmpAuthPassphrase);
        buf.append(" snmpPrivacyPassphrase =")
            .append(_snmpPrivacyPassphrase);
        buf.append(" snmpCommunity =")
            .append(_snmpCommunity);
        buf.append(" snmpEngineID =")
            .append(_snmpEngineID);
        buf.append(" snmpContextName =")
            .append(_snmpContextName);
        buf.append(" snmpSecurityName =")
            .append(_snmpSecurityName);
        buf.append(" snmpTrapOID =")
            .append(_snmpTrapOID);
        buf.append(" snmpEnterpriseOID =")
            .append(_snmpEnterpriseOID);
        buf.append(" snmpGenericID =")
            .append(_snmpGenericID);
        buf.append(" snmpSpecificID =")
            .append(_snmpSpecificID);
        buf.append(" snmpAgentAddress =")
            .append(_snmpAgentAddress);
        buf.append(" snmpVersion =")
            .append(_snmpVersion);
        buf
            .append(" snmpPrivacyProtocol =")
            .append(_snmpPrivacyProtocol);
        buf
            .append(" snmpDefaultNotificationMechanism = ")
            .append(snmpDefaultNotificationMechanism);           
        buf.append(" rtPurgeVal =")
                .append(_rtPurgeVal);
        buf.append(" kerberosRealm =")
                .append(_kerberosRealm);
        buf.append(" kerberosKDC =")
                .append(_kerberosKDC);
        buf.append(" kerberosDebug =")
                .append(_kerberosDebug);
        buf.append(" alertThrottlingThreshold = ")
                .append(alertThrottlingThreshold);
        buf.append(" alertThrottlingEmails = ")
                .append(alertThrottlingEmails);
        buf.append(" hierarchicalAlertingEnabled = ")
                .append(_hierarchicalAlertingEnabled);
        
        
        return buf.toString();
    }

    /**
     * Struts calls reset before copying request parameters into the bean. An unchecked checkbox
     * posts no parameter, so each boolean and Boolean flag is cleared here or it would keep its
     * earlier true value. Strings are set to empty or "0" defaults that later steps can read.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        super.reset(mapping, request);
        
        this._baselineFrequencyVal  = null;
        this._baselineDataSetVal    = null;
        this._baselineMinSet        = "";
        this._oobEnabled            = false;
        this._rtPurgeVal            = null;
        
        // Null means LDAP authentication stays off unless the checkbox posts a value, which
        // setLdapEnabled turns into TRUE.
        this._ldapEnabled = null;
        this._ldapUrl = "";
        this._ldapSsl = false;
        this._ldapLoginProperty = "";
        this._ldapSearchBase = "";
        this._ldapSearchFilter = "";
        this._ldapUsername = "";
        this._ldapPassword = "";
        
        this.ldapGroupSearchBase = "";
        this.ldapGroupSearchFilter = "";
        this.ldapGroupSearchRoleAttribute = "";
        this.ldapGroupSearchSubtree = false;
        
        _snmpAuthProtocol = "";
        _snmpAuthPassphrase = "";
        _snmpPrivacyPassphrase = "";
        _snmpCommunity = "";
        _snmpEngineID = "";
        _snmpContextName = "";
        _snmpSecurityName = "";
        _snmpTrapOID = "";
        _snmpEnterpriseOID = "";
        _snmpGenericID = "";
        _snmpSpecificID = "";
        _snmpAgentAddress = "";
        _snmpVersion = "";
        _snmpPrivacyProtocol = "";
        snmpDefaultNotificationMechanism = "";
        // The purge count ends as "0". Long.parseLong in saveConfigProperties accepts that, giving
        // 0 ms when the field is not posted.
        _rtPurgeVal = "0";
        
        _kerberosRealm = "";
        _kerberosKDC = "";
        _kerberosDebug = Boolean.FALSE;
        
        // Hierarchical alerting is reset to on, matching the default loadConfigProperties uses for
        // a missing key.
        _hierarchicalAlertingEnabled = true;
        
        // Throttling defaults to off with a "0" threshold, which the threshold getter displays as
        // an empty string.
        alertThrottlingAllowed = false;
        alertThrottlingThreshold = "0";
        alertThrottlingEmails = "";
        
    }
    

    /**
     * Fills the bean from stored properties after the parent has read its keys.
     * CAM_BASELINE_FREQUENCY, CAM_BASELINE_DATASET, RT_DATA_PURGE and CAM_LDAP_PROTOCOL must be
     * present. The durations go through new Long, which throws NumberFormatException on null or
     * non-numeric text, and equals is called on the protocol string. Other string keys may be
     * absent, leaving their fields null.
     */
    public void loadConfigProperties(Properties prop)
    {
        super.loadConfigProperties(prop);

        String baselineFrequencyValStr = prop.getProperty("CAM_BASELINE_FREQUENCY");
        // Millisecond values become counts: 604800000 becomes "7" (days). 7200000 becomes "2",
        // because it is a whole number of hours but not of days.
        Long baselineFrequencyLong = new Long(baselineFrequencyValStr);
        this._baselineFrequencyVal = this.calcTimeUnit(baselineFrequencyLong.longValue());
        String baselineDataSetValStr = prop.getProperty("CAM_BASELINE_DATASET");
        Long baselineDataSetLong = new Long(baselineDataSetValStr);
        this._baselineDataSetVal = this.calcTimeUnit(baselineDataSetLong.longValue());
        this._baselineMinSet = prop.getProperty("CAM_BASELINE_MINSET");
        
        String oobEnabledStr = prop.getProperty("OOB_ENABLED");
        // Only an explicit OOB_ENABLED entry changes the flag; without it the current value is
        // kept.
        if (oobEnabledStr != null) {
            this._oobEnabled = Boolean.valueOf(oobEnabledStr).booleanValue();
        }
        
        String rtPurgeValStr = prop.getProperty("RT_DATA_PURGE");
        Long rtPurgeLong = new Long(rtPurgeValStr);
        this._rtPurgeVal = this.calcTimeUnit(rtPurgeLong.longValue());

        this._ldapUrl = prop.getProperty("CAM_LDAP_NAMING_PROVIDER_URL");
        this._ldapLoginProperty = prop.getProperty("CAM_LDAP_LOGIN_PROPERTY");
        this._ldapSearchBase = prop.getProperty("CAM_LDAP_BASE_DN");
        this._ldapSearchFilter = prop.getProperty("CAM_LDAP_FILTER");
        this._ldapUsername = prop.getProperty("CAM_LDAP_BIND_DN");
        this._ldapPassword = prop.getProperty("CAM_LDAP_BIND_PW");
        // A non-empty bind password is replaced by a fixed placeholder, so the bean holds the
        // placeholder rather than the stored value. saveConfigProperties recognises the
        // placeholder and leaves CAM_LDAP_BIND_PW untouched. An empty or missing password stays as
        // it is.
        if( _ldapPassword != null && !_ldapPassword.equals("") )
            _ldapPassword = "#CONCEALED_SECRET_VALUE#";
        
        this.ldapGroupSearchBase = prop.getProperty(
                "LDAP_GROUP_SEARCH_BASE");
        this.ldapGroupSearchFilter = prop.getProperty(
                "LDAP_GROUP_SEARCH_FILTER");
        this.ldapGroupSearchRoleAttribute = prop.getProperty(
                "LDAP_GROUP_SEARCH_ROLE_ATTRIBUTE");
        // Boolean.valueOf gives true only for "true" in any letter case, so an absent key or other
        // text yields false.
        this.ldapGroupSearchSubtree = Boolean.valueOf(prop.getProperty(
                "LDAP_GROUP_SEARCH_SUBTREE")).booleanValue();
        
        String ldapProtocol = prop.getProperty("CAM_LDAP_PROTOCOL");

        // SSL is on only for the exact string "ssl". Save writes "ssl" or an empty string, the two
        // cases distinguished here, so the value survives a round trip.
        this._ldapSsl = ldapProtocol.equals("ssl");
        
        String authenticationType = prop.getProperty("CAM_JAAS_PROVIDER");
        // Only the provider name LDAP yields TRUE; any other provider, or none, leaves null, which
        // save writes back as JDBC.
        this._ldapEnabled = "LDAP".equals(authenticationType)?Boolean.TRUE:null;

        this._snmpAuthProtocol = prop.getProperty("SNMP_AUTH_PROTOCOL");
        this._snmpAuthPassphrase = prop.getProperty("SNMP_AUTH_PASSPHRASE");
        this._snmpPrivacyPassphrase = prop.getProperty("SNMP_PRIV_PASSPHRASE");
        this._snmpCommunity = prop.getProperty("SNMP_COMMUNITY");
        this._snmpEngineID = prop.getProperty("SNMP_ENGINE_ID");
        this._snmpContextName = prop.getProperty("SNMP_CONTEXT_NAME");
        this._snmpSecurityName = prop.getProperty("SNMP_SECURITY_NAME");
        this._snmpTrapOID = prop.getProperty("SNMP_TRAP_OID");
        this._snmpEnterpriseOID = prop.getProperty("SNMP_ENTERPRISE_OID");
        this._snmpGenericID = prop.getProperty("SNMP_GENERIC_ID");
        this._snmpSpecificID = prop.getProperty("SNMP_SPECIFIC_ID");
        this._snmpAgentAddress = prop.getProperty("SNMP_AGENT_ADDRESS");
        this._snmpVersion = prop.getProperty("SNMP_VERSION");
        this._snmpPrivacyProtocol = prop.getProperty("SNMP_PRIVACY_PROTOCOL");
        this.snmpDefaultNotificationMechanism = prop
                .getProperty("SNMP_DEFAULT_NOTIFICATION_MECHANISM");

        this._kerberosRealm = prop.getProperty("KERBEROS_REALM");
        this._kerberosKDC = prop.getProperty("KERBEROS_KDC");
        // Boolean.valueOf never returns null, so the debug flag is FALSE when the key is missing.
        this._kerberosDebug = Boolean.valueOf(prop.getProperty("KERBEROS_DEBUG"));

        // A missing key counts as "true", so hierarchical alerting is on unless the property
        // explicitly says otherwise.
        String hierarchicalAlertingEnabledStr = prop.getProperty(
                "HQ_HIERARCHICAL_ALERTING_ENABLED", "true"); 
		this._hierarchicalAlertingEnabled = Boolean.valueOf(
		        hierarchicalAlertingEnabledStr).booleanValue();
		
		this.alertThrottlingThreshold = prop.getProperty(
		        "HQ_ALERT_THRESHOLD", "0");
		
		this.alertThrottlingEmails = prop.getProperty(
		        "HQ_ALERT_THRESHOLD_EMAILS", "");
		// Throttling is marked allowed only for a threshold that parses to more than zero, e.g.
		// "5". A parse failure clears the flag. A value of zero or below leaves the flag as it was
		// before this call.
		try {
		    Long threshold = new Long(this.alertThrottlingThreshold);
		    if (threshold.longValue() > 0) {
	            alertThrottlingAllowed = true;
	        }
		} catch (NumberFormatException e) {
		    alertThrottlingAllowed = false;
		}
		
    }

    /**
     * Turns a millisecond duration into a count of the largest unit that divides it exactly: days,
     * then hours, otherwise minutes with any remainder dropped. The unit itself is not returned,
     * only the count. For example, 0 gives "0" through the days branch, and 90000 ms gives "1"
     * through the minutes branch.
     */
    private String calcTimeUnit(long timeUnitInt)
    {
        String buf = null;
        if (timeUnitInt % (24 * 60 * 60 * 1000) == 0) // divisible by 1000 *
                                                        // 60 * 60 * 24
        {
            buf = String.valueOf(timeUnitInt / (24 * 60 * 60 * 1000));
        } else if (timeUnitInt % (60 * 60 * 1000) == 0) // divisible by 1000 *
                                                        // 60 * 60
        {
            buf = String.valueOf(timeUnitInt / (60 * 60 * 1000));
        } else {
            buf = String.valueOf(timeUnitInt / (60 * 1000));
        }
        return buf;
    }

    /**
     * Multiplies a count by the length of the named unit, comparing the label without regard to
     * case. Any label other than days or hours counts as minutes. The arithmetic runs in long, so
     * 7 days gives 604800000 and 3 hours gives 10800000.
     */
    private long convertToMillisecond(long val, String timeLabel)
    {
        if (timeLabel.equalsIgnoreCase("days")) {
            return val * 24 * 60 * 60 * 1000;
        } else if (timeLabel.equalsIgnoreCase("hours")) {
            return val * 60 * 60 * 1000;
        } else {
            return val * 60 * 1000;
        }
    }

    /**
     * Writes the bean into the map after the parent's save and returns the map the parent
     * returned. Baseline and purge counts are always converted as days, so each must be an integer
     * string or parsing throws NumberFormatException.
     */
    public Properties saveConfigProperties(Properties prop)
    {
        prop = super.saveConfigProperties(prop);

        // A form value of "7" is stored as 604800000 under CAM_BASELINE_FREQUENCY.
        long baselineFrequencyLong =
            this.convertToMillisecond(Integer.parseInt(this._baselineFrequencyVal),
                "days");
        prop.setProperty("CAM_BASELINE_FREQUENCY",
            String.valueOf(baselineFrequencyLong));

        long baselineDataSetLong =
            this.convertToMillisecond(Integer.parseInt(this._baselineDataSetVal),
                "days");
        prop.setProperty("CAM_BASELINE_DATASET",
            String.valueOf(baselineDataSetLong));
        // Properties.setProperty throws NullPointerException on a null value, so each field
        // written below must be non-null by now. reset fills them with empty strings, and
        // loadConfigProperties fills them from the map.
        prop.setProperty("CAM_BASELINE_MINSET", this._baselineMinSet);
        prop.setProperty("OOB_ENABLED", String.valueOf(this._oobEnabled));

        long rtPurgeLong =
                this.convertToMillisecond(Long.parseLong(this._rtPurgeVal), "days");
        prop.setProperty("RT_DATA_PURGE", String.valueOf(rtPurgeLong)); 
        prop.setProperty("CAM_LDAP_NAMING_PROVIDER_URL", _ldapUrl);
        prop.setProperty("CAM_LDAP_LOGIN_PROPERTY", _ldapLoginProperty);
        prop.setProperty("CAM_LDAP_BASE_DN", _ldapSearchBase);
        prop.setProperty("CAM_LDAP_FILTER", _ldapSearchFilter);
        prop.setProperty("CAM_LDAP_BIND_DN", _ldapUsername);
        // the concealed placeholder means the stored password is unchanged
        if( !"#CONCEALED_SECRET_VALUE#".equals(_ldapPassword) )
            prop.setProperty("CAM_LDAP_BIND_PW", _ldapPassword);
        // Stores "ssl" or an empty string, the only two cases loadConfigProperties tells apart.
        prop.setProperty("CAM_LDAP_PROTOCOL", _ldapSsl?"ssl":"");
        
         prop.setProperty("LDAP_GROUP_SEARCH_BASE", ldapGroupSearchBase);
         prop.setProperty("LDAP_GROUP_SEARCH_FILTER", ldapGroupSearchFilter);
         prop.setProperty("LDAP_GROUP_SEARCH_ROLE_ATTRIBUTE",
                 ldapGroupSearchRoleAttribute);
         prop.setProperty("LDAP_GROUP_SEARCH_SUBTREE",
            Boolean.toString(ldapGroupSearchSubtree));

        // Any non-null value selects LDAP, and since the setter only stores TRUE, this tracks a
        // checked LDAP box.
        if(_ldapEnabled != null) {
            prop.setProperty("CAM_JAAS_PROVIDER", "LDAP");
        } else {
            prop.setProperty("CAM_JAAS_PROVIDER", "JDBC");
        }
        // set SNMP stuff here
        prop.setProperty("SNMP_VERSION", _snmpVersion);
        // The version is always written, but an empty version skips every other SNMP key, so the
        // map keeps whatever it already held for them. Version "3" writes the auth, privacy,
        // context, security-name and engine fields. Any other non-empty version writes the
        // community, and version "1" also writes the enterprise OID, generic and specific IDs and
        // agent address.
        if (_snmpVersion.length() > 0) {
            prop.setProperty("SNMP_TRAP_OID", _snmpTrapOID);
            prop.setProperty("SNMP_DEFAULT_NOTIFICATION_MECHANISM", 
                        snmpDefaultNotificationMechanism);
            if ("3".equals(_snmpVersion)) {
                prop.setProperty("SNMP_AUTH_PROTOCOL", _snmpAuthProtocol);
                prop.setProperty("SNMP_AUTH_PASSPHRASE", _snmpAuthPassphrase);
                prop.setProperty("SNMP_PRIV_PASSPHRASE", _snmpPrivacyPassphrase);
                prop
                    .setProperty("SNMP_PRIVACY_PROTOCOL", _snmpPrivacyProtocol);
                prop.setProperty("SNMP_CONTEXT_NAME", _snmpContextName);
                prop.setProperty("SNMP_SECURITY_NAME", _snmpSecurityName);
                prop.setProperty("SNMP_ENGINE_ID", _snmpEngineID);
            } else {
                prop.setProperty("SNMP_COMMUNITY", _snmpCommunity);
                if ("1".equals(_snmpVersion)) {
                    prop.setProperty("SNMP_ENTERPRISE_OID", _snmpEnterpriseOID);
                    prop.setProperty("SNMP_GENERIC_ID", _snmpGenericID);
                    prop.setProperty("SNMP_SPECIFIC_ID", _snmpSpecificID);
                    prop.setProperty("SNMP_AGENT_ADDRESS", _snmpAgentAddress);
                }
            }
        }
        prop.setProperty("KERBEROS_REALM", this._kerberosRealm);
        prop.setProperty("KERBEROS_KDC", this._kerberosKDC);
        // toString is called here, so a null debug flag set through the setter would throw at this
        // point.
        prop.setProperty("KERBEROS_DEBUG", this._kerberosDebug.toString());

        prop.setProperty("HQ_HIERARCHICAL_ALERTING_ENABLED", 
                String.valueOf(this._hierarchicalAlertingEnabled));
        // The threshold is written as entered, independent of alertThrottlingAllowed; a blank
        // entry is stored as an empty string.
        prop.setProperty("HQ_ALERT_THRESHOLD",
                alertThrottlingThreshold);
        prop.setProperty("HQ_ALERT_THRESHOLD_EMAILS",
                alertThrottlingEmails);
        
        return prop;
    }

    /**
     * @return baseline frequency value
     */
    public String getBaselineFrequencyVal()
    {
        return _baselineFrequencyVal;
    }

    /**
     * @param v set the val for baseline frequency
     */
    public void setBaselineFrequencyVal(String v)
    {
        // Must be an integer string of days by save time, since saveConfigProperties reads it with
        // Integer.parseInt.
        _baselineFrequencyVal = v;
    }

    /**
     * @return baseline data set value
     */
    public String getBaselineDataSetVal()
    {
        return _baselineDataSetVal;
    }
    
    /**
     * @param v set the val for baseline data set
     */
    public void setBaselineDataSetVal(String v)
    {
        _baselineDataSetVal = v;
    }
    
    /**
     * @return baseline min set
     */
    public String getBaselineMinSet()
    {
        return _baselineMinSet;
    }
    
    /**
     * @param s Set the number for baseline min set
     */
    public void setBaselineMinSet(String s) {
        // Saved verbatim, so whatever text is posted here reaches CAM_BASELINE_MINSET unchanged.
        _baselineMinSet = s;
    }
    
    public boolean isOobEnabled() {
        return _oobEnabled;
    }
    
    public void setOobEnabled(boolean oobEnabled) {
        this._oobEnabled = oobEnabled;
    }

    public Boolean getLdapEnabled(){ return _ldapEnabled; }
    public void setLdapEnabled( Boolean b ){
        // Unboxing b means a null argument throws NullPointerException. False leaves the field
        // unchanged, so only reset clears LDAP back to null.
        if (b){
            this._ldapEnabled = Boolean.TRUE;
        }
    }

    /**
     * @return the ldapGroupSearchSubtree
     */
    public boolean isLdapGroupSearchSubtree() {
        return ldapGroupSearchSubtree;
    }
    
    /**
     * @param ldapGroupSearchSubtree the ldapGroupSearchSubtree to set
     */
    public void setLdapGroupSearchSubtree(boolean ldapGroupSearchSubtree) {
        this.ldapGroupSearchSubtree = ldapGroupSearchSubtree;
    }
    
    /**
     * @return the ldapGroupSearchBase
     */
    public String getLdapGroupSearchBase() {
        return ldapGroupSearchBase;
    }

    /**
     * @param ldapGroupSearchBase the ldapGroupSearchBase to set
     */
    public void setLdapGroupSearchBase(String ldapGroupSearchBase) {
        this.ldapGroupSearchBase = ldapGroupSearchBase;
    }
    
    /**
     * @return the ldapGroupSearchFilter
     */
    public String getLdapGroupSearchFilter() {
        return ldapGroupSearchFilter;
    }

    /**
     * @param ldapGroupSearchFilter the ldapGroupSearchFilter to set
     */
    public void setLdapGroupSearchFilter(String ldapGroupSearchFilter) {
        this.ldapGroupSearchFilter = ldapGroupSearchFilter;
    }
    
    /**
     * @return the ldapGroupSearchRoleAttribute
     */
    public String getLdapGroupSearchRoleAttribute() {
        return ldapGroupSearchRoleAttribute;
    }

    /**
     * @param ldapGroupSearchRoleAttribute the ldapGroupSearchRoleAttribute to set
     */
    public void setLdapGroupSearchRoleAttribute(String ldapGroupSearchRoleAttribute) {
        this.ldapGroupSearchRoleAttribute = ldapGroupSearchRoleAttribute;
    }

    /**
     * @return the url
     */
    public String getLdapUrl(){ return _ldapUrl; }
    public void setLdapUrl( String s ){ _ldapUrl = s; }
    
    /**
     * @return the ssl
     */
    public boolean getLdapSsl(){ return _ldapSsl; }
    public void setLdapSsl( boolean b ){ _ldapSsl = b; }

    /**
     * @return the login property
     */
    public String getLdapLoginProperty(){ return _ldapLoginProperty; }
    public void setLdapLoginProperty( String s ){ _ldapLoginProperty = s; }

    /**
     * @return the search base
     */
    public String getLdapSearchBase(){ return _ldapSearchBase; }
    public void setLdapSearchBase( String s ){ _ldapSearchBase = s; }

    /**
     * @return the search filter
     */
    public String getLdapSearchFilter(){ return _ldapSearchFilter; }
    public void setLdapSearchFilter( String s ){ _ldapSearchFilter = s; }

    /**
     * @return the bind username
     */
    public String getLdapUsername(){ return _ldapUsername; }
    public void setLdapUsername( String s ){ _ldapUsername = s; }

    /**
     * @return the bind password
     */
    public String getLdapPassword(){ return _ldapPassword; }
    /**
     * If the posted value equals the placeholder set on load, saveConfigProperties skips the
     * password and the stored one stays as it was.
     */
    public void setLdapPassword( String s ){ _ldapPassword = s; }

    public String getSnmpAgentAddress() {
        return _snmpAgentAddress;
    }

    public void setSnmpAgentAddress(String snmpAgentAddress) {
        this._snmpAgentAddress = snmpAgentAddress;
    }

    public String getSnmpAuthPassphrase() {
        return _snmpAuthPassphrase;
    }

    public void setSnmpAuthPassphrase(String snmpAuthPassphrase) {
        this._snmpAuthPassphrase = snmpAuthPassphrase;
    }

    public String getSnmpAuthProtocol() {
        return _snmpAuthProtocol;
    }

    public void setSnmpAuthProtocol(String snmpAuthProtocol) {
        this._snmpAuthProtocol = snmpAuthProtocol;
    }

    public String getSnmpCommunity() {
        return _snmpCommunity;
    }

    public void setSnmpCommunity(String snmpCommunity) {
        this._snmpCommunity = snmpCommunity;
    }

    public String getSnmpContextName() {
        return _snmpContextName;
    }

    public void setSnmpContextName(String snmpContextName) {
        this._snmpContextName = snmpContextName;
    }

    public String getSnmpEngineID() {
        return _snmpEngineID;
    }

    public void setSnmpEngineID(String snmpEngineID) {
        this._snmpEngineID = snmpEngineID;
    }

    public String getSnmpEnterpriseOID() {
        return _snmpEnterpriseOID;
    }

    public void setSnmpEnterpriseOID(String snmpEnterpriseOID) {
        this._snmpEnterpriseOID = snmpEnterpriseOID;
    }

    public String getSnmpGenericID() {
        return _snmpGenericID;
    }

    public void setSnmpGenericID(String snmpGenericID) {
        this._snmpGenericID = snmpGenericID;
    }

    public String getSnmpPrivacyPassphrase() {
        return _snmpPrivacyPassphrase;
    }

    public void setSnmpPrivacyPassphrase(String snmpPrivacyPassphrase) {
        this._snmpPrivacyPassphrase = snmpPrivacyPassphrase;
    }

    public String getSnmpPrivacyProtocol() {
        return _snmpPrivacyProtocol;
    }

    public void setSnmpPrivacyProtocol(String snmpPrivacyProtocol) {
        this._snmpPrivacyProtocol = snmpPrivacyProtocol;
    }

    public String getSnmpSecurityName() {
        return _snmpSecurityName;
    }

    public void setSnmpSecurityName(String snmpSecurityName) {
        this._snmpSecurityName = snmpSecurityName;
    }

    public String getSnmpSpecificID() {
        return _snmpSpecificID;
    }

    public void setSnmpSpecificID(String snmpSpecificID) {
        this._snmpSpecificID = snmpSpecificID;
    }

    public String getSnmpTrapOID() {
        return _snmpTrapOID;
    }

    public void setSnmpTrapOID(String snmpTrapOID) {
        this._snmpTrapOID = snmpTrapOID;
    }

    public String getSnmpVersion() {
        return _snmpVersion;
    }

    public void setSnmpVersion(String snmpVersion) {
        // The version string selects which SNMP keys saveConfigProperties writes, and its length
        // is read there, so it must be non-null at save time.
        this._snmpVersion = snmpVersion;
    }

    public String getSnmpDefaultNotificationMechanism() {
        return snmpDefaultNotificationMechanism;
    }

    public void setSnmpDefaultNotificationMechanism(
            String snmpDefaultNotificationMechanism) {
        this.snmpDefaultNotificationMechanism = snmpDefaultNotificationMechanism;
    }

    public String getRtPurgeVal() {
		return _rtPurgeVal;
	}
    
    public void setRtPurgeVal( String v ) {
		_rtPurgeVal = v;
	}

    public Boolean getKerberosDebug() {
        return _kerberosDebug;
    }

    public void setKerberosDebug(Boolean kerberosDebug) {
        // Null is accepted here but makes saveConfigProperties fail when it calls toString on the
        // flag.
        this._kerberosDebug = kerberosDebug;
    }

    public String getKerberosKDC() {
        return _kerberosKDC;
    }

    public void setKerberosKDC(String kerberosKDC) {
        this._kerberosKDC = kerberosKDC;
    }

    public String getKerberosRealm() {
        return _kerberosRealm;
    }

    public void setKerberosRealm(String kerberosRealm) {
        this._kerberosRealm = kerberosRealm;
    }

    public boolean isHierarchicalAlertingEnabled() {
        return _hierarchicalAlertingEnabled;
    }
    
    public void setHierarchicalAlertingEnabled(boolean hierarchicalAlertingEnabled) {
        this._hierarchicalAlertingEnabled = hierarchicalAlertingEnabled;
    }
    
    public String getAlertThrottlingThreshold() {
        // Shows the "0" default as blank so the field is empty when throttling is off. Any other
        // string, including "00", is returned unchanged. A null threshold would throw here.
        return alertThrottlingThreshold.equals("0") ? "" : alertThrottlingThreshold;
    }

    public void setAlertThrottlingThreshold(String alertThrottlingThreshold) {
        this.alertThrottlingThreshold = alertThrottlingThreshold;
    }

    /**
     * @return the alertThrottlingEmails
     */
    public String getAlertThrottlingEmails()
    {
        return alertThrottlingEmails;
    }

    /**
     * @param alertThrottlingEmails the alertThrottlingEmails to set
     */
    public void setAlertThrottlingEmails(String alertThrottlingEmails)
    {
        this.alertThrottlingEmails = alertThrottlingEmails;
    }

    /**
     * Set either by loadConfigProperties from the threshold or by the request;
     * saveConfigProperties never writes this flag to the map.
     */
    public boolean isAlertThrottlingAllowed() {
        return alertThrottlingAllowed;
    }

    public void setAlertThrottlingAllowed(boolean alertThrottlingAllowed) {
        this.alertThrottlingAllowed = alertThrottlingAllowed;
    }

    /**
     * Adds no checks of its own and returns whatever errors the parent's validation reports.
     */
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
        return super.validate(mapping, request);
    }

}
