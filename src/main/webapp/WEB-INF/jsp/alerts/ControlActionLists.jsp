<%-- The controllable resources of a type, or the control actions of a resource. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Control</title></head>
<body>
<ul id="resources"><c:forEach var="r" items="${resources}"><li><c:out value="${r.entityId}"/> <c:out value="${r.name}"/></li></c:forEach></ul>
<ul id="actions"><c:forEach var="a" items="${actions}"><li><c:out value="${a}"/></li></c:forEach></ul>
</body></html>
