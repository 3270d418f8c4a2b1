/*
 * Stand-in for the deployed-endpoint description of the web-service runtime's system programming
 * interface (com.sun.xml.ws.spi.runtime.RuntimeEndpointInfo), which cannot be had.
 */
package com.sun.xml.ws.spi.runtime;

public interface RuntimeEndpointInfo {

    /**
     * The endpoint (port component) name.
     */
    String getName();

    Binding getBinding();
}
