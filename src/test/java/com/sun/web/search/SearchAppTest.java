/*
 * Prepares a copy of the sample instance before starting it. The setup adds a disabled collection
 * named hidden, writes a PDF, and puts a non-ASCII word into guide.html. It then runs SearchAdmin
 * adddocs in a child JVM so that the collection docs holds every file. Tests query the results
 * page /search/index.jsp and the advanced-search servlet /search/advsearch. They read the hit
 * count through matches and check links, titles, highlighted passages and error text. One test
 * sends rounds of concurrent submissions to show that each request gets its own results.
 */
package com.sun.web.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.search.admin.SearchAdminTest;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search application of the sample instance's virtual server, on its collection indexed by
 * SearchAdmin, with a second, disabled collection added.
 */
public class SearchAppTest {

    /**
     * Shared by all tests; the documents it serves are indexed once, before start.
     */
    private static InstanceProcess server;

    @BeforeClass
    public static void indexAndStart() throws Exception {
        server = new InstanceProcess();
        // The inserted text ends with the indented web-app tag it replaces, so the collection goes
        // in front of the first web-app. Being disabled, it must stay off the form.
        server.edit("config/server.xml", "    <web-app>",
                    "    <search-collection>\n"
                    + "      <enabled>false</enabled>\n"
                    + "      <name>hidden</name>\n"
                    + "      <display-name>Hidden documents</display-name>\n"
                    + "      <document-root>../docs</document-root>\n"
                    + "      <path>../collections/test/hidden</path>\n"
                    + "    </search-collection>\n"
                    + "    <web-app>");
        // The PDF is the only document holding the word zeppelin.
        SearchAdminTest.writePdf(server.file("docs/report.pdf"), "The zeppelin report.");
        // &uuml; is the HTML entity for ü, so the indexed page contains the word Zürich.
        server.edit("docs/guide.html", "by their words.", "by their words, in Z&uuml;rich too.");
        // The pattern * selects every file under docs; PROCESSED=4 is the same count that the
        // blank-query test expects.
        String[] r = SearchAdminTest.searchAdmin(server, "adddocs", "-instance", "test",
                                                 "-vs", "test", "-collection", "docs",
                                                 "-pattern", "*");
        assertTrue(r[1], r[1].contains("PROCESSED=4"));
        // Indexing runs before the server starts, so every test sees a complete collection.
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** The number of documents the results page says match. */
    private static int matches(Response r) {
        // The status is asserted first, so a failing request reports its body rather than a
        // missing count. For a page holding <p>2 documents match.</p>, the group captures "2" and
        // the method returns 2.
        assertEquals(r.body, 200, r.status);
        Matcher m = Pattern.compile("<p>(\\d+) documents match.</p>").matcher(r.body);
        assertTrue(r.body, m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    public void theFormListsTheEnabledCollectionsAndLinksTheAdvancedForm() throws Exception {
        // The bare form page must show no results paragraph, only the enabled collection, checked,
        // and the link to the advanced form.
        Response r = server.get("/search/");
        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains(
            "<input type=\"checkbox\" name=\"c\" value=\"docs\" checked>Sample documents"));
        assertTrue(r.body, r.body.contains("Sample documents (docs); "));
        assertFalse(r.body, r.body.contains("Hidden documents"));
        assertTrue(r.body, r.body.contains("<a href=\"advanced.jsp\">Advanced search</a>"));
        assertFalse(r.body, r.body.contains("documents match"));
    }

    @Test
    public void aQueryFindsTheDocumentsWithTitleScorePassagesAndLink() throws Exception {
        // c=docs restricts the search to docs. Links are paths under the document root, and the
        // title is bold with the query word highlighted in red.
        Response r = server.get("/search/index.jsp?qt=zeppelin&c=docs");
        assertEquals(1, matches(r));
        assertTrue(r.body, r.body.contains("<a href=\"/report.pdf\">report.pdf</a>"));
        assertTrue(r.body, r.body.contains(
            "<b>The <font color=\"#FF0000\">zeppelin</font> report.</b>"));

        // A query without c still finds the guide.
        r = server.get("/search/index.jsp?qt=reindexes");
        assertEquals(1, matches(r));
        // (?s) lets .* cross line breaks; the score must print with a decimal part.
        assertTrue(r.body, r.body.matches(
            "(?s).*<a href=\"/guide.html\">Search guide</a>\\s+score \\d+\\.\\d+.*"));
        assertTrue(r.body, r.body.contains("<font color=\"#FF0000\">reindexes</font>"));
        // The result link serves the file exactly as it is stored on disk.
        assertEquals(server.read("docs/guide.html"), server.get("/guide.html").body);
    }

    @Test
    public void aNonAsciiWordOfTheFormFindsItsDocument() throws Exception {
        // as the page's own form sends it: GET, the word in UTF-8
        Response r = server.get("/search/index.jsp?qt=Z%C3%BCrich");
        assertEquals(1, matches(r));
        // The form's input echoes the decoded word, which shows the UTF-8 query was read
        // correctly.
        assertTrue(r.body, r.body.contains("value=\"Zürich\"") && r.body.contains("/guide.html"));
    }

    @Test
    public void aSearchErrorIsShownOnThePage() throws Exception {
        // An unknown collection gives a normal 200 page, with the error shown inside it.
        Response r = server.get("/search/index.jsp?qt=zeppelin&c=birds");
        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("<p>No such collection - birds.</p>"));
    }

    @Test
    public void collElemGivesTheRowsAskedFor() throws Exception {
        // Seven items but rows="3": the table must have three rows, so rows sets the row count
        // independently of the item count.
        server.write("../lib/webapps/search/rows.jsp",
                     "<%@ taglib prefix=\"s1\" uri=\"/WEB-INF/search.tld\" %>\n"
                     + "<s1:form action=\"index.jsp\"><s1:collElem type=\"checkbox\" rows=\"3\""
                     + " items=\"docs,docs,docs,docs,docs,docs,docs\"/></s1:form>\n");
        Response r = server.get("/search/rows.jsp");
        assertEquals(r.body, 200, r.status);
        // Splitting on "<tr" yields one more piece than there are row tags, so three rows give
        // four pieces.
        assertEquals(r.body, 3, r.body.split("<tr").length - 1);
    }

    @Test
    public void concurrentAdvancedSearchesEachGetTheirOwnQuery() throws Exception {
        // Even requests search for zeppelin and expect report.pdf, odd ones search for reindexes
        // and expect guide.html, so an answer to another request's query shows up as the wrong
        // file.
        List<Callable<Response>> posts = new ArrayList<Callable<Response>>();
        for (int i = 0; i < 8; i++) {
            String word = i % 2 == 0 ? "zeppelin" : "reindexes";
            posts.add(() -> server.post("/search/advsearch", "wordsOp=all&wordsVal=" + word
                                        + "&nowords=&titleOp=contain&titleVal=&since="));
        }
        // rounds of eight submissions at once
        ExecutorService pool = Executors.newFixedThreadPool(8);
        // 50 rounds of 8 make 400 posts; invokeAll waits for the whole round and returns the
        // futures in the order of posts, so index i still matches its word.
        for (int round = 0; round < 50; round++) {
            List<Future<Response>> results = pool.invokeAll(posts);
            for (int i = 0; i < 8; i++) {
                Response r = results.get(i).get();
                assertEquals(1, matches(r));
                assertTrue(r.body, r.body.contains(i % 2 == 0 ? "/report.pdf" : "/guide.html"));
            }
        }
        pool.shutdown();
    }

    @Test
    public void theAdvancedFormGoesThroughItsServletToTheResults() throws Exception {
        // A GET renders the form; the POSTs below submit it.
        Response r = server.get("/search/advsearch");
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("<select name=\"wordsOp\">"));

        // any of two words less the documents holding a third
        r = server.post("/search/advsearch", "wordsOp=any&wordsVal=zeppelin+sample"
                        + "&nowords=instance&titleOp=contain&titleVal=&since=&c=docs");
        // Two of the four documents remain: the PDF and the guide.
        assertEquals(2, matches(r));
        assertTrue(r.body, r.body.contains("/report.pdf") && r.body.contains("/guide.html"));

        // No words at all, only the title condition and since, narrow the results down to the
        // guide, whose title is Search guide.
        r = server.post("/search/advsearch", "wordsOp=all&wordsVal=&nowords="
                        + "&titleOp=contain&titleVal=guide&since=30");
        assertEquals(1, matches(r));
        assertTrue(r.body, r.body.contains("/guide.html"));
    }

    @Test
    public void aBlankQueryListsTheWholeCollection() throws Exception {
        // qt=+ decodes to a single space and wordsVal=++ to two; each blank query returns all four
        // documents.
        assertEquals(4, matches(server.get("/search/index.jsp?qt=+")));
        assertEquals(4, matches(server.post("/search/advsearch", "wordsOp=all&wordsVal=++"
                                            + "&nowords=&titleOp=contain&titleVal=&since=")));
    }
}
