package com.sun.web.replication.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import nativeserver.InstanceProcess;
import nativeserver.InstanceProcess.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Replicated sessions of the sample application, started through the stand-in: two instances
 * of one cluster, A on 127.0.0.1 and B on 127.0.0.2, each the other's backup. A pair in clear
 * and a pair with encryption on start together.
 */
public class ReplicatedSessionTest {

    private static final List<InstanceProcess> all = new ArrayList<InstanceProcess>();
    private static InstanceProcess[] plain;
    private static InstanceProcess[] encrypted;

    @BeforeClass
    public static void start() throws Exception {
        plain = pair(false);
        encrypted = pair(true);
        // One thread per instance, so both members of a pair start together and can find each
        // other within their startup-discovery-timeout.
        ExecutorService starts = Executors.newFixedThreadPool(all.size());
        List<Future<Object>> started = new ArrayList<Future<Object>>();
        for (final InstanceProcess p : all) {
            started.add(starts.submit(() -> {
                p.start();
                return null;
            }));
        }
        starts.shutdown();
        for (Future<Object> f : started) {
            f.get();
        }
    }

    @AfterClass
    public static void stop() throws Exception {
        for (InstanceProcess p : all) {
            p.stop();
        }
    }

    /** Two instances configured as one cluster, the application's sessions replicated. */
    private static InstanceProcess[] pair(boolean encrypt) throws Exception {
        String[] hosts = { "127.0.0.1", "127.0.0.2" };
        int[] ports = new int[2];
        String instances = "";
        for (int i = 0; i < 2; i++) {
            // The port is taken on the instance's own address, where its replication server will
            // listen.
            ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(hosts[i]));
            ports[i] = s.getLocalPort();
            s.close();
            // Every instance gets the same list of both members; only local-host tells them apart.
            instances += "    <instance><host>" + hosts[i] + "</host><session-replication>"
                + "<enabled>true</enabled><port>" + ports[i] + "</port></session-replication>"
                + "</instance>\n";
        }
        InstanceProcess[] pair = new InstanceProcess[2];
        for (int i = 0; i < 2; i++) {
            pair[i] = new InstanceProcess(hosts[i]);
            // The cluster and stats elements go in just before the log element. The short stats
            // interval keeps the waits in awaitStats short.
            pair[i].edit("config/server.xml", "  <log>", "  <cluster>\n"
                + "    <session-replication><enabled>true</enabled><port>" + ports[i]
                + "</port><key>cluster-secret</key><encrypted>" + encrypt + "</encrypted>"
                + "<startup-discovery-timeout>10</startup-discovery-timeout>"
                + "</session-replication>\n"
                + "    <local-host>" + hosts[i] + "</local-host>\n" + instances
                + "  </cluster>\n"
                + "  <stats><enabled>true</enabled><interval>0.5</interval></stats>\n  <log>");
            pair[i].write("webapps/hello/WEB-INF/sun-web.xml", "<sun-web-app><session-config>"
                + "<session-manager persistence-type=\"replicated\"/>"
                + "</session-config></sun-web-app>\n");
            all.add(pair[i]);
        }
        return pair;
    }

    @Test(timeout = 120000)
    public void otherInstanceServesTheSessionWhenItsOwnerStops() throws Exception {
        // A has its backup, B, once its client is connected.
        awaitStats(plain[0], "normal, ", 4, 0);
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        String id = visit(plain[0], cookies, "/hello/counter", "count=1");
        visit(plain[0], cookies, "/hello/counter", "count=2");
        visit(plain[0], cookies, "/hello/counter", "count=3");
        assertTrue(cookies.toString(), cookies.containsKey("CLUSTERSESSIONLOCATOR"));
        // A sent three puts to B, which received them.
        awaitStats(plain[0], "normal, ", 6, 3);
        awaitStats(plain[1], "normal, ", 9, 3);

        plain[0].stop();
        // The same session id and count=4 show that B served the session A held, data included.
        assertEquals(id, visit(plain[1], cookies, "/hello/counter", "count=4"));
        // B read the session back from its store: one fail-over attempt, none failed; it has no
        // backup left.
        int[] b = awaitStats(plain[1], "no_backup, ", 2, 1);
        assertEquals(0, b[3]);
        assertEquals(1, b[10]);
    }

    /** A page that commits its response leaves the session free for the next save. */
    @Test(timeout = 120000)
    public void sessionIsSavedAfterThePageCommittedTheResponse() throws Exception {
        // Only plain[1] is used here, and no test stops it, so this holds in any test order.
        plain[1].write("webapps/hello/flush.jsp", "flushed<% out.flush(); %>");
        awaitStats(plain[1], "normal, ", 4, 0);
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        visit(plain[1], cookies, "/hello/counter", "count=1");
        assertEquals("flushed", plain[1].get("/hello/flush.jsp", cookie(cookies)).body.trim());
        visit(plain[1], cookies, "/hello/counter", "count=2");
    }

    @Test(timeout = 120000)
    public void encryptedSessionOfOver8KbFailsOver() throws Exception {
        // A session of over 8 KB takes more than one read from the decrypting stream.
        encrypted[0].write("webapps/hello/big.jsp", "<% session.setAttribute(\"big\","
            + " new String(new char[20000]).replace('\\0', 'x')); %>big\n");
        awaitStats(encrypted[0], "normal, ", 4, 0);
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        String id = visit(encrypted[0], cookies, "/hello/counter", "count=1");
        assertEquals("big", encrypted[0].get("/hello/big.jsp", cookie(cookies)).body.trim());
        visit(encrypted[0], cookies, "/hello/counter", "count=2");
        encrypted[0].stop();
        assertEquals(id, visit(encrypted[1], cookies, "/hello/counter", "count=3"));
    }

    @Test(timeout = 120000)
    public void nullAttributeValueRemovesTheAttribute() throws Exception {
        plain[1].write("webapps/hello/clear.jsp", "<% session.setAttribute(\"count\", null); %>"
            + "<%= session.getAttribute(\"count\") %>");
        Map<String, String> cookies = new LinkedHashMap<String, String>();
        String id = visit(plain[1], cookies, "/hello/counter", "count=1");
        Response r = plain[1].get("/hello/clear.jsp", cookie(cookies));
        assertEquals(r.toString(), "null", r.body.trim());
        // count=1 again shows the attribute is gone, while the same id shows the session stayed.
        assertEquals(id, visit(plain[1], cookies, "/hello/counter", "count=1"));
    }

    @Test(timeout = 120000)
    public void backupReportsTheOtherInstancesStoreByIdAndUri() throws Exception {
        // A made the store of its application /hello on its backup B when the application started.
        InstanceProcess b = plain[1];
        String stats = b.stats("replication", b.read("logs/errors").length());
        // The store was made when the application started, so it shows without any request sent to
        // B.
        assertTrue(stats, stats.endsWith(" storeString=[hello, test, //test/hello]"));
    }

    /**
     * Asks for the page with the cookies held, keeps the ones set, checks the start of the body
     * and returns the session id it shows.
     */
    private static String visit(InstanceProcess p, Map<String, String> cookies, String uri,
            String expected) throws Exception {
        Response r = p.get(uri, cookie(cookies));
        assertEquals(r.toString(), 200, r.status);
        assertTrue(r.toString(), r.body.startsWith(expected + " session="));
        List<String> set = r.headers.get("set-cookie");
        for (int i = 0; set != null && i < set.size(); i++) {
            // Only the name=value before the first ";" is kept. A later cookie of the same name
            // replaces the earlier one.
            String c = set.get(i).split(";")[0];
            cookies.put(c.substring(0, c.indexOf('=')), c.substring(c.indexOf('=') + 1));
        }
        // 8 is the length of "session=".
        return r.body.substring(r.body.indexOf("session=") + 8);
    }

    private static String cookie(Map<String, String> cookies) {
        // With no cookies held the header is just "Cookie: ".
        String header = "Cookie: ";
        for (Map.Entry<String, String> e : cookies.entrySet()) {
            header += e.getKey() + "=" + e.getValue() + "; ";
        }
        return header;
    }

    /**
     * Waits until the replication statistics last pushed to the native side show the state and
     * hold the value at the index, and returns their numbers.
     */
    private static int[] awaitStats(InstanceProcess p, String state, int index, int value)
            throws Exception {
        String line = null;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            String log = p.log();
            // Takes the newest statistics line. Only a line already ending in a newline is parsed,
            // never a half-written one.
            int at = log.lastIndexOf("stats replication: int=[");
            // Math.max keeps the search off a negative index while no line exists yet.
            int eol = log.indexOf('\n', Math.max(at, 0));
            if (at >= 0 && eol > at) {
                line = log.substring(at, eol);
                int[] ints = Arrays.stream(line.substring(line.indexOf('[') + 1, line.indexOf(']'))
                    .split(", ")).mapToInt(Integer::parseInt).toArray();
                // The state is the first of the string values, as in "string=[normal, ".
                if (line.contains("string=[" + state) && ints[index] == value) {
                    return ints;
                }
            }
            Thread.sleep(200);
        }
        throw new AssertionError(line + " never showed " + state + " and " + value + " at " + index);
    }
}
