package com.sun.web.search.retrieval;

import java.util.Date;
import java.util.Map;

/**
 * A single search result.
 */
public interface Result {

    /*
     * Get the path to the file.
     */
    public String getPath();

    /*
     * Return the file encoding
     */
    public String getEncoding();

    /*
     * Get the date of the file.
     */
    public Date getDate();

    /*
     * Get the file size.
     */
    public long getSize();

    /**
     * Retrieve the value of the field in the Result
     */
    public String getFieldValue(String fieldName) throws SearchException;
    
    /**
     * Returns the list of field names in this Result.
     */
    public String[] getFieldNames();

    /**
     * Get a map of all the fields and their values in this Result
     */
    public Map getFieldValues();

    /**
     * Get the score for this result.
     */
    public float getScore();

    /*
     * Sets highlight tags
     */
    public void setHighlightTags  (String beginHitTag, 
                                     String endHitTag, 
                                     String beginPassageTag, 
                                     String endPassageTag);

    /*
     * Extract passages associated with the hit. 
     */
    public String[] getPassages();

    /**
     * Get the list of terms which caused this doc to match a query
     */
    public String[] getMatchingTerms();
}
