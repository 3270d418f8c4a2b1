/*
 * Finds a private key and its certificate chain for a PrivateKeyCallback in the server's NssStore.
 * process() first clears the callback's key, then walks the store's aliases in the order the store
 * gives them. It skips entries that are not key entries or lack an X.509 leaf certificate, and
 * asks matches() whether each remaining entry fits the callback's request. For subject key
 * identifier requests, matches() unwraps the certificate extension with octets(), a small DER
 * OCTET STRING reader.
 */
package com.sun.enterprise.webservice;

import com.meltatra.ias.security.NssStore;
import com.sun.enterprise.security.jauth.callback.PrivateKeyCallback;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.callback.Callback;

/**
 * Answers a PrivateKeyCallback with the first private key of the server's NssStore that fits the
 * request (by alias, null alias: the first key; by issuer and serial number or by subject key
 * identifier of its certificate), with its certificate chain; no key when none fits.
 */
public class PrivateKeyProcessor implements Processor {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    PrivateKeyCallback pkc = null;

    PrivateKeyProcessor(Callback c) {
        pkc = (PrivateKeyCallback) c;
    }

    public void process() {
        // Cleared first, so every early return and every caught exception leaves the callback
        // answered with no key.
        pkc.setKey(null, null);
        NssStore nssStore = ((ServerContextImpl) J2EERunner.getServerContext()).getNssStore();
        if (nssStore == null) {
            return;
        }
        KeyStore store = nssStore.getKeyStore();
        try {
            for (Enumeration e = store.aliases(); e.hasMoreElements(); ) {
                String alias = (String) e.nextElement();
                Certificate[] chain = store.getCertificateChain(alias);
                // Only the leaf certificate, chain[0], is compared against the request; entries
                // without a chain are never chosen.
                if (!store.isKeyEntry(alias) || chain == null || chain.length == 0
                        || !(chain[0] instanceof X509Certificate)
                        || !matches(alias, (X509Certificate) chain[0])) {
                    continue;
                }
                Key key = store.getKey(alias, nssStore.getKeyPassword());
                // An entry whose key is not a PrivateKey is passed over, and the search goes on
                // with the next alias.
                if (key instanceof PrivateKey) {
                    pkc.setKey((PrivateKey) key, chain);
                    return;
                }
            }
        } catch (Exception e) {
            // Any store error ends the search; the key cleared above stays unset and only the
            // exception text is logged.
            _logger.log(Level.WARNING, "wsscallback.keyerror", e.toString());
        }
    }

    private boolean matches(String alias, X509Certificate cert) {
        PrivateKeyCallback.Request req = pkc.getRequest();
        // A callback with no request takes the first usable key entry.
        if (req == null) {
            return true;
        }
        if (req instanceof PrivateKeyCallback.AliasRequest) {
            String wanted = ((PrivateKeyCallback.AliasRequest) req).getAlias();
            // A null alias in the request also takes the first usable key entry.
            return wanted == null || wanted.equals(alias);
        }
        if (req instanceof PrivateKeyCallback.IssuerSerialNumRequest) {
            PrivateKeyCallback.IssuerSerialNumRequest isr =
                (PrivateKeyCallback.IssuerSerialNumRequest) req;
            return cert.getIssuerX500Principal().equals(isr.getIssuer())
                && cert.getSerialNumber().equals(isr.getSerialNum());
        }
        if (req instanceof PrivateKeyCallback.SubjectKeyIDRequest) {
            byte[] id = ((PrivateKeyCallback.SubjectKeyIDRequest) req).getSubjectKeyID();
            byte[] ext = cert.getExtensionValue("2.5.29.14");
            // the extension value is an OCTET STRING holding the OCTET STRING of the identifier
            return ext != null && Arrays.equals(id, octets(octets(ext)));
        }
        // Request kinds not handled above never match, so the callback gets no key.
        return false;
    }

    /**
     * The contents of a DER OCTET STRING.
     */
    private static byte[] octets(byte[] der) {
        if (der == null || der.length < 2 || der[0] != 0x04) {
            return null;
        }
        // In the short form the second byte is the length, e.g. {0x04, 0x03, a, b, c} gives len 3
        // and start 2 and returns {a, b, c}. In the long form its low seven bits count the length
        // bytes that follow, so {0x04, 0x81, 0x80, ...} gives len 128 and start 3.
        int len = der[1] & 0xff;
        int start = 2;
        if (len > 0x7f) {
            int n = len & 0x7f;
            len = 0;
            for (int i = 0; i < n && start < der.length; i++) {
                len = (len << 8) | (der[start++] & 0xff);
            }
        }
        // A length that runs past the end of the input yields null rather than a short copy.
        if (start + len > der.length) {
            return null;
        }
        return Arrays.copyOfRange(der, start, start + len);
    }
}
