/*
 * Starts an in-memory LDAP directory and a server instance whose server.xml declares five auth
 * realms, then probes each realm through its own web module, where the servlet at /who is guarded
 * by the role manager. The static setup runs once and in order: the directory must listen before
 * its port can go into the ldap realm's URL, and the user files, the native realm's system
 * property and every module must exist before the instance starts. Each test sends Basic
 * credentials through who and checks the status, the servlet's body or the server log. stop shuts
 * down whatever setup managed to create.
 */
package com.meltatra.ias.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The auth-realm entries of server.xml as realms, started through the native-server stand-in:
 * one web module per realm (file, ldap against an in-memory directory, pam, a disabled one and
 * the default realm), each keeping /who for the role "manager", which sun-web.xml maps to the
 * group "staff" and the user "carol"; audit-accesses is on. "form" logs users of the file realm
 * in through a static login page.
 */
public class RealmsTest {

    /**
     * Created once for all tests; stop checks it for null because start may throw before assigning
     * it.
     */
    private static InstanceProcess server;
    /**
     * The directory behind the realm named directory; it holds two users, and only dave is in the
     * group staff.
     */
    private static InMemoryDirectoryServer ldap;

    @BeforeClass
    public static void start() throws Exception {
        // The base DN here must match the base-dn property given to the ldap realm below.
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // Port 0 on the loopback address lets the directory pick a free port, which getListenPort
        // reads back once it is listening.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
                InetAddress.getByName("127.0.0.1"), 0, null));
        ldap = new InMemoryDirectoryServer(config);
        // Parents come first, the domain, then the people unit, then the users, since each entry's
        // parent must already exist.
        ldap.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        ldap.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
        ldap.add("dn: uid=dave,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson",
                 "uid: dave", "cn: Dave", "sn: D", "userPassword: dpw");
        ldap.add("dn: uid=erin,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson",
                 "uid: erin", "cn: Erin", "sn: E", "userPassword: epw");
        // The group lists dave but not erin, so only dave reaches the role manager through staff;
        // erin authenticates yet is refused.
        ldap.add("dn: cn=staff,dc=example,dc=com", "objectClass: groupOfUniqueNames", "cn: staff",
                 "uniqueMember: uid=dave,ou=people,dc=example,dc=com");
        // Must come before the server.xml edit, because the realm URL needs the port, known only
        // once the directory listens.
        ldap.startListening();

        server = new InstanceProcess();
        // Three file-realm users: alice in staff gets the role by group, bob in guests only gets
        // none, and carol with no groups gets it by principal name in sun-web.xml.
        server.write("config/keyfile", keyLine("alice", "apw", "staff") + keyLine("bob", "bpw", "guests")
                     + keyLine("carol", "cpw", ""));
        // Same key-line format, read by the pam realm through its file property.
        server.write("config/pam-users", keyLine("paul", "ppw", "staff"));
        server.write("config/native-users", keyLine("nina", "npw", "staff"));
        // The native realm takes its user file from this system property, so it must be passed to
        // the instance's JVM before start.
        server.jvmArg("-Dcom.meltatra.ias.security.nativeRealm.file="
                      + server.file("config/native-users"));
        // "broken" lacks its key file, so the default falls back to the native realm; "odd"
        // has an unknown type: both are left out, the other realms load.
        server.edit("config/server.xml", "<http-listener>",
                "<default-auth-realm-name>broken</default-auth-realm-name>\n"
                + "<audit-accesses>true</audit-accesses>\n"
                + realm("odd", "kerberos")
                + realm("keyfile", "file", "file", server.file("config/keyfile").getPath())
                + realm("directory", "ldap", "directory", "ldap://127.0.0.1:" + ldap.getListenPort(),
                        "base-dn", "dc=example,dc=com")
                + realm("os", "pam", "file", server.file("config/pam-users").getPath())
                + realm("broken", "file")
                + "<http-listener>");
        // A null realm name leaves realm-name out of login-config, so hello uses the default
        // realm, which is broken.
        module("hello", null);
        // The names passed here are auth-realm names from server.xml, not realm types.
        module("file", "keyfile");
        module("ldap", "directory");
        module("pam", "os");
        module("gone", "broken");
        // form starts as a BASIC module like the others and is switched to FORM by editing the
        // web.xml that module just wrote, so these edits must follow that call.
        module("form", "keyfile");
        server.edit("webapps/form/WEB-INF/web.xml", "BASIC", "FORM");
        // Login and error page are the same static file, so a failed login shows the form again.
        server.edit("webapps/form/WEB-INF/web.xml", "</login-config>", "<form-login-config>"
                    + "<form-login-page>/login.html</form-login-page><form-error-page>/login.html"
                    + "</form-error-page></form-login-config></login-config>");
        // The form posts to j_security_check with the j_username and j_password fields, which the
        // form test sends directly.
        server.write("webapps/form/login.html", "<form method=\"POST\" action=\"j_security_check\">"
                     + "<input name=\"j_username\"><input name=\"j_password\"></form>\n");
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Either may be null when start threw early, so each is stopped only if it was created.
        if (server != null) {
            server.stop();
        }
        if (ldap != null) {
            // true also closes any client connections still open.
            ldap.shutDown(true);
        }
    }

    @Test
    public void fileRealmUsersGetInByRoleMappingAndTheAccessesAreAudited() throws Exception {
        // Without credentials the answer is 401, not 403: the user is unknown rather than refused.
        assertEquals(401, who("file", null, null).status);
        Response r = who("file", "alice", "apw");
        assertEquals(r.toString(), 200, r.status);
        assertTrue(r.body, r.body.contains("user=alice") && r.body.contains("inRole=true"));
        // carol has no groups and gets in only because sun-web.xml maps that principal name itself
        // to manager.
        assertEquals(200, who("file", "carol", "cpw").status);
        // bob authenticates, but guests is not mapped to manager, so the answer is 403 rather than
        // 401.
        assertEquals(403, who("file", "bob", "bpw").status);
        // A bad password is a failed authentication, which also produces the failure audit line
        // asserted below.
        assertEquals(401, who("file", "alice", "wrong").status);
        // a user of another realm is not known here
        assertEquals(401, who("file", "nina", "npw").status);

        // the key file is read again when it changes
        Files.write(server.file("config/keyfile").toPath(), keyLine("fred", "fpw", "x,staff")
                    .getBytes("UTF-8"), StandardOpenOption.APPEND);
        // The groups field x,staff is a comma list; being in staff is enough for the role, even
        // next to an unmapped group.
        assertEquals(200, who("file", "fred", "fpw").status);

        // The audit lines are matched by text: successful and failed authentication, then the
        // allowed and denied decisions with client address, method and URI.
        String log = server.log();
        assertTrue(log, log.contains("Audit: user alice authenticated in realm keyfile"));
        assertTrue(log, log.contains("Audit: authentication of user alice in realm keyfile failed"));
        assertTrue(log, log.contains("Audit: user alice from 127.0.0.1 allowed: GET /file/who?role=manager"));
        assertTrue(log, log.contains("Audit: user bob from 127.0.0.1 denied: GET /file/who?role=manager"));
    }

    @Test
    public void formLoginWithAStaticLoginPageKeepsTheSessionAndLogsTheUserIn() throws Exception {
        // Unauthenticated, the protected URI answers with the login page's exact content instead
        // of a 401.
        Response r = server.get("/form/who?role=manager");
        assertEquals(server.read("webapps/form/login.html"), r.body);
        // Keeps only the name=value part of the session cookie, dropping attributes such as Path,
        // and sends it back so all three requests share one session.
        String session = "Cookie: " + r.header("Set-Cookie").split(";")[0];
        r = server.post("/form/j_security_check", "j_username=alice&j_password=apw", session);
        // A successful form login answers with a 302 redirect rather than content, so the
        // protected URI is fetched again below.
        assertEquals(r.toString(), 302, r.status);
        r = server.get("/form/who?role=manager", session);
        assertTrue(r.body, r.body.contains("user=alice") && r.body.contains("inRole=true"));
    }

    @Test
    public void ldapRealmFindsTheUserAndItsGroupsInTheDirectory() throws Exception {
        // dave is checked against his directory password and found as a uniqueMember of cn=staff.
        Response r = who("ldap", "dave", "dpw");
        assertEquals(r.toString(), 200, r.status);
        assertTrue(r.body, r.body.contains("user=dave") && r.body.contains("inRole=true"));
        // erin's password is right but she is in no group, hence 403.
        assertEquals(403, who("ldap", "erin", "epw").status);
        // The password is checked per user, so dave with erin's password fails.
        assertEquals(401, who("ldap", "dave", "epw").status);
        // A user of the key file is not looked up in the directory.
        assertEquals(401, who("ldap", "alice", "apw").status);
    }

    @Test
    public void failedDefaultRealmFallsBackToTheNativeRealmAndPamAnswersFromItsFile()
            throws Exception {
        // hello names no realm and so uses the default broken; since broken is disabled, the
        // native realm answers and accepts nina.
        assertEquals(200, who("hello", "nina", "npw").status);
        // alice exists only in the key file, so the fallback does not reach the file realm.
        assertEquals(401, who("hello", "alice", "apw").status);
        String log = server.log();
        assertTrue(log, log.contains("Realm broken is disabled") && log.contains("Realm odd is disabled"));
        // The pam realm reads pam-users; nina, who is only in the native file, is refused.
        assertEquals(200, who("pam", "paul", "ppw").status);
        assertEquals(401, who("pam", "nina", "npw").status);
    }

    @Test
    public void moduleOfADisabledRealmRefusesEveryLogin() throws Exception {
        // nina is valid in the native realm, yet a module bound by name to a disabled realm gets
        // no fallback the way the default does.
        assertEquals(401, who("gone", "nina", "npw").status);
    }

    /**
     * Asks /who about the role manager in the given module; a null user sends no credentials. For
     * alice and apw the header value is Basic YWxpY2U6YXB3.
     */
    private static Response who(String module, String user, String password) throws Exception {
        String uri = "/" + module + "/who?role=manager";
        if (user == null) {
            return server.get(uri);
        }
        return server.get(uri, "Authorization: Basic " + Base64.getEncoder()
                          .encodeToString((user + ":" + password).getBytes("UTF-8")));
    }

    /** A key file line of the file realm, with a salted SHA-256 hash. */
    public static String keyLine(String user, String password, String groups) throws Exception {
        // A fresh random 8-byte salt on each call, so two lines for the same password differ.
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The password is hashed before the salt; the realm has to hash in the same order for the
        // line to match.
        md.update(password.getBytes("UTF-8"));
        md.update(salt);
        byte[] digest = md.digest();
        // The stored value is the 32-byte digest followed by the 8-byte salt, 40 bytes, which
        // Base64 turns into 56 characters ending in ==.
        byte[] hash = new byte[digest.length + salt.length];
        System.arraycopy(digest, 0, hash, 0, digest.length);
        System.arraycopy(salt, 0, hash, digest.length, salt.length);
        // Fields are user, {SSHA256} hash and groups (comma-separated, possibly empty), separated
        // by semicolons; the trailing newline lets lines be concatenated or appended to the file.
        return user + ";{SSHA256}" + Base64.getEncoder().encodeToString(hash) + ";" + groups + "\n";
    }

    /**
     * Builds one auth-realm element; props are read as name, value pairs, each becoming a property
     * element, so realm("broken", "file") yields a file realm with no key file.
     */
    private static String realm(String name, String type, String... props) {
        StringBuilder sb = new StringBuilder("<auth-realm><name>" + name + "</name><type>" + type
                                             + "</type>");
        for (int i = 0; i < props.length; i += 2) {
            sb.append("<property><name>" + props[i] + "</name><value>" + props[i + 1]
                      + "</value></property>");
        }
        return sb.append("</auth-realm>\n").toString();
    }

    /** A web module of the instance guarding /who, in the realm named (null: the default). */
    private static void module(String name, String realmName) throws Exception {
        // Every module gets the same web.xml: the servlet at /who, constrained to manager under
        // BASIC, with a realm-name only when one is given.
        server.write("webapps/" + name + "/WEB-INF/web.xml",
                "<web-app xmlns=\"http://java.sun.com/xml/ns/j2ee\" version=\"2.4\">\n"
                + "<servlet><servlet-name>who</servlet-name>"
                + "<servlet-class>sample.WhoServlet</servlet-class></servlet>\n"
                + "<servlet-mapping><servlet-name>who</servlet-name>"
                + "<url-pattern>/who</url-pattern></servlet-mapping>\n"
                + "<security-constraint><web-resource-collection><web-resource-name>who"
                + "</web-resource-name><url-pattern>/who</url-pattern></web-resource-collection>"
                + "<auth-constraint><role-name>manager</role-name></auth-constraint>"
                + "</security-constraint>\n"
                + "<login-config><auth-method>BASIC</auth-method>"
                + (realmName == null ? "" : "<realm-name>" + realmName + "</realm-name>")
                + "</login-config>\n"
                + "<security-role><role-name>manager</role-name></security-role>\n</web-app>\n");
        // Maps manager both to the principal carol and to the group staff, so either grants the
        // role in every realm.
        server.write("webapps/" + name + "/WEB-INF/sun-web.xml",
                "<sun-web-app><security-role-mapping><role-name>manager</role-name>"
                + "<principal-name>carol</principal-name><group-name>staff</group-name>"
                + "</security-role-mapping></sun-web-app>\n");
        // Only a module whose class file is missing gets it copied and gets registered; hello is
        // the copy source, so it already has the file and is neither copied onto itself nor added
        // to server.xml again.
        File who = server.file("webapps/" + name + "/WEB-INF/classes/sample/WhoServlet.class");
        if (!who.exists()) {
            who.getParentFile().mkdirs();
            Files.copy(server.file("webapps/hello/WEB-INF/classes/sample/WhoServlet.class").toPath(),
                       who.toPath());
            // The web-app entry is added once, together with the copy, just before the closing
            // virtual-server tag.
            server.edit("config/server.xml", "</virtual-server>", "<web-app><uri>/" + name
                        + "</uri><path>../webapps/" + name + "</path></web-app>\n</virtual-server>");
        }
    }
}
