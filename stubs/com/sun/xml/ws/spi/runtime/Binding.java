/*
 * Stand-in for the endpoint binding of the web-service runtime's system programming interface
 * (com.sun.xml.ws.spi.runtime.Binding), which cannot be had: it holds the container's
 * SystemHandlerDelegate for the endpoint.
 */
package com.sun.xml.ws.spi.runtime;

public interface Binding {

    void setSystemHandlerDelegate(SystemHandlerDelegate delegate);

    SystemHandlerDelegate getSystemHandlerDelegate();
}
