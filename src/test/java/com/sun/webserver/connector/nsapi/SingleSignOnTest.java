/*
 * Sets up a file realm with one salted SHA-256 user in group staff, and two applications, /hello
 * and /shop, built from the same files. It also turns on single sign-on with a 2 second idle
 * timeout and dynamic reloading, then checks that one BASIC login covers both applications. login
 * sends the Authorization header and picks the JSESSIONIDSSO cookie from the answer; the tests
 * then send that cookie alone to an application. Every edit is made before start, and /shop is
 * copied from /hello only after hello's web.xml and sun-web.xml are written, so both carry the
 * same constraint and role mapping.
 */
package com.sun.webserver.connector.nsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.MessageDigest;
import java.util.Base64;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * virtual-server single-sign-on: two applications of the virtual server, /hello and /shop,
 * protect sample.WhoServlet with BASIC login against a file realm; a login to one is good for
 * the other until the entry stays unused for the idle timeout.
 */
public class SingleSignOnTest {

    /**
     * Protects /who for role user with BASIC login against the realm named keyfile; like the other
     * web.xml edits, it replaces </web-app> and so ends with it.
     */
    private static final String CONSTRAINT =
        "<security-constraint><web-resource-collection><web-resource-name>who"
        + "</web-resource-name><url-pattern>/who</url-pattern></web-resource-collection>"
        + "<auth-constraint><role-name>user</role-name></auth-constraint></security-constraint>"
        + "<login-config><auth-method>BASIC</auth-method><realm-name>keyfile</realm-name>"
        + "</login-config><security-role><role-name>user</role-name></security-role>\n"
        + "</web-app>";

    /**
     * Maps role user to group staff, the group the key file line gives the test user.
     */
    private static final String ROLES = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<sun-web-app><security-role-mapping><role-name>user</role-name>"
        + "<group-name>staff</group-name></security-role-mapping></sun-web-app>\n";

    /**
     * BASIC credentials are user:password in Base64; the password must match the one start()
     * hashes into the key file.
     */
    private static final String ALICE =
        "Authorization: Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes());

    private static InstanceProcess server;

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        byte[] salt = "12345678".getBytes("UTF-8");
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update("secret".getBytes("UTF-8"));
        md.update(salt);
        byte[] digest = md.digest();
        // The {SSHA256} value is the SHA-256 digest of the password followed by the salt, with the
        // salt appended after the digest and the whole thing Base64 encoded: 32 digest bytes plus
        // 8 salt bytes give 40 bytes.
        byte[] hash = new byte[digest.length + salt.length];
        System.arraycopy(digest, 0, hash, 0, digest.length);
        System.arraycopy(salt, 0, hash, digest.length, salt.length);
        // The key file line is user;hash;group, separated by semicolons.
        server.write("config/keyfile",
                     "alice;{SSHA256}" + Base64.getEncoder().encodeToString(hash) + ";staff\n");
        // Inserted right after the opening <server> tag; the realm's file property takes an
        // absolute path so it does not depend on the server's working directory.
        server.edit("config/server.xml", "<server>\n",
                    "<server>\n  <default-auth-realm-name>keyfile</default-auth-realm-name>\n"
                    + "  <auth-realm>\n    <name>keyfile</name>\n    <type>file</type>\n"
                    + "    <property>\n      <name>file</name>\n      <value>"
                    + server.file("config/keyfile").getAbsolutePath() + "</value>\n"
                    + "    </property>\n  </auth-realm>\n");
        // Declares /shop next to the existing application and enables single sign-on for this
        // virtual server with idle-timeout 2.
        server.edit("config/server.xml", "  </virtual-server>",
                    "    <web-app>\n      <uri>/shop</uri>\n      <path>../webapps/shop</path>\n"
                    + "    </web-app>\n    <single-sign-on>\n      <enabled>true</enabled>\n"
                    + "      <idle-timeout>2</idle-timeout>\n    </single-sign-on>\n"
                    + "  </virtual-server>");
        // reloading on, to see the sign-on outlive a new configuration
        server.edit("config/server.xml", "</server>",
                    "  <servlet-container>\n"
                    + "    <dynamic-reload-interval>1</dynamic-reload-interval>\n"
                    + "  </servlet-container>\n</server>");
        // Both files are written to hello before it is copied, so /shop gets the same constraint
        // and role mapping.
        server.edit("webapps/hello/WEB-INF/web.xml", "</web-app>", CONSTRAINT);
        server.write("webapps/hello/WEB-INF/sun-web.xml", ROLES);
        server.copy("webapps/hello", "webapps/shop");
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** Logs alice in at the given application; returns the single sign-on cookie. */
    private static String login(String app) throws Exception {
        // Asserts that the login succeeds, then scans every Set-Cookie header, looked up under the
        // lowercase key set-cookie, for the sign-on cookie.
        Response r = server.get(app + "/who", ALICE);
        assertEquals(r.toString(), 200, r.status);
        assertTrue(r.body, r.body.startsWith("user=alice"));
        for (String c : r.headers.get("set-cookie")) {
            if (c.startsWith("JSESSIONIDSSO=")) {
                return "Cookie: " + c.split(";")[0];
            }
        }
        // A successful login without a JSESSIONIDSSO cookie fails the test, with the whole
        // response in the message.
        throw new AssertionError("no single sign-on cookie: " + r);
    }

    @Test
    public void loginToOneApplicationIsKnownToTheOther() throws Exception {
        // Without a cookie, /shop still asks for a login.
        assertEquals(401, server.get("/shop/who").status);
        String sso = login("/hello");
        Response r = server.get("/shop/who", sso);
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.startsWith("user=alice"));
    }

    @Test
    public void entryExpiresAfterTheIdleTimeout() throws Exception {
        String sso = login("/hello");
        // idle for 2 seconds, reaped within 5 more
        Thread.sleep(9000);
        // Nine seconds is two more than the idle timeout plus the reaping time, so the cookie no
        // longer logs in at /shop and the realm answers 401.
        assertEquals(401, server.get("/shop/who", sso).status);
    }

    /** Whether /hello gives a new session for the given one; a request cut off is a no. */
    private static boolean newSession(String session) {
        // A request that fails while the reload is in progress counts as no new session, so the
        // polling loop keeps trying instead of aborting.
        try {
            return server.get("/hello/counter", session).body.startsWith("count=1 ");
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void signOnOutlivesTheReloadOfAnotherApplication() throws Exception {
        // The sign-on comes from /shop, so only the reload of the other application, /hello, is in
        // question.
        String sso = login("/shop");
        Response r = server.get("/hello/counter");
        String session = "Cookie: " + r.header("Set-Cookie").split(";")[0];
        // A fresh count=1 for the old session cookie shows that the new /hello module is in place.
        server.write("webapps/hello/.reload", "");
        // the new /hello module does not know the old session
        long end = System.currentTimeMillis() + 30000;
        while (!newSession(session)) {
            assertTrue("no new configuration: " + server.log(), System.currentTimeMillis() < end);
            Thread.sleep(200);
        }
        // The sign-on cookie from /shop still logs in at the reloaded /hello.
        r = server.get("/hello/who", sso);
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.startsWith("user=alice"));
    }
}
