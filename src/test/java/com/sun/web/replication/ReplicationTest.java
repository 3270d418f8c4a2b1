package com.sun.web.replication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.web.monitoring.JmxDomain;
import com.sun.web.replication.client.BackupClient;
import com.sun.web.replication.client.DataStoreProxy;
import com.sun.web.replication.client.DataStoreService;
import com.sun.web.replication.config.BackupClientConfig;
import com.sun.web.replication.config.BackupServerConfig;
import com.sun.web.replication.config.InstanceConfig;
import com.sun.web.replication.server.BackupServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.AfterClass;
import org.junit.Test;

/**
 * Two replication instances wired as ServerLifecycleListener.onInitialization wires them: A in
 * this JVM on 127.0.0.1, B in a JVM of its own on 127.0.0.2 (see main). A saves sessions into
 * its backup B; B reads them back as LWSFPersistentManager does on fail-over.
 */
public class ReplicationTest {

    private static final String VS = "vs1";
    private static final String APP = "/shop";
    private static final int SEQ = ComplexKey.INITIAL_SEQUENCE_NUMBER;
    private static final List<Process> backups = new ArrayList<Process>();

    @AfterClass
    public static void stopBackups() {
        for (Process p : backups) {
            p.destroy();
        }
    }

    @Test(timeout = 120000)
    public void concurrentEncryptedUpdatesAllReachTheBackup() throws Exception {
        int[] ports = freePorts();
        Instance a = new Instance("127.0.0.1", ports[0], "127.0.0.2", ports[1], true);
        a.startServer();
        Process b = backup(a, true);
        // A's client starts only after B printed "ready", so B's server is already up when A's
        // client looks for its backup.
        DataStore store = a.startClient();
        String idA = a.instanceId();
        // 20 sessions updated at once, five times each: RMI opens a connection per call in flight.
        ExecutorService clients = Executors.newFixedThreadPool(20);
        List<Future<Object>> done = new ArrayList<Future<Object>>();
        for (int i = 0; i < 20; i++) {
            String id = "s" + i;
            done.add(clients.submit(() -> {
                for (int n = 0; n < 5; n++) {
                    store.put(sessionKey(idA, id, SEQ + n), Collections.singletonMap("n", n));
                }
                return null;
            }));
        }
        clients.shutdown();
        for (Future<Object> f : done) {
            // get rethrows a failed put, wrapped in ExecutionException, and so fails the test.
            f.get();
        }
        for (int i = 0; i < 20; i++) {
            // Each session's last put wins, so B must hand back sequence SEQ + 4 with the map
            // {n=4}.
            assertEquals((SEQ + 4) + " {n=4}", answer(b, idA + " s" + i + " " + (SEQ + 4)));
        }
        // a session that was never stored
        assertEquals("none", answer(b, idA + " s20 " + SEQ));
    }

    @Test(timeout = 120000)
    public void monitoringCountsExpiriesStoresAndTheBackupsFailOver() throws Exception {
        int[] ports = freePorts();
        Instance a = new Instance("127.0.0.1", ports[0], "127.0.0.2", ports[1], false);
        a.startServer();
        Process b = backup(a, false);
        DataStore store = a.startClient();
        store.removeAllExpired(60000);
        // B's server carried out one expire pass and holds one instance's data store, A's.
        assertEquals("1 1", answer(b, "stats"));
        // B stops: A's client loses its backup; B starts again: A's client has a backup again.
        b.destroy();
        // Once A's client notices B is gone, expire passes stay 1, backup failures become 1 and
        // fail-overs stay 0.
        awaitCounters("1 1 0");
        backup(a, false);
        awaitCounters("1 1 1");
    }

    /** Waits until A's client counts these expire passes, backup failures and fail-overs. */
    private static void awaitCounters(String expected) throws Exception {
        String counters = null;
        // Polls every 200 ms for up to 30 seconds. On time-out the assertion reports the last
        // values read.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            counters = counters("ReplicationClient", "CountExpireAll",
                "CountBackupServerFailures", "CountSuccessfulFailover");
            if (counters.equals(expected)) {
                return;
            }
            Thread.sleep(200);
        }
        assertEquals(expected, counters);
    }

    /** The attributes of this JVM's replication MBean of the type, separated by spaces. */
    private static String counters(String type, String... attributes) throws Exception {
        MBeanServer mbs = JmxDomain.getMBeanServer();
        // Takes the first MBean of the type. iterator().next() throws NoSuchElementException when
        // none is registered.
        ObjectName name = mbs.queryNames(
            new ObjectName(JmxDomain.REPLICATION_DOMAIN + ":type=" + type + ",*"), null)
            .iterator().next();
        String values = "";
        for (String attribute : attributes) {
            values += " " + mbs.getAttribute(name, attribute);
        }
        // Drops the leading space, so callers pass at least one attribute.
        return values.substring(1);
    }

    /** Starts B, A's backup, in a JVM of its own (see main) and waits until it is ready. */
    private static Process backup(Instance a, boolean encrypted) throws Exception {
        Process b = new ProcessBuilder(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-cp", System.getProperty("java.class.path"), ReplicationTest.class.getName(),
            "127.0.0.2", Integer.toString(a.otherPort), "127.0.0.1", Integer.toString(a.port),
            Boolean.toString(encrypted))
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Recorded so that stopBackups destroys every B, including one a test started again.
        backups.add(b);
        assertEquals("ready", answer(b, null));
        return b;
    }

    /** Sends B a line, if any, and returns the line it answers. */
    private static String answer(Process b, String line) throws IOException {
        if (line != null) {
            b.getOutputStream().write((line + "\n").getBytes("UTF-8"));
            b.getOutputStream().flush();
        }
        // B answers each request with exactly one line and then waits, so a fresh reader finds
        // only that line. readLine gives null once B has exited.
        return new BufferedReader(new InputStreamReader(b.getInputStream(), "UTF-8")).readLine();
    }

    /**
     * Instance B: wires itself, then answers each "instanceId sessionId sequence" line with the
     * session data read as a fail-over reads it ("sequence data"), or "none", and "stats" with
     * its replication server's counters.
     */
    public static void main(String[] args) throws Exception {
        Instance b = new Instance(args[0], Integer.parseInt(args[1]), args[2],
            Integer.parseInt(args[3]), Boolean.parseBoolean(args[4]));
        b.startServer();
        DataStore store = b.startClient();
        System.out.println("ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.equals("stats")) {
                System.out.println(counters("ReplicationServer", "CountExpires", "CountDataStores"));
                continue;
            }
            // The line is split on single spaces, so ids must hold none.
            String[] cmd = line.split(" ");
            DataObject data = store.getDataObject(
                sessionKey(cmd[0], cmd[1], Integer.parseInt(cmd[2])));
            System.out.println(data == null ? "none"
                : data.getKey().getSequenceNumber() + " " + data.getData());
        }
        // The client's watchdog thread would keep the JVM alive.
        System.exit(0);
    }

    /**
     * A session's key as LWSFPersistentManager builds it: its id under the application, the
     * virtual server and the instance that owns it.
     */
    private static ComplexKey sessionKey(String instanceId, String sessionId, int sequence) {
        // Nested like the stores startClient makes: the instance, then the virtual server, then
        // the application, with the session id and sequence outermost.
        return new ComplexKey(sessionId, new ComplexKey(APP,
            new ComplexKey(VS, new ComplexKey(instanceId))), sequence);
    }

    private static int[] freePorts() throws Exception {
        ServerSocket s1 = new ServerSocket(0);
        // Both sockets are open at the same time, so the two ports differ.
        ServerSocket s2 = new ServerSocket(0);
        int[] ports = { s1.getLocalPort(), s2.getLocalPort() };
        s1.close();
        s2.close();
        return ports;
    }

    /**
     * The configuration ServerLifecycleListener.onInitialization builds for a cluster of this
     * instance and one other.
     */
    static class Instance {
        final int port;
        final int otherPort;
        final BackupServerConfig bsConfig = new BackupServerConfig();
        final BackupClientConfig bcConfig = new BackupClientConfig();

        Instance(String host, int port, String otherHost, int otherPort, boolean encrypted) {
            this.port = port;
            this.otherPort = otherPort;
            bsConfig.setHost(host);
            bsConfig.setProtocol("JRMP");
            bsConfig.setEncrypted(encrypted);
            bsConfig.setCipher("AES/CBC/PKCS5Padding");
            bsConfig.setStartupDiscoveryTimeout(10);
            bcConfig.setAsync(false);
            bcConfig.setProtocol("JRMP");
            bcConfig.setStartupDiscoveryTimeout(10);
            bcConfig.setKey("cluster-secret");
            bcConfig.setEncrypted(encrypted);
            bcConfig.setCipher("AES/CBC/PKCS5Padding");
            String[] hosts = { host, otherHost };
            int[] ports = { port, otherPort };
            for (int i = 0; i < hosts.length; i++) {
                InstanceConfig ir = new InstanceConfig();
                ir.setHost(hosts[i]);
                ir.setPort(ports[i]);
                ir.setEnabled(true);
                // the local instance is found by its host string
                if (host.equals(ir.getHost())) {
                    // Only the local instance sets up the server: it shares the client's key and
                    // takes this instance's port and id.
                    ir.setThisHost(true);
                    bsConfig.setEnabled(true);
                    bsConfig.setKey(bcConfig.getKey());
                    bsConfig.setPort(ir.getPort());
                    bsConfig.setInstanceId(ir.getInstanceId());
                    bcConfig.setEnabled(true);
                }
                bcConfig.addInstance(ir);
            }
        }

        String instanceId() {
            return bsConfig.getInstanceId();
        }

        void startServer() throws Exception {
            // Both configurations must validate before anything starts.
            assertTrue(bsConfig.validate() && bcConfig.validate());
            new BackupServer(bsConfig).init();
        }

        /**
         * Starts the client and returns the store of one web application, as LWSFStore makes it.
         */
        DataStore startClient() throws Exception {
            // One client per JVM: this JVM plays A once per test.
            Field single = BackupClient.class.getDeclaredField("theInstance");
            single.setAccessible(true);
            // Clearing the static field lets this test's bcConfig take effect in a JVM that
            // already played A.
            single.set(null, null);
            BackupClient client = BackupClient.getInstance(bcConfig);
            client.init();
            InstanceConfig ic = bcConfig.getLocalInstance();
            DataStoreService dss = new DataStoreService(
                new DataStoreProxy(DataStore.ROOT_DATASTORE_KEY, client), true,
                ic.getPublicInstanceId(), ic.getInstanceId(), "CLUSTERSESSIONLOCATOR");
            ComplexKey vsKey = new ComplexKey(VS, dss.getInstanceComplexKey());
            // The application's store sits under the virtual server's store, matching the keys
            // sessionKey builds.
            return dss.getInstanceDataStore().createDataStore(vsKey)
                .createDataStore(new ComplexKey(APP, vsKey));
        }
    }
}
