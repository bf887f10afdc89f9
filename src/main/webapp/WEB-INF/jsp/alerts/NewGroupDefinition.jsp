<%-- The form of a new group alert definition. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>New group alert definition</title></head>
<body>
<c:set var="form" value="${GroupDefinitionForm}"/>
<h1>New alert definition on <c:out value="${form.groupName}"/> (add mode: <c:out value="${form.addMode}"/>)</h1>
<form method="post" action="SaveDefinition.do">
    <input type="hidden" name="rid" value="${form.rid}"><input type="hidden" name="eid" value="${form.eid}">
    <label>Name <input name="name"></label> <label>Description <input name="description"></label>
    <label>Severity <select name="severity"><option value="3">High</option><option value="2">Medium</option><option value="1">Low</option></select></label>
    <label><input type="checkbox" name="enabled" value="true" checked> enabled</label><br>
    <label>When <select name="metricId"><c:forEach var="m" items="${metrics}"><option value="${m.id}"><c:out value="${m.name}"/></option></c:forEach></select></label>
    <select name="comparator"><option>&lt;</option><option>&gt;</option><option>=</option></select>
    <input name="threshold" value="1"> on at least
    <input name="size" value="1"> <select name="sizeCompare"><option value="count">members</option><option value="percent">percent of members</option></select><br>
    <label>Escalation <select name="escId"><c:forEach var="e" items="${escalations}"><option value="${e.id}"><c:out value="${e.name}"/></option></c:forEach></select></label>
    <p>Roles to notify: <c:forEach var="r" items="${roles}"><c:out value="${r.name}"/>; </c:forEach></p>
    <button name="ok" value="ok">OK</button> <button name="cancel" value="cancel">Cancel</button>
</form>
</body></html>
