package com.sun.appserv.server;

import com.sun.webserver.init.ServerContext;

/**
 * Default implementation for <code>ServerLifecycle</code> interface.
 * All methods do nothing.
 */
public class ServerLifecycleImpl implements ServerLifecycle {
    
    /**
     * Creates a new lifecycle object.
     */
    public ServerLifecycleImpl() {
    }

    /**
     * Default implementation of initialization. Invoked before
     * Web server starts.
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * 
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      initializing the listeners.
     */
    public void onInitialization(ServerContext ctx) 
            throws ServerLifecycleException {        
    }

    /**
     * Default implementation of startup. Invoked just after the Web server
     * starts but before server is marked as ready for requests.
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      starting up.
     */
    public void onStartup(ServerContext ctx) throws ServerLifecycleException {
    }

    /**
     * Default implementation for the onReady() method. Invoked after the Web 
     * server is marked ready to accept requests.
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      initializing the listeners.
     */
    public void onReady(ServerContext ctx) throws ServerLifecycleException {
    }

    /**
     * Default implementation for onShutdown() method. Invoked when the 
     * Web server is in the process of stopping.
     *
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      shutting down.
     */
    public void onShutdown() throws ServerLifecycleException {
    }

    /**
     * Default implementation of the onTermination() method. Invoked after
     * the Web server is stopped.
     *
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      destroying.
     */
    public void onTermination() throws ServerLifecycleException {
    }

    /**
     * Default implementation for onReconfiguration. Invoked when the 
     * configuration information has changed.
     *
     * @param ctx containes the reference to the server configuration beans 
     *      representing its re-configured state.
     * @exception ServerLifecycleException if re-configuration fails.
     */
    public void onReconfiguration(ServerContext ctx) throws ServerLifecycleException {
    }
}
