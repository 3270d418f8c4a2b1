/*
 * Stand-in for the search engine that the search subsystem was written for (com.sun.kt.search),
 * which cannot be had. The work is handed to Apache Lucene.
 */
package com.sun.kt.search;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.FloatDocValuesField;
import org.apache.lucene.document.FloatPoint;
import org.apache.lucene.document.LongPoint;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.StoredFields;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.QueryVisitor;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.SortField;
import org.apache.lucene.search.TopFieldDocs;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.LockObtainFailedException;
import org.apache.lucene.util.BytesRef;

/**
 * One Lucene index in the directory of the property indexDir (Lucene keeps its write lock
 * there, so lockDir is not needed), one document per dockey, replaced when indexed again. The
 * properties declare the fields: <field>.type (String, Date or Float), <field>.indexed,
 * <field>.tokenized; an undeclared field is only stored. The IndexableFile under "file" gives
 * the body text and, when no title is given, the title.
 */
public class SearchEngine implements Searcher {
    static final String DOCKEY = "dockey";
    static final String BODY = "body";
    static final String TITLE = "title";
    static final Analyzer ANALYZER = new StandardAnalyzer();

    /** How long to wait for another process's write lock on the index. */
    private static final long LOCK_WAIT = 120000;

    private Properties props;
    private Directory directory;
    private IndexWriter writer;     // opened by the first change, until close

    /**
     * Opens the index of the property indexDir, creating an empty one if there is none.
     */
    public SearchEngine(Properties props) throws SearchEngineException {
        this.props = props;
        String dir = props.getProperty("indexDir");
        if (dir == null) {
            throw new SearchEngineException("No indexDir property.");
        }
        try {
            directory = FSDirectory.open(Paths.get(dir));
            if (!DirectoryReader.indexExists(directory)) {
                writer().close();
                writer = null;
            }
        } catch (IOException e) {
            throw new SearchEngineException("Cannot open the index in " + dir + ": " + e, e);
        }
    }

    private synchronized IndexWriter writer() throws IOException {
        long until = System.currentTimeMillis() + LOCK_WAIT;
        while (writer == null) {
            try {
                writer = new IndexWriter(directory, new IndexWriterConfig(ANALYZER)
                    .setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND));
            } catch (LockObtainFailedException e) {
                // another process is changing the index
                if (System.currentTimeMillis() > until) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        return writer;
    }

    /**
     * Indexes a document under key, replacing the one indexed under it before.
     */
    public void index(String key, Map attrs) throws SearchEngineException {
        Document doc = new Document();
        doc.add(new StringField(DOCKEY, key, Field.Store.YES));
        doc.add(new SortedDocValuesField(DOCKEY, new BytesRef(sortKey(key))));
        IndexableFile file = null;
        try {
            for (Object o : attrs.entrySet()) {
                Map.Entry e = (Map.Entry)o;
                String name = (String)e.getKey();
                Object value = e.getValue();
                if (value instanceof IndexableFile) {
                    file = (IndexableFile)value;
                } else if (value != null && !name.equals(DOCKEY)) {
                    add(doc, name, value);
                }
            }
            if (file != null) {
                doc.add(new TextField(BODY, file.getText(), Field.Store.NO));
                if (attrs.get(TITLE) == null && file.getTitle() != null) {
                    add(doc, TITLE, file.getTitle());
                }
            }
            writer().updateDocument(new Term(DOCKEY, key), doc);
        } catch (IOException e) {
            throw new SearchEngineException("Cannot index " + key + ": " + e, e);
        } catch (RuntimeException e) {
            throw new SearchEngineException("Cannot index " + key + ": " + e, e);
        }
    }

    private void add(Document doc, String name, Object value) throws SearchEngineException {
        String type = props.getProperty(name + ".type");
        boolean indexed = !"false".equalsIgnoreCase(props.getProperty(name + ".indexed"));
        if (type == null) {
            doc.add(new StoredField(name, value.toString()));
        } else if (type.equalsIgnoreCase("Date")) {
            long t = value instanceof Date ? ((Date)value).getTime() : parseDate(value.toString());
            doc.add(new StoredField(name, t));
            if (indexed) {
                doc.add(new LongPoint(name, t));
                doc.add(new NumericDocValuesField(name, t));
            }
        } else if (type.equalsIgnoreCase("Float")) {
            float f = value instanceof Number ? ((Number)value).floatValue()
                : Float.parseFloat(value.toString().trim());
            doc.add(new StoredField(name, f));
            if (indexed) {
                doc.add(new FloatPoint(name, f));
                doc.add(new FloatDocValuesField(name, f));
            }
        } else {
            String s = value.toString();
            boolean tokenized = !"false".equalsIgnoreCase(props.getProperty(name + ".tokenized"));
            if (!indexed) {
                doc.add(new StoredField(name, s));
            } else {
                doc.add(tokenized ? new TextField(name, s, Field.Store.YES)
                        : new StringField(name, s, Field.Store.YES));
                doc.add(new SortedDocValuesField(name,
                            new BytesRef(sortKey(tokenized ? s.toLowerCase() : s))));
            }
        }
    }

    private static String sortKey(String s) {
        return s.length() > 256 ? s.substring(0, 256) : s;
    }

    /**
     * Dates come as Date.toString() writes them, or as MM/dd/yyyy.
     */
    private static long parseDate(String s) throws SearchEngineException {
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(s)
                .getTime();
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat("MM/dd/yyyy").parse(s).getTime();
            } catch (ParseException e2) {
                throw new SearchEngineException("Bad date: " + s);
            }
        }
    }

    /**
     * Removes the document indexed under key.
     */
    public void delete(String key) {
        try {
            writer().deleteDocuments(new Term(DOCKEY, key));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot delete " + key, e);
        }
    }

    /**
     * The number of documents, changes not yet committed included.
     */
    public synchronized int getNDocs() throws SearchEngineException {
        try (IndexReader r = openReader()) {
            return r.numDocs();
        } catch (IOException e) {
            throw new SearchEngineException("Cannot read the index: " + e, e);
        }
    }

    Properties getProperties() {
        return props;
    }

    /**
     * A reader of the index; it sees the changes of this engine not yet committed.
     */
    synchronized IndexReader openReader() throws IOException {
        return writer != null ? DirectoryReader.open(writer) : DirectoryReader.open(directory);
    }

    public ResultSet search(String query, String sort, List filters)
        throws SearchEngineException {
        try (IndexReader r = openReader()) {
            return search(r, props, query, sort, filters);
        } catch (IOException e) {
            throw new SearchEngineException("Cannot read the index: " + e, e);
        }
    }

    /**
     * Searches a reader; the properties give the field types.
     */
    static ResultSet search(IndexReader reader, Properties props, String query, String sort,
                            List filters) throws SearchEngineException {
        Query q = new QueryParser(props).parse(query);
        if (filters != null && !filters.isEmpty()) {
            BooleanQuery.Builder b = new BooleanQuery.Builder();
            b.add(q, Occur.MUST);
            for (Object f : filters) {
                b.add(new QueryParser(props).parse(f.toString()), Occur.FILTER);
            }
            q = b.build();
        }
        Set<Term> queryTerms = new HashSet<Term>();
        q.visit(QueryVisitor.termCollector(queryTerms));
        Map<String, Set<String>> terms = new HashMap<String, Set<String>>();
        for (Term t : queryTerms) {
            terms.computeIfAbsent(t.field(), k -> new HashSet<String>()).add(t.text());
        }
        List<Result> results = new ArrayList<Result>();
        try {
            IndexSearcher searcher = new IndexSearcher(reader);
            TopFieldDocs top = searcher.search(q, Math.max(1, reader.maxDoc()),
                                               sort(sort, props), true);
            StoredFields stored = searcher.storedFields();
            for (ScoreDoc sd : top.scoreDocs) {
                Map fields = new LinkedHashMap();
                for (IndexableField f : stored.document(sd.doc)) {
                    Number n = f.numericValue();
                    if (!fields.containsKey(f.name())) {
                        fields.put(f.name(), n instanceof Long ? new Date(n.longValue())
                                   : n != null ? n : f.stringValue());
                    }
                }
                results.add(new Result(fields, sd.score, terms));
            }
        } catch (IOException e) {
            throw new SearchEngineException("Search failed: " + e, e);
        } catch (RuntimeException e) {
            throw new SearchEngineException("Search failed: " + e, e);
        }
        return new ResultSet(results);
    }

    /**
     * Comma separated keys, each "score" (or "relevance") or a field, with '+' for ascending or
     * '-' (the default) for descending; ties keep the order of relevance.
     */
    private static Sort sort(String spec, Properties props) {
        List<SortField> fields = new ArrayList<SortField>();
        for (String key : (spec == null ? "" : spec).split(",")) {
            key = key.trim();
            boolean ascending = key.startsWith("+");
            if (key.startsWith("+") || key.startsWith("-")) {
                key = key.substring(1).trim();
            }
            if (key.length() == 0 || key.equalsIgnoreCase("score")
                || key.equalsIgnoreCase("relevance")) {
                fields.add(new SortField(null, SortField.Type.SCORE, ascending));
            } else {
                String type = props.getProperty(key + ".type", "String");
                fields.add(new SortField(key, type.equalsIgnoreCase("Date") ? SortField.Type.LONG
                                         : type.equalsIgnoreCase("Float") ? SortField.Type.FLOAT
                                         : SortField.Type.STRING, !ascending));
            }
        }
        fields.add(SortField.FIELD_SCORE);
        return new Sort(fields.toArray(new SortField[fields.size()]));
    }

    /**
     * Commits the changes and releases the index.
     */
    public synchronized void close() throws SearchEngineException {
        try {
            if (writer != null) {
                writer.commit();
                writer.close();
                writer = null;
            }
            directory.close();
        } catch (IOException e) {
            throw new SearchEngineException("Cannot close the index: " + e, e);
        }
    }
}
