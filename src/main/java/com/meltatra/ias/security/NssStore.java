package com.meltatra.ias.security;

import com.sun.webserver.config.serverbeans.Pkcs11Type;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.TokenType;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The server's certificate database, as message security sees it. The native server keeps its
 * certificates and keys in an NSS database in the instance's config directory, which cannot be
 * had here: a PKCS12 (or JKS) key store file stands in for it.
 * <pre>
 * file:     system property com.meltatra.ias.security.certdb, else &lt;config dir&gt;/certdb.p12
 *           (no file: no certificates and no keys)
 * password: system property com.meltatra.ias.security.certdb.password, else the pin of the
 *           token named "internal" among the server.xml pkcs11 tokens (none: no password)
 * </pre>
 * Private and secret keys are read with the same password.
 */
public class NssStore {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    public static final String STORE_FILE_PROPERTY = "com.meltatra.ias.security.certdb";

    public static final String STORE_PASSWORD_PROPERTY = "com.meltatra.ias.security.certdb.password";

    public static final String DEFAULT_STORE_FILE = "certdb.p12";

    public static final String INTERNAL_TOKEN = "internal";

    private final KeyStore keyStore;

    private final char[] password;

    private final KeyStore trustStore;

    private NssStore(KeyStore keyStore, char[] password) throws Exception {
        this.keyStore = keyStore;
        this.password = password;
        // The trust store holds the trusted certificate entries of the database.
        trustStore = KeyStore.getInstance("PKCS12");
        // load(null, null) makes an empty store. A KeyStore must be loaded before
        // setCertificateEntry may be called.
        trustStore.load(null, null);
        // Built once here: only the certificate entries present at construction are in the trust
        // store. Key entries stay in keyStore only.
        for (Enumeration e = keyStore.aliases(); e.hasMoreElements(); ) {
            String alias = (String) e.nextElement();
            if (keyStore.isCertificateEntry(alias)) {
                trustStore.setCertificateEntry(alias, keyStore.getCertificate(alias));
            }
        }
    }

    /**
     * Opens the certificate database of the instance. Throws when the file exists but cannot be
     * read with the password.
     */
    public static NssStore getInstance(ServerContextImpl context) throws Exception {
        // The system property wins over the config directory. A relative path resolves against the
        // working directory.
        String path = System.getProperty(STORE_FILE_PROPERTY);
        File file = path != null ? new File(path)
            : new File(context.getServerConfigPath(), DEFAULT_STORE_FILE);

        String pin = System.getProperty(STORE_PASSWORD_PROPERTY);
        // The server.xml token pin is consulted only when the system property is unset.
        if (pin == null) {
            pin = getInternalTokenPin(context.getConfigBean());
        }
        char[] password = pin == null ? null : pin.toCharArray();

        KeyStore store = KeyStore.getInstance("PKCS12");
        // isFile is also false for a directory, which is then treated like a missing file.
        if (file.isFile()) {
            // Since Java 9 a PKCS12 or JKS key store reads either format.
            InputStream in = new FileInputStream(file);
            try {
                store.load(in, password);
            } finally {
                in.close();
            }
            _logger.log(Level.FINE, "nssstore.loaded", file.getPath());
        } else {
            // An empty store: no certificates and no keys. This is logged at INFO so a missing
            // file shows up in the log.
            store.load(null, null);
            _logger.log(Level.INFO, "nssstore.nofile", file.getPath());
        }
        return new NssStore(store, password);
    }

    /**
     * Returns the pin of the first token named exactly "internal" (case-sensitive), searching the
     * pkcs11 entries in order. Null entries are skipped.
     */
    private static String getInternalTokenPin(Server server) {
        if (server == null) {
            return null;
        }
        for (int i = 0; i < server.sizePkcs11(); i++) {
            Pkcs11Type pkcs11 = server.getPkcs11(i);
            for (int j = 0; pkcs11 != null && j < pkcs11.sizeToken(); j++) {
                TokenType token = pkcs11.getToken(j);
                if (token != null && INTERNAL_TOKEN.equals(token.getName())) {
                    return token.getPin();
                }
            }
        }
        return null;
    }

    /**
     * The trusted certificates of the database.
     */
    public KeyStore getMergedTrustStore() {
        return trustStore;
    }

    /**
     * The whole database: trusted certificates, private keys with their chains, secret keys.
     */
    public KeyStore getKeyStore() {
        return keyStore;
    }

    /**
     * The password that unlocks the keys of the database (null: none).
     */
    public char[] getKeyPassword() {
        // Returns a copy, so a caller that clears or changes the array leaves the stored password
        // intact.
        return password == null ? null : (char[]) password.clone();
    }
}
