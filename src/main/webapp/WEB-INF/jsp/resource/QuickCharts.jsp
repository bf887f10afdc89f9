<%-- Saving a chart to one of the user's dashboards. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Save chart</title></head>
<body>
<h1>Save chart to a dashboard</h1>
<form method="post" action="${pageContext.request.contextPath}/resource/common/SaveChart.do">
    <input type="hidden" name="rid" value="<c:out value='${param.rid}'/>">
    <input type="hidden" name="type" value="<c:out value='${param.type}'/>">
    <input type="hidden" name="mode" value="<c:out value='${param.mode}'/>">
    <input type="hidden" name="ctype" value="<c:out value='${param.ctype}'/>">
    <c:forEach var="m" items="${paramValues.m}"><input type="hidden" name="m" value="<c:out value='${m}'/>"></c:forEach>
    <label>Name <input type="text" name="chartName"></label>
    <c:choose>
    <c:when test="${hasMultipleDashboard}">
    <label>Dashboard <select name="dashboardId"><c:forEach var="d" items="${editableDashboards}">
        <option value="${d.id}"><c:out value="${d.name}"/></option></c:forEach></select></label>
    </c:when>
    <c:otherwise><c:forEach var="d" items="${editableDashboards}">
        <input type="hidden" name="dashboardId" value="${d.id}"> on <c:out value="${d.name}"/></c:forEach></c:otherwise>
    </c:choose>
    <button type="submit">Save</button>
</form>
</body></html>
