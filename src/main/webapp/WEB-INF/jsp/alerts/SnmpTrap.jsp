<%-- The SNMP trap of an alert definition. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>SNMP trap</title></head>
<body>
<c:set var="form" value="${SnmpTrapForm}"/>
<h1>SNMP trap</h1>
<p id="canModify">You may change it: <c:out value="${form.canModify}"/></p>
<form method="post" action="SaveSnmpTrap.do">
    <input type="hidden" name="ad" value="<c:out value='${param.ad}'/>">
    <input type="hidden" name="eid" value="<c:out value='${param.eid}'/>">
    <input type="hidden" name="aetid" value="<c:out value='${param.aetid}'/>">
    <label>Address <input name="address" value="<c:out value='${form.address}'/>"></label>
    <label>OID <input name="oid" value="<c:out value='${form.oid}'/>"></label>
    <label>Mechanism <input name="snmpNotificationMechanism" value="<c:out value='${form.snmpNotificationMechanism}'/>"></label>
    <label>Variable bindings <input name="variableBindings" value="<c:out value='${form.variableBindings}'/>"></label>
    <label>Trap OID <input name="snmpTrapOID" value="<c:out value='${form.snmpTrapOID}'/>"></label>
    <c:if test="${form.canModify}"><button name="ok" value="ok">OK</button> <button name="delete" value="delete">Delete</button></c:if>
</form>
</body></html>
