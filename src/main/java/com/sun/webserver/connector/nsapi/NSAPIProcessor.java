package com.sun.webserver.connector.nsapi;

import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.session.IWSHttpSessionManagerAdapter;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.Globals;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.core.StandardWrapper;
import org.apache.coyote.ActionCode;
import org.apache.coyote.ActionHook;
import org.apache.coyote.Request;
import org.apache.coyote.Response;

/**
 * The NSAPIProcessor class is responsible for processing NSAPI 
 * transactions. It takes individual web server requests and services
 * them using catalina.
 *
 *
 */

public final class NSAPIProcessor implements ActionHook {

    // ----------------------------------------------------------- Constructors

    /**
     * Create the coyote request/response pair and the connector used by
     * this processor.
     */
    public NSAPIProcessor() {

        // Each processor owns one request/response pair and one connector and reuses them for
        // every request it services.
        Request coyoteRequest = new Request();
        Response coyoteResponse = new Response(); 
        
        // Do this now to disable default OK status set in Response.reset
        coyoteResponse.setStatus(0);
        
        // Used In Action code
        coyoteResponse.setHook(this);
        
        /* set up Connector and Container components */
        _connector = new NSAPIConnector();

        // All response output goes through this stream to the native connector.
        NSAPIResponseStream nros = new NSAPIResponseStream(_connector);
        
        coyoteResponse.setOutputBuffer(nros);
        coyoteRequest.setResponse(coyoteResponse);

        /* the request and response objects */
        _request = (NSAPIRequest) _connector.createRequest();
        // The request and response are wired to each other and to the connector before any request
        // is serviced.
        _request.setCoyoteRequest(coyoteRequest);

        _response = (NSAPIResponse) _connector.createResponse();
        _response.setCoyoteResponse(coyoteResponse);

        /* set nsapi related objects in the connector */
        _connector.setNSAPIObjects(_request, _response);

        /*
         * Get the SJS Enterprise Server Logger
         */
        if (_logger == null) {
            // The logger, its FINE level and its bundle are read only once, on the first
            // construction; a later change of log level does not update _debugLog.
            _logger = LogDomains.getLogger("javax.enterprise.system.container.web");
	        _debugLog = _logger.isLoggable(Level.FINE);
            _rb = _logger.getResourceBundle();
        }

    }


    // ----------------------------------------------------- Instance Variables

    /**
     * A reference to the NSAPIConnector associated with this NSAPIProcessor. A
     * NSAPIProcessor namely holds an instance to NSAPIConnector which is used
     * to pass or get data from the native code. 
     */
    private NSAPIConnector _connector = null;

    /**
     * Needed to do actual transaction handling. These are also handed
     * to the NSAPIConnector.
     */
    private NSAPIRequest _request = null;
    private NSAPIResponse _response = null;

    /**
     * Used for logging interesting event messages and exceptions. 
     * null value means logger is not initialized yet.
     */
    private static Logger _logger = null;

    private static boolean _debugLog;

    /**
     * For access to internationalized strings.
     */
    private static ResourceBundle _rb = null;


    // --------------------------------------------------------- Public Methods

    /**
     * Services a single request handed over by the web server.
     *
     * @return Possible values are REQ_PROCEED or
     * REQ_ABORTED
     */
    public int service(long connID, StandardHost host,
         String names[], byte values[][], int lengths[],
         StandardContext ctx, String uri, StandardWrapper servlet) {
        
        // Stays REQ_ABORTED unless the request is found to be handled, including when any
        // exception is thrown.
        int retVal = NSAPIConstants.REQ_ABORTED;
        
        //
        // If an exception is thrown dispatching the request,
        // REQ_ABORTED is returned.
        //
        try {
            // set references in connector
            _connector.setContainer(host);
            // The native handle changes with each request, so it must be set before any native
            // call in this request.
            _connector.setJNIConnector(connID);
            
            // Reset context on pool based request.
            _request.setContext(ctx);
            // The uri argument is stored as the context path.
            _request.setContextPath(uri);
            
            // Initialize the request/response components
            _request.initialize(names, values, lengths);
            
            // The native stream size sets both the connector's size and the response buffer size,
            // so the first flush matches the native buffer.
            int nativeStreamSize = _request.getNativeStreamSize();
            _connector.setInitialSize(nativeStreamSize);
            // set the output buffer size to internal stream buffer size
            _response.setBufferSize(nativeStreamSize);
            
            // workaround for ResponseFacade operations against 
            // response contained in request
            _response.setRequest(_request);
            // The request and response must reference each other before the pipeline runs;
            // ResponseFacade operations look up the response through the request.
            _request.setResponse(_response);

            if (_debugLog) {
                _logger.fine("context=["+ ctx +"] contextPath=["+ uri
                            +"] wrapper=["+ servlet +"] servletPath=["
                            +  _request.getServletPath()
                            +"] pathInfo=["+ _request.getPathInfo() +"]");
            }

            //
            // If the caller knows which servlet should be servicing this
            // request, pass that along.
            if (servlet != null) {
                _request.setWrapper(servlet);
            }
            
            // Invoke the Pipeline
            host.getPipeline().invoke(_request, _response);
            
            // getSession(false) may return null when no session exists, and that null is passed to
            // update().
            if (ctx.getManager() instanceof IWSHttpSessionManagerAdapter)
                ((IWSHttpSessionManagerAdapter) ctx.getManager()).update(_request.getSession(false));

            // Status and commit state are read before finishResponse(), which may commit the
            // response.
            int status = _response.getStatus();
            
            // The request counts as handled if the response was committed
            // or succeeded, or if an error response was already written.
            boolean handled = _response.isCommitted() || status < 300;
            
            _response.finishResponse();
            _request.finishRequest();
            
            // An error status still counts as handled when an error page was already written to
            // the client, so the web server does not send its own error.
            if (handled || (status >= 300 && _connector.isWritten()))
                retVal = NSAPIConstants.REQ_PROCEED;
            
        } catch (Exception ex) {
            _logger.log(Level.WARNING, "nsapiProcessor.serviceError", ex);
        }
        
        // The request must be recycled regardless of success or failure.
        _request.recycle();
        // Recycling happens even after an exception, so the pooled processor starts the next
        // request clean.
        _response.recycle();
        _connector.recycle();

        return (retVal);
    }
    
    
    // -------------------------------------------------------- Package Methods
    
    /**
     * Return the connector.
     */
    public NSAPIConnector getConnector() {
        return _connector;
    }

    //
    // Handles the commit and client flush action codes, and the SSL ones that fill in the
    // client certificate.
    //
    public void action(ActionCode actionCode, Object param) {
        if (actionCode == ActionCode.ACTION_COMMIT) {
            // Commit current response
            if (_response.isCommitted())
                return;
	        // A failure to send headers is stored on the coyote Response instead of being thrown,
	        // since action() cannot throw IOException.
	        try {
	            // Send the headers
		        _response.sendHeaders();
	        } catch (IOException e) {
	            ((Response) param).setErrorException(e);
            } 
        } else if ( actionCode == ActionCode.ACTION_CLIENT_FLUSH ) {
            try {
                // Flush output stream
                long connPtr = _connector.getJNIConnector();
                // During shutdown the response is finished instead of flushed.
                if (_connector.isClosing()) {
                    _connector.jniFinishResponse(connPtr);
                } else {
                    int numSent = _connector.jniFlushResponse(connPtr);
                    // -1 from native code means the flush failed.
                    if (numSent == -1) {
                        throw new IOException(
                            _rb.getString("nsapiConnector.jniFlushError"));
                    }
                }
            } catch (IOException e) {
                ((Response) param).setErrorException(e);
            }
        } else if (actionCode == ActionCode.ACTION_REQ_SSL_ATTRIBUTE
                   || actionCode == ActionCode.ACTION_REQ_SSL_CERTIFICATE) {
            // The client certificate comes from the native side, which asks the client for one
            // when a certificate is requested.
            X509Certificate[] certs = NSAPICertificatesValve.getCertificates(_connector,
                actionCode == ActionCode.ACTION_REQ_SSL_CERTIFICATE);
            if (certs != null) {
                ((Request) param).setAttribute(Globals.CERTIFICATES_ATTR, certs);
            }
        }
    }

}
