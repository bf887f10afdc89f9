<%-- The report center. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Report Center</title></head>
<body>
<c:set var="form" value="${ReportingForm}"/>
<h1><fmt:message key="header.reporting"/></h1>
<c:if test="${not empty form.errorMessage}"><p id="error"><c:out value="${form.errorMessage}"/></p></c:if>
<ul id="reports"><c:forEach var="r" items="${form.listOfReports}">
    <c:url var="params" value="/reporting/ReportCenter.do"><c:param name="reportName" value="${r.name}"/></c:url>
    <li><c:out value="${r.name}"/>: <c:out value="${r.description}"/> (<a href="${params}">its parameters as JSON</a>)</li>
</c:forEach></ul>
<form method="post" action="ReportCenter.do">
    <label>Report <select name="reportSelected"><c:forEach var="r" items="${form.listOfReports}"><option><c:out value="${r.name}"/></option></c:forEach></select></label>
    <label>Format <select name="selectedExportFormat"><c:forEach var="t" items="${form.availableExportFormats}"><option>${t}</option></c:forEach></select></label><br>
    <label>Parameter values, as JSON by the parameters' JSON names (the group by its name; dates in
    milliseconds since 1970; a group id ending in -1 means every group):<br>
    <textarea name="jsonData" rows="3" cols="80"><c:out value="${form.jsonData}" default='{"group": "10401", "startdate": "", "enddate": "", "title": "Weekly alerts"}'/></textarea></label><br>
    <button name="ok" value="ok">Run</button> <button name="reset" value="reset">Reset</button>
</form>
</body></html>
