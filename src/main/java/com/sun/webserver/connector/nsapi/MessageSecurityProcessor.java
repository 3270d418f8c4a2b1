/*
 * Scans the servlets of a web-app descriptor and passes the webservice endpoints of every servlet
 * that has any to a single MessageSecurityHandler. The handler is created with the given context
 * on the first such servlet.
 */
package com.sun.webserver.connector.nsapi;

import com.meltatra.ias.web.MessageSecurityHandler;
import com.sun.webserver.config.sunwebbeans.Servlet;
import com.sun.webserver.config.sunwebbeans.SunWebApp;

import javax.servlet.ServletContext;

class MessageSecurityProcessor {
    
    private MessageSecurityHandler msgSecurityHandler = null;
    
    /*
     * Processes message security settings of webservice-endpoint(s) if any
     */
    public void process(SunWebApp trimmedSunWebApp, ServletContext context) {
	if (trimmedSunWebApp != null) {
	    if (trimmedSunWebApp.sizeServlet() > 0) {
		Servlet[] servlets = trimmedSunWebApp.getServlet();
		for (Servlet servlet : servlets) {
		    if (servlet.sizeWebserviceEndpoint() > 0) {
			// Later calls to process reuse this handler and the context it was first built with.
			if(msgSecurityHandler == null){
			    msgSecurityHandler = new MessageSecurityHandler(
				context);
			}
			msgSecurityHandler.processMessageSecurityElement(
			    servlet.getWebserviceEndpoint());
		    }
		}
	    }
	}
    }
}
