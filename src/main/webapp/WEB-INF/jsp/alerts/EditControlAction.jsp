<%-- The control action form of an alert definition. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Control action</title></head>
<body>
<c:set var="form" value="${ControlActionForm}"/>
<h1>Control action of definition <c:out value="${form.ad}"/></h1>
<p>Action <c:out value="${form.id}"/>: <c:out value="${form.controlAction}"/> on <c:out value="${form.resource}"/>, type <c:out value="${form.appdefTypeKey}"/></p>
<p>Control actions: <c:forEach var="a" items="${form.controlActions}"><c:out value="${a}"/>; </c:forEach></p>
<p>Platform types: <c:forEach var="t" items="${form.platformTypes}"><c:out value="${t.name}"/>; </c:forEach></p>
<p>Server types: <c:forEach var="t" items="${form.serverTypes}"><c:out value="${t.name}"/>; </c:forEach></p>
<p>Service types: <c:forEach var="t" items="${form.serviceTypes}"><c:out value="${t.name}"/>; </c:forEach></p>
<p>Group types: <c:forEach var="t" items="${form.groupTypes}"><c:out value="${t.label}"/>; </c:forEach></p>
</body></html>
