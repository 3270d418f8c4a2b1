/*
 * Stand-in for the client side authentication context of the message authentication layer
 * (com.sun.enterprise.security.jauth.ClientAuthContext), which cannot be had. This server only
 * names the type: it never secures outgoing requests.
 */
package com.sun.enterprise.security.jauth;

public interface ClientAuthContext {
}
