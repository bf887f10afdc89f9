<%-- The form of a new alert definition. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>New alert definition</title></head>
<body>
<c:set var="form" value="${DefinitionForm}"/>
<h1>New alert definition on <c:out value="${form.resourceName}"/></h1>
<p>Metrics: <c:forEach var="m" items="${form.metrics}"><c:out value="${m.name}"/>; </c:forEach></p>
<p>Control actions: <c:forEach var="a" items="${form.controlActions}"><c:out value="${a}"/>; </c:forEach></p>
</body></html>
