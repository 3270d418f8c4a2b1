/*
 * Part of the stand-in for the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had: turns its query language into a Lucene query.
 */
package com.sun.kt.search;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.document.FloatPoint;
import org.apache.lucene.document.LongPoint;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.FieldExistsQuery;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.MatchNoDocsQuery;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TermRangeQuery;

/**
 * The query language:
 * <ul>
 * <li>words: every word must occur (in the body text or the title);
 * <li>"a b": the phrase;
 * <li>&lt;and&gt; between parts: every part must match; a leading &lt;and&gt; before words is
 *     the same as none;
 * <li>&lt;or&gt; between words or before a list of words: any of them;
 * <li>&lt;not&gt;x: x must not occur;
 * <li>&lt;phrase&gt;a b or &lt;phrase&gt;"a b": the phrase;
 * <li>field&lt;contains&gt;words: the words in that field; it holds for the parts that follow
 *     too, up to the next field&lt;contains&gt;;
 * <li>field op value with op one of = != &gt;= &lt;= &gt; &lt; on a field the properties declare
 *     (date values as MM/dd/yyyy, compared by day); field != null matches documents having it.
 * </ul>
 * Parts are split on &lt;and&gt; first, then on &lt;or&gt;. A part without any positive
 * condition matches all documents less its &lt;not&gt; words.
 */
class QueryParser {
    private static final int OP = 0, WORD = 1, QUOTED = 2;
    private static final String[] OPS = {"and", "or", "not", "phrase", "contains"};
    private static final Pattern COMPARE =
        Pattern.compile("([A-Za-z_][\\w.-]*)(!=|>=|<=|=|>|<)([^=].*)");

    private Properties props;
    private String field;    // set by field<contains>

    QueryParser(Properties props) {
        this.props = props;
    }

    private static class Token {
        int kind;
        String text;

        Token(int kind, String text) {
            this.kind = kind;
            this.text = text;
        }

        boolean is(String op) {
            return kind == OP && text.equals(op);
        }
    }

    Query parse(String query) throws SearchEngineException {
        field = null;
        BooleanQuery.Builder b = new BooleanQuery.Builder();
        List<Query> parts = new ArrayList<Query>();
        for (List<Token> part : split(tokenize(query), "and")) {
            if (!part.isEmpty()) {
                parts.add(parsePart(part));
            }
        }
        if (parts.isEmpty()) {
            return new MatchNoDocsQuery();
        }
        if (parts.size() == 1) {
            return parts.get(0);
        }
        for (Query q : parts) {
            b.add(q, Occur.MUST);
        }
        return b.build();
    }

    private Query parsePart(List<Token> tokens) throws SearchEngineException {
        boolean any = tokens.get(0).is("or");
        if (any) {
            tokens = tokens.subList(1, tokens.size());
        }
        List<List<Token>> alternatives = split(tokens, "or");
        if (alternatives.size() == 1) {
            return words(tokens, any);
        }
        BooleanQuery.Builder b = new BooleanQuery.Builder();
        for (List<Token> alt : alternatives) {
            if (!alt.isEmpty()) {
                b.add(words(alt, false), Occur.SHOULD);
            }
        }
        return b.build();
    }

    private Query words(List<Token> tokens, boolean any) throws SearchEngineException {
        BooleanQuery.Builder b = new BooleanQuery.Builder();
        boolean positive = false;
        for (int i = 0; i < tokens.size(); i++) {
            boolean not = false;
            Token t = tokens.get(i);
            if (t.is("not")) {
                if (++i == tokens.size()) {
                    break;
                }
                not = true;
                t = tokens.get(i);
            }
            Query q = null;
            if (t.is("phrase")) {
                StringBuilder sb = new StringBuilder();
                if (i + 1 < tokens.size() && tokens.get(i + 1).kind == QUOTED) {
                    sb.append(tokens.get(++i).text);
                }
                while (i + 1 < tokens.size() && tokens.get(i + 1).kind == WORD) {
                    sb.append(' ').append(tokens.get(++i).text);
                }
                q = text(field, sb.toString());
            } else if (t.kind == QUOTED) {
                q = text(field, t.text);
            } else if (t.kind == WORD) {
                if (i + 1 < tokens.size() && tokens.get(i + 1).is("contains")) {
                    field = t.text;
                    i++;
                    continue;
                }
                // a comparison may be written with blanks around its operator
                String joined = "";
                for (int k = 0; k < 3 && i + k < tokens.size()
                         && tokens.get(i + k).kind == WORD; k++) {
                    joined += tokens.get(i + k).text;
                    Matcher m = COMPARE.matcher(joined);
                    if (m.matches() && props.getProperty(m.group(1) + ".type") != null) {
                        q = compare(m.group(1), m.group(2), m.group(3));
                        i += k;
                        break;
                    }
                }
                if (q == null) {
                    q = text(field, t.text);
                }
            }
            if (q != null) {
                b.add(q, not ? Occur.MUST_NOT : (any ? Occur.SHOULD : Occur.MUST));
                positive |= !not;
            }
        }
        if (!positive) {
            b.add(new MatchAllDocsQuery(), Occur.MUST);
        }
        return b.build();
    }

    /**
     * A word or a phrase in a field, or in the body text or the title when field is null; null
     * when the text holds nothing to search for.
     */
    private Query text(String f, String s) throws SearchEngineException {
        if (f == null) {
            Query body = text(SearchEngine.BODY, s);
            if (body == null) {
                return null;
            }
            BooleanQuery.Builder b = new BooleanQuery.Builder();
            b.add(body, Occur.SHOULD);
            b.add(text(SearchEngine.TITLE, s), Occur.SHOULD);
            return b.build();
        }
        String type = props.getProperty(f + ".type", "String");
        if (!type.equalsIgnoreCase("String")) {
            return compare(f, "=", s.trim());
        }
        if ("false".equalsIgnoreCase(props.getProperty(f + ".tokenized"))) {
            return new TermQuery(new Term(f, s.trim()));
        }
        List<String> terms = analyze(f, s);
        if (terms.isEmpty()) {
            return null;
        }
        if (terms.size() == 1) {
            return new TermQuery(new Term(f, terms.get(0)));
        }
        // a phrase, or a word that the analyzer splits (such as e-mail)
        return new PhraseQuery(f, terms.toArray(new String[terms.size()]));
    }

    static List<String> analyze(String f, String s) throws SearchEngineException {
        List<String> terms = new ArrayList<String>();
        try (TokenStream ts = SearchEngine.ANALYZER.tokenStream(f, s)) {
            CharTermAttribute term = ts.addAttribute(CharTermAttribute.class);
            ts.reset();
            while (ts.incrementToken()) {
                terms.add(term.toString());
            }
            ts.end();
        } catch (IOException e) {
            throw new SearchEngineException(e.getMessage(), e);
        }
        return terms;
    }

    private Query compare(String f, String op, String value) throws SearchEngineException {
        String type = props.getProperty(f + ".type", "String");
        if (value.equalsIgnoreCase("null")) {
            if (op.equals("!=")) {
                return new FieldExistsQuery(f);
            } else if (op.equals("=")) {
                return not(new FieldExistsQuery(f));
            }
            throw new SearchEngineException("Bad comparison with null: " + f + op + value);
        }
        Query equal;
        Query less;          // below the value
        Query lessOrEqual;
        Query greaterOrEqual;
        Query greater;
        if (type.equalsIgnoreCase("Date")) {
            long from;
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
            format.setLenient(false);
            try {
                from = format.parse(value).getTime();
            } catch (ParseException e) {
                throw new SearchEngineException("Bad date (MM/dd/yyyy): " + value);
            }
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(from));
            c.add(Calendar.DAY_OF_MONTH, 1);
            long to = c.getTimeInMillis() - 1;    // the last millisecond of that day
            equal = LongPoint.newRangeQuery(f, from, to);
            less = LongPoint.newRangeQuery(f, Long.MIN_VALUE, from - 1);
            lessOrEqual = LongPoint.newRangeQuery(f, Long.MIN_VALUE, to);
            greaterOrEqual = LongPoint.newRangeQuery(f, from, Long.MAX_VALUE);
            greater = LongPoint.newRangeQuery(f, to + 1, Long.MAX_VALUE);
        } else if (type.equalsIgnoreCase("Float")) {
            float v;
            try {
                v = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                throw new SearchEngineException("Bad number: " + value);
            }
            equal = FloatPoint.newExactQuery(f, v);
            less = FloatPoint.newRangeQuery(f, Float.NEGATIVE_INFINITY, Math.nextDown(v));
            lessOrEqual = FloatPoint.newRangeQuery(f, Float.NEGATIVE_INFINITY, v);
            greaterOrEqual = FloatPoint.newRangeQuery(f, v, Float.POSITIVE_INFINITY);
            greater = FloatPoint.newRangeQuery(f, Math.nextUp(v), Float.POSITIVE_INFINITY);
        } else {
            if (op.equals("=") || op.equals("!=")) {
                equal = text(f, value);
                return equal == null || op.equals("=") ? equal : not(equal);
            }
            String v = "false".equalsIgnoreCase(props.getProperty(f + ".tokenized"))
                ? value : value.toLowerCase();
            less = TermRangeQuery.newStringRange(f, null, v, true, false);
            lessOrEqual = TermRangeQuery.newStringRange(f, null, v, true, true);
            greaterOrEqual = TermRangeQuery.newStringRange(f, v, null, true, true);
            greater = TermRangeQuery.newStringRange(f, v, null, false, true);
            equal = null;
        }
        switch (op) {
        case "=": return equal;
        case "!=": return not(equal);
        case "<": return less;
        case "<=": return lessOrEqual;
        case ">=": return greaterOrEqual;
        default: return greater;
        }
    }

    private static Query not(Query q) {
        BooleanQuery.Builder b = new BooleanQuery.Builder();
        b.add(new MatchAllDocsQuery(), Occur.MUST);
        b.add(q, Occur.MUST_NOT);
        return b.build();
    }

    private static List<List<Token>> split(List<Token> tokens, String op) {
        List<List<Token>> parts = new ArrayList<List<Token>>();
        List<Token> part = new ArrayList<Token>();
        for (Token t : tokens) {
            if (t.is(op)) {
                parts.add(part);
                part = new ArrayList<Token>();
            } else {
                part.add(t);
            }
        }
        parts.add(part);
        return parts;
    }

    private static List<Token> tokenize(String q) {
        List<Token> tokens = new ArrayList<Token>();
        int n = q.length();
        int i = 0;
        while (i < n) {
            char c = q.charAt(i);
            String op = c == '<' ? opAt(q, i) : null;
            if (Character.isWhitespace(c)) {
                i++;
            } else if (op != null) {
                tokens.add(new Token(OP, op));
                i += op.length() + 2;
            } else if (c == '"') {
                int end = q.indexOf('"', i + 1);
                if (end < 0) {
                    end = n;
                }
                tokens.add(new Token(QUOTED, q.substring(i + 1, end)));
                i = end + 1;
            } else {
                int start = i++;
                while (i < n && !Character.isWhitespace(q.charAt(i)) && q.charAt(i) != '"'
                       && !(q.charAt(i) == '<' && opAt(q, i) != null)) {
                    i++;
                }
                tokens.add(new Token(WORD, q.substring(start, i)));
            }
        }
        return tokens;
    }

    /**
     * The operator written at i as &lt;name&gt; (any case), or null.
     */
    private static String opAt(String q, int i) {
        for (String op : OPS) {
            int end = i + 1 + op.length();
            if (end < q.length() && q.charAt(end) == '>'
                && q.regionMatches(true, i + 1, op, 0, op.length())) {
                return op;
            }
        }
        return null;
    }
}
