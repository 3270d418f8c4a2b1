/*
 * Applies container message security to JAX-WS servlet endpoints: processRequest validates an
 * incoming SOAP message through the auth context chosen by the ServerAuthConfig, and
 * processResponse secures the reply with that same context. The two calls share state only through
 * the message context. A successful validation stores the ServerAuthContext under
 * SERVER_AUTH_CONTEXT, so processRequest must run first, and a response is secured only when its
 * request passed validation.
 */
package com.sun.enterprise.webservice;

import com.sun.enterprise.security.jauth.AuthException;
import com.sun.enterprise.security.jauth.ServerAuthConfig;
import com.sun.enterprise.security.jauth.ServerAuthContext;
import com.sun.enterprise.security.wss.WebServiceSecurity;
import com.sun.webserver.logging.LogDomains;
import com.sun.xml.ws.spi.runtime.MessageContext;
import com.sun.xml.ws.spi.runtime.SOAPMessageContext;
import com.sun.xml.ws.spi.runtime.SystemHandlerDelegate;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ServletSystemHandlerDelegate implements SystemHandlerDelegate {
	 protected static Logger _logger= LogDomains.getLogger("javax.enterprise.system.core.security");
	 private static final String IMPLEMENTOR="com.sun.xml.rpc.server.http.Implementor";
	 private static final String SERVER_AUTH_CONTEXT="com.sun.enterprise.security.jauth.ServerAuthContext";
	 ServerAuthConfig _config;
	 public ServletSystemHandlerDelegate(ServerAuthConfig serverAuthConfig) {
		 _config=serverAuthConfig;
	 }
	 

	public void preInvokeEndpointHook(MessageContext mc) {
		//Nothing to be done
		
	}

	public boolean processRequest(MessageContext context) {
		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE,"Container-Auth: ServletSystemHandlerDelegate: processRequest");
		}
		context.getMethod();
		ServerAuthContext sAC = _config.getAuthContext((SOAPMessageContext) context);
		// A null auth context means no security policy applies to this message, so the request
		// passes unchecked.
		if (sAC == null) {
			return true;
		}
		boolean result=false;
		try {
			result= WebServiceSecurity.validateRequest((SOAPMessageContext) context, sAC);
			
		} catch (AuthException ex) {
			_logger.log(Level.SEVERE,"Container-auth: wss: Error validating request  ", ex); 
			// Auth failures are rethrown unchecked, since these methods declare no checked
			// exceptions.
			throw new RuntimeException(ex);
		}
		// The context is stored only on success, so a rejected request leaves nothing for
		// processResponse to secure.
		if (result) {
			context.put(SERVER_AUTH_CONTEXT, sAC);
		}
		return result;
	}

	public void processResponse(MessageContext context) {
		if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE,"Container-Auth: ServletSystemHandlerDelegate: processResponse");
		}
		ServerAuthContext sAC = (ServerAuthContext)context.get(SERVER_AUTH_CONTEXT);
		if (sAC == null) {
			return;
		}
		try {
			WebServiceSecurity.secureResponse((SOAPMessageContext) context, sAC);
		} catch (AuthException ex) {
			_logger.log(Level.SEVERE,"Container-auth: wss: Error securing response  ", ex); 
			throw new RuntimeException(ex);
		}
	}

	
}
