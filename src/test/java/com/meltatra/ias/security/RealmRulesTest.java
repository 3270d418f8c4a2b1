package com.meltatra.ias.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meltatra.ias.security.auth.realm.certificate.CertificateRealm;
import com.meltatra.ias.security.auth.realm.file.FileRealm;
import com.sun.enterprise.security.acl.Group;
import com.sun.enterprise.security.acl.Role;
import com.sun.enterprise.security.acl.RoleMapper;
import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.web.security.RealmAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Properties;

import org.apache.catalina.core.StandardContext;
import org.apache.catalina.deploy.LoginConfig;
import org.junit.Test;

/**
 * The rules of the realms beneath the realm jobs: the hash forms of the file realm's key file,
 * and the certificate realm as a web module's realm (CLIENT-CERT).
 */
public class RealmRulesTest {

    @Test
    public void fileRealmChecksEachHashFormAndRefusesOthers() throws Exception {
        byte[] salt = { 1, 2, 3, 4 };
        File keys = File.createTempFile("keyfile", "");
        keys.deleteOnExit();
        Files.write(keys.toPath(), ("# users\n"
                + "u1;{SHA}" + hash("SHA-1", "p1", new byte[0]) + ";g1\n"
                + "u2;{SSHA}" + hash("SHA-1", "p2", salt) + ";g2, g3\n"
                + "u3;{MD5}" + hash("MD5", "p3", new byte[0]) + "\n").getBytes("UTF-8"));
        Properties props = new Properties();
        props.setProperty("file", keys.getPath());
        Realm realm = Realm.instantiate("rules-file", FileRealm.class.getName(), props);

        assertArrayEquals(new String[] { "g1" }, realm.authenticate("u1", "p1".toCharArray()));
        assertArrayEquals(new String[] { "g2", "g3" }, realm.authenticate("u2", "p2".toCharArray()));
        assertNull(realm.authenticate("u2", "p1".toCharArray()));
        assertNull(realm.authenticate("u3", "p3".toCharArray()));
    }

    @Test
    public void certificateUserHasTheAssignedGroupsUnlessTheCertificateExpired() throws Exception {
        Properties props = new Properties();
        props.setProperty("assign-groups", "staff, clients");
        Realm.instantiate("rules-certs", CertificateRealm.class.getName(), props);
        RoleMapper mapper = RoleMapper.getRoleMapper("rules-certs-module");
        mapper.assignRole(new Group("clients"), new Role("manager"));
        RealmAdapter adapter = new RealmAdapter(mapper);
        StandardContext module = new StandardContext();
        module.setLoginConfig(new LoginConfig("CLIENT-CERT", "rules-certs", null, null));
        adapter.setContainer(module);

        Principal user = adapter.authenticate(new X509Certificate[] { certificate(null) });
        assertEquals("CN=client,O=test", user.getName());
        assertTrue(adapter.hasRole(user, "manager"));
        assertFalse(adapter.hasRole(user, "admin"));
        assertNull(adapter.authenticate(new X509Certificate[] { certificate("2001/01/01") }));
    }

    private static String hash(String algorithm, String password, byte[] salt) throws Exception {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        md.update(password.getBytes("UTF-8"));
        md.update(salt);
        byte[] digest = md.digest();
        byte[] all = new byte[digest.length + salt.length];
        System.arraycopy(digest, 0, all, 0, digest.length);
        System.arraycopy(salt, 0, all, digest.length, salt.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** A self-signed certificate made by keytool, valid from now or (one day) from the date. */
    private static X509Certificate certificate(String startDate) throws Exception {
        File store = File.createTempFile("client", ".p12");
        store.delete();
        store.deleteOnExit();
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                "-genkeypair", "-alias", "c", "-keyalg", "EC", "-dname", "CN=client,O=test",
                "-keystore", store.getPath(), "-storepass", "changeit", "-storetype", "PKCS12",
                "-validity", "1");
        if (startDate != null) {
            pb.command().add("-startdate");
            pb.command().add(startDate);
        }
        assertEquals(0, pb.redirectErrorStream(true)
                     .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(store);
        try {
            ks.load(in, "changeit".toCharArray());
        } finally {
            in.close();
        }
        return (X509Certificate) ks.getCertificate("c");
    }
}
