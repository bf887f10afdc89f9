<%-- The performance tab of an application. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Performance</title></head>
<body>
<h1>Performance of <c:out value="${Resource.name}"/></h1>
<p><c:out value="${MetricRange.formattedRange}"/></p>
<ul id="subtabs">
<c:forEach var="tab" items="${SubMiniTabs}">
    <c:url var="link" value="/resource/application/monitor/Performance.do">
        <c:param name="eid" value="${Resource.entityId}"/>
        <c:if test="${not empty tab.id}"><c:param name="ctype" value="3:${tab.id}"/></c:if>
    </c:url>
    <li><a href="${link}"><c:choose><c:when test="${not empty tab.key}"><fmt:message key="${tab.key}"/></c:when><c:otherwise><c:out value="${tab.name}"/></c:otherwise></c:choose></a>
        (<c:out value="${tab.count}"/>)<c:if test="${tab.selected}"> selected</c:if></li>
</c:forEach>
</ul>
<table id="performance">
<tr><th>Name</th><th>Requests</th><th>Average (ms)</th></tr>
<c:forEach var="row" items="${Performance}">
<tr><td><c:out value="${row.name}"/></td><td><c:out value="${row.requests}"/></td><td><c:out value="${row.averageMs}"/></td></tr>
</c:forEach>
</table>
</body></html>
