/*
 * A phased valve that turns an uncaught request exception into an HTML 500 error page. invoke only
 * passes control on, and the work happens in postInvoke. postInvoke reads the exception from the
 * "javax.servlet.error.exception" request attribute, resets the response if it is not committed,
 * sends status 500 and calls report. report assembles the page with makeErrorPage and writes it
 * through the response's reporter writer. All page text comes from the resource bundle that the
 * constructor takes from the logger.
 */
package com.sun.webserver.connector.nsapi;

import com.sun.webserver.logging.LogDomains;

import java.io.IOException;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpResponse;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.util.RequestUtil;
import org.apache.catalina.util.ServerInfo;
import org.apache.tomcat.util.compat.JdkCompat;

public class ExceptionReportValve
    extends PhasedValveBase {

    //-------------------------------------------------------------- Constants

    private static final String info =
        "org.apache.catalina.valves.ExceptionReportValve/1.0";


    // ------------------------------------------------------------- Properties

    private ResourceBundle _rb = null;
    private Logger _logger = null;

    public ExceptionReportValve()
    {
	// The instance fields start null, so this test is always true and each valve fetches the
	// logger and its bundle once, at construction.
	if (_logger == null) {
            _logger = LogDomains.getLogger("javax.enterprise.system.container.web");
            _rb = _logger.getResourceBundle();
        }
    }

    public String getInfo() {

        return info;

    }


    // --------------------------------------------------------- Public Methods


    /**
     * Passes the request on to the next valve; the report is produced
     * in postInvoke.
     *
     * @param request Request to be processed
     * @param response Response to be produced
     *
     * @exception IOException if an input/output error occurred
     * @exception ServletException if a servlet error occurred
     */
    public int invoke(Request request, Response response)
      throws IOException, ServletException {

	// Returning INVOKE_NEXT hands the request on untouched; the report can only be written
	// afterwards, in postInvoke.
	return INVOKE_NEXT;

    }

    /**
     * Writes an error report if the request ended with an uncaught
     * exception and the response has not been committed yet.
     */

    public void postInvoke(Request request, Response response)
      throws IOException, ServletException {
	    
        // When the standard servlet error attribute is absent, the response is left unchanged.
        Throwable t = (Throwable) ((ServletRequest) request).getAttribute("javax.servlet.error.exception");

        ServletResponse sresponse = (ServletResponse) response;

	// A committed response has already sent its status and headers, so it is left as it is even
	// when an exception was recorded.
	if (sresponse.isCommitted())
	    return;

        if (t != null) {
            response.setError();

            // Reset the response (if possible)
	    String charEnc = sresponse.getCharacterEncoding();
	    // The encoding is captured before the reset and restored afterwards unless it is
	    // ISO-8859-1. If reset throws IllegalStateException, the exception is swallowed so the 500
	    // status is still sent.
	    try {
		sresponse.reset();
	    } catch (IllegalStateException e) {
		;
	    }
	    if (charEnc != null && !charEnc.equals("ISO-8859-1"))
		sresponse.setCharacterEncoding(charEnc);

	    ((HttpServletResponse)response).sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);

            // The suspended flag is cleared before report writes the body. Any throwable from
            // report is ignored, so writing the page never makes postInvoke fail.
            response.setSuspended(false);
            try {
                report(request, response, t);
            } catch (Throwable tt) {
                // Ignore
            }
        }

    }


    /**
     * Return a String rendering of this object.
     */
    public String toString() {

	StringBuffer sb = new StringBuffer("ExceptionReportValve[");
	sb.append(container.getName());
	sb.append("]");
	return (sb.toString());

    }

	
    // -------------------------------------------------------- Private Methods

    /**
     * Print out a friendly error report.
     *
     * @param request The request being processed.
     * @param response The response being generated.
     * @param throwable The exception that occured (which possibly wraps
     *  a root cause exception
     */
    protected void report(Request request, Response response,
                          Throwable throwable)
      throws IOException {

        // Both casts require the response object to implement HttpResponse and
        // HttpServletResponse.
        HttpResponse hResponse = (HttpResponse) response;
	HttpServletResponse hsResponse = (HttpServletResponse) response;

	// Do NOT report on status other than 500
        int statusCode = hResponse.getStatus();
        // A status other than 500 returns without writing any page.
        if (statusCode != 500) {
            return;
        }

	/* capture root cause */
	Throwable rootTx = null;
	// Only a ServletException contributes a root cause; any other throwable is shown without
	// root-cause sections.
	if ( throwable != null && throwable instanceof ServletException) {
	    rootTx = ((ServletException) throwable).getRootCause();
	} 

	/* get status message */
	String message = hResponse.getMessage();
        if (message == null) {
		message="";
        }
	// A null message becomes empty, and the message is passed through RequestUtil.filter before it
	// is placed in HTML.
	message = RequestUtil.filter(message);

	String description = null;

	/* get description */
	try {
	    // A missing key leaves the description empty instead of failing the report.
	    description = _rb.getString("exceptionReportValve.http.500");
	} catch (Throwable t) {
	    ; // do nothing
	}
	if (description == null) {
	    description = "";
	}

	String report = makeErrorPage(statusCode, message, throwable, rootTx, description, hsResponse);

	// The response locale follows the bundle that supplied the page text.
	hsResponse.setLocale(_rb.getLocale());

	try {
	    hsResponse.setContentType("text/html");
	} catch (Throwable t) {
	    // Ignore
	}

	try {
	    // The page goes only to the reporter writer. A null writer, an IOException or an
	    // IllegalStateException drops the page silently.
	    Writer writer = response.getReporter();
	    if (writer != null) {
		writer.write(report);
	    } 
	} catch (IOException ex) {
	    ;
	} catch (IllegalStateException ise) {
	    ;
	}
    }

    /**
     * Builds the page as a single string in this order: a title with the server info, an h1 status
     * header formatted with the message, a type line, the message, the description, and then, only
     * when throwable is non-null, escaped stack traces and a note.
     */
    public String makeErrorPage(int sc,
			      String message,
			      Throwable throwable,
			      Throwable rootCause,
			      String description,
			      HttpServletResponse response) {
	
	StringBuffer sb = new StringBuffer();
	
	sb.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">");

	sb.append("<html><head><title>").
	  append(ServerInfo.getServerInfo()).
	  append(" - ").
	  append(_rb.getString("exceptionReportValve.errorReport")).
	  append("</title>");
	
	/* Style info */
	sb.append("<style type=\"text/css\"><!--");
	sb.append("H1 {font-family:Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}HR {color : #525D76;}");
	sb.append("--></style> ");

	sb.append("</head><body>");

	/* status number and message */
	sb.append("<h1>").append(MessageFormat.format(
              _rb.getString("exceptionReportValve.500.statusHeader"),message.toString())).append("</h1>");

	sb.append("<hr/>");
	sb.append("<p><b>type</b> ");
	// The type line reads as an exception report when a throwable is given and as a status report
	// otherwise.
	if (throwable != null) {
	    sb.append(_rb.getString("exceptionReportValve.exceptionReport"));
	} else {
	    sb.append(_rb.getString("exceptionReportValve.statusReport"));
	}
	sb.append("</p>");
	sb.append("<p><b>")
	  .append(_rb.getString("exceptionReportValve.message"))
	  .append("</b>")
	  .append(message)
	  .append("</p>");
	sb.append("<p><b>")
	  .append(_rb.getString("exceptionReportValve.description"))
	  .append("</b>")
	  .append(description)
	  .append("</p>");
	if (throwable != null) {
	    // Stack traces are filtered like the message, because exception text can contain markup
	    // characters.
	    String trace = JdkCompat.getJdkCompat().getPartialServletStackTrace(throwable);
	    sb.append("<p><b>")
	      .append(_rb.getString("exceptionReportValve.exception"))
	      .append("</b> <pre>")
	      .append(RequestUtil.filter(trace))
	      .append("</pre></p>");
	    // Follows the getCause chain from the root cause, writing one section per link. Example:
	    // root cause A whose cause is B gives two root-cause sections, A then B.
	    while ( rootCause != null ) {
		trace = JdkCompat.getJdkCompat().getPartialServletStackTrace(rootCause);
		sb.append("<p><b>")
		  .append(_rb.getString("exceptionReportValve.rootCause"))
		  .append("</b> <pre>")
		  .append(RequestUtil.filter(trace))
		  .append("</pre></p>");
		rootCause = rootCause.getCause();
	    }
	    sb.append("<p><b>")
	      .append(_rb.getString("exceptionReportValve.note"))
	      .append("</b> <u>")
	      .append(MessageFormat.format(_rb.getString("exceptionReportValve.rootCauseInLogs"),ServerInfo.getServerInfo().toString()))
	      .append("</u></p>");
	} 
	sb.append("<hr/>");
	sb.append("<h3>").append(ServerInfo.getServerInfo()).append("</h3>");
	sb.append("</body></html>");

	return sb.toString();
    }

}
