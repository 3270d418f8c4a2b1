package com.sun.appserv.server;

/**
 * Exception thrown by the Server Lifecycle implementations to report certain
 * failure.
 */
public final class ServerLifecycleException extends Exception {

    /**
     * Constructs a ServerLifecycleException with no specified detail
     * message.
     */
    public ServerLifecycleException() {
        // These four constructors mirror those of Exception, so a message, a cause, both or
        // neither can be given.
        super();
    }

    /**
     * Constructs a ServerLifecycleException with the specified detailed 
     * message.
     * 
     * @param message String containing detailed message.
     */
    public ServerLifecycleException(String message) {
        super(message);
    }
    
    /**
     * Constructs a ServerLifecycleException with the specified cause.
     * 
     * @param cause Throwable representing the nested root cause.
     */
    public ServerLifecycleException(Throwable cause) {
        // With only a cause, the message is taken from cause.toString(), or is null when the cause
        // is null.
        super(cause);
    }
    
    /**
     * Constructs a ServerLifecycleException with the specified detailed 
     * message and cause.
     * 
     * @param message String containing the detailed message.
     * @param cause Throwable representing the nested root cause.
     */
    public ServerLifecycleException(String message, Throwable cause) {
        super(message, cause);
    }
}
