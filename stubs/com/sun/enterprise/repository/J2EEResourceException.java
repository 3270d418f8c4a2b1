/*
 * Stand-in for the application server's resource repository exception
 * (com.sun.enterprise.repository.J2EEResourceException), which cannot be had: a failure to build
 * a configured resource.
 */
package com.sun.enterprise.repository;

public class J2EEResourceException extends Exception {

    public J2EEResourceException(String message) {
        super(message);
    }

    public J2EEResourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
