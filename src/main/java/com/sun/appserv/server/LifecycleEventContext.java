package com.sun.appserv.server;

import java.util.logging.Level;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 *
 * Defines services available to components within Application Server Lifecycle
 * management framework to talk with the environment in which they are running.
 * This interface is implemented by the framework to provide the lifecycle
 * service methods specific to the Application Server.
 *
 * The lifecycle module can make use of the naming facility through
 * {@link #getNamingContext()} or {@link #getInitialContext()}.
 */
public interface  LifecycleEventContext {

    /** Provides a array of command arguments of the Application Server.
     *
     * @return command line arguments in array of Strings
     */
    public String[] getCmdLineArgs();

    /** 
     * Returns the path name for the installation directory.
     *
     * @return the installation path name 
     */
    public String getInstallRoot();

    /**
     * Returns the name of the server instance the lifecycle module is
     * associated with.
     *
     * @return the instance name
     */
    public String getInstanceName();

    /**
     * Returns the naming context.
     *
     * @return the naming context
     */
    public Context getNamingContext();

    /**
     * Writes an explanatory message to a log.
     *
     * @param msg a String to be written
     */
    public void log(String msg);

    /**
     * Writes a message and stack trace for a given exception to a log.
     *
     * @param msg a String to be written
     * @param th a Throwable to be written
     */
    public void log(String msg, Throwable th);

    /**
     * Writes an explanatory message to a log according to the logging level.
     *
     * @param level the logging level
     * @param msg a String to be written
     */
    public void log(Level level, String msg);

    /**
     * Writes a message and stack trace for a given exception to a log
     * according to the logging level.
     *
     * @param level the logging level
     * @param msg a String to be written
     * @param th a Throwable to be written
     */
    public void log(Level level, String msg, Throwable th);

    /**
     * Returns an <tt>InitialContext</tt> for the lifecycle module.
     *
     * @return initial context
     */
    public InitialContext getInitialContext();

}
