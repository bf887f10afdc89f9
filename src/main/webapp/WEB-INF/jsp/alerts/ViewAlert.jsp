<%-- An alert's page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Alert</title></head>
<body>
<h1>Alert <c:out value="${alert.id}"/> of <c:out value="${alertDef.name}"/></h1>
<p>Fixed: <c:out value="${alert.fixed}"/>; you may act on it: <c:out value="${canTakeAction}"/></p>
<ul id="logs"><c:forEach var="log" items="${actionLogs}"><li><c:out value="${log.detail}"/></li></c:forEach></ul>
<h2>Roles to notify</h2>
<ul id="roles"><c:forEach var="role" items="${AvailableRoles}"><li><c:out value="${role.name}"/> (<c:out value="${role.id}"/>)</li></c:forEach></ul>
<p><a href="ViewScriptLog.do?a=${alert.id}">Script log</a></p>
</body></html>
