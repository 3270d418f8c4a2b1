/*
 * Request handler on the JAX-RPC servlet path that finds the Java method a request will invoke on
 * the endpoint's tie. It stores that method in the message context under
 * "com.sun.enterprise.method" for later stages to read.
 */
package com.sun.enterprise.webservice;

import com.sun.webserver.logging.LogDomains;
import com.sun.xml.rpc.spi.runtime.Implementor;

import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;

public class ServletPreHandler extends GenericHandler {

    private static Logger logger = LogDomains.getLogger("javax.enterprise.system.core.webservice");

    /* WS util instance*/
    private WsUtil wsUtil;

    public ServletPreHandler() {
        super();
        wsUtil = new WsUtil();
    }

    public QName[] getHeaders() {
        // The empty array declares no SOAP headers that this handler understands.
        return new QName[0];
    }

    public boolean handleRequest(MessageContext ctx) { 
        Method method = null;

        try {
            Implementor impl = (Implementor) ctx.getProperty("com.sun.xml.rpc.server.http.Implementor");
            Object tie = impl.getTie();
            method = wsUtil.getInvMethod(tie, ctx);
            // The key is written on every successful pass, and holds null when WsUtil finds no
            // method.
            if (method != null) {
                ctx.setProperty("com.sun.enterprise.method", method);
            } else {
                ctx.setProperty("com.sun.enterprise.method", null);
            }
        } catch (Exception e) {
            // Any failure is logged and handed to WsUtil to build a SOAP fault from the exception
            // message, including a missing Implementor property, which fails at getTie.
            logger.log(Level.WARNING, "servletprehandler.handlerError", e);
            wsUtil.throwSOAPFaultException(e.getMessage(), ctx);
        }
        return true;
    }
}
