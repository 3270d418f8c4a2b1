/*
 * Stand-in for the exception of the message authentication layer (com.sun.enterprise.security.
 * jauth.AuthException) of the application server, which cannot be had.
 */
package com.sun.enterprise.security.jauth;

import java.security.GeneralSecurityException;

public class AuthException extends GeneralSecurityException {

    public AuthException() {
        super();
    }

    public AuthException(String message) {
        super(message);
    }
}
