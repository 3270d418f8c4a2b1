/*
 * Runs the server's jdbc-resource pools against a PostgreSQL database named by environment
 * variables, and skips the whole class when TEST_JDBC_URL is unset. Before any test, start adds
 * three pools and statistics to server.xml, adds resource references to web.xml and maps them in
 * sun-web.xml, then starts one server that every test shares. Tests call the lookup servlet
 * through query and read a pool's counters through poolNow, which parses the first statistics line
 * logged after the current end of the error log. Because the server and pools are shared, counters
 * such as failed validations build up across tests, and one test reruns another to get its waits.
 */
package com.sun.web.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * jdbc-resource pools of PostgreSQL's own DataSource, bound by ResourceManager and looked up by
 * the sample's LookupServlet through its web.xml and sun-web.xml resource-refs. The pools'
 * numbers are read from the statistics the server pushes to the native side.
 */
public class JdbcResourceTest {

    private static final String URL = System.getenv("TEST_JDBC_URL");
    private static final String USER = System.getenv("TEST_JDBC_USER");
    private static final String PASSWORD = System.getenv("TEST_JDBC_PASSWORD");

    private static InstanceProcess server;
    private static String application;

    // Indexes of the pool's int statistics (JdbcConnectionPoolStats)
    private static final int FREE = 3;
    private static final int LEASED = 4;
    private static final int FAILED_VALIDATION = 5;

    @BeforeClass
    public static void start() throws Exception {
        Assume.assumeTrue("TEST_JDBC_URL is not set", URL != null);
        server = new InstanceProcess();
        // Joined with a pool's name, this prefix becomes the connection's applicationName, which
        // the dropped-connection test uses to find that pool's backends in pg_stat_activity.
        application = "pool" + server.port;
        // jdbc/pg keeps 2 to 4 serializable connections validated against pg_class; jdbc/one holds
        // exactly one connection and names its table in quotes; jdbc/bad gets a wrong password, so
        // none of its connections can open.
        server.edit("config/server.xml", "</server>",
            "<stats><enabled>true</enabled><interval>1</interval></stats>\n"
            + pool("jdbc/pg", PASSWORD, "<min-connections>2</min-connections>"
                   + "<max-connections>4</max-connections>"
                   + "<isolation-level>serializable</isolation-level>"
                   + "<connection-validation>table</connection-validation>"
                   + "<connection-validation-table-name>pg_class"
                   + "</connection-validation-table-name>")
            + pool("jdbc/one", PASSWORD, "<min-connections>1</min-connections>"
                   + "<max-connections>1</max-connections>"
                   + "<connection-validation>table</connection-validation>"
                   + "<connection-validation-table-name>\"pg_class\""
                   + "</connection-validation-table-name>")
            + pool("jdbc/bad", "not-" + PASSWORD, "")
            + "</server>");
        StringBuilder refs = new StringBuilder();
        StringBuilder map = new StringBuilder();
        // Each pair maps a reference name to a pool's JNDI name; jdbc/x shows that the name the
        // servlet looks up can differ from the pool's.
        String[][] names = { { "jdbc/x", "jdbc/pg" }, { "jdbc/one", "jdbc/one" },
                             { "jdbc/bad", "jdbc/bad" } };
        for (String[] n : names) {
            // jdbc/one's reference leaves res-auth out, as web.xml allows
            refs.append("<resource-ref><res-ref-name>").append(n[0])
                .append("</res-ref-name><res-type>javax.sql.DataSource</res-type>")
                .append(n[0].equals("jdbc/one") ? "" : "<res-auth>Container</res-auth>")
                .append("</resource-ref>\n");
            map.append("<resource-ref><res-ref-name>").append(n[0])
                .append("</res-ref-name><jndi-name>").append(n[1])
                .append("</jndi-name></resource-ref>\n");
        }
        // The references go just before the closing tag, so they end up inside web-app.
        server.edit("webapps/hello/WEB-INF/web.xml", "</web-app>", refs + "</web-app>");
        server.write("webapps/hello/WEB-INF/sun-web.xml",
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sun-web-app>\n" + map
            + "</sun-web-app>\n");
        server.start();
    }

    /** A jdbc-resource whose DataSource properties point at the test database. */
    private static String pool(String name, String password, String settings) {
        URI db = URI.create(URL.substring("jdbc:".length()));
        return "<jdbc-resource><jndi-name>" + name + "</jndi-name>"
            + "<datasource-class>org.postgresql.ds.PGSimpleDataSource</datasource-class>"
            + settings
            + property("serverName", db.getHost())
            + property("portNumber", Integer.toString(db.getPort() < 0 ? 5432 : db.getPort()))
            + property("databaseName", db.getPath().substring(1))
            + property("user", USER) + property("password", password)
            + property("applicationName", application + name)
            + "</jdbc-resource>\n";
    }

    private static String property(String name, String value) {
        return "<property><name>" + name + "</name><value>" + value + "</value></property>";
    }

    @AfterClass
    public static void stop() throws Exception {
        if (server != null) {
            server.stop();
        }
    }

    /** The servlet's query on the pool's connection, held for the given seconds. */
    private static Response query(String name, int sleep) throws Exception {
        return server.get("/hello/lookup?name=" + name + "&sleep=" + sleep);
    }

    /** The numbers of a "name=[1, 2, ...]" part of a statistics line. */
    private static int[] ints(String stats, String name) {
        // Starts just past "name=[" and stops at the next bracket, so "int=[0, 2] long=[5]" with
        // name "long" yields [5].
        int from = stats.indexOf(name + "=[") + name.length() + 2;
        String[] parts = stats.substring(from, stats.indexOf(']', from)).split(", ");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i]);
        }
        return values;
    }

    /** The pool's numbers from the first statistics pushed after this moment. */
    private static int[] poolNow(String pool) throws Exception {
        // The log length taken now makes stats wait for a line pushed after this call, so the
        // numbers reflect the requests already made.
        return ints(server.stats("pool " + pool, server.read("logs/errors").length()), "int");
    }

    @Test
    public void servletQueriesThroughThePoolAndTheConnectionGoesBack() throws Exception {
        Response r = query("jdbc/x", 0);
        assertEquals(r.body, 200, r.status);
        assertTrue(r.body, r.body.contains("class=com.sun.enterprise.resource.JdbcDataSource"));
        assertTrue(r.body, r.body.contains("result=serializable " + application + "jdbc/pg"));
        // The servlet has given its connection back, so none is leased, and min-connections keeps
        // at least two free.
        int[] pool = poolNow("jdbc/pg");
        assertEquals(0, pool[LEASED]);
        assertTrue(pool[FREE] >= 2);
    }

    @Test
    public void requestWaitsForTheOnlyConnectionUntilItIsGivenBack() throws Exception {
        // jdbc/one holds one connection; a request waits for it up to the default wait-timeout
        // of 60 seconds.
        ExecutorService clients = Executors.newFixedThreadPool(2);
        try {
            List<Future<Response>> answers = new ArrayList<Future<Response>>();
            for (int i = 0; i < 2; i++) {
                // Both requests hold jdbc/one's only connection for one second, so one of them
                // must wait for the other to give it back.
                answers.add(clients.submit(() -> query("jdbc/one", 1)));
            }
            for (Future<Response> answer : answers) {
                assertTrue(answer.get().body, answer.get().body.contains(application + "jdbc/one"));
            }
        } finally {
            clients.shutdown();
        }
    }

    @Test
    public void theWaitForTheOnlyConnectionIsCounted() throws Exception {
        // Rerunning the waiting scenario makes sure this server's jdbc/one pool has counted a wait
        // before its statistics are read.
        requestWaitsForTheOnlyConnectionUntilItIsGivenBack();
        // the second request waited about the first one's second: peak wait and average queue time
        String stats = server.stats("pool jdbc/one", server.read("logs/errors").length());
        // The second request waited about 1000 ms, so a peak of at least 500 leaves room for
        // timing.
        assertTrue(stats, ints(stats, "long")[1] >= 500);
        // The regex keeps only the text inside float=[...], which must then be a single number:
        // the average queue time, here at least 100.
        assertTrue(stats, Float.parseFloat(stats.replaceAll(".*float=\\[(.*)\\]", "$1")) >= 100);
    }

    @Test
    public void connectionTheDatabaseDroppedFailsValidationAndIsReplaced() throws Exception {
        // This query makes sure jdbc/pg has open connections for the database to terminate.
        assertTrue(query("jdbc/x", 0).body.contains("result=serializable"));
        Connection c = DriverManager.getConnection(URL, USER, PASSWORD);
        try {
            // Only the backends whose applicationName this pool set are ended, so the test's own
            // connection and other servers' pools stay up.
            PreparedStatement st = c.prepareStatement("select pg_terminate_backend(pid)"
                + " from pg_stat_activity where application_name = ?");
            st.setString(1, application + "jdbc/pg");
            st.executeQuery().close();
            // The backends end a moment after they are told to.
            st = c.prepareStatement("select count(*) from pg_stat_activity"
                + " where application_name = ?");
            st.setString(1, application + "jdbc/pg");
            // Polls at most 50 times at 100 ms, about five seconds, and then goes on even if
            // backends remain.
            for (int i = 0; i < 50; i++) {
                ResultSet rs = st.executeQuery();
                rs.next();
                if (rs.getInt(1) == 0) {
                    break;
                }
                Thread.sleep(100);
            }
        } finally {
            c.close();
        }
        // The pool must detect the dead connection through validation, count it and hand out a
        // working one, so the query still succeeds.
        Response r = query("jdbc/x", 0);
        assertTrue(r.body, r.body.contains("result=serializable"));
        assertTrue(poolNow("jdbc/pg")[FAILED_VALIDATION] >= 1);
    }

    @Test
    public void validationQueriesTheTableAsNamed() throws Exception {
        // jdbc/one's table name is quoted; its free connection is validated on the second query
        query("jdbc/one", 0);
        // The second query leases the connection the first one gave back, which runs validation
        // with the quoted "pg_class" name; any failure there would be counted.
        query("jdbc/one", 0);
        assertEquals(0, poolNow("jdbc/one")[FAILED_VALIDATION]);
    }

    /**
     * The 20-second limit is well under the 60-second default wait-timeout, so the error must come
     * back without waiting for a connection.
     */
    @Test(timeout = 20000)
    public void wrongPasswordFailsWithTheDriversError() throws Exception {
        Response r = query("jdbc/bad", 0);
        assertEquals(500, r.status);
        // The response must carry the driver's own exception and message, not just a general
        // failure.
        assertTrue(r.body, r.body.contains("PSQLException")
                   && r.body.contains("password authentication failed"));
    }
}
