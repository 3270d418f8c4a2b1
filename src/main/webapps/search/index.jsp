<%@ page contentType="text/html;charset=UTF-8"
         import="java.util.List, java.util.Map, com.sun.web.search.retrieval.Result,
                 com.sun.web.search.retrieval.ResultSet, com.sun.web.search.retrieval.SearchBean,
                 com.sun.web.search.retrieval.SearchException,
                 com.sun.web.search.util.CollectionInfo, com.sun.web.search.taglibs.util.Util" %>
<%@ taglib prefix="s1" uri="/WEB-INF/search.tld" %>
<%
    // the query: built by the advanced form's servlet, or typed into the form below
    request.setCharacterEncoding("UTF-8");
    String qt = (String) request.getAttribute("qt");
    if (qt == null) {
        qt = request.getParameter("qt");
        // the form below is sent with GET, whose query string is decoded as ISO-8859-1
        if (qt != null && "GET".equals(request.getMethod())) {
            qt = new String(qt.getBytes("ISO-8859-1"), "UTF-8");
        }
    }
%>
<html>
<head><title>Search</title></head>
<body>
<s1:form action="index.jsp">
<input type="text" name="qt" size="40" value="<%= qt == null ? "" : Util.escapeHTML(qt) %>">
<input type="submit" value="Search">
<s1:collElem type="checkbox" defaults="all"/>
</s1:form>
<p><s1:advanced/></p>
<p>Collections:
<s1:collection><s1:collItem property="display name"/> (<s1:collItem property="name"/>); </s1:collection>
</p>
<%
    if (qt != null) {
        SearchBean bean = new SearchBean((String) application.getAttribute("com.sun.web.vsid"));
        Map collections = bean.getCollections(null);
        List hits;
        try {
            ResultSet rs = bean.search(qt, "score", request.getParameterValues("c"));
            hits = rs.getHits(0, rs.size());
        } catch (SearchException e) {
            out.println("<p>" + Util.escapeHTML(e.getMessage()) + "</p></body></html>");
            return;
        }
%>
<p><%= hits.size() %> documents match.</p>
<ol>
<%
        for (int i = 0; i < hits.size(); i++) {
            Result hit = (Result) hits.get(i);
            // the link: the document's path below the collection's root, under the collection's uri
            CollectionInfo info = (CollectionInfo) collections.get(hit.getFieldValue("collection"));
            String path = hit.getPath();
            String link = path;
            if (info != null && path.startsWith(info.getRootDirectory() + "/")) {
                String uri = info.getUri() == null ? "" : info.getUri();
                link = uri.replaceAll("/+$", "") + path.substring(info.getRootDirectory().length());
            }
            String title = (String) hit.getFieldValues().get("title");
            if (title == null || title.trim().length() == 0) {
                title = path.substring(path.lastIndexOf('/') + 1);
            }
            String[] passages = hit.getPassages();
%>
<li><a href="<%= Util.escapeHTML(link) %>"><%= Util.escapeHTML(title) %></a>
 score <%= hit.getScore() %>
<% for (int j = 0; j < passages.length; j++) { %>
<br><%= passages[j] %>
<% } %>
</li>
<%
        }
%>
</ol>
<%
    }
%>
</body>
</html>
