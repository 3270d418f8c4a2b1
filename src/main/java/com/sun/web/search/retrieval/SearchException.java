package com.sun.web.search.retrieval;

/**
 * Error attempting to obtain results while searching.
 */
public class SearchException extends Exception {
    /**
     * Carries no message; prefer a constructor with one.
     */
    public SearchException() {
    }

    public SearchException(String message) {
        super(message);
    }

    public SearchException(Throwable cause) {
        super(cause);
    }

}
