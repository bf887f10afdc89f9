<%-- Stand-in of the monitoring server's core for running this project: a resource's page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title><c:out value="${Resource.name}"/></title></head>
<body>
<h1><c:out value="${Resource.name}"/> (<c:out value="${Resource.entityId}"/>)</h1>
<p>Page: <c:out value="${param.page}"/>, mode: <c:out value="${param.mode}"/></p>
<p id="perfSupported">Performance supported: <c:out value="${perfSupported}"/></p>
<p id="alertable">Alerts offered: <c:out value="${alertable}"/></p>
<c:if test="${resourceNotConfigured}"><p>The resource's monitoring is not configured.</p></c:if>
<c:url var="eid" value=""><c:param name="eid" value="${Resource.entityId}"/></c:url>
<ul>
    <li><a href="${pageContext.request.contextPath}/resource/common/inventory/EditConfig.do${eid}">Configuration</a></li>
    <li><a href="${pageContext.request.contextPath}/resource/application/monitor/Performance.do${eid}">Performance</a></li>
</ul>
</body></html>
