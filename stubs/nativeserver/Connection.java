/*
 * Stand-in for the native web server's side of one HTTP exchange: the NSAPIConnector natives
 * (stubs/native/j2eeplugin.c forwards them here), keyed by the connection handle. It writes
 * the response that the Java side builds to the client, reads the request body for it, and
 * serves the static files it hands back through jniInclude and jniForward.
 */
package nativeserver;

import com.sun.webserver.connector.nsapi.NSAPIVirtualServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.http.HttpServletResponse;

public final class Connection {

    private static final Map<Long, Connection> connections = new HashMap<Long, Connection>();

    private static long nextHandle = 1;

    private final InputStream in;
    private final OutputStream out;
    private final String scheme;
    private final String certificate;

    /** The virtual server the request went to; it maps URIs to files. */
    NSAPIVirtualServer host;

    /** Whether status and headers went out. */
    boolean headersSent = false;

    /** Status sent, 0 before. */
    int status = 0;

    private long handle;

    /**
     * @param in the request body
     * @param out where the response goes
     * @param scheme http or https
     * @param certificate base64 DER of the client certificate, or null
     */
    public Connection(InputStream in, OutputStream out, String scheme, String certificate) {
        this.in = in;
        this.out = out;
        this.scheme = scheme;
        this.certificate = certificate;
    }

    /**
     * Makes this exchange known to the natives for the given virtual server; returns its handle.
     */
    public long open(NSAPIVirtualServer host) {
        this.host = host;
        synchronized (connections) {
            handle = nextHandle++;
            connections.put(Long.valueOf(handle), this);
        }
        return handle;
    }

    public void close() throws IOException {
        synchronized (connections) {
            connections.remove(Long.valueOf(handle));
        }
        out.flush();
    }

    /**
     * Sends an error status with a short page, when nothing was sent yet.
     */
    public void sendError(int code) throws IOException {
        if (headersSent) {
            return;
        }
        byte[] body = ("<html><body><h1>" + code + "</h1></body></html>").getBytes("ISO-8859-1");
        writeHeaders(code, null, "text/html", body.length, null);
        out.write(body);
    }

    /**
     * Sends a redirect to the given location.
     */
    public void sendRedirect(String location) throws IOException {
        List<String[]> headers = new ArrayList<String[]>();
        headers.add(new String[] { "Location", location });
        writeHeaders(302, null, null, 0, headers);
    }

    private static Connection get(long handle) {
        synchronized (connections) {
            Connection c = connections.get(Long.valueOf(handle));
            if (c == null) {
                throw new IllegalStateException("No connection " + handle);
            }
            return c;
        }
    }

    private void writeHeaders(int code, String reason, String type, long length,
            List<String[]> headers) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(code).append(' ')
          .append(reason != null ? reason : reason(code)).append("\r\n");
        SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        df.setTimeZone(TimeZone.getTimeZone("GMT"));
        boolean date = true;
        if (headers != null) {
            for (String[] h : headers) {
                date &= !h[0].equalsIgnoreCase("Date");
                sb.append(h[0]).append(": ").append(h[1]).append("\r\n");
            }
        }
        if (date) {
            sb.append("Date: ").append(df.format(new Date())).append("\r\n");
        }
        sb.append("Server: nativeserver\r\n");
        if (type != null) {
            sb.append("Content-Type: ").append(type).append("\r\n");
        }
        if (length >= 0) {
            sb.append("Content-Length: ").append(length).append("\r\n");
        }
        sb.append("Connection: close\r\n\r\n");
        out.write(sb.toString().getBytes("ISO-8859-1"));
        headersSent = true;
        status = code;
    }

    private static String reason(int code) {
        switch (code) {
        case 200: return "OK";
        case 302: return "Found";
        case 304: return "Not Modified";
        case 400: return "Bad Request";
        case 401: return "Unauthorized";
        case 403: return "Forbidden";
        case 404: return "Not Found";
        case 500: return "Internal Server Error";
        default: return "Status";
        }
    }

    /**
     * The file a URI names, or null when none can be served.
     */
    private File file(String uri) {
        String path = host == null ? null : host.getRealPath(uri);
        if (path == null) {
            return null;
        }
        File f = new File(path);
        if (f.isDirectory()) {
            f = new File(f, "index.html");
        }
        return f.isFile() ? f : null;
    }

    private static byte[] read(File f) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream fin = new FileInputStream(f);
        try {
            byte[] b = new byte[8192];
            for (int n; (n = fin.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
        } finally {
            fin.close();
        }
        return buf.toByteArray();
    }

    /**
     * Serves the file of a URI into os, or straight to the client when os is null, after the
     * status and headers of res, which a forward (whole) gives the file's type and length.
     */
    private int serve(HttpServletResponse res, OutputStream os, String uri, boolean whole)
            throws IOException {
        File f = file(uri);
        if (f == null) {
            return 404;
        }
        byte[] data = read(f);
        String type = URLConnection.guessContentTypeFromName(f.getName());
        if (os != null) {
            os.write(data);
            os.flush();
        } else {
            if (res != null && whole) {
                res.setContentType(type);
                res.setContentLength(data.length);
            }
            if (res != null) {
                res.flushBuffer();
            }
            if (!headersSent) {
                writeHeaders(200, null, type, whole ? data.length : -1, null);
            }
            out.write(data);
        }
        return 200;
    }

    // ---- NSAPIConnector natives

    public static void jniSetSize(long conn, int size) {
        get(conn);
    }

    public static int jniFlushResponse(long conn) {
        try {
            get(conn).out.flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static void jniFinishResponse(long conn) {
        jniFlushResponse(conn);
    }

    public static void jniResetResponseHeaders(long conn) {
        get(conn);
    }

    public static int jniWrite(long conn, byte[] buf, int off, int len) {
        Connection c = get(conn);
        try {
            if (!c.headersSent) {
                c.writeHeaders(200, null, null, -1, null);
            } else if (c.status == -1) {
                return len;
            }
            c.out.write(buf, off, len);
            return len;
        } catch (IOException e) {
            return -1;
        }
    }

    public static int jniRead(long conn, byte[] buf, int off, int len) {
        try {
            return get(conn).in.read(buf, off, len);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * names holds the name and value of each of the nbVal headers one after the other.
     */
    public static void jniSetAllResponseFields(long conn, int code, String reason, String type,
            int len, String enc, boolean date, String[] names, int nbVal) {
        Connection c = get(conn);
        if (c.headersSent) {
            return;
        }
        List<String[]> headers = new ArrayList<String[]>();
        for (int i = 0; i < nbVal; i++) {
            headers.add(new String[] { names[2 * i], names[2 * i + 1] });
        }
        try {
            // 0 is the status of a response the Java side left alone.
            c.writeHeaders(code == 0 ? 200 : code, reason, type, len, headers);
        } catch (IOException e) {
            c.headersSent = true;
        }
    }

    public static String jniGetCertificate(long conn, boolean deferHandshake) {
        return get(conn).certificate;
    }

    public static int jniInclude(long conn, HttpServletResponse res, OutputStream os,
            String uri, String query) {
        try {
            return get(conn).serve(res, os, uri, false);
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * A forward with no stream of the Java side answers the client with the file, after the
     * headers the Java side set; what the Java side sends afterwards is dropped.
     */
    public static int jniForward(long conn, HttpServletResponse res, InputStream is,
            OutputStream os, String uri, String query, String nuri) {
        Connection c = get(conn);
        try {
            int rc = c.serve(res, os, nuri != null ? nuri : uri, true);
            if (os == null && rc == 200) {
                c.status = -1;
            }
            return rc;
        } catch (IOException e) {
            return -1;
        }
    }

    public static String jniGetScheme(long conn) {
        return get(conn).scheme;
    }
}
