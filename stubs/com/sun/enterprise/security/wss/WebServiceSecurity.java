/*
 * Stand-in for the message security glue of the application server's web-service layer
 * (com.sun.enterprise.security.wss.WebServiceSecurity), which cannot be had: it runs a server
 * authentication context over the SOAP message of a message context.
 */
package com.sun.enterprise.security.wss;

import com.sun.enterprise.security.jauth.AuthException;
import com.sun.enterprise.security.jauth.SOAPAuthParam;
import com.sun.enterprise.security.jauth.ServerAuthContext;
import com.sun.xml.ws.spi.runtime.SOAPMessageContext;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;

public class WebServiceSecurity {

    /**
     * Message context keys under which validateRequest leaves the subject the request proved
     * and the state shared with secureResponse.
     */
    public static final String SUBJECT = "com.sun.enterprise.security.wss.Subject";
    public static final String SHARED_STATE = "com.sun.enterprise.security.wss.SharedState";

    /**
     * Validates the request message (the context may replace it, e.g. by its decrypted form).
     * Returns false when the context answered the request itself: its response is then the
     * context's message and the endpoint must not run. Throws when the request is refused.
     */
    public static boolean validateRequest(SOAPMessageContext context, ServerAuthContext sAC)
        throws AuthException
    {
        SOAPAuthParam param = new SOAPAuthParam(context.getMessage(), null);
        Subject subject = new Subject();
        Map sharedState = new HashMap();
        sAC.validateRequest(param, subject, sharedState);
        context.put(SUBJECT, subject);
        context.put(SHARED_STATE, sharedState);
        if (param.getResponse() != null) {
            context.setMessage(param.getResponse());
            return false;
        }
        if (param.getRequest() != null) {
            context.setMessage(param.getRequest());
        }
        return true;
    }

    /**
     * Secures the response message of the context, with the subject and state of the request.
     */
    public static void secureResponse(SOAPMessageContext context, ServerAuthContext sAC)
        throws AuthException
    {
        Subject subject = (Subject) context.get(SUBJECT);
        Map sharedState = (Map) context.get(SHARED_STATE);
        if (subject == null) {
            subject = new Subject();
        }
        if (sharedState == null) {
            sharedState = new HashMap();
        }
        SOAPAuthParam param = new SOAPAuthParam(null, context.getMessage());
        sAC.secureResponse(param, subject, sharedState);
        if (param.getResponse() != null) {
            context.setMessage(param.getResponse());
        }
        sAC.disposeSubject(subject, sharedState);
    }
}
