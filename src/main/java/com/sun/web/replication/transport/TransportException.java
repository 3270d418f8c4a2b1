package com.sun.web.replication.transport;

/**
 * Represents any number of possible exceptions that can occur as a result of
 * the Transport failing (connect exception, host down, etc ...)
 */
public class TransportException extends Exception {
    private static final long serialVersionUID = 1000L;

    public TransportException(String msg) {
        super(msg);
    }

    /**
     * The cause's message becomes this exception's message, so it is null when the cause has none.
     */
    public TransportException(Throwable e) {
        this(e.getMessage(), e);
    }

    public TransportException(String str, Throwable t) {
        super(str, t);
    }

}
