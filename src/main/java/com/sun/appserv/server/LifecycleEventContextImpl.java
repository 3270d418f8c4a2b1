package com.sun.appserv.server;

import com.sun.webserver.init.ServerContext;
import com.sun.webserver.logging.LogDomains;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Implementation of the LifecycleEventContext.
 *
 */
public class LifecycleEventContextImpl 
		implements LifecycleEventContext {


    private ServerContext ctx;
    /**
     * Set on each successful getInitialContext call; it keeps the last shared instance.
     */
    private InitialContext _initialContext;

    private static Logger logger =
		LogDomains.getLogger("javax.enterprise.system.core.lifecycle");

    /**
     * Every method except getCmdLineArgs and the log overloads delegates to this context, so it
     * must not be null.
     */
    public LifecycleEventContextImpl(ServerContext ctx) {
	this.ctx = ctx;
    }

    /** Provides a array of command arguments of the Application Server.
     *
     * @return command line arguments in array of Strings (always empty).
     */
    public String[] getCmdLineArgs() {
	// A fresh empty array on each call; callers never receive null.
	return new String[0];
    }
 
    /** Returns the path name for the installation directory.
     *
     * @return the installation path name.
     */
    public String getInstallRoot() {
	return ctx.getInstallRoot();
    }

    /**
     * Returns the name of the server instance the lifecycle module is
     * associated with.
     *
     * @return the instance name
     */
    public String getInstanceName() {
	return ctx.getInstanceName();
    }

    /**
     * Returns the naming context for the lifecycle module. The context
     * will be the naming context for the server instance.
     *
     * @return the naming context for the lifecycle module of the server
     * 		instance
     */
    public Context getNamingContext() {
	return ctx.getNamingContext();
    }

    /**
     * Writes the specified message to a Web server log file.
     *
     * @param msg a String to be written
     */
    public void log(String msg) {
	// All four log overloads write to the shared lifecycle logger, and the two without a level log
	// at INFO.
	logger.info(msg);
    }

    /**
     * Writes the specified message and exception's stack trace to the Web 
     * server log file.
     *
     * @param msg a String to be written
     * @param th a throwable to be written
     */
    public void log(String msg, Throwable th) {
	logger.log(Level.INFO, msg, th);
    }

    /**
     * Writes the specified message to a Web server log file
     * according to the specified log level.
     *
     * @param level log level
     * @param msg a String to be written
     */
    public void log(Level level, String msg) {
	logger.log(level, msg);
    }

    /**
     * Writes the specified message and exception's stack trace to the Web 
     * server log file according to the specified log level.
     *
     * @param level log level
     * @param msg a String to be written
     * @param th a throwable to be written
     */
    public void log(Level level, String msg, Throwable th) {
	logger.log(level, msg, th);
    }

    public synchronized InitialContext getInitialContext() {
	try {
	    // The returned context is process-wide and cached, so a ctx passed here after the first
	    // success has no effect.
	    _initialContext = LifecycleInitialContext.getInstance(ctx);
	} catch(NamingException ne) {
	    logger.log(Level.WARNING,
		"lifecyclemodule.initial_context.exception", ne);
	    // Callers get null when the naming context cannot be created; the failure is only logged.
	    return null;
	}
	return _initialContext;
    }

}
