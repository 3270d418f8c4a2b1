/*
 * Stand-in for the native web server process. It starts the Java side the way the native
 * server does (J2EERunner: confPreInit, createVS per virtual server, confPostInit, onReady),
 * accepts HTTP/1.1 requests on the instance's http-listener port, hands each to
 * NSAPIProcessor.service for the virtual server and web module it is for, and loads a new
 * configuration when the Java side asks for one.
 *
 *   java ... nativeserver.ServerProcess <instanceRoot> <instanceName>
 *
 * Statistics: while server.xml's stats element is enabled, the Java side pushes its statistics
 * every stats interval (seconds, 5 by default), as the native server has it do.
 *
 * Settings: -Dnativeserver.address (listen address, default 127.0.0.1),
 * -Dnativeserver.clientCertificate (a PEM file presented as every client's certificate).
 */
package nativeserver;

import com.sun.web.monitoring.JvmStatsManager;
import com.sun.webserver.config.serverbeans.LogType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.StatsType;
import com.sun.webserver.config.serverbeans.VirtualServerType;
import com.sun.webserver.connector.nsapi.NSAPIConnector;
import com.sun.webserver.connector.nsapi.NSAPIConstants;
import com.sun.webserver.connector.nsapi.NSAPIProcessor;
import com.sun.webserver.connector.nsapi.NSAPIVirtualServer;
import com.sun.webserver.init.J2EERunner;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.catalina.Container;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardHost;

public final class ServerProcess {

    private final String instanceRoot;
    private final String instanceName;
    private final J2EERunner runner;

    /** The configuration requests are served by; guarded by holdLock. */
    private Config current;

    /** Guards current and the holds of the configurations. */
    private final Object holdLock = new Object();

    private int nextConfigId = 1;

    private ServerSocket listener;

    private final ExecutorService workers = Executors.newFixedThreadPool(16);

    /** Pushes the statistics while server.xml enables them. */
    private final Timer statsTimer = new Timer("statistics", true);

    /** One processor per worker thread: a processor is not thread safe. */
    private static final ThreadLocal<NSAPIProcessor> processors =
        new ThreadLocal<NSAPIProcessor>() {
            protected NSAPIProcessor initialValue() {
                return NSAPIConnector.createNSAPIProcessor();
            }
        };

    /**
     * One loaded configuration: its id, its virtual servers, and its holds: one for each request
     * running in it, and one while it is the current one; it is destroyed when the last goes.
     */
    private static final class Config {
        int id;
        int holds = 1;
        Server server;
        List<NSAPIVirtualServer> hosts = new ArrayList<NSAPIVirtualServer>();
        Map<NSAPIVirtualServer, String[]> hostNames = new HashMap<NSAPIVirtualServer, String[]>();
    }

    public ServerProcess(String instanceRoot, String instanceName) throws IOException {
        this.instanceRoot = new File(instanceRoot).getAbsolutePath();
        this.instanceName = instanceName;
        System.setProperty("com.sun.web.instanceRoot", this.instanceRoot);
        if (System.getProperty("com.sun.web.installRoot") == null) {
            System.setProperty("com.sun.web.installRoot", this.instanceRoot);
        }
        System.setProperty("com.sun.web.serverId", instanceName);
        // The JVM's log manager is up before the Java side starts, as in the native server's JVM.
        java.util.logging.LogManager.getLogManager();
        runner = new J2EERunner();
        NativeServer.setReconfigurationHandler(new Runnable() {
            public void run() {
                try {
                    reconfigure();
                } catch (Exception e) {
                    NativeServer.log_error(3, "reconfiguration failed: " + e);
                }
            }
        });
    }

    private File instanceDir() {
        return new File(instanceRoot, instanceName);
    }

    private Server readServerXml() throws Exception {
        InputStream in = new FileInputStream(new File(instanceDir(), "config/server.xml"));
        try {
            return Server.createGraph(in);
        } finally {
            in.close();
        }
    }

    /**
     * Loads the configuration with the given id, as the native server does for each one.
     */
    private synchronized Config load(int id, int oldId) throws Exception {
        Config config = new Config();
        config.id = id;
        config.server = readServerXml();
        if (runner.confPreInit(id, oldId) != 0) {
            throw new IllegalStateException("confPreInit failed for configuration " + id);
        }
        VirtualServerType[] vss = config.server.getVirtualServer();
        for (int i = 0; vss != null && i < vss.length; i++) {
            String docRoot = vss[i].sizeDocumentRoot() > 0 ? vss[i].getDocumentRoot(0) : null;
            if (docRoot != null && !new File(docRoot).isAbsolute()) {
                docRoot = new File(instanceDir(), docRoot).getPath();
            }
            StandardHost host = runner.createVS(id, i + 1, vss[i].getName(0), docRoot);
            if (host instanceof NSAPIVirtualServer) {
                config.hosts.add((NSAPIVirtualServer) host);
                config.hostNames.put((NSAPIVirtualServer) host, vss[i].getHost());
            }
        }
        if (runner.confPostInit(id, oldId) != 0) {
            throw new IllegalStateException("confPostInit failed for configuration " + id);
        }
        return config;
    }

    /**
     * Starts the Java side on the first configuration and opens the listener.
     */
    public void start() throws Exception {
        LogType log = readServerXml().getLog(0);
        String logFile = (log != null && log.getLogFile() != null) ? log.getLogFile() : "logs/errors";
        File f = new File(logFile);
        NativeServer.setLogFile(f.isAbsolute() ? f : new File(instanceDir(), logFile));

        current = load(nextConfigId++, 0);
        runner.onReady();
        startStats(current.server);

        int port = current.server.getHttpListener(0).getPort().intValue();
        String address = System.getProperty("nativeserver.address", "127.0.0.1");
        listener = new ServerSocket(port, 50, InetAddress.getByName(address));
        NativeServer.log_error(5, "listening on http://" + address + ":" + port + "/");
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                accept();
            }
        }, "acceptor");
        acceptor.start();
    }

    /**
     * Has the Java side push its statistics every stats interval while stats are enabled.
     */
    private void startStats(Server server) {
        StatsType stats = server.sizeStats() > 0 ? server.getStats(0) : null;
        final JvmStatsManager manager = new JvmStatsManager();
        if (stats == null || !stats.isEnabled() || !manager.init()) {
            return;
        }
        long ms = (stats.getInterval() != null)
            ? stats.getInterval().movePointRight(3).longValue() : 5000;
        statsTimer.schedule(new TimerTask() {
            public void run() {
                manager.updateStats(true, true, true, true, true, false);
            }
        }, ms, ms);
    }

    /**
     * Loads the next configuration and switches requests to it; the old one is destroyed once
     * its last request has finished.
     */
    synchronized void reconfigure() throws Exception {
        Config old = current;
        Config next = load(nextConfigId++, old.id);
        synchronized (holdLock) {
            current = next;
        }
        release(old);
    }

    /** A request takes the current configuration; release gives it back. */
    private Config acquire() {
        synchronized (holdLock) {
            current.holds++;
            return current;
        }
    }

    private void release(Config config) {
        synchronized (holdLock) {
            if (--config.holds > 0) {
                return;
            }
        }
        destroy(config);
    }

    private synchronized void destroy(Config old) {
        runner.confPreDestroy(old.id);
        for (int i = 0; i < old.hosts.size(); i++) {
            runner.destroyVS(old.id, i + 1);
        }
        runner.confPostDestroy(old.id);
    }

    public void stop() {
        try {
            if (listener != null) {
                listener.close();
            }
        } catch (IOException e) {
        }
        workers.shutdown();
        statsTimer.cancel();
        runner.shutdown();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                final Socket s = listener.accept();
                workers.execute(new Runnable() {
                    public void run() {
                        serve(s);
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0; ) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    private void serve(Socket s) {
        Config config = null;
        try {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String requestLine = readLine(in);
            String[] parts = requestLine.split(" ");
            if (parts.length != 3) {
                s.close();
                return;
            }
            List<String> names = new ArrayList<String>();
            List<String> values = new ArrayList<String>();
            String hostHeader = null;
            for (String line; (line = readLine(in)).length() > 0; ) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String name = line.substring(0, colon).trim().toLowerCase(Locale.ENGLISH);
                    String value = line.substring(colon + 1).trim();
                    names.add(name);
                    values.add(value);
                    if (name.equals("host")) {
                        hostHeader = value;
                    }
                }
            }
            String uri = parts[1];
            String query = null;
            int q = uri.indexOf('?');
            if (q >= 0) {
                query = uri.substring(q + 1);
                uri = uri.substring(0, q);
            }
            config = acquire();
            NSAPIVirtualServer host = pickHost(config, hostHeader);
            String serverName = hostHeader != null ? hostHeader.replaceFirst(":\\d+$", "")
                : s.getLocalAddress().getHostAddress();
            add(names, values, ":method", parts[0]);
            add(names, values, ":uri", uri);
            if (query != null) {
                add(names, values, ":query", query);
            }
            add(names, values, ":protocol", parts[2]);
            add(names, values, ":server-name", serverName);
            add(names, values, ":server-port", Integer.toString(s.getLocalPort()));
            add(names, values, ":remote-addr", s.getInetAddress().getHostAddress());
            add(names, values, ":remote-port", Integer.toString(s.getPort()));
            service(host, names, values, in, out, "http", clientCertificate());
            out.flush();
            s.close();
        } catch (Throwable e) {
            NativeServer.log_error(3, "request failed: " + e);
            try {
                s.close();
            } catch (IOException ignore) {
            }
        } finally {
            if (config != null) {
                release(config);
            }
        }
    }

    private static void add(List<String> names, List<String> values, String name, String value) {
        names.add(name);
        values.add(value);
    }

    /**
     * The virtual server whose host names hold the Host header's; the first one else.
     */
    private static NSAPIVirtualServer pickHost(Config config, String hostHeader) {
        if (hostHeader != null) {
            String name = hostHeader.replaceFirst(":\\d+$", "");
            for (NSAPIVirtualServer h : config.hosts) {
                String[] hostNames = config.hostNames.get(h);
                for (int i = 0; hostNames != null && i < hostNames.length; i++) {
                    if (name.equalsIgnoreCase(hostNames[i])) {
                        return h;
                    }
                }
            }
        }
        return config.hosts.get(0);
    }

    /**
     * The web module of the longest context path the URI starts with.
     */
    static StandardContext pickContext(NSAPIVirtualServer host, String uri) {
        StandardContext best = null;
        Container[] children = host.findChildren();
        for (int i = 0; i < children.length; i++) {
            String path = ((StandardContext) children[i]).getPath();
            boolean matches = path.length() == 0
                || uri.equals(path) || uri.startsWith(path + "/") || uri.startsWith(path + ";");
            if (matches && (best == null || path.length() > best.getPath().length())) {
                best = (StandardContext) children[i];
            }
        }
        return best;
    }

    /**
     * Hands one request to the Java side, as the native server does, and answers an aborted or
     * failed request with an error status when nothing was sent. A folder asked for without its
     * trailing slash is redirected to it.
     */
    public static int service(NSAPIVirtualServer host, List<String> names, List<String> values,
            InputStream body, OutputStream out, String scheme, String certificate)
            throws IOException {
        String uri = values.get(names.indexOf(":uri"));
        Connection conn = new Connection(body, out, scheme, certificate);
        long handle = conn.open(host);
        try {
            String path = host.getRealPath(uri);
            if (!uri.endsWith("/") && path != null && new File(path).isDirectory()) {
                int q = names.indexOf(":query");
                conn.sendRedirect(uri + "/" + (q < 0 ? "" : "?" + values.get(q)));
                return NSAPIConstants.REQ_PROCEED;
            }
            StandardContext ctx = pickContext(host, uri);
            if (ctx == null) {
                conn.sendError(404);
                return NSAPIConstants.REQ_ABORTED;
            }
            int n = names.size();
            String[] nameArray = names.toArray(new String[n]);
            byte[][] valueArray = new byte[n][];
            int[] lengths = new int[n];
            for (int i = 0; i < n; i++) {
                valueArray[i] = values.get(i).getBytes("ISO-8859-1");
                lengths[i] = valueArray[i].length;
            }
            int rc = NSAPIConstants.REQ_ABORTED;
            try {
                rc = processors.get().service(handle, host, nameArray, valueArray, lengths,
                                              ctx, ctx.getPath(), null);
            } finally {
                // aborted, or failed with an exception or an error
                if (rc == NSAPIConstants.REQ_ABORTED) {
                    conn.sendError(500);
                }
            }
            return rc;
        } finally {
            conn.close();
        }
    }

    private static String clientCertificate() throws IOException {
        String file = System.getProperty("nativeserver.clientCertificate");
        if (file == null) {
            return null;
        }
        String pem = new String(Files.readAllBytes(new File(file).toPath()), "ISO-8859-1");
        return pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: nativeserver.ServerProcess <instanceRoot> <instanceName>");
            System.exit(2);
        }
        final ServerProcess server = new ServerProcess(args[0], args[1]);
        // SIGTERM and SIGINT shut the Java side down while its logging still works, as the
        // native server does before the JVM ends. The signal's handler thread is a daemon, so
        // the shutdown runs in a thread of its own that keeps the JVM up until it is done.
        sun.misc.SignalHandler shutdown = new sun.misc.SignalHandler() {
            public void handle(sun.misc.Signal sig) {
                Thread t = new Thread("shutdown") {
                    public void run() {
                        server.stop();
                        System.exit(0);
                    }
                };
                t.setDaemon(false);
                t.start();
            }
        };
        sun.misc.Signal.handle(new sun.misc.Signal("TERM"), shutdown);
        sun.misc.Signal.handle(new sun.misc.Signal("INT"), shutdown);
        server.start();
    }
}
