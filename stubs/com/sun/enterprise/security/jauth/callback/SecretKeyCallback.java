/*
 * Stand-in for the callback of the message authentication layer by which a module asks for a
 * secret key by alias (com.sun.enterprise.security.jauth.callback.SecretKeyCallback), which cannot
 * be had.
 */
package com.sun.enterprise.security.jauth.callback;

import javax.crypto.SecretKey;
import javax.security.auth.callback.Callback;

public class SecretKeyCallback implements Callback {

    /**
     * What the module asks for.
     */
    public interface Request {
    }

    public static class AliasRequest implements Request {

        private final String alias;

        public AliasRequest(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }

    private final Request request;

    private SecretKey key;

    public SecretKeyCallback(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * Null when no key answers the request.
     */
    public void setKey(SecretKey key) {
        this.key = key;
    }

    public SecretKey getKey() {
        return key;
    }
}
