/*
 * Writes four files into a temporary folder, together with a server.xml that names one enabled
 * collection over it. The folder is then indexed in-process through the Index that IndexManager
 * returns for that collection. Tests search the index through KtSearchEngine and check paths,
 * meta-tag fields and highlighted passages. Because the tests share one index, the name prefixes
 * a_, b_ and c_ together with NAME_ASCENDING fix their order.
 */
package com.sun.web.search.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.web.search.retrieval.KtSearchEngine;
import com.sun.web.search.retrieval.Result;
import com.sun.web.search.retrieval.ResultSet;
import com.sun.web.search.util.SearchConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A folder of an HTML page, a text file, a PDF and a file of an extension the collection does
 * not include, indexed through the index classes of a collection of server.xml and searched
 * through the retrieval classes; the second test changes a file the first one searches, the
 * third adds pages.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IndexAndSearchTest {

    /**
     * Shared by all tests, which change the files in it.
     */
    private static File docs;
    private static SearchConfig config;
    private static Index index;

    @BeforeClass
    public static void indexTheFolder() throws Exception {
        File root = Files.createTempDirectory("search").toFile();
        docs = new File(root, "docs");
        docs.mkdirs();
        // the charset meta tag makes the page read as UTF-8
        write("page.html", "<HTML><HEAD><TITLE>Garden page</TITLE>\n"
              + "<META NAME=\"author\" CONTENT='Jane Writer'>\n"
              + "<meta name=\"keywords\" content=\"plants, soil\">\n"
              + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
              + "</HEAD><BODY><p>The aardvark digs under the crème roses.</p></BODY></HTML>\n");
        // The csv holds words from the other files, so a hit on it would show up in the counts
        // below.
        write("notes.txt", "A bluebell grows by the path.\n");
        write("table.csv", "bluebell,aardvark\n");
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.newLineAtOffset(72, 700);
                text.showText("The zeppelin report.");
                text.endText();
            }
            pdf.save(new File(docs, "report.pdf"));
        }
        File xml = new File(root, "server.xml");
        // Canonical paths, so the document root matches the paths that results report.
        Files.write(xml.toPath(), ("<server><virtual-server><name>vs</name>"
            + "<search-collection><enabled>true</enabled><name>garden</name>"
            + "<document-root>" + docs.getCanonicalPath() + "</document-root>"
            + "<path>" + new File(root, "collection").getCanonicalPath() + "</path>"
            + "</search-collection></virtual-server></server>").getBytes("UTF-8"));

        config = new SearchConfig(xml.getPath(), "vs");
        // Loads the collection garden of the virtual server vs from that file.
        index = new IndexManager(config).getIndex("garden");
        index.addDirectory(docs.getCanonicalPath(), null, null);
    }

    private static void write(String name, String text) throws Exception {
        Files.write(new File(docs, name).toPath(), text.getBytes("UTF-8"));
    }

    private static List search(String query) throws Exception {
        // Ranked by score over the collection garden only; getHits(0, size) returns every hit.
        ResultSet rs = new KtSearchEngine(config).search(query, "score", new String[] {"garden"});
        return rs.getHits(0, rs.size());
    }

    private static Result only(String query) throws Exception {
        List hits = search(query);
        // The message lists the query and the hits, so a wrong count shows what was found.
        assertEquals(query + " " + hits, 1, hits.size());
        return (Result)hits.get(0);
    }

    private static String path(String name) throws Exception {
        // Canonical, to compare equal with Result.getPath.
        return new File(docs, name).getCanonicalPath();
    }

    @Test
    public void a_eachFileIsFoundByAWordOfItsBodyWithMetaTagsAndPassages() throws Exception {
        Result page = only("aardvark");
        assertEquals(path("page.html"), page.getPath());
        assertEquals("Jane Writer", page.getFieldValue("author"));
        assertEquals("plants, soil", page.getFieldValue("keywords"));
        assertEquals("Garden page", page.getFieldValue("title"));
        String[] passages = page.getPassages();
        // Passages mark the query word with a red font tag.
        assertTrue(Arrays.toString(passages), passages[0].contains(
            "The <font color=\"#FF0000\">aardvark</font> digs"));

        assertEquals(path("notes.txt"), only("bluebell").getPath());

        // the PDF is indexed under its own path, from the HTML it was converted to
        Result pdf = only("zeppelin");
        assertEquals(path("report.pdf"), pdf.getPath());
        String converted = pdf.getFieldValue("filename");
        // The filename field points to the converted HTML rather than to the PDF.
        assertTrue(converted, converted.endsWith("/converted/report.pdf.html"));
        assertTrue(pdf.getPassages()[0].contains("<font color=\"#FF0000\">zeppelin</font>"));

        // the page's charset meta tag wins over the default encoding; the csv is not included
        assertEquals(path("page.html"), only("crème").getPath());
        // dockey != null matches every indexed document: the page, the text file and the PDF, but
        // not the csv.
        assertEquals(3, search("dockey != null").size());
    }

    @Test
    public void b_reindexingAChangedFileReplacesItsEntry() throws Exception {
        File notes = new File(docs, "notes.txt");
        write("notes.txt", "A daffodil grows by the path.\n");
        // Moving the modification time five seconds ahead lets reindex see the change even if the
        // write landed within the same timestamp tick.
        notes.setLastModified(notes.lastModified() + 5000);
        index.reindex();
        assertEquals(1, index.getNumUpdatedDocs());
        assertEquals(0, search("bluebell").size());
        // The entry is replaced rather than added: the old word is gone, and the total count below
        // is still three.
        assertEquals(path("notes.txt"), only("daffodil").getPath());
        assertEquals(3, search("dockey != null").size());
    }

    @Test
    public void c_eachOfManyPagesIndexedAtOnceKeepsItsOwnMetaTags() throws Exception {
        File many = new File(docs, "many");
        many.mkdirs();
        for (int i = 0; i < 40; i++) {
            // other meta tags first, so that each page's scan takes a while
            write("many/p" + i + ".html", "<html><head>"
                  + "<meta name=\"m\" content=\"filler\">\n".repeat(110)
                  + "<meta name=\"author\" content=\"Writer " + i + "\">"
                  + "<meta name=\"keywords\" content=\"key" + i + "\"></head>"
                  + "<body>The marmot page.</body></html>\n");
        }
        // Each of the 40 pages has a different author and keywords value, all indexed in one call.
        index.addDirectory(many.getCanonicalPath(), null, null);
        List hits = search("marmot");
        assertEquals(40, hits.size());
        for (Object hit : hits) {
            // ".../many/p17.html" becomes "17".
            String n = ((Result)hit).getPath().replaceAll(".*/p([0-9]+)\\.html", "$1");
            Map fields = ((Result)hit).getFieldValues();
            // Both fields must carry the page's own number, so fields mixed up between pages
            // scanned at the same time would fail here.
            assertEquals("p" + n + ".html", "Writer " + n, fields.get("author"));
            assertEquals("p" + n + ".html", "key" + n, fields.get("keywords"));
        }
    }
}
