<%-- A group alert's page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Group alert</title></head>
<body>
<c:set var="form" value="${GroupDefinitionForm}"/>
<h1>Alert <c:out value="${alert.id}"/> of <c:out value="${form.name}"/></h1>
<p>Definition: severity <c:out value="${form.severity}"/>, <c:out value="${form.metricId}"/> <c:out value="${form.comparator}"/> <c:out value="${form.threshold}"/></p>
<p>Fixed: <c:out value="${alert.fixed}"/>, can be acknowledged: <c:out value="${acknowledgeable}"/>, you may act on it: <c:out value="${canTakeAction}"/></p>
<p id="fixedNote">Fix note: <c:out value="${fixedNote}"/></p>
<ul id="logs"><c:forEach var="log" items="${actionLogs}"><li><c:out value="${log.detail}"/></li></c:forEach></ul>
<ul id="aux"><c:forEach var="log" items="${auxLogs}"><li><c:out value="${log}"/></li></c:forEach></ul>
<p>Escalation: <c:out value="${escalation.name}"/> <code><c:out value="${escalationJSON}"/></code></p>
<p>Users: <c:forEach var="u" items="${AvailableUsers}"><c:out value="${u.name}"/>; </c:forEach></p>
<p>Roles: <c:forEach var="r" items="${AvailableRoles}"><c:out value="${r.name}"/>; </c:forEach></p>
</body></html>
