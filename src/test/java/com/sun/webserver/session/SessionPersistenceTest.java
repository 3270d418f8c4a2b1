/*
 * Starts one server instance in a separate JVM with several copies of the sample application, each
 * given a different session persistence type through its sun-web.xml, and checks over raw HTTP
 * that the /counter page keeps its count in the session. The start method makes every file edit
 * before the single server.start call, and all tests then share that running instance. firstVisit
 * and visit drive a session by sending back the name=value of its Set-Cookie and expect the body
 * "count=N session=ID". The restart test stops and starts the server midway to show the file
 * stores survive it, and the JDBC application exists only when TEST_JDBC_URL is set.
 */
package com.sun.webserver.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sample instance, started through the native-server stand-in, with one copy of the sample
 * application per sun-web.xml session persistence type; each counts visits in its session
 * (/counter) across requests that send back the session cookie. /mmap keeps /who for alice of a
 * file realm, with single sign-on idle for at most 1 second.
 */
public class SessionPersistenceTest {

    /**
     * The one instance that start creates and starts and stop ends; the restart test leaves it
     * running again for the tests after it.
     */
    private static InstanceProcess server;

    /**
     * When unset, s1jdbc is never deployed and s1ws60JdbcStoreOnPostgreSQL is skipped through
     * Assume rather than failed.
     */
    private static final String JDBC_URL = System.getenv("TEST_JDBC_URL");

    /**
     * A complete request header line with alice's Basic credentials, matching the keyfile realm
     * written in start; the single sign-on tests send it to /mmap/who.
     */
    private static final String ALICE =
        "Authorization: Basic " + Base64.getEncoder().encodeToString("alice:secret".getBytes());

    @BeforeClass
    public static void start() throws Exception {
        server = new InstanceProcess();
        // Only this application renames its cookie and gives it a max age, path and Secure flag,
        // and memorySessionsWithTheCookiePropertiesOfSunWebXml checks each of these in the
        // Set-Cookie header.
        app("memory", "<session-manager persistence-type=\"memory\"/>"
            + "<cookie-properties>"
            + property("cookieName", "COUNTERID") + property("cookiePath", "/")
            + property("cookieMaxAgeSeconds", "600") + property("cookieSecure", "true")
            + "</cookie-properties>");
        // The directory lies inside the instance so the restart test can look for the session file
        // by its id.
        app("file", "<session-manager persistence-type=\"file\"><store-properties>"
            + property("directory", server.file("file-sessions").getPath())
            + "</store-properties></session-manager>");
        // The s1ws60 manager with a file store; its directory is where the restart test expects an
        // id.iws file.
        app("s1file", "<session-manager persistence-type=\"s1ws60\"><manager-properties>"
            + property("classname", "com.meltatra.server.http.session.IWSSessionManager")
            + "</manager-properties><store-properties>"
            + property("classname", "com.meltatra.server.http.session.FileStore")
            + property("directory", server.file("s1-sessions").getPath())
            + "</store-properties></session-manager>");
        app("mmap", "<session-manager persistence-type=\"mmap\"><store-properties>"
            + property("directory", server.file("mmap-sessions").getPath())
            + "</store-properties></session-manager>");
        // One realm line for alice, with the {SHA} prefix before the Base64 of the SHA-1 digest of
        // her password taken as UTF-8 bytes.
        server.write("config/keyfile", "alice;{SHA}" + Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest("secret".getBytes("UTF-8"))) + ";\n");
        // edit throws if the marker is absent, so this puts the realm just before the listener
        // element.
        server.edit("config/server.xml", "<http-listener>", "<auth-realm><name>keyfile</name>"
            + "<type>file</type><property><name>file</name><value>"
            + server.file("config/keyfile").getPath() + "</value></property></auth-realm>\n"
            + "<http-listener>");
        // A 1-second idle timeout lets mmapSessionEndsWithItsSingleSignOnEntry see the entry end
        // well inside its 15-second polling loop.
        server.edit("config/server.xml", "</virtual-server>", "<single-sign-on><enabled>true"
            + "</enabled><idle-timeout>1</idle-timeout></single-sign-on></virtual-server>");
        // Only /who of mmap requires the user role, under BASIC login against keyfile; /counter
        // and the JSPs written by the tests need no login.
        server.edit("webapps/mmap/WEB-INF/web.xml", "</web-app>", "<security-constraint>"
            + "<web-resource-collection><web-resource-name>who</web-resource-name><url-pattern>"
            + "/who</url-pattern></web-resource-collection><auth-constraint><role-name>user"
            + "</role-name></auth-constraint></security-constraint><login-config><auth-method>"
            + "BASIC</auth-method><realm-name>keyfile</realm-name></login-config><security-role>"
            + "<role-name>user</role-name></security-role></web-app>");
        // This edit depends on app("mmap", ...) having already written that sun-web.xml, so it
        // must come after that call.
        server.edit("webapps/mmap/WEB-INF/sun-web.xml", "<sun-web-app>", "<sun-web-app>"
            + "<security-role-mapping><role-name>user</role-name><principal-name>alice"
            + "</principal-name></security-role-mapping>");
        // A timeout of 0 seconds, shared by s1never and mmapnever to check that such sessions
        // still carry over between requests.
        String never = "<session-properties>" + property("timeoutSeconds", "0")
            + "</session-properties>";
        app("s1never", "<session-manager persistence-type=\"s1ws60\"><manager-properties>"
            + property("classname", "com.meltatra.server.http.session.IWSSessionManager")
            + "</manager-properties></session-manager>" + never);
        app("mmapnever", "<session-manager persistence-type=\"mmap\"/>" + never);
        // The bound of one session is what makes the second new id in the reuse test answer 500.
        app("reuse", "<session-manager><manager-properties>" + property("maxSessions", "1")
            + "</manager-properties></session-manager>");
        // reuseSessionID is a property of sun-web-app itself, outside session-config, so it goes
        // before the closing tag that app wrote.
        server.edit("webapps/reuse/WEB-INF/sun-web.xml", "</sun-web-app>",
                    property("reuseSessionID", "true") + "</sun-web-app>");
        // The sessions table must exist before the server starts with a JdbcStore on it; IF NOT
        // EXISTS keeps repeated runs against one database from failing.
        if (JDBC_URL != null) {
            Connection c = jdbc();
            try {
                c.createStatement().execute("CREATE TABLE IF NOT EXISTS sessions (SessionID"
                    + " varchar(100) PRIMARY KEY, AccessTime integer, TimeOut integer,"
                    + " Value bytea)");
            } finally {
                c.close();
            }
            // The store uses the same URL and credentials as jdbc(), so the test can count its
            // rows by session id.
            app("s1jdbc", "<session-manager persistence-type=\"s1ws60\"><manager-properties>"
                + property("classname", "com.meltatra.server.http.session.IWSSessionManager")
                + "</manager-properties><store-properties>"
                + property("classname", "com.meltatra.server.http.session.JdbcStore")
                + property("provider", "org.postgresql.Driver") + property("url", JDBC_URL)
                + property("username", System.getenv("TEST_JDBC_USER"))
                + property("password", System.getenv("TEST_JDBC_PASSWORD"))
                + "</store-properties></session-manager>");
        }
        // Runs after every file edit above; start throws if the log shows no listener within 60
        // seconds.
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Escapes &, double quote and < for an XML attribute value; & goes first so the entities added
     * after it are not escaped twice, e.g. a"b becomes a&quot;b.
     */
    private static String property(String name, String value) {
        return "<property name=\"" + name + "\" value=\"" + value.replace("&", "&amp;")
            .replace("\"", "&quot;").replace("<", "&lt;") + "\"/>";
    }

    /** A copy of the sample application at /name with the given session-config. */
    private static void app(String name, String sessionConfig) throws IOException {
        server.copy("webapps/hello", "webapps/" + name);
        server.write("webapps/" + name + "/WEB-INF/sun-web.xml",
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sun-web-app><session-config>"
            + sessionConfig + "</session-config></sun-web-app>\n");
        // Inserts one web-app element before the closing virtual-server tag on each call, so
        // applications appear in the order they were added.
        server.edit("config/server.xml", "</virtual-server>", "  <web-app><uri>/" + name
            + "</uri><path>../webapps/" + name + "</path></web-app>\n  </virtual-server>");
    }

    /**
     * Opens a new connection on every call; each caller closes it in a finally block.
     */
    private static Connection jdbc() throws Exception {
        return DriverManager.getConnection(JDBC_URL, System.getenv("TEST_JDBC_USER"),
                                           System.getenv("TEST_JDBC_PASSWORD"));
    }

    /** The name=value of the response's cookie. */
    private static String cookie(Response r) {
        String header = r.header("Set-Cookie");
        // header returns only the first Set-Cookie value; the message shows the whole response
        // when none was sent.
        assertTrue(r.toString(), header != null);
        // Keeps the text before the first semicolon, so "COUNTERID=ab12; Path=/" gives
        // "COUNTERID=ab12".
        return header.split(";")[0];
    }

    /** A new session at /name: its first visit; returns its cookie. */
    private static String firstVisit(String name) throws IOException {
        Response r = server.get("/" + name + "/counter");
        assertEquals(r.toString(), 200, r.status);
        String cookie = cookie(r);
        // The page prints its session id, so the text after the cookie name's "=" must match it.
        assertEquals("count=1 session=" + cookie.split("=")[1], r.body);
        return cookie;
    }

    private static void visit(String name, String cookie, int count) throws IOException {
        // count is the visit number expected after this request, e.g. 2 right after firstVisit.
        Response r = server.get("/" + name + "/counter", "Cookie: " + cookie);
        assertEquals(r.toString(), "count=" + count + " session=" + cookie.split("=")[1], r.body);
        // A known session must not be sent a cookie again; a Set-Cookie here would mean a new
        // session was started.
        assertEquals(null, r.header("Set-Cookie"));
    }

    @Test
    public void memorySessionsWithTheCookiePropertiesOfSunWebXml() throws Exception {
        Response r = server.get("/memory/counter");
        String header = r.header("Set-Cookie");
        // Checks the name, an Expires derived from the max age, the root path in either position,
        // and Secure as the last attribute.
        assertTrue(header, header.startsWith("COUNTERID="));
        assertTrue(header, header.contains("; Expires="));
        assertTrue(header, header.contains("; Path=/;") || header.endsWith("; Path=/"));
        assertTrue(header, header.endsWith("; Secure"));
        String cookie = cookie(r);
        visit("memory", cookie, 2);
        // the default cookie name is not this application's
        assertTrue(server.get("/memory/counter", "Cookie: JSESSIONID=" + cookie.split("=")[1])
                   .body.startsWith("count=1 "));
    }

    @Test
    public void reuseSessionIDGivesANewSessionTheIdTheClientSent() throws Exception {
        // With reuseSessionID the unknown id that the client sent becomes the new session's id,
        // while /hello without that property issues its own.
        assertEquals("count=1 session=UNKNOWN42",
                     server.get("/reuse/counter", "Cookie: JSESSIONID=UNKNOWN42").body);
        assertFalse(server.get("/hello/counter", "Cookie: JSESSIONID=UNKNOWN42").body
                    .endsWith("=UNKNOWN42"));
        // its manager admits one session, whatever the id
        assertEquals(500, server.get("/reuse/counter", "Cookie: JSESSIONID=UNKNOWN43").status);
    }

    @Test
    public void fileAndS1ws60FileStoreSessionsSurviveARestart() throws Exception {
        // Both applications reach count 2 before the stop, so only a restored session can answer
        // count 3 after the restart.
        String file = firstVisit("file");
        visit("file", file, 2);
        String s1 = firstVisit("s1file");
        visit("s1file", s1, 2);
        String id = s1.split("=")[1];
        // The s1 file store has a file named by the session id with .iws before any shutdown.
        assertTrue(server.file("s1-sessions/" + id + ".iws").isFile());
        // a value of array type is restored as well
        server.write("webapps/s1file/array.jsp", "<% if (session.getAttribute(\"a\") == null)"
            + " session.setAttribute(\"a\", new String[] { \"x\" }); %>"
            + "<%= ((String[]) session.getAttribute(\"a\"))[0] %>");
        // The JSP stores the array only when the attribute is missing, so the second "x" after the
        // restart comes from the restored value.
        assertEquals("x", server.get("/s1file/array.jsp", "Cookie: " + s1).body.trim());

        // stop waits for the process to end, so the file store's .session file is checked after
        // shutdown and start then reruns the same instance.
        server.stop();
        assertTrue(new File(server.file("file-sessions"), file.split("=")[1] + ".session")
                   .isFile());
        server.start();
        // A new session would answer count=1 and send a cookie, which visit rejects.
        visit("file", file, 3);
        visit("s1file", s1, 3);
        assertEquals("x", server.get("/s1file/array.jsp", "Cookie: " + s1).body.trim());
    }

    @Test
    public void s1ws60JdbcStoreOnPostgreSQL() throws Exception {
        Assume.assumeNotNull(JDBC_URL);
        String cookie = firstVisit("s1jdbc");
        String id = cookie.split("=")[1];
        Connection c = jdbc();
        try {
            visit("s1jdbc", cookie, 2);
            // One row keyed by the session id shows the store wrote the session after the second
            // visit.
            PreparedStatement s = c.prepareStatement("SELECT count(*) FROM sessions WHERE SessionID = ?");
            s.setString(1, id);
            ResultSet rs = s.executeQuery();
            rs.next();
            assertEquals(1, rs.getInt(1));
        } finally {
            // The row is deleted even when an assertion fails, so runs sharing the database do not
            // leave sessions behind.
            PreparedStatement s = c.prepareStatement("DELETE FROM sessions WHERE SessionID = ?");
            s.setString(1, id);
            s.executeUpdate();
            c.close();
        }
    }

    @Test
    public void mmapSessionsInTheNativeStore() throws Exception {
        // Three visits on one cookie show the mmap store hands back the updated count each time.
        String cookie = firstVisit("mmap");
        visit("mmap", cookie, 2);
        visit("mmap", cookie, 3);
    }

    /** A session timeout of 0 means that the session never expires. */
    @Test
    public void s1ws60AndMmapSessionsWithTimeout0() throws Exception {
        // Each name is its own application with timeout 0; the second visit must still find the
        // session.
        for (String name : new String[] { "s1never", "mmapnever" }) {
            visit(name, firstVisit(name), 2);
        }
    }

    /** A JSP declaration of L, a binding listener that notes its valueUnbound. */
    private static final String LISTENER = "<%! static class L implements"
        + " javax.servlet.http.HttpSessionBindingListener, java.io.Serializable {"
        + " boolean unbound; public void valueBound(javax.servlet.http.HttpSessionBindingEvent e)"
        + " {} public void valueUnbound(javax.servlet.http.HttpSessionBindingEvent e) {"
        + " unbound = true; } } %>";

    @Test
    public void mmapSessionUnbindsTheValueItReplaces() throws Exception {
        // Replacing the attribute must unbind old; the removal afterwards unbinds only the new L,
        // so old.unbound reflects the replacement alone.
        server.write("webapps/mmap/replace.jsp", LISTENER + "<% L old = new L();"
            + " session.setAttribute(\"l\", old);"
            + " session.setAttribute(\"l\", new L()); session.removeAttribute(\"l\"); %>"
            + "unbound=<%= old.unbound %>");
        Response r = server.get("/mmap/replace.jsp");
        assertEquals(r.toString(), "unbound=true", r.body.trim());
    }

    /** A logout unbinds the session's values, ends the sign-on and forgets the session. */
    @Test
    public void mmapLogoutUnderSingleSignOn() throws Exception {
        server.write("webapps/mmap/logout.jsp", LISTENER + "<% L l = new L();"
            + " session.setAttribute(\"l\", l); session.invalidate(); %>unbound=<%= l.unbound %>");
        // The protected page sets both the session cookie and the sign-on cookie; all name=value
        // pairs are sent back joined by "; ".
        Response r = server.get("/mmap/who", ALICE);
        String cookies = "Cookie: " + r.headers.get("set-cookie").stream()
            .map(c -> c.split(";")[0]).collect(java.util.stream.Collectors.joining("; "));
        // invalidate must call valueUnbound on l before the page prints the flag.
        r = server.get("/mmap/logout.jsp", cookies);
        assertEquals(r.toString(), "unbound=true", r.body.trim());
        // The same cookies no longer authenticate, which shows the sign-on ended together with the
        // session.
        assertEquals(401, server.get("/mmap/who", cookies).status);
        r = server.get("/mmap/counter", cookies);
        // count=1 means /counter was given a new session instead of the invalidated one.
        assertTrue(r.toString(), r.body.startsWith("count=1 "));
    }

    /** The single sign-on reaper expires the session of an idle entry: /counter starts anew. */
    @Test(timeout = 60000)
    public void mmapSessionEndsWithItsSingleSignOnEntry() throws Exception {
        Response r = server.get("/mmap/who", ALICE);
        assertEquals(r.toString(), 200, r.status);
        // Only the JSESSIONID cookie is sent afterwards, not the sign-on cookie.
        String cookie = r.headers.get("set-cookie").stream()
            .filter(c -> c.startsWith("JSESSIONID=")).findFirst().get().split(";")[0];
        // Polls every 200 ms for up to 15 seconds while the body still ends with the old id; once
        // the reaper ends the session, /counter starts a new one and the loop stops, and if the
        // deadline passes instead the assertion below fails.
        long end = System.currentTimeMillis() + 15000;
        while ((r = server.get("/mmap/counter", "Cookie: " + cookie)).body
               .endsWith(cookie.split("=")[1]) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(r.toString(), r.body.startsWith("count=1 session="));
    }
}
