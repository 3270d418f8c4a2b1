package com.sun.web.search.retrieval;

import java.util.List;

/**
 * A collection of search hits.
 */
public interface ResultSet {

    /**
     * Returns the number of results in this result set.
     */
    public int size();
    
    /**
     * Obtains a list of search results from this result set.
     *
     * @param start start index for results (zero-based, inclusive)
     * @param length number of results to obtain
     * @return <tt>List</tt> of <tt>Result</tt> objects
     */
    public List getHits(int start, int length) throws SearchException;

}
