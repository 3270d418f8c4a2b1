/*
 * Checked exception for search administration errors that carries a message, an underlying cause,
 * or both.
 */
package com.sun.web.search.admin;

public class SearchAdminException extends Exception {
    
    public SearchAdminException(String msg) {
        super(msg);
    }
    
    public SearchAdminException(Throwable rootCause) {
        super(rootCause);
    }
    
    public SearchAdminException(String msg, Throwable rootCause) {
        super(msg, rootCause);
    }
}
