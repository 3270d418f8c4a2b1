package com.sun.appserv.server;

import java.util.EventListener;

/**
 * The interface a user lifecycle module implements. The server loads the class named by a
 * <code>lifecycle-module</code> element and hands it each event of the server's life in the
 * module's load order.
 */
public interface LifecycleListener extends EventListener {

    /**
     * Receives one lifecycle event of the server instance.
     *
     * @param event the event; its type is one of the <code>LifecycleEvent</code> constants
     * @exception ServerLifecycleException if the module fails to handle the event; the failure
     *      stops the server only when the module's failure is fatal
     */
    public void handleEvent(LifecycleEvent event) throws ServerLifecycleException;

}
