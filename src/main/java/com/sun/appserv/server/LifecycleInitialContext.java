package com.sun.appserv.server;

import com.sun.webserver.init.ServerContext;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <p>
 * A local implementation of <code>InitialContext</code>. This class uses
 * the initial context, and returns internal naming context.
 */
public class LifecycleInitialContext extends InitialContext {

    private Context _namingContext;
    /**
     * A single shared instance per class loader, built from whichever ServerContext is passed
     * first.
     */
    private static LifecycleInitialContext _instance;

    /**
     * Constructor is private: the object needs to be obtained through
     * {@link #getInstance(ServerContext)}.
     */
    private LifecycleInitialContext(ServerContext context)
                throws NamingException {
	_namingContext = context.getNamingContext();
    }

    /**
     * Returns an instance of this (proxy) context. Each call to this
     * method will return the same context as the returned object is
     * cached.
     *
     * @return proxy context.
     */
    public static synchronized LifecycleInitialContext getInstance(ServerContext context)
	throws NamingException {

        // Later calls return the cached instance whatever context they pass; a failed construction
        // leaves it null, so the next call tries again.
        if(_instance == null) {
	    _instance = new LifecycleInitialContext(context);
        }

        return _instance;
    }

    /**
     * Returns the initial context object, at run-time.
     *
     * @return the naming context of the server.
     */
    @Override
    protected Context getDefaultInitCtx() {
        // InitialContext delegates its naming operations here, so lookups go to the server's
        // naming context.
        return _namingContext;
    }

}
