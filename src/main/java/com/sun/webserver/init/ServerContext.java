package com.sun.webserver.init;

import com.sun.web.resource.ResourceManager;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.util.InstanceEnvironment;

import javax.naming.Context;

/**
 * Provides access to the initialization context of the server
 * The context provides:
 * config beans
 * naming context
 * installation root and instance root
 */

public interface ServerContext {

    /**
     * returns the instance directory for the server instance
     */
    String getInstanceRoot();

    /**
     * returns the installation directory for the server instance
     */
    String getInstallRoot();

    /**
     * returns the name of this server instance
     */
    String getInstanceName();

    /**
     * returns the fully qualified file name for the configuration file
     */
    String getServerXMLPath();

    /**
     * Returns the configuration bean for the server instance
     */
    Server getConfigBean() throws ConfigException;

    /**
     * Returns the global naming context for this server instance.
     */
    Context getNamingContext();

    /**
     * Returns the global resource manager for this server
     */
    ResourceManager getResourceManager();


    /**
     * Returns the common server classloader
     */
    ClassLoader getCommonClassLoader();

    /**
     * The parent class loader for lifecycle modules; J2EERunner sets it to the same loader as the
     * common class loader.
     */
    ClassLoader getLifecycleParentClassLoader();

    /**
     * Returns the instance layout used to find the lib and classes directories for the common
     * class loader.
     */
    InstanceEnvironment getInstanceEnvironment();

}
