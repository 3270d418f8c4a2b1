/*
 * Stand-in for the meta search engine of the search engine the search subsystem was written
 * for (com.sun.kt.search), which cannot be had: one search over the indexes of several
 * SearchEngines, through a Lucene MultiReader, so that their hits are scored and sorted
 * together.
 */
package com.sun.kt.search;

import java.io.IOException;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.MultiReader;

public class MetaSearchEngine implements Searcher {
    private List engines;

    public MetaSearchEngine(List engines) {
        this.engines = engines;
    }

    public void add(SearchEngine engine) {
        engines.add(engine);
    }

    /**
     * The field types are those of the first engine's properties.
     */
    public ResultSet search(String query, String sort, List filters)
        throws SearchEngineException {
        if (engines.isEmpty()) {
            throw new SearchEngineException("No search engine to search.");
        }
        IndexReader[] readers = new IndexReader[engines.size()];
        try {
            for (int i = 0; i < readers.length; i++) {
                readers[i] = ((SearchEngine)engines.get(i)).openReader();
            }
            try (MultiReader all = new MultiReader(readers, true)) {
                return SearchEngine.search(all, ((SearchEngine)engines.get(0)).getProperties(),
                                           query, sort, filters);
            }
        } catch (IOException e) {
            for (IndexReader r : readers) {
                try {
                    if (r != null) {
                        r.close();
                    }
                } catch (IOException ignored) {
                }
            }
            throw new SearchEngineException("Cannot read the indexes: " + e, e);
        }
    }

    public void close() throws SearchEngineException {
        for (Object e : engines) {
            ((SearchEngine)e).close();
        }
    }
}
