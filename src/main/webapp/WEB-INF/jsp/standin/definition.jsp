<%-- Stand-in of the monitoring server's core for running this project: an alert definition's page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title><c:out value="${alertDef.name}"/></title></head>
<body>
<h1><c:out value="${alertDef.name}"/></h1>
<c:set var="on" value="${alertDef.appdefType}:${alertDef.appdefId}"/>
<p>On <c:out value="${on}"/> (a resource type when opened with aetid)</p>
<ul id="actions"><c:forEach var="action" items="${actions}">
    <li><c:out value="${action.key}"/>: <c:out value="${action.value}"/></li>
</c:forEach></ul>
<c:set var="target"><c:choose><c:when test="${not empty param.aetid}">aetid=<c:out value="${param.aetid}"/></c:when><c:otherwise>eid=<c:out value="${on}"/></c:otherwise></c:choose></c:set>
<ul>
    <li><a href="SnmpTrap.do?ad=${alertDef.id}&${target}">SNMP trap</a></li>
    <li><a href="ViewControlAction.do?ad=${alertDef.id}&${target}">Control action</a>,
        <a href="EditControlAction.do?ad=${alertDef.id}&${target}">edit</a></li>
</ul>
<form method="post" action="RemoveRoles.do">
    <input type="hidden" name="ad" value="${alertDef.id}">
    <c:if test="${not empty param.aetid}"><input type="hidden" name="aetid" value="<c:out value='${param.aetid}'/>"></c:if>
    <input type="hidden" name="eid" value="${on}">
    Roles notified:
    <c:forEach var="role" items="${notifiedRoles}"><label><input type="checkbox" name="roles" value="${role.key}"> <c:out value="${role.value}"/></label>
    </c:forEach>
    <button type="submit">Remove</button>
</form>
</body></html>
