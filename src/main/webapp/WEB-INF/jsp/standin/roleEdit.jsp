<%-- Stand-in of the monitoring server's core for running this project: a role's edit page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Edit <c:out value="${role.name}"/></title></head>
<body>
<h1>Permissions of <c:out value="${role.name}"/></h1>
<form method="post" action="Edit.do">
<input type="hidden" name="r" value="${role.id}">
<table>
<c:forEach var="type" items="platform,server,service,group,application,user,role,escalation,policy">
<c:set var="permission" value="${RoleForm[type.concat('Permission')]}"/>
<tr><td><c:out value="${type}"/></td>
<td><select name="${type}Permission.permissionCode"><c:forEach var="o" items="${RoleForm.availablePermissions}">
<option value="${o.value}" ${o.value == permission.permissionCode ? 'selected' : ''}><fmt:message key="${o.label}"/></option></c:forEach></select></td>
<td><label><input type="checkbox" name="${type}Permission.alertCapabilityValue" value="true" ${permission.alertCapabilityValue ? 'checked' : ''}> alerts</label>
<label><input type="checkbox" name="${type}Permission.controlCapabilityValue" value="true" ${permission.controlCapabilityValue ? 'checked' : ''}> control</label></td></tr>
</c:forEach>
</table>
<button name="ok" value="ok">OK</button>
</form>
</body></html>
