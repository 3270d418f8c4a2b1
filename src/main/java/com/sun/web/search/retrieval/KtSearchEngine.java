/*
 * Runs queries over one or more configured collections by opening a search engine on each
 * collection's index directory. The engines that hold documents are combined in a MetaSearchEngine
 * when there is more than one. The searcher chosen for the latest search sits in engine, and each
 * search moves the previous one into earlierEngines, so close() must be called to release all of
 * them. Results come back as a KtResultSet capped by maxHits.
 */
package com.sun.web.search.retrieval;

import com.sun.kt.search.MetaSearchEngine;
import com.sun.kt.search.SearchEngineException;
import com.sun.kt.search.Searcher;
import com.sun.web.search.index.IndexDirectory;
import com.sun.web.search.util.CollectionInfo;
import com.sun.web.search.util.SearchConfig;
import com.sun.web.search.util.SearchProperties;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

/**
 * A search engine. This implementation is a thin wrapper around
 * <tt>com.sun.kt.search</tt> search engine objects.
 */
public class KtSearchEngine implements SearchEngine {

    /**
     * maxHits starts from the configured value, filters stays an empty list passed to every query,
     * and props is one shared property set whose index and lock paths are overwritten for each
     * collection opened.
     */
    public KtSearchEngine(SearchConfig config) {
        this.config = config;
        this.maxHits = config.getMaxhits();
        setLocale(Locale.getDefault());
	this.filters = new ArrayList(); 
        this.props = new SearchProperties();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public ResultSet search(final String query, final String sort,
                final String[] collections) throws SearchException {
        try {
            // searchHelper runs with this class's own permissions. It turns every failure into a
            // SearchException, the only checked exception run can throw, so the cast on the
            // wrapped exception below holds.
            return (ResultSet) AccessController.doPrivileged(
                new PrivilegedExceptionAction(){
                    public Object run() throws SearchException{
                        return searchHelper(query, sort, collections);
                    }
            });
        } catch (PrivilegedActionException pe) {
            throw (SearchException) pe.getException();
        }
    }

    private ResultSet searchHelper(String query, String sort,
                String[] collections) throws SearchException {
        com.sun.kt.search.ResultSet rs;
        CollectionInfo collectionInfo = null;

        try {
            int iHits = (maxHits != -1) ? maxHits : 30;

            // match all documents by searching for docs with a non-null key
            if (query.equals(" ") || query.equals("*"))
                query = "dockey != null";

            MetaSearchEngine multieng =
                new MetaSearchEngine (new ArrayList());

            // look up the configured collections
            Map collectionConfig = config.getCollectionConfig()
                                                .getAllCollections();

            int size = collections.length;
            int engCount = 0;
            com.sun.kt.search.SearchEngine s = null, engine = null;
            // An unknown collection id aborts the whole search with a SearchException, even if
            // earlier ids were valid.
            for (int i=0; i<size; i++) {
                collectionInfo =
                        (CollectionInfo) collectionConfig.get
                        (collections[i]);
                if (collectionInfo != null) {
                    IndexDirectory idx = new IndexDirectory(
                            collectionInfo.getIndexDirectory(), true);
                    String indexDir = 
                        idx.getIndexDirectory().getAbsolutePath();
                    String lockDir = 
                        idx.getLockDirectory().getAbsolutePath();
                    props.put("indexDir", indexDir);
                    props.put("lockDir", lockDir);
                    // When the previous iteration's engine had no documents, it was never stored
                    // in s or added to multieng, so it is closed before being replaced. Engines
                    // with documents stay open inside multieng.
                    if (engine != null && engine != s) {
                        engine.close();
                    }
                    engine = new com.sun.kt.search.SearchEngine(props);
                    if (engine.getNDocs() != 0) {
                        engCount++;
                        s = engine;
                        multieng.add(engine);
                    }
                } else {
                    throw new SearchException("No such collection - " +
                                        collections[i] + ".");
                }
            }
            // Example with collections A (0 docs), B (5 docs), C (0 docs): A is closed when B
            // opens, B becomes s, and C is closed here. When no collection had documents, the last
            // empty engine is kept instead and searched.
            if (engCount > 0 && engine != s) {
                engine.close();
            }
            // The searcher from the previous search is not closed here. It is queued so that
            // close() can release it later.
            if (this.engine != null) {
                earlierEngines.add(this.engine);
            }
            // set the right searchengine to be closed 
            // in close method
            if (engCount > 1) {
                this.engine = multieng;
            } else if (engCount == 1) {
                this.engine = s;
            } else { // engcount == 0
                this.engine = engine;
            }
            // sort descending unless a direction is given
            if (sort.charAt(0) != '+' && sort.charAt(0) != '-') {
                sort = "-" + sort;
            }
            rs = this.engine.search (query, sort, filters);
        } catch (Exception e) {
            // A SearchException, such as an unknown collection, passes through unchanged. Any
            // other exception is wrapped as its cause.
            if (e instanceof SearchException) {
                throw (SearchException) e;
            } else {
                throw new SearchException(e);
            }
        }

        // With maxHits of -1 the result set reports the engine's full size; otherwise size() is
        // capped at maxHits.
        return new KtResultSet(rs, maxHits);
    }

    /**
     * Closes this search engine.
     */
    public void close() throws SearchEngineException {
        // Closes the engine from the latest search and those kept from earlier searches.
        close(engine);
        for (int i = 0; i < earlierEngines.size(); i++) {
            close((Searcher) earlierEngines.get(i));
        }
        earlierEngines.clear();
    }

    /**
     * Only the two engine types are closed. A null or any other Searcher is ignored, because
     * instanceof is false for null.
     */
    private static void close(Searcher engine) throws SearchEngineException {
        if (engine instanceof MetaSearchEngine) {
            ((MetaSearchEngine)engine).close();
        } else if (engine instanceof com.sun.kt.search.SearchEngine) {
            ((com.sun.kt.search.SearchEngine)engine).close();
        }
    }

    public void setMaxHits(int maxHits) {
        this.maxHits = maxHits;
    }

    private Locale locale;
    /**
     * A value of -1 means no cap on reported hits.
     */
    private int maxHits;
    private SearchConfig config;
    /**
     * Holds the MetaSearchEngine, the single engine with documents, or the last empty engine from
     * the most recent search.
     */
    private Searcher engine;
    private SearchProperties props;
    private ArrayList filters;
    private ArrayList earlierEngines = new ArrayList();

}
