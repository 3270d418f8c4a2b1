package com.sun.web.search.retrieval;

import com.sun.kt.search.SearchEngineException;

import java.util.ArrayList;
import java.util.List;

/**
 * A search result set. This implementation is a thin wrapper around a
 * <tt>com.sun.kt.search.ResultSet</tt> object.
 */
public class KtResultSet implements ResultSet {

    /**
     * Constructs a new KtResultSet from a search engine <tt>ResultSet</tt> object.
     * <b>Note:</b> The argument is a search engine result set and not an object of 
     * this class.
     */
    public KtResultSet(com.sun.kt.search.ResultSet set, int maxHits) {
       this.set = set;
       this.maxHits = maxHits;
    }

    /**
     * Returns the number of results in a search. 
     * <b>Note:</b> The underlying result set size can be greater than 
     * the maximum no. of hits requested. In such a case, this method returns 
     * the maximum no. of hits.
     */
    public int size() {
        int size = set.size();
        // A limit of -1 means no cap.
        if (maxHits == -1) return size;
        // For example, 120 underlying hits with maxHits 50 reports 50.
        return (size <= maxHits) ? size : maxHits;
    }

    /**
     * Obtains a list of hits in this result set beginning from the start index
     * upto an index specified by length
     */
    public List getHits(int start, int length) throws SearchException {
        ArrayList list = new ArrayList(); // list of this class' result objects
        // A missing underlying set gives an empty list instead of an error.
        if (set == null) {
            return list;
	}

        int setSize = set.size();
        int size = size();
        // Clamps to the capped size, e.g. start 40, length 20, size 50 gives length 10; a start
        // beyond size makes length negative.
        if (start + length > size) {
            // if the range of entries requested  exceeds 
            // maxhits, cap the length
            length = size - start;
        }
	com.sun.kt.search.Result hits = null;

        List resultList = null;
	try {
            resultList = set.getResults(start, length);
        } catch (SearchEngineException se) {
            throw new  SearchException(se);
        }

	// Bounded by both the requested length and the raw set size, so the loop never runs past
	// either.
	for (int i = 0; i < setSize && i < length; i++) {
	    hits = (com.sun.kt.search.Result)resultList.get(i);
            list.add(new KtResult(hits));
        }
        return list;
    }

    int maxHits;
    private com.sun.kt.search.ResultSet set;

}
