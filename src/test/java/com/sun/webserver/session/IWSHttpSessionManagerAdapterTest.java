/*
 * Builds IWSHttpSessionManagerAdapter instances by hand, each attached to a new WebModule under
 * its own engine and host, and checks sessions across managers that share a store. start() sets up
 * a manager with a 1 second reap interval and a 2 second default timeout, and records it so that
 * stopManagers stops it after each test. sessionsOutliveTheirManager holds the store checks shared
 * by the file store and the JDBC store. Each caller passes a Stored callback that looks into the
 * store directly. The JDBC test runs only when TEST_JDBC_URL is set, and deletes every session id
 * it looked up.
 */
package com.sun.webserver.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.webserver.connector.nsapi.WebModule;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.catalina.Session;
import org.apache.catalina.core.StandardEngine;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.loader.WebappLoader;
import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IWSHttpSessionManagerAdapter set up as WebContainer.configureSessionManager sets it up for
 * persistence-type s1ws60 (IWSSessionManager), on a FileStore and on a JdbcStore (PostgreSQL):
 * a second manager on the same store reads a saved session back; the store's reaper removes an
 * expired session and keeps a never-expiring one; maxSessions, expiry and binding listeners.
 */
public class IWSHttpSessionManagerAdapterTest {

    /**
     * Servlet context attribute under which start() places the test's class loader.
     */
    private static final String LOADER_ATTRIBUTE = "com.meltatra.server.http.servlet.classloader";

    static {
        // NSAPIConnector.isSingleProcess, as the native server has loaded it
        System.loadLibrary("j2eeplugin");
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Every manager that start() has started and that is still running; its size also gives each
     * new module a distinct path.
     */
    private final List<IWSHttpSessionManagerAdapter> managers =
        new ArrayList<IWSHttpSessionManagerAdapter>();

    @After
    public void stopManagers() throws Exception {
        for (IWSHttpSessionManagerAdapter m : managers) {
            m.stop();
        }
    }

    /** The manager of a web module, with a reaper every second and a 2 second timeout. */
    private IWSHttpSessionManagerAdapter start(Properties store) throws Exception {
        Properties props = new Properties();
        // classname selects the session manager class that the adapter loads.
        props.put("classname", "com.meltatra.server.http.session.IWSSessionManager");
        props.put("reapIntervalSeconds", "1");
        IWSHttpSessionManagerAdapter mgr = new IWSHttpSessionManagerAdapter();
        mgr.setManagerProperties(props);
        mgr.setStoreProperties(store);
        StandardEngine engine = new StandardEngine();
        engine.setName("test");
        StandardHost host = new StandardHost();
        host.setName("localhost");
        host.setParent(engine);
        WebModule module = new WebModule();
        // A distinct context path per manager: the third manager started in one test gets /app2.
        module.setPath("/app" + managers.size());
        module.setParent(host);
        // The loader returns the test's own class loader, so stored attributes such as Integer and
        // Listener read back with the test's classes.
        module.setLoader(new WebappLoader() {
            public ClassLoader getClassLoader() {
                return IWSHttpSessionManagerAdapterTest.class.getClassLoader();
            }
        });
        module.getServletContext().setAttribute(LOADER_ATTRIBUTE, getClass().getClassLoader());
        // The container is set before start; the default timeout is given in seconds.
        mgr.setContainer(module);
        mgr.setMaxInactiveIntervalSeconds(2);
        mgr.start();
        managers.add(mgr);
        return mgr;
    }

    /**
     * Checks the store itself rather than going through a manager, so a check neither loads nor
     * touches the session.
     */
    private interface Stored {
        boolean has(String id) throws Exception;
    }

    /**
     * Saves a never-expiring session and one of the manager's timeout; a second manager reads
     * the first back; once the first manager is closed, the second one's reaper removes the
     * expired one from the store only.
     */
    private void sessionsOutliveTheirManager(Properties store, Stored stored) throws Exception {
        IWSHttpSessionManagerAdapter first = start(store);
        HttpSession kept = (HttpSession) first.createSession();
        kept.setAttribute("count", Integer.valueOf(7));
        // -1 makes this session never expire; update writes it to the store.
        kept.setMaxInactiveInterval(-1);
        first.update(kept);
        // This one keeps the manager's 2 second timeout.
        HttpSession expiring = (HttpSession) first.createSession();
        expiring.setAttribute("count", Integer.valueOf(1));
        first.update(expiring);
        assertTrue(stored.has(kept.getId()));
        assertTrue(stored.has(expiring.getId()));

        IWSHttpSessionManagerAdapter second = start(store);
        Session back = second.findSession(kept.getId());
        assertEquals(Integer.valueOf(7), ((HttpSession) back).getAttribute("count"));
        // The session read back was created by the first manager, so isNew is false.
        assertFalse(((HttpSession) back).isNew());

        first.stop();
        // Removed from managers after stopping, so stopManagers does not stop it a second time;
        // from here only the second manager's reaper can remove the expiring session, within 15
        // seconds.
        managers.remove(first);
        long end = System.currentTimeMillis() + 15000;
        while (stored.has(expiring.getId()) && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertFalse(stored.has(expiring.getId()));
        assertTrue(stored.has(kept.getId()));
        // A third manager on the same store no longer finds the reaped session.
        assertNull(start(store).findSession(expiring.getId()));
    }

    private Properties fileStoreProperties() {
        Properties store = new Properties();
        store.put("classname", "com.meltatra.server.http.session.FileStore");
        store.put("directory", tmp.getRoot().getPath());
        return store;
    }

    @Test
    public void fileStore() throws Exception {
        final File dir = tmp.getRoot();
        sessionsOutliveTheirManager(fileStoreProperties(), new Stored() {
            public boolean has(String id) {
                // The file store keeps two files per session, id.iws and id-timeout.iws, and both
                // must exist.
                return new File(dir, id + ".iws").isFile()
                    && new File(dir, id + "-timeout.iws").isFile();
            }
        });
    }

    @Test
    public void maxSessionsRefusesTheNextSession() throws Exception {
        Properties props = new Properties();
        // a manager property; the adapter hands both property sets to the manager as one
        props.put("maxSessions", "2");
        // These properties are passed as store properties, and the first two sessions fill the
        // limit of 2, so the third createSession returns null.
        IWSHttpSessionManagerAdapter mgr = start(props);
        assertNotNull(mgr.createSession());
        assertNotNull(mgr.createSession());
        assertNull(mgr.createSession());
    }

    /** A session of 4 seconds used at 3 seconds is still there at 6. */
    @Test
    public void expiryCountsFromTheLastRequest() throws Exception {
        IWSHttpSessionManagerAdapter mgr = start(new Properties());
        HttpSession s = (HttpSession) mgr.createSession();
        s.setMaxInactiveInterval(4);
        mgr.update(s);
        Thread.sleep(3000);
        // With a 4 second timeout, use at 3 seconds moves expiry to 7; the check at 6 seconds then
        // still finds the session.
        mgr.update((HttpSession) mgr.findSession(s.getId()));
        Thread.sleep(3000);
        assertNotNull(mgr.findSession(s.getId()));
    }

    /** Counts the unbinding of any copy of it. */
    public static class Listener implements HttpSessionBindingListener, Serializable {
        /**
         * Static, so the copy deserialized by the second manager adds to the same count as the
         * original.
         */
        static int unbound;

        public void valueBound(HttpSessionBindingEvent e) {
        }

        public void valueUnbound(HttpSessionBindingEvent e) {
            unbound++;
        }
    }

    @Test
    public void listenerReadBackFromTheStoreIsUnboundOnInvalidate() throws Exception {
        IWSHttpSessionManagerAdapter first = start(fileStoreProperties());
        HttpSession s = (HttpSession) first.createSession();
        s.setMaxInactiveInterval(-1);
        s.setAttribute("listener", new Listener());
        first.update(s);
        ((HttpSession) start(fileStoreProperties()).findSession(s.getId())).invalidate();
        // Invalidating the session found by the second manager unbinds its read-back copy once.
        assertEquals(1, Listener.unbound);
    }

    @Test
    public void jdbcStoreOnPostgreSQL() throws Exception {
        final String url = System.getenv("TEST_JDBC_URL");
        // Without TEST_JDBC_URL the test is skipped, not failed.
        Assume.assumeNotNull(url);
        final String user = System.getenv("TEST_JDBC_USER");
        final String password = System.getenv("TEST_JDBC_PASSWORD");
        final Connection c = DriverManager.getConnection(url, user, password);
        try {
            // SessionID is the primary key, so a lookup counts either 0 or 1 rows.
            c.createStatement().execute("CREATE TABLE IF NOT EXISTS sessions (SessionID varchar(100)"
                + " PRIMARY KEY, AccessTime integer, TimeOut integer, Value bytea)");
            Properties store = new Properties();
            store.put("classname", "com.meltatra.server.http.session.JdbcStore");
            store.put("provider", "org.postgresql.Driver");
            store.put("url", url);
            store.put("username", user);
            store.put("password", password);
            // Each statement pool is sized 1.
            for (String pool : new String[] {"lookupPool", "insertPool", "updatePool", "deletePool"}) {
                store.put(pool, "1");
            }
            // Every id checked during the run is collected so the finally block can delete its
            // rows even when an assertion fails.
            final List<String> ids = new ArrayList<String>();
            try {
                sessionsOutliveTheirManager(store, new Stored() {
                    public boolean has(String id) throws Exception {
                        ids.add(id);
                        PreparedStatement s =
                            c.prepareStatement("SELECT count(*) FROM sessions WHERE SessionID = ?");
                        s.setString(1, id);
                        ResultSet rs = s.executeQuery();
                        rs.next();
                        // count(*) always returns one row; a value of 1 means the session is
                        // stored.
                        return rs.getInt(1) == 1;
                    }
                });
            } finally {
                PreparedStatement s = c.prepareStatement("DELETE FROM sessions WHERE SessionID = ?");
                for (String id : ids) {
                    s.setString(1, id);
                    s.executeUpdate();
                }
            }
        } finally {
            c.close();
        }
    }
}
