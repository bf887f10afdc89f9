<%-- Stand-in of the monitoring server's core for running this project: a role's page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<%@ taglib prefix="perm" uri="/WEB-INF/permissions.tld" %>
<!DOCTYPE html>
<html><head><title><c:out value="${role.name}"/></title></head>
<body>
<%@ include file="/WEB-INF/jsp/messages.jspf" %>
<h1><c:out value="${role.name}"/></h1>
<p id="admin">Administers the server: <c:out value="${administers}"/> (operation <c:out value="${adminOperation.name}"/>)</p>
<p id="ids">Operation ids: <c:out value="${operationIds}"/></p>
<table id="permissions">
<tr><th>Resource type</th><c:forEach var="p" items="${permissions}"><th><c:out value="${p.key}"/></th></c:forEach></tr>
<c:forEach var="rt" items="${resourceTypes}">
<tr><td><c:out value="${rt.name}"/></td>
<c:forEach var="p" items="${permissions}"><td><perm:permissionExists perm="${p.value}" rt="${rt}"><perm:permissionGranted perm="${p.value}" rt="${rt}" map="${operationMap}" var="granted"/>${granted ? 'yes' : 'no'}</perm:permissionExists></td></c:forEach></tr>
</c:forEach>
</table>
<p><a href="Edit.do?r=${role.id}">Edit the permissions</a></p>
<h2>Notification calendar</h2>
<ul id="calendar"><c:forEach var="w" items="${role.calendar}"><li><c:out value="${w.key}"/>: <c:forEach var="d" items="${w.value}">day <c:out value="${d.weekday}"/> <c:out value="${d.start}"/>-<c:out value="${d.end}"/>; </c:forEach></li></c:forEach></ul>
<form method="post" action="SaveCalendar.do">
<input type="hidden" name="r" value="${role.id}">
<c:forEach var="field" items="weekdays,excepts"><c:forEach begin="1" end="2">
<p><c:out value="${field == 'weekdays' ? 'Alerted' : 'Not alerted'}"/> on <select name="${field}"><c:forEach var="d" begin="0" end="6"><option value="${d}">day ${d}</option></c:forEach></select>
from <input name="${field == 'weekdays' ? 'starts' : 'exstarts'}" placeholder="HH:mm"> to <input name="${field == 'weekdays' ? 'ends' : 'exends'}" placeholder="HH:mm"></p>
</c:forEach></c:forEach>
<button name="ok" value="ok">Save</button> <button name="cancel" value="cancel">Cancel</button>
</form>
</body></html>
