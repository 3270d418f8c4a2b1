/*
 * Stand-in for the container hook of the web-service runtime's system programming interface
 * (com.sun.xml.ws.spi.runtime.SystemHandlerDelegate), which cannot be had: the runtime calls
 * processRequest before the endpoint (false: do not invoke it, answer with the message now in the
 * context), preInvokeEndpointHook just before invoking it, and processResponse on the response.
 */
package com.sun.xml.ws.spi.runtime;

public interface SystemHandlerDelegate {

    boolean processRequest(MessageContext context);

    void preInvokeEndpointHook(MessageContext context);

    void processResponse(MessageContext context);
}
