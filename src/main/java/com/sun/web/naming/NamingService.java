/*
 * Creates the server-wide naming context at startup and stores it in the server context, from
 * which ResourceFactory later reads it through getNamingContext to resolve global names. A
 * NamingException from building the context is rethrown as ServerLifecycleException, so startup
 * fails rather than going on without a context.
 */
package com.sun.web.naming;

import com.sun.appserv.server.ServerLifecycleException;
import com.sun.appserv.server.ServerLifecycleImpl;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

import org.apache.naming.NamingContext;

/**
 * ServerLifecycle implementation for Naming Service.
 */

public final class NamingService extends ServerLifecycleImpl {

    private static final String NAMING_CONTEXT_NAME = "Global";

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.container.web");

    /**
     * This method is called by Server Context during
     * startup sequence to initialize this lifecycle module.
     *
     * @param ctx The initialized ServerContext.
     */
    public void onInitialization(ServerContext ctx)
        throws ServerLifecycleException 
    {
	// The context starts with an empty environment table; NAMING_CONTEXT_NAME only gives it its
	// name.
	Hashtable h = new Hashtable();
        NamingContext namingContext = null;
        try { 
	    namingContext = new 
		NamingContext(h, NAMING_CONTEXT_NAME);
	} catch (NamingException e) {
	    throw new ServerLifecycleException(e);
	}
	((ServerContextImpl) ctx).setNamingContext(namingContext);

        // The level check skips the log call unless FINE logging is enabled.
        if (_logger.isLoggable(Level.FINE)) {
            _logger.log(Level.FINE, "naming.service.initialized");
        }
    }
}
