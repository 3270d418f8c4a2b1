/*
 * Stand-in for the callback of the message authentication layer by which a module asks for the
 * trust store (com.sun.enterprise.security.jauth.callback.TrustStoreCallback), which cannot be had.
 */
package com.sun.enterprise.security.jauth.callback;

import java.security.KeyStore;

import javax.security.auth.callback.Callback;

public class TrustStoreCallback implements Callback {

    private KeyStore store;

    public void setStore(KeyStore store) {
        this.store = store;
    }

    public KeyStore getStore() {
        return store;
    }
}
