/*
 * Clears the callback's store, then rebuilds it from the NSS key store of the running server's
 * context and hands it back as a "Collection" CertStore. When there is no NSS store, or reading
 * the key store fails, the callback is left with a null store.
 */
package com.sun.enterprise.webservice;

import com.meltatra.ias.security.NssStore;
import com.sun.enterprise.security.jauth.callback.CertStoreCallback;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.security.KeyStore;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CollectionCertStoreParameters;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;

/**
 * Answers a CertStoreCallback with a store of every certificate of the server's NssStore: the
 * trusted ones and the chains of its keys.
 */
public class CertStoreProcessor implements Processor {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    CertStoreCallback csc = null;

    CertStoreProcessor(Callback c) {
        csc = (CertStoreCallback) c;
    }

    public void process() {
        // Cleared first so that the early return and the catch below both leave the callback with
        // null.
        csc.setStore(null);
        NssStore nssStore = ((ServerContextImpl) J2EERunner.getServerContext()).getNssStore();
        if (nssStore == null) {
            return;
        }
        KeyStore store = nssStore.getKeyStore();
        // The set drops a certificate that appears under several aliases, such as a CA that is
        // both trusted and part of a key's chain, and keeps first-seen order.
        Set<Certificate> certs = new LinkedHashSet<Certificate>();
        try {
            for (Enumeration e = store.aliases(); e.hasMoreElements(); ) {
                String alias = (String) e.nextElement();
                if (store.isCertificateEntry(alias)) {
                    certs.add(store.getCertificate(alias));
                } else if (store.getCertificateChain(alias) != null) {
                    certs.addAll(Arrays.asList(store.getCertificateChain(alias)));
                }
            }
            csc.setStore(CertStore.getInstance("Collection",
                    new CollectionCertStoreParameters(certs)));
        } catch (Exception e) {
            // Only the exception's text goes out, as the message parameter.
            _logger.log(Level.WARNING, "wsscallback.keyerror", e.toString());
        }
    }
}
