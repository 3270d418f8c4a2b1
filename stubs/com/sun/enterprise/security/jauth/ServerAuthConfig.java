/*
 * Stand-in for the server side configuration of the message authentication layer
 * (com.sun.enterprise.security.jauth.ServerAuthConfig), which cannot be had: for one endpoint's
 * message-security-binding it picks, per request, the authentication context of the binding's
 * provider with the policies of the message-security element that covers the request.
 */
package com.sun.enterprise.security.jauth;

import com.sun.enterprise.webservice.MessageSecurityBindingDescriptor;
import com.sun.enterprise.webservice.MessageSecurityDescriptor;
import com.sun.xml.ws.spi.runtime.SOAPMessageContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.callback.CallbackHandler;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

public class ServerAuthConfig {

    private static final Object DEFAULT_KEY = new Object();

    private final AuthConfig config;

    private final String layer;

    private final MessageSecurityBindingDescriptor binding;

    private final CallbackHandler handler;

    // message-security descriptor (or DEFAULT_KEY for the provider's own policies) -> context
    private final Map contexts = new HashMap();

    private ServerAuthConfig(AuthConfig config, String layer,
            MessageSecurityBindingDescriptor binding, CallbackHandler handler) {
        this.config = config;
        this.layer = layer;
        this.binding = binding;
        this.handler = handler;
    }

    /**
     * Returns the configuration of the binding (null binding: the default provider), or null
     * when no message security configuration is installed or the provider does not exist.
     */
    public static ServerAuthConfig getConfig(String layer,
            MessageSecurityBindingDescriptor binding, CallbackHandler handler)
        throws AuthException
    {
        AuthConfig config = AuthConfig.getAuthConfig();
        if (config == null) {
            return null;
        }
        ServerAuthConfig sac = new ServerAuthConfig(config, layer, binding, handler);
        if (sac.getContext(null) == null) {
            return null;
        }
        return sac;
    }

    /**
     * Returns the context for the request in the message context: that of the first
     * message-security element covering its method or operation, else the one with the
     * provider's own policies. Throws SecurityException when the context cannot be created.
     */
    public ServerAuthContext getAuthContext(SOAPMessageContext context) {
        MessageSecurityDescriptor desc = null;
        if (binding != null) {
            Method method = context.getMethod();
            String operation = getOperationName(context.getMessage());
            for (MessageSecurityDescriptor d : binding.getMessageSecurityDescriptors()) {
                if (d.appliesTo(method, operation)) {
                    desc = d;
                    break;
                }
            }
        }
        try {
            return getContext(desc);
        } catch (AuthException e) {
            SecurityException se = new SecurityException("Cannot create the authentication context");
            se.initCause(e);
            throw se;
        }
    }

    private ServerAuthContext getContext(MessageSecurityDescriptor desc) throws AuthException {
        Object key = desc == null ? DEFAULT_KEY : desc;
        synchronized (contexts) {
            if (contexts.containsKey(key)) {
                return (ServerAuthContext) contexts.get(key);
            }
            String provider = binding == null ? null : binding.getProviderName();
            ServerAuthContext sac = config.getServerAuthContext(layer, provider,
                    desc == null ? null : desc.getRequestAuthPolicy(),
                    desc == null ? null : desc.getResponseAuthPolicy(), handler);
            contexts.put(key, sac);
            return sac;
        }
    }

    /**
     * The operation a SOAP request invokes: the local name of the first element of its body.
     */
    private static String getOperationName(SOAPMessage message) {
        if (message == null) {
            return null;
        }
        try {
            SOAPBody body = message.getSOAPBody();
            for (Iterator it = body.getChildElements(); it.hasNext(); ) {
                Object child = it.next();
                if (child instanceof SOAPElement) {
                    return ((SOAPElement) child).getElementName().getLocalName();
                }
            }
        } catch (Exception e) {
            // a message without a readable body names no operation
        }
        return null;
    }
}
