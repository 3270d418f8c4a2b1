/*
 * Stand-in for the exception of the application server security layer that reports a realm which
 * cannot be created or initialized (com.sun.enterprise.security.auth.realm.BadRealmException).
 */
package com.sun.enterprise.security.auth.realm;

public class BadRealmException extends Exception {

    public BadRealmException(String message) {
        super(message);
    }
}
