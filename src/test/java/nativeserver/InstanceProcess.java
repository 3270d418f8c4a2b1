/*
 * Builds a private copy of the sample instance in a temporary directory, runs
 * nativeserver.ServerProcess on it in a child JVM, and talks raw HTTP/1.1 to it. The constructor
 * copies the files and picks a port; file, read, write, edit and copy then change the instance's
 * files, and start launches the process on what they wrote. start waits for "listening on" in the
 * logs, stop ends the process, and request opens one socket per exchange, returning a Response
 * whose headers are grouped by lower-case name. log and stats read the server's error log, and
 * stats only looks at text past a given offset.
 */
package nativeserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Test helper: a copy of the sample instance, started as users start it, in its own JVM
 * through the native-server stand-in, and HTTP requests to it.
 */
public class InstanceProcess {

    /**
     * The temporary directory passed to the child as its install root; the instance itself is its
     * test subdirectory, dir.
     */
    public final File root;
    public final File dir;
    public final int port;
    public final String address;
    /**
     * Options added by jvmArg only take effect at the next start.
     */
    private final List<String> jvmArgs = new ArrayList<String>();
    /**
     * Null until start; stop does nothing while it is null or no longer alive.
     */
    private Process process;

    /**
     * A copy of target/sample/test under a new temporary root, on a free port; the root is also
     * the install root, with a copy of target/sample/lib (the search application).
     */
    public InstanceProcess() throws IOException {
        this("127.0.0.1");
    }

    public InstanceProcess(String address) throws IOException {
        this.address = address;
        // Each object gets a new temporary directory, so instances never share files.
        root = Files.createTempDirectory("instance").toFile();
        dir = new File(root, "test");
        copy(new File("target/sample/test").toPath(), dir.toPath());
        copy(new File("target/sample/lib").toPath(), new File(root, "lib").toPath());
        // Port 0 lets the system choose a free port; the socket is closed at once so the server
        // can bind that port.
        ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName(address));
        port = s.getLocalPort();
        s.close();
        // The copied server.xml must contain <port>8080</port>, or edit throws.
        edit("config/server.xml", "<port>8080</port>", "<port>" + port + "</port>");
    }

    private static void copy(Path from, Path to) throws IOException {
        // walk visits a directory before its contents, so each parent exists before files are
        // copied in; Files.copy throws if the target exists, wrapped unchecked because the lambda
        // cannot throw IOException.
        Files.walk(from).forEach(p -> {
            try {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(p, t);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Copies a folder of the instance, e.g. a web application, to another path in it. */
    public void copy(String from, String to) throws IOException {
        copy(file(from).toPath(), file(to).toPath());
    }

    /** The file of the instance at the given path. */
    public File file(String path) {
        return new File(dir, path);
    }

    public String read(String path) throws IOException {
        File f = file(path);
        // A missing file reads as an empty string, so log works before the server has written
        // anything.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
    }

    public void write(String path, String text) throws IOException {
        File f = file(path);
        // Creates missing parent directories; an existing file is overwritten.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes("UTF-8"));
    }

    /** Replaces text in one of the instance's files. */
    public void edit(String path, String from, String to) throws IOException {
        String text = read(path);
        // An absent marker throws rather than leaving the file unchanged; otherwise every
        // occurrence is replaced, not just the first.
        if (!text.contains(from)) {
            throw new IllegalArgumentException(path + " holds no " + from);
        }
        write(path, text.replace(from, to));
    }

    public void jvmArg(String arg) {
        jvmArgs.add(arg);
    }

    /** Starts the stand-in and waits until it answers. */
    public void start() throws Exception {
        // Deleting the old log, together with the truncating stdout redirect below, keeps a
        // "listening on" from an earlier run from ending the wait after a restart.
        Files.deleteIfExists(file("logs/errors").toPath());
        List<String> cmd = new ArrayList<String>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djava.util.logging.manager=com.sun.webserver.logging.ServerLogManager");
        // The child reuses the test's native library path and class path, so it loads the same
        // server classes and native code as the test.
        cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
        cmd.add("--add-exports");
        cmd.add("java.base/sun.security.action=ALL-UNNAMED");
        cmd.add("-Dnativeserver.address=" + address);
        cmd.addAll(jvmArgs);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("nativeserver.ServerProcess");
        cmd.add(root.getPath());
        // The root and the instance name test, which matches dir.
        cmd.add("test");
        process = new ProcessBuilder(cmd).redirectErrorStream(true)
            .redirectOutput(new File(root, "stdout")).start();
        // Polls every 200 ms for up to 60 seconds and fails early with the log if the process
        // exits.
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            if (!process.isAlive()) {
                throw new IllegalStateException("the server ended: " + log());
            }
            if (log().contains("listening on")) {
                return;
            }
            Thread.sleep(200);
        }
        throw new IllegalStateException("the server did not start: " + log());
    }

    /** Stops the stand-in as an operator does, with SIGTERM. */
    public void stop() throws Exception {
        if (process != null && process.isAlive()) {
            process.destroy();
            // Gives the server up to 60 seconds to shut down before a forced kill.
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        }
    }

    /** The server log and what the JVM printed. */
    public String log() throws IOException {
        File out = new File(root, "stdout");
        return read("logs/errors")
            + (out.exists() ? new String(Files.readAllBytes(out.toPath()), "UTF-8") : "");
    }

    /**
     * The values of the first "stats <group>" line that the server log shows past the given
     * length of it, waiting up to 30 seconds for one.
     */
    public String stats(String group, int from) throws Exception {
        String prefix = "stats " + group + ": ";
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            String text = read("logs/errors");
            // The offset is clamped to the text length, so a log shorter than from is simply
            // searched again later; e.g. from 0 takes the first stats line.
            int at = text.indexOf(prefix, Math.min(from, text.length()));
            int eol = at < 0 ? -1 : text.indexOf('\n', at);
            // A line counts only once its newline is written, so a partly written line is waited
            // for rather than returned cut short.
            if (eol > 0) {
                return text.substring(at + prefix.length(), eol);
            }
            Thread.sleep(200);
        }
        throw new IllegalStateException("no statistics of " + group + ": " + log());
    }

    /** A response: status, headers by lower-case name, body. */
    public static class Response {
        public int status;
        public Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();
        public String body;

        public String header(String name) {
            // Names were lower-cased when parsed, so lookups ignore case; only the first of
            // repeated values is returned.
            List<String> values = headers.get(name.toLowerCase(Locale.ENGLISH));
            return values == null ? null : values.get(0);
        }

        public String toString() {
            return status + " " + headers + "\n" + body;
        }
    }

    public Response get(String uri, String... headers) throws IOException {
        return request("GET", uri, null, headers);
    }

    public Response post(String uri, String body, String... headers) throws IOException {
        return request("POST", uri, body, headers);
    }

    /** One HTTP/1.1 exchange; headers are "Name: value" strings. */
    public Response request(String method, String uri, String body, String... headers)
            throws IOException {
        // A new connection for each request, closed in finally.
        Socket s = new Socket(address, port);
        try {
            s.setSoTimeout(60000);
            StringBuilder req = new StringBuilder();
            req.append(method).append(' ').append(uri).append(" HTTP/1.1\r\n");
            req.append("Host: localhost:").append(port).append("\r\n");
            for (String h : headers) {
                req.append(h).append("\r\n");
            }
            // Only a non-null body adds the form content type and a length; an empty string still
            // sends Content-Length: 0.
            byte[] data = body == null ? new byte[0] : body.getBytes("UTF-8");
            if (body != null) {
                req.append("Content-Type: application/x-www-form-urlencoded\r\n");
                req.append("Content-Length: ").append(data.length).append("\r\n");
            }
            // Connection: close makes the server end the stream, so reading to end of stream gets
            // the whole response.
            req.append("Connection: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            // The request line and headers are sent as ISO-8859-1 and the body as UTF-8.
            out.write(req.toString().getBytes("ISO-8859-1"));
            out.write(data);
            out.flush();
            InputStream in = s.getInputStream();
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // Reads until end of stream; the 60-second socket timeout bounds a server that keeps
            // the connection open.
            for (int n; (n = in.read(b)) > 0; ) {
                all.write(b, 0, n);
            }
            String text = all.toString("UTF-8");
            Response r = new Response();
            // Headers end at the first blank line; the status is the second space-separated token,
            // e.g. 200 in "HTTP/1.1 200 OK".
            int end = text.indexOf("\r\n\r\n");
            String[] lines = text.substring(0, end < 0 ? text.length() : end).split("\r\n");
            r.status = Integer.parseInt(lines[0].split(" ")[1]);
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.ENGLISH);
                r.headers.computeIfAbsent(name, k -> new ArrayList<String>())
                    .add(lines[i].substring(colon + 1).trim());
            }
            // Without a blank line all the text is taken as headers and the body is empty.
            r.body = end < 0 ? "" : text.substring(end + 4);
            return r;
        } finally {
            s.close();
        }
    }
}
