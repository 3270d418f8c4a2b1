/*
 * Finds a secret key for a SecretKeyCallback in the server's NssStore. process() clears the
 * callback's key first and handles only alias requests: it fetches the key under that alias with
 * the store's key password and hands it over only when it is a SecretKey.
 */
package com.sun.enterprise.webservice;

import com.meltatra.ias.security.NssStore;
import com.sun.enterprise.security.jauth.callback.SecretKeyCallback;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.security.Key;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.SecretKey;
import javax.security.auth.callback.Callback;

/**
 * Answers a SecretKeyCallback with the secret key stored under the requested alias in the
 * server's NssStore; no key when there is none.
 */
public class SecretKeyProcessor implements Processor {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    SecretKeyCallback skc = null;

    SecretKeyProcessor(Callback c) {
        skc = (SecretKeyCallback) c;
    }

    public void process() {
        skc.setKey(null);
        NssStore nssStore = ((ServerContextImpl) J2EERunner.getServerContext()).getNssStore();
        // No store, or a request that is not by alias, leaves the callback with no key.
        if (nssStore == null || !(skc.getRequest() instanceof SecretKeyCallback.AliasRequest)) {
            return;
        }
        String alias = ((SecretKeyCallback.AliasRequest) skc.getRequest()).getAlias();
        // A null alias is not looked up; the callback keeps no key.
        if (alias == null) {
            return;
        }
        try {
            Key key = nssStore.getKeyStore().getKey(alias, nssStore.getKeyPassword());
            if (key instanceof SecretKey) {
                skc.setKey((SecretKey) key);
            }
        } catch (Exception e) {
            // A lookup failure is logged with its text only, and the callback keeps the null key
            // set above.
            _logger.log(Level.WARNING, "wsscallback.keyerror", e.toString());
        }
    }
}
