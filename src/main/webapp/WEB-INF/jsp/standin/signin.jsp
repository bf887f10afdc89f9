<%-- Stand-in of the monitoring server's core for running this project: its sign-in page. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<c:if test="${not empty error}"><p class="error"><c:out value="${error}"/></p></c:if>
<form method="post" action="${pageContext.request.contextPath}/signin">
    <label>User name <input type="text" name="username" value="<c:out value='${param.username}'/>"></label>
    <label>Password <input type="password" name="password"></label>
    <button type="submit">Sign in</button>
</form>
</body>
</html>
