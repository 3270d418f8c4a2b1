/*
 * Checked exception for failures in setting up and maintaining an index, built from nothing, from
 * a message or from a cause.
 */
package com.sun.web.search.index;

public class IndexException extends Exception {
    
    public IndexException() {
        super();
    }
    
    public IndexException(String message) {
        super(message);
    }
    
    public IndexException(Throwable t) {
        super(t);
    }
}
