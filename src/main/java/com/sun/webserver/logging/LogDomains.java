package com.sun.webserver.logging;

import java.util.logging.Logger;

/**
 * Application Server Logging Domains.
 *
 */
public class LogDomains
{
    /**
     * Used as the pattern of replaceFirst, so the dot acts as a regular expression wildcard.
     */
    public static final String DOMAIN_ROOT="javax.";
    public static final String PACKAGE_ROOT ="com.sun.webserver.logging.";
    public static final String RESOURCE_BUNDLE = "LogStrings";
    /*
     *The root logger. All loggers are child of this logger
     */
    public static final String ROOT_LOGGER = "javax.enterprise";

    /**
     * Logger used to log the resource managers related
     * messages. javax.enterprise.resource
     */
    public static final String RSR_LOGGER = ROOT_LOGGER +".resource";

    /**
     * Forms the parent of all the server logger (WEB, Security,etc..)
     * javax.enterprise.system
     */
    public static final String SERVER_LOGGER =ROOT_LOGGER +".system";

    /**
     * Logger used to log messages related to Web subsystem
     * javax.enterprise.system.container.web
     */
    public static final String WEB_LOGGER =SERVER_LOGGER + ".container.web";

    /**
     * Logger used to messages related to Util subsystem
     */
    public static final String UTIL_LOGGER =SERVER_LOGGER + ".util";

    /**
     * Sublogger for appserv core domain.
     */
    public static final String CORE_LOGGER = SERVER_LOGGER +".core";

    /**
     * Logger for logging kernel classloading messages
     */
    public static final String LOADER_LOGGER = CORE_LOGGER + ".classloading";

    /** Sublogger for appserv config system.
     */
    public static final String CONFIG_LOGGER = CORE_LOGGER+".config";


    /**
     * Sub-logger for appserv security system.
     */
    public static final String SECURITY_LOGGER = CORE_LOGGER+".security";

    /**
     * Sub-logger for appserv search system.
     */
    public static final String SEARCH_LOGGER = CORE_LOGGER+".search";

    /**
     * Sub-logger for appserv webservice system.
     */
    public static final String WEBSERVICE_LOGGER = CORE_LOGGER+".webservice";

    /**
     * Logger used by HTTP Session Replication subsystem.
     */
    public static final String REPLICATION_LOGGER = WEB_LOGGER+".replication";


    /**
     * Logger for lifecycle operations
     */
    public static final String LIFECYCLE_LOGGER = CORE_LOGGER+".lifecycle";

    /**
      * Returns the LoggerResourceBundleName for aspecified loggername.
      */

    private static String getLoggerResourceBundleName(String loggerName) {
        // Same mapping as in BaseLogManager: "javax.enterprise.system.container.web" becomes
        // "com.sun.webserver.logging.enterprise.system.container.web.LogStrings".
        return (loggerName +"." +
                LogDomains.RESOURCE_BUNDLE).replaceFirst(LogDomains.DOMAIN_ROOT,
                                                         LogDomains.PACKAGE_ROOT);
    }

    /**
      * Returns the logger with the given name, created together with
      * its corresponding resource bundle name.
      */
    public static Logger getLogger(String loggerName) {
        // Logger.getLogger throws MissingResourceException when the bundle cannot be found. It
        // throws IllegalArgumentException when the logger already has a different bundle.
        return Logger.getLogger(loggerName, getLoggerResourceBundleName(loggerName));
    }

}
