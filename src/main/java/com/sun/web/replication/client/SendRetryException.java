package com.sun.web.replication.client;

import com.sun.web.replication.StoreException;

/**
 * Thrown when a send with retry did not return usable data.
 */
public class SendRetryException extends StoreException {

    public SendRetryException(String message) {
        super(message);
    }

    public SendRetryException(Throwable cause) {
        super(cause);
    }

    public SendRetryException(String message, Throwable cause) {
        super(message, cause);
    }
}
