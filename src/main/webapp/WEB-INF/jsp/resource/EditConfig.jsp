<%-- The configuration page of a resource. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Configuration</title></head>
<body>
<h1>Configuration of <c:out value="${Resource.name}"/></h1>
<h2>Monitoring</h2>
<ul><c:forEach var="option" items="${ResourceConfigForm.monitorConfigOptions}">
    <li><c:out value="${option.option}"/> = <c:out value="${option.value}"/>: <c:out value="${helpProps[option.option]}"/></li>
</c:forEach></ul>
<p id="count">Options: <c:out value="${monitorConfigOptionsCount}"/></p>
<c:if test="${not empty rtSupported}">
<h2>Response time</h2>
<p id="rtSupported">Supported: <c:out value="${rtSupported}"/>, end user supported: <c:out value="${euRtSupported}"/></p>
<p id="rtEnabled">Service enabled: <c:out value="${ResourceConfigForm.serviceRTEnabled}"/>, end user enabled: <c:out value="${ResourceConfigForm.euRTEnabled}"/></p>
<ul><c:forEach var="option" items="${ResourceConfigForm.rtConfigOptions}">
    <li><c:out value="${option.option}"/> = <c:out value="${option.value}"/></li>
</c:forEach></ul>
</c:if>
</body></html>
