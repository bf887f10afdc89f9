<%-- Stand-in of the monitoring server's core for running this project: the console's home page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<!DOCTYPE html>
<html>
<head><title>Console</title></head>
<body>
<h1>Console</h1>
<ul id="masthead">
<c:forEach var="item" items="${eeItems}">
    <li><a href="${pageContext.request.contextPath}${item.pagePath}"><fmt:message key="${item.messageKey}"/></a></li>
</c:forEach>
</ul>
<p id="evaluationDB">Evaluation database: <c:out value="${evaluationDB}"/></p>
<c:if test="${not empty licenseExpiration}">
<p id="licenseExpiration">Licence: <c:out value="${licenseExpiration.expirationState}"/>
    <c:out value="${licenseExpiration.expirationDate}"/>
    <c:if test="${not empty licenseExpiration.expirationDate}">(<c:out value="${licenseExpiration.daysLeft}"/> days left)</c:if></p>
</c:if>
</body>
</html>
