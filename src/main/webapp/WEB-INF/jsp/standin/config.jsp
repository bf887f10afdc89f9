<%-- Stand-in of the monitoring server's core for running this project: its settings page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Settings</title></head>
<body>
<c:set var="form" value="${SystemConfigForm}"/>
<h1>Server settings</h1>
<p>Times are in days.</p>
<form method="post" action="Config.do">
<table>
<c:forEach var="f" items="baseUrl,senderEmail,baselineFrequencyVal,baselineDataSetVal,baselineMinSet,rtPurgeVal,ldapUrl,ldapLoginProperty,ldapSearchBase,ldapSearchFilter,ldapUsername,ldapPassword,ldapGroupSearchBase,ldapGroupSearchFilter,ldapGroupSearchRoleAttribute,snmpVersion,snmpCommunity,snmpTrapOID,snmpDefaultNotificationMechanism,snmpAuthProtocol,snmpAuthPassphrase,snmpPrivacyProtocol,snmpPrivacyPassphrase,snmpContextName,snmpSecurityName,snmpEngineID,snmpEnterpriseOID,snmpGenericID,snmpSpecificID,snmpAgentAddress,kerberosRealm,kerberosKDC,alertThrottlingThreshold,alertThrottlingEmails">
<tr><td><c:out value="${f}"/></td><td><input name="${f}" value="<c:out value='${form[f]}'/>"></td></tr>
</c:forEach>
<c:forEach var="f" items="oobEnabled,ldapEnabled,ldapSsl,ldapGroupSearchSubtree,kerberosDebug">
<tr><td><c:out value="${f}"/></td><td><input type="checkbox" name="${f}" value="true" ${form[f] ? 'checked' : ''}></td></tr>
</c:forEach>
<tr><td>hierarchicalAlertingEnabled</td><td><select name="hierarchicalAlertingEnabled">
    <option ${form.hierarchicalAlertingEnabled ? 'selected' : ''}>true</option><option ${form.hierarchicalAlertingEnabled ? '' : 'selected'}>false</option></select></td></tr>
</table>
<button name="ok" value="ok">Save</button>
</form>
</body></html>
