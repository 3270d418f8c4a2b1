/*
 * Stand-in for the endpoint implementor of the JAX-RPC runtime's system programming interface
 * (com.sun.xml.rpc.spi.runtime.Implementor), which cannot be had: the runtime stores it in the
 * message context under "com.sun.xml.rpc.server.http.Implementor".
 */
package com.sun.xml.rpc.spi.runtime;

public interface Implementor {

    /**
     * The tie that dispatches requests to the endpoint implementation.
     */
    Object getTie();
}
