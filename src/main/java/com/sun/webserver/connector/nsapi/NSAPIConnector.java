package com.sun.webserver.connector.nsapi;

import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.util.ReaderInputStream;
import com.sun.webserver.util.WriterOutputStream;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Container;
import org.apache.catalina.Engine;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.connector.ResponseFacade;
import org.apache.coyote.tomcat5.CoyoteConnector;
import org.apache.coyote.tomcat5.CoyoteRequestFacade;
import org.apache.coyote.tomcat5.CoyoteResponseFacade;
import org.apache.jasper.runtime.ServletResponseWrapperInclude;

/**
 * Coyote HTTP/1.1 Connector class for NSAPI.
 *
 */

public final class NSAPIConnector extends CoyoteConnector {

    /**
     * The charset property is read once per connector; when it is unset, getOutputStream() and
     * getInputStream() fall back to the charset of the response or request.
     */
    public NSAPIConnector() {
	_charsetName = (String)
	    System.getProperty("com.sun.webserver.connector.nsapi." + "charset");
    }

    // ----------------------------------------------------- Instance Variables

    /**
     * Native connection handle used between app server and web server.
     */
    private long _jniConnector = 0;
    /**
     * Last stream size handed to native code; resize() calls into native code only when a new size
     * differs from this value.
     */
    private int _streamSize = 0;
    
    /**
     * The container we are associated with.
     */
    protected Container _container = null;
    
    /**
     * The debugging detail level for this component.
     */
    private int _debug = 0;

    /**
     * Descriptive information about this connector implementation.
     */
    private static final String _info =
	"com.sun.webserver.connector.nsapi.NSAPIConnector/1.0";
    
    /**
     * The "redirect port" for this Connector.
     */
    private int _redirectPort = 443;
    
    /**
     * The secure setting for the "redirect port" for this Connector.
     */
    private boolean _secure = false;
    
    
    // Set when the web server signals a shutdown.
    private boolean _isClosing = false;
    
    
    /**
     * The charset name to use for I18N support is specified by the
     * com.sun.webserver.connector.nsapi.charset property. If null,
     * the charset specified in the request/response is used.
     */
    private String _charsetName = null;
    
    
    /**
     * Was anything ever written to the response stream ?
     */
    private boolean _isWritten = false;

    /*
     * The SJS Enterprise Server logger to use for all logging.
     */
    private static Logger _logger = 
	LogDomains.getLogger("javax.enterprise.system.container.web");
    /**
     * Message keys used in thrown exceptions are looked up in this bundle, so it must hold the
     * nsapiConnector.* keys.
     */
    private static ResourceBundle _rb = _logger.getResourceBundle();

    //
    // Determine if includes should be serviced normally rather than
    // via "passthrough".
    //
    private static boolean _neverAccelerateIncludes = false;

    //
    // These NSAPIRequest and NSAPIResponse are used to give additional
    // information in response to calls to jniInclude(), etc....
    //
    private NSAPIRequest _nsapiRequest = null;
    /**
     * These must be set through setNSAPIObjects() before include() or forward() run, since both
     * use them without a null check.
     */
    private NSAPIResponse _nsapiResponse = null;


    // ------------------------------------------------------------- Properties

    /**
     * Return the connection timeout for this Connector.
     */
    public int getConnectionTimeout() {
		return (0);
    }

    /**
     * Signal a impending shutdown.
     */
    public void setClosing() {
		_isClosing = true;
    }
    
    /**
     * Return whether an impending shutdown has been signaled.
     */
    public boolean isClosing() {
		return (_isClosing);
    }
    
    
    /**
     * Set the connection timeout for this Connector.
     */
    public void setConnectionTimeout(int timeout) {
		//
		// Ignore this for now.
		//
    }
    
    
    /**
     * Indicates whether the Connector allows HTTP chunking.
     */
    public boolean isChunkingAllowed() {
		return (true);
    }
    
    /**
     * Sets whether HTTP chunking is allowed for the Connector.
     */
    public void setAllowChunking(boolean allowChunking) {
		//
		// Ignore this for now.
		//
    }
    
    
    /**
     * Return the IP address to which we are bound.
     */
    public String getAddress() {
		return (null);
    }
    
    /**
     * Set the IP address to which we are bound.
     *
     * @param address The new bind address
     */
    public void setAddress(String address) {
		//
		// Ignore this for now.
		//
    }
    
    
    /**
     * Return the Container used for processing requests received by this
     * Connector.
     */
    public Container getContainer() {
		return (_container);
    }
    
    
    /**
     * Set the Container used for processing requests received by this
     * Connector.
     *
     * @param container The new Container to use
     */
    public void setContainer(Container container) {
		_container = container;
    }
    
    
    /**
     * Return the debugging detail level for this connector.
     */
    public int getDebug() {
		return (_debug);
    }
    
    
    /**
     * Set the debugging detail level for this connector.
     *
     * @param debug The debugging detail level
     */
    public void setDebug(int debug) {
		_debug = debug;
    }
    
    
    /**
     * Return flag which indicates if the hostname of our client will 
     * be looked up via a reverse DNS lookup , when the information is
     * used by an application.
     */
    public boolean getEnableLookups() {
		//
		// Ignore this for now.
		//
		return (false);
    }
    
    public void setEnableLookups(boolean enableLookups) {
		//
		// Ignore this for now.
		//
    }
    
    
    /**
     * Return descriptive information about this Connector implementation.
     */
    public String getInfo() {
		return (_info);
    }
    
    
    /**
     * Return the redirection port for requests mapped to security constraints
     * requiring confidential communications.
     */
    public int getRedirectPort() {
		return (_redirectPort);
    }

    
    /**
     * Set the redirect port to which we should send requests that require 
     * confidential communication.
     *
     * @param redirectPort The redirect port number (non-negative)
     */
    public void setRedirectPort(int redirectPort) {
		_redirectPort = redirectPort;
    }
    
    
    /**
     * Return the scheme for this Connector.
     */
    public String getScheme() {
		return jniGetScheme(_jniConnector);
    }
    
    
    /**
     * Set the scheme for this Connector.
     *
     * @param scheme The new scheme
     */
    public void setScheme(String scheme) {
		//
		// Ignore this for now.
		//
    }
    
    
    /**
     * Return the secure connection flag for this Connector.
     */
    public boolean getSecure() {
		return (_secure);
    }
    
    
    /**
     * Set the secure connection flag for this Connector.
     *
     * @param secure Set to <code>true</code> if all connections dispatched to
     *  this container are secure
     */
    public void setSecure(boolean secure) {
		_secure = secure;
    }
    
    
    public boolean getTcpNoDelay() {
		//
		// Ignore this for now.
		//
		return (true); 
    }
    
    public void setTcpNoDelay(boolean tcpNoDelay) {
		//
		// Ignore this for now.
		//
    }
    
    
    // ---------------------------------------------------------- Public Methods
    
    /**
     * Create (or allocate) and return a Request object suitable for
     * processing the request associated with this Connector.
     */
    public Request createRequest() {
		
		NSAPIRequest request = new NSAPIRequest();
		
		request.setConnector(this);
		
		return (request);
		
    }
    
    
    /**
     * Create (or allocate) and return a Response object suitable for
     * recycling and use in conjunction with this Connector.
     */
    public Response createResponse() {
		
		NSAPIResponse response = new NSAPIResponse();
		
		response.setConnector(this);
		return (response);
		
    }
    
    
    /**
     * Prepare for the beginning of active use of the public methods of this
     * component.
     */
    public void initialize() { 
		//
		// Nothing to initialize.
		//
    };
    

    // --------------------------------------------------------- Static Methods

    /**
     * Handles the various core mappings of each virtual server
     * contained by the engine.
     *
     * @param  engine The top-level Catalina container.
     */
    public static void init(Engine engine) {

	//
	// Get the virtual servers under this engine.
	//
	Container[] vservers = engine.findChildren();
	// Every child of the engine is cast to NSAPIVirtualServer, so a child of any other type throws
	// ClassCastException here.
	for(int ii = 0; ii < vservers.length; ii++) {
	    ((NSAPIVirtualServer)vservers[ii]).handleCoreMappings();
	}

	// Only the exact lowercase string "true" turns on the flag; any other value or an absent
	// property leaves includes accelerated.
	String s = System.getProperty("NeverAccelerateIncludes");
	_neverAccelerateIncludes = ((s != null) && (s.equals("true")));

    }

    /**
     * Dispatches the specified request to either the include() or
     * forward() method, depending on whether the specified response
     * is part of an include.
     *
     * @param  req  The servlet request.
     * @param  res  The servlet response.
     * @param  uri  The URI to dispatch to.
     *
     * @exception IOException If thrown by the servlet container.
     * @exception ServletException If thrown by the servlet container.
     */
    public static void dispatch(HttpServletRequest req, HttpServletResponse res, String uri)
        throws IOException, ServletException {
        // The connector comes from the innermost request, so wrappers added by filters or
        // dispatchers do not hide it.
        NSAPIConnector conn = getConnector(req);
        // A response that cannot be unwrapped to a known type counts as included, so such calls go
        // to include() rather than forward().
        if (isIncluded(res)) {
            conn.include(req, res);
        } else {
            conn.forward(req, res, uri);
        }
    }

    // --------------------------------------------------------- Public Methods


    /**
     * Dispatch the specified request using the NSAPI Service DSO passthrough
     * interface.  This replacement to RequestDispatcherImpl.include() is used
     * for performance reasons.
     *
     * @param  req  The servlet request.
     * @param  res  The servlet response.
     *
     * @exception IOException If thrown by the servlet container.
     * @exception ServletException If thrown by the servlet container.
     */
    public void include(HttpServletRequest req, HttpServletResponse res)
        throws IOException, ServletException {

        // A null stream means output goes to the container's own response rather than through a
        // Java stream.
        OutputStream os = getOutputStream(res);
        HttpServletResponse jniRes = null;

	//
	// Pass the response to NSAPI only when includes are never
	// accelerated, the response already holds buffered data, or the
	// response is a JSP include's, whose buffer is out of reach.
	//
	if (_neverAccelerateIncludes || _nsapiResponse.hasData()
	 || (res instanceof ServletResponseWrapperInclude)) {
	    // jniRes stays null unless this test passes, and native code then receives no response
	    // object to work with.
	    jniRes = res;
	}

        String uri = null;
        String query = null;
        // Inside an include, the include attributes give the target URI; outside one, the URI and
        // query come from the request itself.
        uri = (String) req.getAttribute("javax.servlet.include.request_uri");
        if (uri != null) {
            query = (String) req.getAttribute("javax.servlet.include.query_string");
        } else if (req instanceof CoyoteRequestFacade) {
            // For the container's own request facade, the decoded URI is taken from the NSAPI
            // request rather than from the facade.
            uri = _nsapiRequest.getDecodedRequestURI();
            query = _nsapiRequest.getQueryString();
        } else {
            uri = req.getRequestURI();
            query = req.getQueryString();
        }

        int rc = jniInclude(_jniConnector, jniRes, os, uri, query);
        // Any return code outside 100 to 999 is taken to be a native failure rather than an HTTP
        // status.
        if ((rc < 100) || (rc > 999)) {
            throw new IOException(_rb.getString("nsapiConnector.nsapiError"));
        }
        // The status is set before the checks below, so the response keeps the native status even
        // when an exception is thrown.
        res.setStatus(rc);
        // A 404 becomes FileNotFoundException and any other status except 200 becomes
        // ServletException, so callers can tell a missing resource from other failures.
        if (rc == HttpServletResponse.SC_NOT_FOUND) {
            String msg = MessageFormat.format(
                _rb.getString("nsapiConnector.httpStatus"), Integer.toString(rc));
            throw new FileNotFoundException(msg);
        } else if (rc != HttpServletResponse.SC_OK) {
            String msg = MessageFormat.format(
                _rb.getString("nsapiConnector.httpStatus"), Integer.toString(rc));
            throw new ServletException(msg);
        }
    }


    /**
     * Dispatch the specified request using the NSAPI Service DSO passthrough
     * interface.  This replacement to RequestDispatcherImpl.forward() is used
     * for performance reasons.
     *
     * @param  req  The servlet request.
     * @param  res  The servlet response.
     * @param  uri  The dispatch request URI to service.
     *
     * @exception IOException If thrown by the servlet container.
     * @exception ServletException If thrown by the servlet container.
     */
    public void forward(HttpServletRequest req, HttpServletResponse res,
            String uri) throws IOException, ServletException {

        // The input stream is obtained before the output stream; either may come from a wrapped
        // reader or writer if the servlet already called getReader() or getWriter().
        InputStream is = getInputStream(req);
        OutputStream os = getOutputStream(res);

        String reqURI = null;
        String query = null;
        if (req instanceof CoyoteRequestFacade) {
            reqURI = _nsapiRequest.getDecodedRequestURI();
            query = _nsapiRequest.getQueryString();
        } else {
            reqURI = req.getRequestURI();
            query = req.getQueryString();
        }

        // The original request URI and query go to native code together with the target uri, which
        // names where the request is forwarded.
        int rc = jniForward(_jniConnector, res, is, os, reqURI, query, uri);
        if ((rc < 100) || (rc > 999)) {
            throw new IOException(_rb.getString("nsapiConnector.nsapiError"));
        }
        // Unlike include(), a status that is not 200 is only recorded on the response and does not
        // throw.
        if (rc != HttpServletResponse.SC_OK) {
            res.setStatus(rc);
        }
    }


    // -------------------------------------------------------- Package Methods

    /**
     * Sets the native connection handle used during connection processing.
     *
     * @param jniConnector	the new connector value
     */
    void setJNIConnector(long jniConnector) {
	_jniConnector = jniConnector;
    }

    long getJNIConnector() {
	return _jniConnector;
    }

    void setWritten(boolean truth) {
	_isWritten = truth;
    }

    /**
     * Get status of response output. Need to know if it is safe for
     * error handling code to write a response.
     */
    boolean isWritten() {
	return(_isWritten);
    }


    /**
     * Used by the transaction thread to initialize its 
     * stream size preference based upon what is obtained
     * from the native platform.
     *
     * @param size	the new stream size value
     */
    void setInitialSize(int size) {
	_streamSize = size;
    }

    /**
     * Sets the NSAPIRequest and NSAPIResponse used by include() and
     * forward().
     *
     * @param nsapiReq  NSAPIRequest object.
     * @param nsapiRsp  NSAPIResponse object.
     */
    void setNSAPIObjects(NSAPIRequest nsapiReq, NSAPIResponse nsapiRsp) {
	_nsapiRequest = nsapiReq;
	_nsapiResponse = nsapiRsp;
    }

    /**
     * Used by the transaction thread to resize the data stream to the
     * size requested. If the stream is already this size, nothing
     * is done.
     *
     * @param	size	the requested size of the stream
     * @return		the old size of the stream
     */
    int resize(int size) {
	int oldSize = _streamSize;

	// Native code is called only when the size actually changes; the old size is returned whether
	// or not it changed.
	if (size != _streamSize) {
	    _streamSize = size;
	    jniSetSize(_jniConnector, _streamSize);
	}

	return oldSize;
    }

    /**
     * Resets the per-request state so this connector can be reused.
     */
    protected void recycle() {
	// Only the closing and written flags are reset here; the native handle and stream size are
	// overwritten at the start of the next request.
	_isClosing = false;
	_isWritten = false;
    }


    // -------------------------------- Private NSAPIProcessor Support Methods

    //
    // Return NSAPIConnector of original servlet request.
    //
    protected static NSAPIConnector getConnector(ServletRequest req) {

	ServletRequestWrapper w;

	// Wrappers and facades are peeled off until a plain request remains, which must be a catalina
	// Request or the final cast fails.
	for (;;) {
	    if (req instanceof ServletRequestWrapper) {
		w = (ServletRequestWrapper) req;
		req = w.getRequest();
	    } else if (req instanceof CoyoteRequestFacade) {
		req = ((NSAPIRequest.Facade) req).getUnwrappedCoyoteRequest();
	    } else {
		break;
	    }
	}
	return (NSAPIConnector) ((Request) req).getConnector();
    }


    //
    // Returns includes state of response associated with current response.
    //
    protected static boolean isIncluded(ServletResponse res) {

	ServletResponseWrapper w;

	// The first response type that knows its include state answers; a null response or an unknown
	// type falls through to true.
	for (;;) {
	    if (res == null) {
		break;
	    } else if (res instanceof Response) {
		return ((Response) res).getIncluded();
	    } else if (isApplicationResponse(res)) {
		return isIncludedApplicationResponse(res);
	    } else if (res instanceof ServletResponseWrapper) {
		w = (ServletResponseWrapper) res;
		res = w.getResponse();
	    } else if (res instanceof CoyoteResponseFacade) {
		res = ((NSAPIResponse.Facade) res).getUnwrappedCoyoteResponse();
	    } else {
		break;
	    }
	}
	return true;
    }


    //
    // Catalina's dispatcher response wrappers are not public: they are known by class name,
    // and their include flag is read by reflection.
    //
    private static boolean isApplicationResponse(ServletResponse res) {
	String name = res.getClass().getName();
	return name.equals("org.apache.catalina.core.ApplicationResponse")
	    || name.equals("org.apache.catalina.core.ApplicationHttpResponse");
    }

    private static boolean isIncludedApplicationResponse(ServletResponse res) {
	try {
	    java.lang.reflect.Field f = res.getClass().getDeclaredField("included");
	    f.setAccessible(true);
	    return f.getBoolean(res);
	} catch (Exception e) {
	    return true;
	}
    }


    //
    // Returns null when the response is the container's own response,
    // possibly behind application wrappers;
    // otherwise returns an output stream of the given response.
    //
    OutputStream getOutputStream(HttpServletResponse res)
        throws IOException {

	OutputStream os;

	// The container's own response, even behind application responses, yields null. Any other
	// layer stops the walk.
	for (ServletResponse r = res; r != null;
		r = ((ServletResponseWrapper) r).getResponse()) {
	    // The cast in the loop update is reached only for wrappers, since every other type either
	    // returns or breaks here first.
	    if (r instanceof Response || r instanceof ResponseFacade) {
		return null;
	    }
	    if (!isApplicationResponse(r)) {
		break;
	    }
	}

	// getOutputStream() throws IllegalStateException once getWriter() was used, so the writer is
	// wrapped as a byte stream instead.
	try {
	    os = res.getOutputStream();
	} catch (java.lang.IllegalStateException ise) {
	    String charset = _charsetName;
	    if (charset == null) {
		charset = res.getCharacterEncoding();
	    }
	    os = new WriterOutputStream(res.getWriter(), charset);
	}

	return os;
    }


    //
    // Acquire input stream of the request for JNI input stream.
    //
    InputStream getInputStream(HttpServletRequest req)
        throws IOException {

	InputStream is;

	// If getReader() was already called, getInputStream() throws IllegalStateException, so the
	// reader is wrapped as a byte stream instead.
	try {
	    is = req.getInputStream();
	} catch (java.lang.IllegalStateException ise) {
	    String charset = _charsetName;
	    if (charset == null) {
		charset = req.getCharacterEncoding();
	    }
	    is = new ReaderInputStream(req.getReader(), charset);
	}

	return is;
    }


    // ------------------------------ Create NSAPI Processor Object ---------

    public static NSAPIProcessor createNSAPIProcessor() {
	return (new NSAPIProcessor());
    }


    // --------------------------------- JNI Interface Methods --------------

    private synchronized native void jniSetSize (long connPtr,
						 int sz);

    synchronized native int jniFlushResponse(long connPtr);

    synchronized native void jniFinishResponse(long connPtr);

    synchronized native void jniResetResponseHeaders(long connPtr);

    synchronized
	native int jniWrite(long connPtr, byte[] buf, int off, int len);

    synchronized
	native int jniRead (long connPtr, byte[] buf, int off, int len); 

    synchronized
	native void jniSetAllResponseFields(long connPtr, int code,
				String reason, String type, int len,
				String enc, boolean date, 
				String[] names, int nbVal ); 

    synchronized native String jniGetCertificate(long connPtr,
						 boolean deferHandshake);


    /**
     * Every native method on this connector is synchronized, so calls into native code on one
     * connector never overlap.
     */
    private synchronized native int jniInclude(long connPtr,
	HttpServletResponse res, OutputStream os, String uri, String query);

    private synchronized native int jniForward(long connPtr,
	HttpServletResponse res, InputStream is, OutputStream os,
	String uri, String query, String nuri);

    synchronized native String jniGetScheme(long connPtr);
 
    /*
     * Methods/Attributes for Response Headers Access.
     */
    synchronized
	native String jniGetResponseHeader(long connPtr,
					   String name);

    synchronized 
	native String[] jniGetResponseHeaderNames(long connPtr);

    synchronized 
	native String[] jniGetResponseHeaderValues(long connPtr,
						   String name);

    synchronized 
	native void jniSetResponseHeader(long connPtr,
					 String name,
					 String value,
					 boolean overwrite);

    synchronized 
	native void jniSetResponseHeaderBytes(long connPtr,
					      String name,
					      byte[] value,
					      boolean overwrite);

    /**
     * Static, so it can be called without a connector or a native handle.
     */
    public static native boolean isSingleProcess();

    //
    // Get URI from NSAPI layer in raw form for proper decoding and
    // parsing at the servlet layer.
    //
    synchronized native byte[] jniGetEncodedRequestURI(long connPtr);

    synchronized native String jniGenerateSessionId(long connPtr);

}
