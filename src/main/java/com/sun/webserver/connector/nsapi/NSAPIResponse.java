package com.sun.webserver.connector.nsapi;

import com.sun.enterprise.web.session.SessionCookieConfig;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.Cookie;

import org.apache.catalina.Context;
import org.apache.catalina.Globals;
import org.apache.coyote.Response;
import org.apache.coyote.tomcat5.CoyoteResponse;
import org.apache.coyote.tomcat5.CoyoteResponseFacade;
import org.apache.tomcat.util.http.MimeHeaders;

/**
 * The response of a request from the native server. Status and headers go to the native
 * server when the response commits; the body goes through NSAPIResponseStream.
 */
public class NSAPIResponse extends CoyoteResponse {

    /**
     * Sends status, content type and length, and the headers to the native server. The names
     * array holds name and value of each header one after the other.
     */
    public void sendHeaders() throws IOException {
        NSAPIConnector conn = (NSAPIConnector) getConnector();
        Response res = getCoyoteResponse();
        MimeHeaders headers = res.getMimeHeaders();
        int n = headers.size();
        // Two entries per header, name then value: 3 headers give 6 entries, and n = 3 is passed.
        ArrayList<String> names = new ArrayList<String>(2 * n);
        boolean date = true;
        for (int i = 0; i < n; i++) {
            String name = headers.getName(i).toString();
            // date stays true only when the application set no Date header, in any case.
            if (name.equalsIgnoreCase("Date")) {
                date = false;
            }
            names.add(name);
            names.add(headers.getValue(i).toString());
        }
        int status = res.getStatus();
        conn.jniSetAllResponseFields(conn.getJNIConnector(), status, res.getMessage(),
            res.getContentType(), res.getContentLength(), res.getCharacterEncoding(), date,
            names.toArray(new String[names.size()]), n);
    }

    /**
     * The facade handed to servlets; the connector unwraps it to this response.
     */
    public static class Facade extends CoyoteResponseFacade {
        public Facade(CoyoteResponse response) {
            super(response);
        }

        public CoyoteResponse getUnwrappedCoyoteResponse() {
            return response;
        }
    }

    public javax.servlet.ServletResponse getResponse() {
        // Created on the first call and reused after that.
        if (facade == null) {
            facade = new Facade(this);
        }
        return facade;
    }

    /**
     * Whether the body has any data yet, written or buffered.
     */
    public boolean hasData() {
        // True once any byte is counted, even while still buffered.
        return getContentCount() > 0;
    }

    public void reset() {
        super.reset();
        NSAPIConnector conn = (NSAPIConnector) getConnector();
        // The native server's headers are cleared too, after the base reset.
        conn.jniResetResponseHeaders(conn.getJNIConnector());
    }

    /**
     * The session cookie takes the name the module's cookie-properties give it.
     */
    public void addCookie(Cookie cookie) {
        Context ctx = getContext();
        // Only a cookie with the default session name is renamed; all others pass through
        // unchanged.
        if (Globals.SESSION_COOKIE_NAME.equals(cookie.getName())
                && ctx instanceof NSAPIWebModule) {
            SessionCookieConfig config = ((NSAPIWebModule) ctx).getSessionCookieConfig();
            if (config != null && config.getName() != null) {
                // The copy carries value, path, max age, secure and comment, and the domain only
                // when set.
                Cookie named = new Cookie(config.getName(), cookie.getValue());
                named.setPath(cookie.getPath());
                named.setMaxAge(cookie.getMaxAge());
                named.setSecure(cookie.getSecure());
                if (cookie.getDomain() != null) {
                    named.setDomain(cookie.getDomain());
                }
                named.setComment(cookie.getComment());
                cookie = named;
            }
        }
        super.addCookie(cookie);
    }

    /**
     * A relative location stays relative when the module allows it.
     */
    public void sendRedirect(String location) throws IOException {
        Context ctx = getContext();
        // Relative means no "://" and no leading '/': "next.jsp" stays as it is, "/next.jsp" goes
        // to the base class.
        if (location != null && location.indexOf("://") < 0 && !location.startsWith("/")
                && ctx instanceof NSAPIWebModule
                && ((NSAPIWebModule) ctx).getAllowRelativeRedirect()
                && !isCommitted() && !getIncluded()) {
            // The buffered body is dropped, and suspending stops any further output.
            resetBuffer();
            setStatus(SC_MOVED_TEMPORARILY);
            setHeader("Location", location);
            setSuspended(true);
            return;
        }
        super.sendRedirect(location);
    }

    public void recycle() {
        super.recycle();
        // The Coyote response is recycled too, after the base class.
        getCoyoteResponse().recycle();
    }
}
