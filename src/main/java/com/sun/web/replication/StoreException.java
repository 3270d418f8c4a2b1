/*
 * Checked exception that reports store and serialization failures, optionally wrapping a cause.
 */
package com.sun.web.replication;

public class StoreException extends Exception {

    private static final long serialVersionUID = 1000L;

    public StoreException(String message){
        super(message);
    }

    /**
     * Reuses the cause's message, so cause must be non-null.
     */
    public StoreException(Throwable cause){
        this(cause.getMessage(), cause);
    }

    public StoreException(String message, Throwable cause){
        super(message, cause);
    }
}
