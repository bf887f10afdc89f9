<%-- The control action of an alert definition. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Control action</title></head>
<body>
<p id="controlEnabled">Control enabled: <c:out value="${controlEnabled}"/></p>
<p id="controlAction">Control action: <c:out value="${controlAction}"/>
    <c:if test="${not empty controlResource}">on <c:out value="${controlResource.name}"/></c:if></p>
</body></html>
