/*
 * Serves SOAP requests over HTTP POST and exposes itself to the server's message-security code as
 * both endpoint and binding. init adds the servlet to a list kept in a servlet context attribute,
 * and the delegate later arrives through setSystemHandlerDelegate. Each POST builds a Context
 * holding the request and the Operations method that its first body element names; the delegate
 * sees the request, the method runs, and the delegate sees the response before the context's
 * message is written. Any exception becomes a fault with status 500, Client when an AuthException
 * is in its cause chain.
 */
package com.sun.enterprise.webservice;

import com.sun.enterprise.security.jauth.AuthException;
import com.sun.xml.ws.spi.runtime.Binding;
import com.sun.xml.ws.spi.runtime.RuntimeEndpointInfo;
import com.sun.xml.ws.spi.runtime.SOAPMessageContext;
import com.sun.xml.ws.spi.runtime.SystemHandlerDelegate;
import com.sun.xml.ws.spi.runtime.WSRtObjectFactory;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

/**
 * A web-service endpoint for the tests, playing the web-service runtime that does not ship with
 * this server. Its init registers the endpoint, named after the servlet, under
 * WSRtObjectFactory.ENDPOINTS_ATTRIBUTE, where the web module's message security finds it and sets
 * the system handler delegate of its binding. Each POST is read into a SAAJ message; as the
 * runtime does, it calls the delegate's processRequest (false: answer with the message it left),
 * preInvokeEndpointHook, the operation the first body element names (a method of Operations,
 * given the element's text), then processResponse on the response. A RuntimeException of the
 * delegate becomes a SOAP fault.
 */
public class SoapEndpointServlet extends HttpServlet implements RuntimeEndpointInfo, Binding {

    /** The operations of the endpoint. */
    public static class Operations {
        /**
         * Operations are matched by name alone and take at most one String, the element's text.
         */
        public String echo(String text) {
            return text;
        }

        public String ping() {
            return "pong";
        }
    }

    /**
     * volatile because it may be set from another thread than the requests that read it; doPost
     * copies it once per request.
     */
    private volatile SystemHandlerDelegate delegate;

    public void init() {
        ServletContext ctx = getServletContext();
        // Locked on the context so two endpoints starting together cannot each create and set a
        // list and lose one registration.
        synchronized (ctx) {
            List endpoints = (List) ctx.getAttribute(WSRtObjectFactory.ENDPOINTS_ATTRIBUTE);
            if (endpoints == null) {
                endpoints = new ArrayList();
                ctx.setAttribute(WSRtObjectFactory.ENDPOINTS_ATTRIBUTE, endpoints);
            }
            endpoints.add(this);
        }
    }

    /**
     * The endpoint's name is the servlet name, Echo here, which is what sun-web.xml's servlet
     * element binds.
     */
    public String getName() {
        return getServletName();
    }

    /**
     * The servlet is its own binding, so the delegate set through the binding is the one doPost
     * reads.
     */
    public Binding getBinding() {
        return this;
    }

    public void setSystemHandlerDelegate(SystemHandlerDelegate delegate) {
        this.delegate = delegate;
    }

    public SystemHandlerDelegate getSystemHandlerDelegate() {
        return delegate;
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {
        int status = 200;
        SOAPMessage reply;
        try {
            MimeHeaders headers = new MimeHeaders();
            // All request headers, Content-Type among them, are copied so SAAJ parses the body
            // with the content type the client sent.
            for (Enumeration e = req.getHeaderNames(); e.hasMoreElements(); ) {
                String name = (String) e.nextElement();
                headers.addHeader(name, req.getHeader(name));
            }
            MessageFactory factory = MessageFactory.newInstance();
            Context ctx = new Context(factory.createMessage(headers, req.getInputStream()));
            // Read once so a delegate set mid-request applies to the whole exchange or not at all.
            SystemHandlerDelegate d = delegate;
            // Without a delegate the operation runs unchecked; with one, a false from
            // processRequest skips the operation and processResponse, and the reply is the message
            // the delegate left in ctx.
            if (d == null || d.processRequest(ctx)) {
                if (d != null) {
                    d.preInvokeEndpointHook(ctx);
                }
                // Replacing the context's message is what lets processResponse see the response
                // instead of the request.
                ctx.setMessage(invoke(factory, ctx));
                if (d != null) {
                    d.processResponse(ctx);
                }
            }
            reply = ctx.getMessage();
        } catch (Exception e) {
            status = 500;
            reply = fault(e);
        }
        res.setStatus(status);
        res.setContentType("text/xml; charset=utf-8");
        try {
            reply.writeTo(res.getOutputStream());
        } catch (Exception e) {
            // Rethrown as IOException, the only checked exception doPost declares.
            throw new IOException(e.toString());
        }
    }

    private SOAPMessage invoke(MessageFactory factory, Context ctx) throws Exception {
        SOAPElement op = operation(ctx.getMessage());
        // The method was resolved when the Context was built; null means the body is empty or its
        // first element names no Operations method.
        Method method = ctx.getMethod();
        if (method == null) {
            throw new IllegalArgumentException("no operation " + op);
        }
        // echo receives the element's text and ping receives nothing, so <e:echo>hi there</e:echo>
        // calls echo("hi there").
        Object result = method.invoke(new Operations(), method.getParameterCount() == 0
                                      ? new Object[0] : new Object[] { op.getValue() });
        SOAPMessage response = factory.createMessage();
        // The reply element is the operation name plus Response in the request's namespace, so
        // that call answers <e:echoResponse>hi there</e:echoResponse>.
        response.getSOAPBody().addChildElement(op.getLocalName() + "Response", "e",
                op.getNamespaceURI()).addTextNode(String.valueOf(result));
        // saveChanges brings the message's MIME headers in line with its content before the
        // delegate or writeTo reads it.
        response.saveChanges();
        return response;
    }

    private static SOAPMessage fault(Exception e) throws IOException {
        boolean client = false;
        String text = e.toString();
        // Walks the whole cause chain and keeps the last AuthException found, so a wrapped one
        // still gives a Client fault carrying its own message, such as no UsernameToken.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof AuthException) {
                client = true;
                text = t.getMessage();
            }
        }
        try {
            SOAPMessage m = MessageFactory.newInstance().createMessage();
            SOAPFault fault = m.getSOAPBody().addFault();
            SOAPEnvelope env = m.getSOAPPart().getEnvelope();
            // Fault codes are qualified by the SOAP 1.1 envelope namespace: Client for
            // authentication failures, Server otherwise.
            fault.setFaultCode(env.createName(client ? "Client" : "Server", "",
                                              SOAPConstants.URI_NS_SOAP_ENVELOPE));
            // A null exception message becomes the text null instead of failing.
            fault.setFaultString(String.valueOf(text));
            m.saveChanges();
            return m;
        } catch (Exception x) {
            throw new IOException(x.toString());
        }
    }

    /**
     * Returns the first element child of the body, skipping text nodes such as whitespace, or null
     * when there is none.
     */
    private static SOAPElement operation(SOAPMessage m) throws Exception {
        for (Iterator it = m.getSOAPBody().getChildElements(); it.hasNext(); ) {
            Object o = it.next();
            if (o instanceof SOAPElement) {
                return (SOAPElement) o;
            }
        }
        return null;
    }

    /** The message context of one exchange. */
    private static class Context extends HashMap<String, Object> implements SOAPMessageContext {
        /**
         * Starts as the request and is replaced by the response once the operation has run.
         */
        private SOAPMessage message;
        private Method method;

        Context(SOAPMessage request) throws Exception {
            message = request;
            SOAPElement op = operation(request);
            // Matches by local name only; with no body element, method stays null and invoke
            // reports that no operation exists.
            for (Method m : Operations.class.getDeclaredMethods()) {
                if (op != null && m.getName().equals(op.getLocalName())) {
                    method = m;
                }
            }
        }

        public Method getMethod() {
            return method;
        }

        public SOAPMessage getMessage() {
            return message;
        }

        public void setMessage(SOAPMessage message) {
            this.message = message;
        }
    }
}
