package com.sun.enterprise.webservice;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceFactory;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.HandlerRegistry;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

/**
 * Helpers of the JAX-RPC endpoints and service references.
 */
public class WsUtil {

    /**
     * The endpoint method a SOAP request invokes: the public method, named like the first element
     * of the body, of the tie's target (getTarget()) or else of the tie, preferring the one
     * whose parameter count is that element's child element count. Null when there is none.
     */
    public Method getInvMethod(Object tie, MessageContext ctx) throws Exception {
        // Only a SOAP context carries a body to read the operation from; any other context gives
        // null.
        if (tie == null || !(ctx instanceof SOAPMessageContext)) {
            return null;
        }
        SOAPMessage message = ((SOAPMessageContext) ctx).getMessage();
        // The first element child of the body names the operation. Text nodes such as whitespace
        // are skipped.
        SOAPElement operation = message == null ? null
            : firstElement(message.getSOAPBody().getChildElements());
        if (operation == null) {
            return null;
        }
        String name = operation.getElementName().getLocalName();
        int argCount = 0;
        // Only element children count as arguments. For example, <add><a>1</a><b>2</b></add> gives
        // the name "add" and 2 arguments.
        for (Iterator it = operation.getChildElements(); it.hasNext(); ) {
            if (it.next() instanceof SOAPElement) {
                argCount++;
            }
        }
        Object target = tie;
        try {
            // A tie that wraps the implementation exposes it through a public getTarget(). A null
            // target leaves the tie itself, and an exception from getTarget itself propagates.
            Object t = tie.getClass().getMethod("getTarget").invoke(tie);
            if (t != null) {
                target = t;
            }
        } catch (NoSuchMethodException e) {
            // the tie is the implementation
        }
        Method found = null;
        // getMethods lists public methods only, inherited ones included, in no fixed order. Among
        // overloads with the right count, the first listed wins; without one, the first with the
        // name is returned.
        Method[] methods = target.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(name)) {
                if (methods[i].getParameterTypes().length == argCount) {
                    return methods[i];
                }
                if (found == null) {
                    found = methods[i];
                }
            }
        }
        return found;
    }

    private static SOAPElement firstElement(Iterator children) {
        while (children.hasNext()) {
            Object child = children.next();
            if (child instanceof SOAPElement) {
                return (SOAPElement) child;
            }
        }
        return null;
    }

    /**
     * Throws a SOAP Server fault with the message; the runtime answers the request with it.
     */
    public void throwSOAPFaultException(String faultString, MessageContext ctx) {
        // Fault code Server in the SOAP 1.1 envelope namespace marks a failure of the receiver
        // rather than of the request.
        QName faultCode = new QName(SOAPConstants.URI_NS_SOAP_ENVELOPE, "Server");
        // A null message is replaced by a generic text, so the fault always has a fault string.
        throw new SOAPFaultException(faultCode,
                faultString == null ? "Internal server error" : faultString, null, null);
    }

    /**
     * A service of the JAX-RPC implementation for the reference: from its WSDL when it has one.
     */
    public Service createConfiguredService(ServiceReferenceDescriptor desc) throws Exception {
        ServiceFactory factory = ServiceFactory.newInstance();
        URL wsdl = desc.getWsdlFileUrl();
        QName name = desc.getServiceName();
        // Without a WSDL, the service is created from the service name alone.
        return wsdl != null ? factory.createService(wsdl, name) : factory.createService(name);
    }

    /**
     * Sets on the service, for each port (QName) of the iterator, the chain of the reference's
     * handlers that apply to that port, their classes loaded through the loader.
     */
    public void configureHandlerChain(ServiceReferenceDescriptor desc, Service service,
            Iterator ports, ClassLoader loader) throws Exception {
        HandlerRegistry registry = service.getHandlerRegistry();
        while (ports.hasNext()) {
            QName port = (QName) ports.next();
            // A port with no applicable handlers still gets a chain, an empty one, which replaces
            // any chain set before.
            List chain = new ArrayList();
            for (ServiceReferenceDescriptor.Handler h : desc.getHandlers()) {
                if (h.appliesTo(port)) {
                    // A handler class that cannot be loaded throws and stops the loop. Ports
                    // already handled keep their new chains.
                    chain.add(new HandlerInfo(loader.loadClass(h.getHandlerClass()),
                            h.getInitParams(), h.getSoapHeaders()));
                }
            }
            registry.setHandlerChain(port, chain);
        }
    }
}
