/*
 * Stand-in for the indexable file of the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had: a file and the encoding it is read with. An HTML
 * file gives its title and, with the head, tags, scripts and entities taken out by Lucene's
 * HTMLStripCharFilter, its body text; any other file gives its text as it is.
 */
package com.sun.kt.search;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.analysis.charfilter.HTMLStripCharFilter;

public class IndexableFile {
    private static final Pattern TITLE =
        Pattern.compile("<title[^>]*>(.*?)</title\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HEAD =
        Pattern.compile("<head[\\s>].*?</head\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HTML =
        Pattern.compile("<(!doctype\\s+html|html|body|head|title|p|div|br)[\\s>/]",
                        Pattern.CASE_INSENSITIVE);

    private String path;
    private String encoding;
    private String title;
    private String text;

    public IndexableFile(String path, String encoding) {
        this.path = path;
        this.encoding = encoding;
    }

    /**
     * Reads the file once; later calls keep what the first one found.
     */
    synchronized void read() throws IOException {
        if (text != null) {
            return;
        }
        String enc = encoding == null ? "ISO-8859-1" : encoding;
        String raw = new String(Files.readAllBytes(new File(path).toPath()), Charset.forName(enc));
        String lower = path.toLowerCase();
        if (!lower.endsWith(".html") && !lower.endsWith(".htm")
            && !HTML.matcher(raw.length() > 2048 ? raw.substring(0, 2048) : raw).find()) {
            text = raw;
            return;
        }
        Matcher m = TITLE.matcher(raw);
        if (m.find()) {
            String t = strip(m.group(1)).replaceAll("\\s+", " ").trim();
            title = t.length() > 0 ? t : null;
        }
        text = strip(HEAD.matcher(raw).replaceFirst(" "));
    }

    private static String strip(String html) throws IOException {
        Reader in = new HTMLStripCharFilter(new StringReader(html));
        StringBuilder sb = new StringBuilder(html.length());
        char[] buf = new char[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /**
     * The title of an HTML file, null for other files or an HTML file without one.
     */
    String getTitle() throws IOException {
        read();
        return title;
    }

    /**
     * The body text.
     */
    String getText() throws IOException {
        read();
        return text;
    }
}
