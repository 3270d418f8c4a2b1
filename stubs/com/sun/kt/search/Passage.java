/*
 * Stand-in for the passage of the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had: a piece of a document's text around the words of the
 * query that it contains (found with the Lucene analyzer the index was built with).
 */
package com.sun.kt.search;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.OffsetAttribute;

public class Passage {
    /** Passage type: the whole field value is one passage. */
    static final int WHOLE = 2;

    private String text;
    private boolean cutStart;
    private boolean cutEnd;
    private List<int[]> hits = new ArrayList<int[]>();    // offsets in text
    private Set<String> matched = new LinkedHashSet<String>();
    private String highlighted;

    private Passage(String all, int start, int end, List<int[]> inside) {
        while (start < end && Character.isWhitespace(all.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(all.charAt(end - 1))) {
            end--;
        }
        text = all.substring(start, end);
        cutStart = !blank(all, 0, start);
        cutEnd = !blank(all, end, all.length());
        for (int[] h : inside) {
            int s = Math.max(h[0], start) - start;
            int e = Math.min(h[1], end) - start;
            hits.add(new int[] {s, e});
            matched.add(text.substring(s, e));
        }
    }

    private static boolean blank(String s, int from, int to) {
        for (int i = from; i < to; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps the passage in the passage tags and each query word in the hit tags; with escape set
     * the text itself is made safe for HTML first.
     */
    public void highlightPassage(String beginPassage, String endPassage,
                                 String beginHit, String endHit, boolean escape) {
        StringBuilder sb = new StringBuilder(beginPassage);
        if (cutStart) {
            sb.append("... ");
        }
        int pos = 0;
        for (int[] h : hits) {
            sb.append(piece(pos, h[0], escape)).append(beginHit);
            sb.append(piece(h[0], h[1], escape)).append(endHit);
            pos = h[1];
        }
        sb.append(piece(pos, text.length(), escape));
        if (cutEnd) {
            sb.append(" ...");
        }
        highlighted = sb.append(endPassage).toString();
    }

    private String piece(int from, int to, boolean escape) {
        String s = text.substring(from, to);
        if (!escape) {
            return s;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }

    /**
     * The highlighted passage (the plain one before highlightPassage); with collapse set, each
     * run of white space becomes one blank.
     */
    public String getHLValue(boolean collapse) {
        return highlighted == null ? getUnHLValue(collapse) : collapse(highlighted, collapse);
    }

    /**
     * The passage without highlighting; with collapse set, each run of white space becomes one
     * blank.
     */
    public String getUnHLValue(boolean collapse) {
        return collapse((cutStart ? "... " : "") + text + (cutEnd ? " ..." : ""), collapse);
    }

    private static String collapse(String s, boolean collapse) {
        return collapse ? s.replaceAll("\\s+", " ").trim() : s;
    }

    /**
     * The query words in the passage, as the text writes them.
     */
    public String[] getMatchingTerms() {
        return matched.toArray(new String[matched.size()]);
    }

    private int score() {
        Set<String> distinct = new LinkedHashSet<String>();
        for (String m : matched) {
            distinct.add(m.toLowerCase());
        }
        return distinct.size() * 1000 + hits.size();
    }

    /**
     * The passages of text that hold the terms (indexed forms in field). Type WHOLE gives the
     * start of the text as one passage; any other type gives windows of at most maxSize
     * characters around the hits, the best first when sort is set. maxPassages or maxSize
     * below 1 means no limit.
     */
    static List<Passage> extract(String text, String field, Set<String> terms, int type,
                                 int maxPassages, int maxSize, boolean sort)
        throws IOException {
        List<Passage> passages = new ArrayList<Passage>();
        if (text == null || terms == null || terms.isEmpty()) {
            return passages;
        }
        List<int[]> hits = new ArrayList<int[]>();
        try (TokenStream ts = SearchEngine.ANALYZER.tokenStream(field, text)) {
            CharTermAttribute term = ts.addAttribute(CharTermAttribute.class);
            OffsetAttribute offset = ts.addAttribute(OffsetAttribute.class);
            ts.reset();
            while (ts.incrementToken()) {
                if (terms.contains(term.toString())) {
                    hits.add(new int[] {offset.startOffset(), offset.endOffset()});
                }
            }
            ts.end();
        }
        if (hits.isEmpty()) {
            return passages;
        }
        int size = maxSize > 0 ? maxSize : text.length();
        if (type == WHOLE) {
            int end = Math.min(text.length(), size);
            List<int[]> inside = new ArrayList<int[]>();
            for (int[] h : hits) {
                if (h[0] < end) {
                    inside.add(h);
                }
            }
            passages.add(new Passage(text, 0, end, inside));
        } else {
            int h = 0;
            while (h < hits.size()) {
                int first = hits.get(h)[0];
                int start = Math.max(0, first - size / 4);
                if (start > 0) {
                    // begin at a word
                    int blank = start;
                    while (blank < first && !Character.isWhitespace(text.charAt(blank))) {
                        blank++;
                    }
                    start = blank < first ? blank + 1 : first;
                }
                int end = Math.min(text.length(), start + size);
                if (end < text.length()) {
                    // end at a word, after the first hit
                    int blank = end;
                    while (blank > hits.get(h)[1]
                           && !Character.isWhitespace(text.charAt(blank))) {
                        blank--;
                    }
                    end = Math.max(blank, hits.get(h)[1]);
                }
                int from = h;
                while (h < hits.size() && (h == from || hits.get(h)[1] <= end)) {
                    h++;
                }
                passages.add(new Passage(text, start, Math.max(end, hits.get(from)[1]),
                                         hits.subList(from, h)));
            }
            if (sort) {
                Collections.sort(passages, (a, b) -> b.score() - a.score());
            }
        }
        if (maxPassages > 0 && passages.size() > maxPassages) {
            passages = new ArrayList<Passage>(passages.subList(0, maxPassages));
        }
        return passages;
    }
}
