package com.meltatra.ias.security.auth.realm.certificate;

import com.sun.enterprise.security.auth.realm.BadRealmException;
import com.sun.enterprise.security.auth.realm.Realm;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Properties;

/**
 * Realm of type "certificate" (the built-in internal-cert-realm): the user is the subject of the
 * client certificate that the SSL layer already verified. It takes no passwords. The auth-realm
 * property "assign-groups" (comma separated) names groups every such user is in.
 */
public class CertificateRealm extends Realm {

    public static final String PARAM_GROUPS = "assign-groups";

    /**
     * Empty unless assign-groups is set; never null.
     */
    private String[] groups = new String[0];

    protected void init(Properties props) throws BadRealmException {
        String assigned = props.getProperty(PARAM_GROUPS);
        if (assigned != null && assigned.trim().length() > 0) {
            // Blanks around the commas are dropped: " a , b " gives {"a", "b"}.
            groups = assigned.trim().split("\\s*,\\s*");
        }
    }

    public String getAuthType() {
        return "certificate";
    }

    /**
     * Users of this realm are known by their certificate only: a password never authenticates.
     */
    public String[] authenticate(String user, char[] password) {
        // Null means failure, so no password ever logs a user in here.
        return null;
    }

    /**
     * Returns the user name, the subject's distinguished name (RFC 2253 form) of the client
     * certificate (the first of the chain), or null when there is none or it is not valid now.
     */
    public String authenticate(X509Certificate[] chain) {
        if (chain == null || chain.length == 0 || chain[0] == null) {
            return null;
        }
        try {
            // Only the validity period of the first certificate is checked against the current
            // time. Trust in the chain is left to the SSL layer.
            chain[0].checkValidity();
        } catch (CertificateException e) {
            return null;
        }
        return chain[0].getSubjectX500Principal().getName();
    }

    /**
     * The groups of a user authenticated by certificate.
     */
    public String[] getGroupNames() {
        // A copy, so callers cannot change the realm's groups.
        return groups.clone();
    }
}
