<%-- The console's address sends the user to the home page. --%>
<% response.sendRedirect(request.getContextPath() + "/app/home"); %>
