<%-- Stand-in of the monitoring server's core for running this project: a page's error. --%>
<%@ include file="/WEB-INF/jsp/taglibs.jspf" %>
<!DOCTYPE html>
<html><head><title>Error</title></head>
<body><%@ include file="/WEB-INF/jsp/messages.jspf" %></body></html>
