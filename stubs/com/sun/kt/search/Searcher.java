/*
 * Stand-in for the searcher interface of the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had. SearchEngine and MetaSearchEngine implement it.
 */
package com.sun.kt.search;

import java.util.List;

public interface Searcher {

    /**
     * Runs a query (the query language is described in QueryParser) and returns every hit,
     * ordered by sort: comma separated keys, each a field name or "score" with an optional
     * leading '+' (ascending) or '-' (descending). Each filter is a further query string that
     * every hit must match.
     */
    public ResultSet search(String query, String sort, List filters)
        throws SearchEngineException;
}
