/*
 * Turns the message-security bindings of web service endpoints into security descriptors and
 * installs a server-side SOAP authentication delegate on the matching runtime endpoint. The
 * constructor fetches the runtime endpoint list for a servlet context once.
 * processMessageSecurityElement builds one binding descriptor per endpoint from its provider id
 * and message-security entries, then hands it to configureSystemHandler, which finds the runtime
 * endpoint by port component name. Each entry becomes request and response auth policies plus
 * per-message method and operation descriptors.
 */
package com.meltatra.ias.web;

import com.sun.enterprise.security.jauth.AuthPolicy;
import com.sun.enterprise.security.jauth.ServerAuthConfig;
import com.sun.enterprise.webservice.MessageDescriptor;
import com.sun.enterprise.webservice.MessageSecurityBindingDescriptor;
import com.sun.enterprise.webservice.MessageSecurityDescriptor;
import com.sun.enterprise.webservice.ServletSystemHandlerDelegate;
import com.sun.enterprise.webservice.WSSCallbackHandler;
import com.sun.webserver.config.sunwebbeans.JavaMethod;
import com.sun.webserver.config.sunwebbeans.Message;
import com.sun.webserver.config.sunwebbeans.MessageSecurity;
import com.sun.webserver.config.sunwebbeans.MessageSecurityBinding;
import com.sun.webserver.config.sunwebbeans.WebserviceEndpoint;
import com.sun.webserver.logging.LogDomains;
import com.sun.xml.ws.spi.runtime.RuntimeEndpointInfo;
import com.sun.xml.ws.spi.runtime.WSRtObjectFactory;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;

public final class MessageSecurityHandler {
       /**
        * Filled once by the constructor and only read afterwards, by configureSystemHandler when
        * it searches for a port name.
        */
       List<RuntimeEndpointInfo>  _endpointInfo = null;
       /**
        * A single factory is created when the class loads and is shared by every instance.
        */
       static WSRtObjectFactory _wsFactory = WSRtObjectFactory.newInstance();

       private static Logger _logger = 
                      LogDomains.getLogger("javax.enterprise.system.core.webservice");
	
	public MessageSecurityHandler(ServletContext ctx) {
           _endpointInfo = _wsFactory.getRuntimeEndpointInfos(ctx);
        }

	/**
	 * Processes the message-security sun-web.xml element and configures the 
 	 * associated system handler for providing server side message level 
 	 * security.
	 */
	public void processMessageSecurityElement(WebserviceEndpoint[] wsEpt) {

             for (int i = 0; i < wsEpt.length; i++) {
		  String portComponentName = wsEpt[i].getPortComponentName();
		  MessageSecurityBinding msgSecBinding =
				wsEpt[i].getMessageSecurityBinding();

		  // Endpoints without a binding are skipped, so their runtime endpoints keep whatever
		  // delegate they already had.
		  if (msgSecBinding != null) {
	             MessageSecurityBindingDescriptor msgSecBndDesc = 
					new MessageSecurityBindingDescriptor();

	             msgSecBndDesc.setProviderName(
					msgSecBinding.getProviderId());


		     int size = msgSecBinding.sizeMessageSecurity();

		     for (int j=0; j < size; j++) {
	                  msgSecBndDesc.addMessageSecurityDescriptor(
				getMessageSecurityDescriptor(
		 		    msgSecBinding.getMessageSecurity(j)));
		     }
                     // Runs only after every message-security entry has been added, so the auth
                     // config is built from the complete descriptor.
                     configureSystemHandler(portComponentName, msgSecBndDesc);
		  }
	     }
	}

	/**
	 * configures the appropriate Delegate at a system handler
	 * associated with the given port
	 */
	private void configureSystemHandler(String portName, 
			MessageSecurityBindingDescriptor msgSecBndDesc) {

	     // Iterate and find the matching Runtime End point
	     for (RuntimeEndpointInfo endptInfo : _endpointInfo) {
		 // Matches by exact name equality; if no runtime endpoint has this name, nothing is
		 // configured and nothing is logged.
		 if (!endptInfo.getName().equals(portName)) {
		     continue;
		 }

        	 // A failure is logged rather than rethrown, so processMessageSecurityElement goes on
        	 // to configure the remaining endpoints.
        	 try {
                      ServerAuthConfig sAuthConfig =
    			   ServerAuthConfig.getConfig("SOAP", 
				msgSecBndDesc, WSSCallbackHandler.getInstance());
     			// Set it on the end point
			if (sAuthConfig != null) {
                             // A null config leaves the endpoint's current system handler delegate
                             // in place.
                             ServletSystemHandlerDelegate ssDelegate= 
				new ServletSystemHandlerDelegate(sAuthConfig);
                             endptInfo.getBinding().setSystemHandlerDelegate(ssDelegate);
			}
     		 } catch (Exception e) {
                      String msg = "Servlet Webservice security configuration Failure";
                      _logger.log(Level.SEVERE, msg, e);
                 }
		 // Stops at the first endpoint with a matching name, whether or not configuration
		 // succeeded, so later entries with the same name stay untouched.
		 break;
	     }
	}

	/**
	 * creates a MessageSecurityDescriptor based on
         * message-security element
	 */
	private MessageSecurityDescriptor getMessageSecurityDescriptor(
				MessageSecurity msgSec) {
               
		MessageSecurityDescriptor desc = 
			new MessageSecurityDescriptor();

		desc.setRequestAuthPolicy(getAuthPolicy
			(msgSec.getRequestProtectionAuthSource(), 
		         msgSec.getRequestProtectionAuthRecipient()));

		desc.setResponseAuthPolicy(getAuthPolicy
			(msgSec.getResponseProtectionAuthSource(), 
		         msgSec.getResponseProtectionAuthRecipient()));

		int size = msgSec.sizeMessage();
    
		for (int i=0; i < size; i++) {
		     Message msg = msgSec.getMessage(i);
		     // Null message entries are skipped and add no descriptor.
		     if (msg == null) {
			 continue;
		     }

                     MessageDescriptor msgDesc = new MessageDescriptor();
		     JavaMethod jMethod = msg.getJavaMethod();
		     if (jMethod != null) {
		         com.sun.enterprise.webservice.JavaMethod mth =
                         new com.sun.enterprise.webservice.JavaMethod();
		     	 mth.setName(jMethod.getMethodName());
		 	 // The parameter list is null when the method has no method-params element.
		 	 mth.setMethodParams(
		  		jMethod.getMethodParams() == null ? null
		  		    : jMethod.getMethodParams().getMethodParam());
			 msgDesc.setJavaMethod(mth);
		     }
		     // The operation name is set even when a Java method was set, so a descriptor can
		     // carry both.
		     msgDesc.setOperationName(msg.getOperationName());
		     desc.addMessageDescriptor(msgDesc);
		}
		return desc;
	}

	/**
	 * returns Authentication Policy
	 */
	private AuthPolicy getAuthPolicy(String authSource, 
					String authRecipient) {
		// source auth: 0 = none, 1 = sender, 2 = content
		int authSrc = 0;
		// Example: source "sender" with recipient "before-content" gives AuthPolicy(1, true,
		// true), while a null source with recipient "other" gives (0, true, false).
		boolean authRecv = false;
		boolean recvBefore = false;
		
		// A null or unrecognised source keeps the value 0.
		if (authSource != null) {
		    if (authSource.equals("sender"))  {
			authSrc = 1;
		    } else if (authSource.equals("content")) {
			authSrc = 2;
		    } 
		} 
		if (authRecipient != null) {
		    // Any non-null recipient turns on recipient authentication, even a value other than
		    // the two recognised ones.
		    authRecv = true;
		    if (authRecipient.equals("before-content")) {
			recvBefore = true;
		    } else if (authRecipient.equals("after-content")) {
			recvBefore = false;
		    } 
		}
		return new AuthPolicy(authSrc, authRecv, recvBefore);
	}
}
