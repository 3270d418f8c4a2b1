<%@ page contentType="text/html;charset=UTF-8" import="com.sun.web.search.taglibs.util.Util" %>
<%@ taglib prefix="s1" uri="/WEB-INF/search.tld" %>
<%
    request.setCharacterEncoding("UTF-8");
    String words = request.getParameter("wordsVal");
%>
<html>
<head><title>Advanced search</title></head>
<body>
<s1:form name="advForm" action="advsearch" method="post">
<p>Documents with
<select name="wordsOp">
<option value="all">all of the words</option>
<option value="any">any of the words</option>
<option value="exact">the exact phrase</option>
</select>
<input type="text" name="wordsVal" size="40" value="<%= words == null ? "" : Util.escapeHTML(words) %>"></p>
<p>Without the words <input type="text" name="nowords" size="40"></p>
<p>Title
<select name="titleOp">
<option value="contain">contains</option>
<option value="notcontain">does not contain</option>
</select>
<input type="text" name="titleVal" size="40"></p>
<p>Changed in the last
<select name="since">
<option value="">any number of</option>
<option value="1">1</option>
<option value="7">7</option>
<option value="30">30</option>
<option value="365">365</option>
</select> days</p>
<s1:collElem type="checkbox" defaults="all"/>
<input type="submit" value="Search">
</s1:form>
</body>
</html>
