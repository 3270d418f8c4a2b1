<%@ page contentType="text/html" %>
<html><body>JSP says <%= "hello, " + request.getParameter("name") %></body></html>
