/*
 * Stand-in for the message parameter type of the message authentication layer
 * (com.sun.enterprise.security.jauth.AuthParam), which cannot be had. SOAPAuthParam is the one
 * kind this server passes.
 */
package com.sun.enterprise.security.jauth;

public interface AuthParam {
}
