<%-- Stand-in of the monitoring server's core for running this project: a group's inventory page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title><c:out value="${Resource.name}"/></title></head>
<body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1><c:out value="${Resource.name}"/></h1>
<p>Members: <c:forEach var="m" items="${members}"><c:out value="${m.name}"/>; </c:forEach></p>
<form method="post" action="RemoveRoles.do">
<input type="hidden" name="eid" value="${Resource.entityId}">
<ul id="roles"><c:forEach var="role" items="${roles}">
    <li><label><input type="checkbox" name="roles" value="${role.id}"> <c:out value="${role.name}"/></label></li>
</c:forEach></ul>
<button name="ok" value="ok">Remove the chosen roles</button>
</form>
<form method="post" action="AddRoles.do">
<input type="hidden" name="eid" value="${Resource.entityId}">
<select name="availableRoles" multiple><c:forEach var="role" items="${allRoles}"><option value="${role.id}"><c:out value="${role.name}"/></option></c:forEach></select>
<button name="add" value="add">Add to pending</button>
<select name="pendingRoles" multiple id="pending"><c:forEach var="id" items="${pendingRoles}"><c:forEach var="role" items="${allRoles}"><c:if test="${role.id == id}"><option value="${id}"><c:out value="${role.name}"/></option></c:if></c:forEach></c:forEach></select>
<button name="remove" value="remove">Take off pending</button>
<button name="ok" value="ok">OK</button> <button name="reset" value="reset">Reset</button> <button name="cancel" value="cancel">Cancel</button>
</form>
</body></html>
