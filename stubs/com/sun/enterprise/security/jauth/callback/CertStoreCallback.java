/*
 * Stand-in for the callback of the message authentication layer by which a module asks for the
 * certificates the server knows (com.sun.enterprise.security.jauth.callback.CertStoreCallback),
 * which cannot be had.
 */
package com.sun.enterprise.security.jauth.callback;

import java.security.cert.CertStore;

import javax.security.auth.callback.Callback;

public class CertStoreCallback implements Callback {

    private CertStore store;

    public void setStore(CertStore store) {
        this.store = store;
    }

    public CertStore getStore() {
        return store;
    }
}
