/*
 * Tests a certificate realm used by a web module under CLIENT-CERT login. The test registers the
 * realm with group assignment, maps one of those groups to a role, wires a RealmAdapter to a
 * module that names the realm, and authenticates certificates generated on the spot. certificate()
 * runs the JDK's keytool to make each one.
 */
package com.meltatra.ias.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meltatra.ias.security.auth.realm.certificate.CertificateRealm;
import com.sun.enterprise.security.acl.Group;
import com.sun.enterprise.security.acl.Role;
import com.sun.enterprise.security.acl.RoleMapper;
import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.web.security.RealmAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Properties;

import org.apache.catalina.core.StandardContext;
import org.apache.catalina.deploy.LoginConfig;
import org.junit.Test;

/**
 * The rules of the realms beneath the realm jobs: the certificate realm as a web module's realm
 * (CLIENT-CERT).
 */
public class RealmRulesTest {

    @Test
    public void certificateUserHasTheAssignedGroupsUnlessTheCertificateExpired() throws Exception {
        Properties props = new Properties();
        // Every certificate user of this realm gets both groups; only clients is mapped to a role
        // below.
        props.setProperty("assign-groups", "staff, clients");
        Realm.instantiate("rules-certs", CertificateRealm.class.getName(), props);
        RoleMapper mapper = RoleMapper.getRoleMapper("rules-certs-module");
        mapper.assignRole(new Group("clients"), new Role("manager"));
        RealmAdapter adapter = new RealmAdapter(mapper);
        StandardContext module = new StandardContext();
        // The login config names "rules-certs", the same name the realm was instantiated under
        // above.
        module.setLoginConfig(new LoginConfig("CLIENT-CERT", "rules-certs", null, null));
        adapter.setContainer(module);

        // The principal's name is the certificate subject given to keytool's -dname.
        Principal user = adapter.authenticate(new X509Certificate[] { certificate(null) });
        assertEquals("CN=client,O=test", user.getName());
        // manager comes through the clients group; admin was never mapped.
        assertTrue(adapter.hasRole(user, "manager"));
        assertFalse(adapter.hasRole(user, "admin"));
        // A one-day certificate starting 2001/01/01 has long expired, so authentication yields
        // null.
        assertNull(adapter.authenticate(new X509Certificate[] { certificate("2001/01/01") }));
    }

    /** A self-signed certificate made by keytool, valid from now or (one day) from the date. */
    private static X509Certificate certificate(String startDate) throws Exception {
        // The temp file is removed at once, so only its unique name is used and keytool creates
        // the store there.
        File store = File.createTempFile("client", ".p12");
        store.delete();
        store.deleteOnExit();
        // -validity 1 makes the certificate valid for one day from its start date.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "c", "-keyalg", "EC", "-dname", "CN=client,O=test",
                "-keystore", store.getPath(), "-storepass", "changeit", "-storetype", "PKCS12",
                "-validity", "1");
        if (startDate != null) {
            pb.command().add("-startdate");
            pb.command().add(startDate);
        }
        // Output and errors are merged and discarded so keytool cannot block on a full pipe; a
        // non-zero exit fails the test.
        assertEquals(0, pb.redirectErrorStream(true)
                     .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(store);
        try {
            // Uses the same store password that was passed to keytool.
            ks.load(in, "changeit".toCharArray());
        } finally {
            in.close();
        }
        return (X509Certificate) ks.getCertificate("c");
    }
}
