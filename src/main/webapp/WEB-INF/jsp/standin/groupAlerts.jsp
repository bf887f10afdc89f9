<%-- Stand-in of the monitoring server's core for running this project: a group's alerts page. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Group alerts</title></head>
<body>
<h1>Alerts of group <c:out value="${group}"/></h1>
<form method="post" action="AcknowledgeAlerts.do">
<input type="hidden" name="eid" value="${group}">
<table id="alerts">
<c:forEach var="alert" items="${alerts}">
<tr><td><input type="checkbox" name="alerts" value="${alert.id}"></td>
    <td><a href="ViewAlert.do?a=${alert.id}"><c:out value="${alert.name}"/></a></td>
    <td><c:out value="${alert.ctime}"/></td><td>fixed: <c:out value="${alert.fixed}"/></td>
    <td>acknowledged: <c:out value="${alert.acknowledged}"/><c:if test="${alert.acknowledged}">,
        note: <c:out value="${alert.ackNote}"/>, paused until: <c:out value="${alert.pausedUntil}"/></c:if></td></tr>
</c:forEach>
</table>
<label>Pause (ms) <input name="pauseTime" value="0"></label> <label>Note <input name="ackNote"></label>
<button name="buttonAction" value="ACKNOWLEDGE">Acknowledge</button><br>
<label>Fix note <input name="fixedNote"></label> <label><input type="checkbox" name="fixAll" value="true"> all of the same definition</label>
<button name="buttonAction" value="FIXED">Fixed</button>
</form>
<p><a href="NewDefinition.do?eid=${group}">New group alert definition</a></p>
</body></html>
