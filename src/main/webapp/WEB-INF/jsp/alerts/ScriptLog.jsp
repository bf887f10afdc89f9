<%-- The log of an alert's script action. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Script log</title></head>
<body><h1>Script log</h1><pre id="scriptLog"><c:out value="${scriptLog}"/></pre></body></html>
