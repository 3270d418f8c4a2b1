/*
 * Holds a single AuthException, which starts as null and is stored and read through plain
 * accessors.
 */
package com.meltatra.ias.security;

import com.sun.enterprise.security.jauth.AuthException;

public class MessageSecurityException {
    AuthException ae = null;

    public MessageSecurityException() {
    }

    /**
     * A later call replaces the stored exception, and passing null clears it.
     */
    public void setException(AuthException ae) {
        this.ae = ae;
    }

    public AuthException getException() {
        return ae;
    }
}
