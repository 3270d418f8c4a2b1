/*
 * Stand-in for the result set of the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had: every hit of a search, in the order asked for.
 */
package com.sun.kt.search;

import java.util.ArrayList;
import java.util.List;

public class ResultSet {
    private List<Result> results;

    ResultSet(List<Result> results) {
        this.results = results;
    }

    public int size() {
        return results.size();
    }

    /**
     * The results from start (counted from 0) on, at most n of them.
     */
    public List getResults(int start, int n) throws SearchEngineException {
        int from = Math.max(0, start);
        int to = Math.min(results.size(), start + n);
        return from >= to ? new ArrayList() : new ArrayList(results.subList(from, to));
    }
}
