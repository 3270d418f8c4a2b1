package com.sun.enterprise.resource;

/**
 * Failure to get or manage a pooled resource. When it wraps the failure of the resource itself
 * (a driver's SQLException, say), that exception is kept as the nested exception so callers can
 * rethrow it unchanged.
 */
public class PoolingException extends Exception {

    private Exception ex;

    public PoolingException(String message) {
        super(message);
    }

    public PoolingException(Exception ex) {
        // The message is taken from the wrapped exception, which also becomes the cause; null
        // gives neither message nor cause.
        super(ex == null ? null : ex.getMessage(), ex);
        this.ex = ex;
    }

    /**
     * The wrapped exception, or null when this one only carries a message.
     */
    public Exception getNestedException() {
        return ex;
    }
}
