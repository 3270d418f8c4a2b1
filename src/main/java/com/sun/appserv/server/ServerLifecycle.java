package com.sun.appserv.server;

import com.sun.webserver.init.ServerContext;

/**
 * Provides methods that define the various intances of life-cycle of
 * a Web server instance.
 */
public interface  ServerLifecycle {

    /**
     * Called as the Web server instance is initialized. Implementations
     * can populate their internal state as well as quick start the required
     * services.
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      initializing.
     */
    public void onInitialization(ServerContext ctx)
		throws ServerLifecycleException;

    /**
     * Called as the Web server instance is starting up. This is invoked
     * after all the components of the Web server instance are initialized.
     * However, the server may not be ready to commence collaboration with
     * the request processors etc. Implementations can perform the necessary
     * initialization (if any) that may depend on the initialized components
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      starting up.
     */
    public void onStartup(ServerContext ctx)
		throws ServerLifecycleException;

    /**
     * Called as the Web server instance becomes ready to do it's functions
     * (like listening on requests). One can interpret this as the second
     * phase of initialization.
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      initializing.
     */
    public void onReady(ServerContext ctx)
		throws ServerLifecycleException;

    /**
     * Called as the Web server instance is in the process of shutting down.
     * Implementations can perform any cleanup related to their services
     * and release any resources.
     *
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      shutting down.
     */
    public void onShutdown() throws ServerLifecycleException;

    /**
     * Called as the Web server instance is destroyed. Implementations
     * should free all resources previously used.
     *
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      destroying.
     */
    public void onTermination() throws ServerLifecycleException;

    /**
     * Notifies the listener about re-configuration changes. Implementations
     * can handle dynamic configuration changes during onReconfiguration.
     *
     * @param ctx containes the reference to the server configuration beans 
     *      representing its re-configured state.
     * @exception ServerLifecycleException if re-configuration fails.
     */
    public void onReconfiguration(ServerContext ctx)
		throws ServerLifecycleException;

}
