package com.sun.web.search.retrieval;

/**
 * A search engine used to execute queries on an index.
 */
public interface SearchEngine {

    /**
     * Searches a given collection.
     * @param query the search query.
     * @param sort the sort order.
     * @param collection the collection to be searched.
     */
    public ResultSet search(String query, String sort, String[] collection)
                                                    throws SearchException;

    /**
     * Sets the maximum number of results to return.
     */
    public void setMaxHits(int maxHits);
	
}
