package com.sun.webserver.connector.nsapi;

import com.sun.enterprise.web.session.SessionCookieConfig;
import com.sun.webserver.session.IWSHttpSessionManagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Context;
import org.apache.catalina.Globals;
import org.apache.catalina.Manager;
import org.apache.catalina.Wrapper;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.session.StandardManager;
import org.apache.coyote.InputBuffer;
import org.apache.coyote.Request;
import org.apache.coyote.tomcat5.CoyoteRequest;
import org.apache.coyote.tomcat5.CoyoteRequestFacade;
import org.apache.tomcat.util.buf.ByteChunk;
import org.apache.tomcat.util.buf.MessageBytes;
import org.apache.tomcat.util.http.Cookies;
import org.apache.tomcat.util.http.MimeHeaders;
import org.apache.tomcat.util.http.ServerCookie;
import org.apache.tomcat.util.http.mapper.MappingData;

/**
 * A request from the native server.
 *
 * The native server describes the request in three parallel arrays: names[i] names the value
 * of lengths[i] bytes in values[i]. Request headers come under their names; the request line
 * and the connection come under these names:
 * <pre>
 *   :method       request method
 *   :uri          request URI as sent, without the query
 *   :query        query string, when there is one
 *   :protocol     HTTP version, e.g. HTTP/1.1
 *   :server-name  host name the request was sent to
 *   :server-port  port the request was received on
 *   :remote-addr  client address
 *   :remote-port  client port
 *   :stream-size  size of the native output buffer
 * </pre>
 * The body is read from the native server through NSAPIConnector.jniRead.
 */
public class NSAPIRequest extends CoyoteRequest {

    /** Path parameter carrying the session id in a URL. */
    private static final String SESSION_PARAMETER = ";" + Globals.SESSION_PARAMETER_NAME + "=";

    /**
     * Fallback when the native server passes no stream size, or one that is zero or negative.
     */
    private static final int DEFAULT_STREAM_SIZE = 8192;

    private int _nativeStreamSize = DEFAULT_STREAM_SIZE;

    /** Bytes of the body not read yet; -1 when the length is unknown. */
    private int _remaining = -1;

    private final InputBuffer _nativeInput = new InputBuffer() {
        // One doRead hands over at most 8192 bytes.
        private final byte[] _buf = new byte[8192];

        public int doRead(ByteChunk chunk, Request req) throws IOException {
            // 0 means the body is used up or the native read ended; every later call reports end
            // of stream.
            if (_remaining == 0) {
                return -1;
            }
            int len = _buf.length;
            // With a known length, never asks for more than is left: 3000 left reads 3000, 20000
            // left reads 8192.
            if (_remaining > 0 && _remaining < len) {
                len = _remaining;
            }
            NSAPIConnector conn = (NSAPIConnector) getConnector();
            int n = conn.jniRead(conn.getJNIConnector(), _buf, 0, len);
            // A zero or negative native read ends the body for good.
            if (n <= 0) {
                _remaining = 0;
                return -1;
            }
            // An unknown length stays -1, so reads go on until the native server returns nothing.
            if (_remaining > 0) {
                _remaining -= n;
            }
            chunk.setBytes(_buf, 0, n);
            return n;
        }
    };

    /**
     * Fills this request from what the native server passes, and maps it to its servlet.
     * The context and context path are set before.
     */
    public void initialize(String[] names, byte[][] values, int[] lengths)
            throws IOException {
        Request req = getCoyoteRequest();
        MimeHeaders headers = req.getMimeHeaders();
        // Used when no :uri is passed.
        String uri = "/";
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Header values keep their raw bytes, with no charset decoding.
            if (!name.startsWith(":")) {
                headers.addValue(name).setBytes(values[i], 0, lengths[i]);
                continue;
            }
            // ISO-8859-1 maps each byte to one char, so no byte is lost or rejected.
            String value = new String(values[i], 0, lengths[i], "ISO-8859-1");
            if (name.equals(":method")) {
                req.method().setString(value);
            } else if (name.equals(":uri")) {
                uri = value;
            } else if (name.equals(":query")) {
                // The query is kept as raw bytes, still undecoded.
                req.queryString().setBytes(values[i], 0, lengths[i]);
            } else if (name.equals(":protocol")) {
                req.protocol().setString(value);
            } else if (name.equals(":server-name")) {
                req.serverName().setString(value);
            } else if (name.equals(":server-port")) {
                // A non-numeric port throws NumberFormatException out of initialize, not
                // IOException.
                req.setServerPort(Integer.parseInt(value));
            } else if (name.equals(":remote-addr")) {
                req.remoteAddr().setString(value);
                // The remote host is the address itself; no name lookup is done.
                req.remoteHost().setString(value);
            } else if (name.equals(":remote-port")) {
                req.setRemotePort(Integer.parseInt(value));
            } else if (name.equals(":stream-size")) {
                // Any value is stored; getNativeStreamSize replaces zero or negative ones.
                _nativeStreamSize = Integer.parseInt(value);
            }
        }

        NSAPIConnector conn = (NSAPIConnector) getConnector();
        String scheme = conn.jniGetScheme(conn.getJNIConnector());
        req.scheme().setString(scheme);
        // Secure only for the https scheme, in any case.
        setSecure("https".equalsIgnoreCase(scheme));

        // Set before the input buffer is installed, so the first read already sees the length.
        _remaining = req.getContentLength();
        req.setInputBuffer(_nativeInput);

        // A session id in the URL comes as a path parameter of the URI.
        int semi = uri.indexOf(SESSION_PARAMETER);
        if (semi >= 0) {
            int start = semi + SESSION_PARAMETER.length();
            // The id ends at the next ';', else at the next '/', else at the end of the URI.
            int end = uri.indexOf(';', start);
            if (end < 0) {
                end = uri.indexOf('/', start);
            }
            if (end < 0) {
                end = uri.length();
            }
            setRequestedSessionId(uri.substring(start, end));
            setRequestedSessionURL(true);
            uri = uri.substring(0, semi) + uri.substring(end);
        }
        // The raw URI keeps its escapes and any other path parameters; only the session parameter
        // is cut.
        req.requestURI().setString(uri);
        // Decoding comes before normalizing, so escaped dots and slashes are resolved as well. A
        // bad escape, a path not starting with '/', a NUL or ".." above the root all end here.
        String decoded = normalize(decode(uri));
        if (decoded == null) {
            throw new IOException("Invalid request URI " + uri);
        }
        req.decodedURI().setString(decoded);

        // Runs after the URL is parsed, so an id from the URL stays in place.
        parseSessionCookie();

        // The host is set before mapping.
        getMappingData().host = conn.getContainer();
        Context ctx = getContext();
        // Only a StandardContext is mapped; for any other context the wrapper is left unset.
        if (ctx instanceof StandardContext) {
            MappingData md = getMappingData();
            try {
                ((StandardContext) ctx).getMapper().map(req.decodedURI(), md);
            } catch (Exception e) {
                // Mapper failures leave as IOException, carrying only the message text.
                throw new IOException(e.toString());
            }
            setWrapper((Wrapper) md.wrapper);
        }
    }

    /**
     * The facade handed to servlets; the connector unwraps it to this request.
     */
    public static class Facade extends CoyoteRequestFacade {
        public Facade(CoyoteRequest request) {
            super(request);
        }

        public CoyoteRequest getUnwrappedCoyoteRequest() {
            return request;
        }
    }

    public javax.servlet.ServletRequest getRequest() {
        // Created on the first call and reused after that.
        if (facade == null) {
            facade = new Facade(this);
        }
        return facade;
    }

    /**
     * Size of the native server's output buffer; the response buffers as much.
     */
    public int getNativeStreamSize() {
        // Example: a :stream-size of 0 or -5 gives 8192.
        return _nativeStreamSize > 0 ? _nativeStreamSize : DEFAULT_STREAM_SIZE;
    }

    /**
     * Takes the session id from the module's session cookie, unless the URL gave one.
     */
    private void parseSessionCookie() {
        String cookieName = Globals.SESSION_COOKIE_NAME;
        SessionCookieConfig config = getSessionCookieConfig();
        // The module's cookie name replaces the default only when one is configured.
        if (config != null && config.getName() != null) {
            cookieName = config.getName();
        }
        Cookies cookies = getCoyoteRequest().getCookies();
        for (int i = 0; i < cookies.getCookieCount(); i++) {
            ServerCookie c = cookies.getCookie(i);
            // The first cookie with the name wins; later ones are ignored.
            if (cookieName.equals(c.getName().toString())) {
                // An id from the URL takes precedence, but the cookie flag is still set.
                if (!isRequestedSessionIdFromURL()) {
                    setRequestedSessionId(c.getValue().toString());
                }
                setRequestedSessionCookie(true);
                return;
            }
        }
    }

    /**
     * With the module's reuseSessionID on, a new session takes the id the client sent when the
     * manager knows no session by it.
     */
    protected HttpSession doGetSession(boolean create) {
        Context ctx = getContext();
        // All of these must hold: creating, an id was sent, reuse is on, and no live session has
        // that id.
        if (create && requestedSessionId != null && ctx instanceof NSAPIWebModule
                && ((NSAPIWebModule) ctx).getReuseSessionID() && super.doGetSession(false) == null) {
            Manager mgr = ctx.getManager();
            if (mgr instanceof IWSHttpSessionManagerAdapter) {
                // The adapter creates the session under the given id directly.
                session = ((IWSHttpSessionManagerAdapter) mgr).createSession(requestedSessionId);
            } else {
                // StandardManager applies its maxActiveSessions only in createSession, whose new
                // id would have to be replaced, telling the listeners of a second new session;
                // its limit refuses this one the same way.
                if (mgr instanceof StandardManager
                        && ((StandardManager) mgr).getMaxActiveSessions() >= 0
                        && mgr.getActiveSessions() >= ((StandardManager) mgr).getMaxActiveSessions()) {
                    // A negative maximum means no limit. Example: maximum 100 with 100 active
                    // refuses the session.
                    throw new IllegalStateException("createSession: Too many active sessions");
                }
                session = mgr.createEmptySession();
                session.setNew(true);
                session.setValid(true);
                session.setCreationTime(System.currentTimeMillis());
                session.setMaxInactiveInterval(mgr.getMaxInactiveInterval());
                session.setId(requestedSessionId);
            }
            // Null only when the adapter returns none; the base call below still runs with create.
            if (session != null) {
                session.access();
            }
        }
        return super.doGetSession(create);
    }

    private SessionCookieConfig getSessionCookieConfig() {
        Context ctx = getContext();
        return (ctx instanceof NSAPIWebModule)
            ? ((NSAPIWebModule) ctx).getSessionCookieConfig() : null;
    }

    /**
     * The session cookie gets the module's cookie-properties.
     */
    protected void configureSessionCookie(Cookie cookie) {
        super.configureSessionCookie(cookie);
        SessionCookieConfig config = getSessionCookieConfig();
        if (config == null) {
            return;
        }
        if (config.getPath() != null) {
            cookie.setPath(config.getPath());
        }
        // Max age is always copied; path, domain and comment only when configured.
        cookie.setMaxAge(config.getMaxAge());
        if (config.getDomain() != null) {
            cookie.setDomain(config.getDomain());
        }
        if (config.getComment() != null) {
            cookie.setComment(config.getComment());
        }
        // Any other secure value leaves what the base class set.
        if (SessionCookieConfig.TRUE.equals(config.getSecure())) {
            cookie.setSecure(true);
        } else if (SessionCookieConfig.FALSE.equals(config.getSecure())) {
            cookie.setSecure(false);
        }
    }

    /**
     * Parameters of a request that names no charset are decoded with the charset its form
     * names in the module's form hint field, else the module's default charset, else the
     * charset the module maps the client's locales to.
     */
    protected void parseRequestParameters() {
        Context ctx = getContext();
        // A charset the request names itself is never overridden.
        if (getCharacterEncoding() == null && ctx instanceof NSAPIWebModule) {
            NSAPIWebModule wm = (NSAPIWebModule) ctx;
            String charset = null;
            if (wm.getFormHintField() != null) {
                // The hint value is taken from the query as is, without URL decoding.
                charset = findQueryParameter(wm.getFormHintField());
            }
            if (charset == null) {
                charset = wm.getDefaultCharset();
            }
            if (charset == null && wm instanceof WebModule
                    && ((WebModule) wm).hasLocaleToCharsetMapping()) {
                charset = ((WebModule) wm).mapLocalesToCharset(getLocales());
            }
            if (charset != null) {
                try {
                    // An unknown charset also keeps the later fallbacks from being tried.
                    setCharacterEncoding(charset);
                } catch (UnsupportedEncodingException e) {
                    // an unknown charset leaves the default in place
                }
            }
        }
        // Must come after the charset is chosen.
        super.parseRequestParameters();
    }

    private String findQueryParameter(String name) {
        String query = getQueryString();
        if (query == null) {
            return null;
        }
        // Example: name "enc" in "a=1&enc=UTF-8" gives "UTF-8"; "xenc=1" or a bare "enc" never
        // match, and the first match wins.
        String[] pairs = query.split("&");
        for (int i = 0; i < pairs.length; i++) {
            if (pairs[i].startsWith(name + "=")) {
                return pairs[i].substring(name.length() + 1);
            }
        }
        return null;
    }

    public void recycle() {
        super.recycle();
        // The mapping data, the Coyote request and the native fields go back to their defaults for
        // the next request.
        getMappingData().recycle();
        getCoyoteRequest().recycle();
        _nativeStreamSize = DEFAULT_STREAM_SIZE;
        _remaining = -1;
    }

    /**
     * Decodes the %xx escapes of a URI; the bytes are UTF-8.
     */
    private static String decode(String uri) throws IOException {
        // Without '%' the URI is returned as it is.
        if (uri.indexOf('%') < 0) {
            return uri;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(uri.length());
        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            // A '%' among the last two chars has no room for two digits and is written as it is:
            // "/a%2" keeps "%2".
            if (c == '%' && i + 2 < uri.length()) {
                int hi = Character.digit(uri.charAt(i + 1), 16);
                int lo = Character.digit(uri.charAt(i + 2), 16);
                // A non-hex digit after '%' rejects the whole URI.
                if (hi < 0 || lo < 0) {
                    return null;
                }
                // Example: "%2F" gives byte 0x2F, which normalize then treats as a separator.
                out.write((hi << 4) + lo);
                i += 2;
            } else {
                // Only the low byte of the char is written; the chars came from ISO-8859-1, one
                // per byte.
                out.write(c);
            }
        }
        return out.toString("UTF-8");
    }

    /**
     * Resolves "." and ".." segments and doubled slashes; null when the URI leaves the root.
     */
    private static String normalize(String path) {
        // Null from decode passes through as null.
        if (path == null || !path.startsWith("/") || path.indexOf('\0') >= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Limit -1 keeps the trailing empty segment: "/a/b/" splits into "", "a", "b", "".
        String[] segments = path.split("/", -1);
        for (int i = 1; i < segments.length; i++) {
            String s = segments[i];
            boolean last = (i == segments.length - 1);
            // Doubled slashes are dropped; a final empty segment is kept so a trailing slash
            // survives.
            if (s.equals(".") || (s.length() == 0 && !last)) {
                continue;
            }
            if (s.equals("..")) {
                // Example: "/a/b/.." gives "/a/"; "/a/../.." and "/.." leave the root and give
                // null.
                int slash = sb.lastIndexOf("/");
                if (slash < 0) {
                    return null;
                }
                sb.setLength(slash);
                if (last) {
                    sb.append('/');
                }
                continue;
            }
            sb.append('/').append(s);
        }
        // An empty result, as from "/.", stands for the root.
        return sb.length() == 0 ? "/" : sb.toString();
    }
}
