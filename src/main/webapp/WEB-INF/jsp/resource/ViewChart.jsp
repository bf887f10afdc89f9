<%-- The chart of metrics on resources, with baselines and expected ranges. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Chart</title></head>
<body>
<c:set var="form" value="${ViewChartForm}"/>
<h1 id="chartName"><c:out value="${form.chartName}"/></h1>
<p>Resources: <c:forEach var="r" items="${resources}"><c:out value="${r.name}"/>; </c:forEach></p>
<table id="baseline">
<tr><th>Baseline</th><td><c:out value="${form.baseline}"/> (shown: <c:out value="${form.showBaseline}"/>)</td></tr>
<tr><th>New baseline</th><td><c:out value="${form.newBaseline}"/></td></tr>
<tr><th>High range</th><td><c:out value="${form.highRange}"/> (shown: <c:out value="${form.showHighRange}"/>)</td></tr>
<tr><th>Low range</th><td><c:out value="${form.lowRange}"/> (shown: <c:out value="${form.showLowRange}"/>)</td></tr>
</table>
<table id="metrics">
<tr><th>Metric</th><th>Baseline</th><th>Low</th><th>High</th></tr>
<c:forEach var="metric" items="${chartedMetrics}">
<tr><td><c:out value="${metric.name}"/></td><td><c:out value="${metric.baselineRaw}"/></td><td><c:out value="${metric.lowRangeRaw}"/></td><td><c:out value="${metric.highRangeRaw}"/></td></tr>
</c:forEach>
</table>
<c:url var="save" value="/resource/common/QuickCharts.do">
    <c:param name="rid" value="${form.rid}"/><c:param name="type" value="${form.type}"/>
    <c:param name="mode" value="${form.mode}"/><c:param name="ctype" value="${form.ctype}"/>
    <c:forEach var="m" items="${form.m}"><c:param name="m" value="${m}"/></c:forEach>
</c:url>
<p><a href="${save}">Save to a dashboard</a></p>
</body></html>
