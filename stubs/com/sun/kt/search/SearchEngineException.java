/*
 * Stand-in for the exception of the search engine that the search subsystem was written for
 * (com.sun.kt.search), which cannot be had. The work is done by Apache Lucene.
 */
package com.sun.kt.search;

public class SearchEngineException extends Exception {

    public SearchEngineException(String message) {
        super(message);
    }

    public SearchEngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
