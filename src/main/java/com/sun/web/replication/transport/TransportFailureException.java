package com.sun.web.replication.transport;

/**
 * The exception that will be handled by the consumer of the transport in cases
 * where the implementation knows that the underlying connection is damaged in
 * some way.
 */
public class TransportFailureException extends TransportException {

    private static final long serialVersionUID = 1000L;

    /**
     * This is a subclass of TransportException, so catch it first to tell a damaged connection
     * from other transport errors.
     */
    public TransportFailureException(String msg) {
        super(msg);
    }

    public TransportFailureException(Throwable e) {
        this(e.getMessage(), e);
    }

    public TransportFailureException(String str, Throwable t) {
        super(str, t);
    }

}
