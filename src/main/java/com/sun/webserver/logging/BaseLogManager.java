package com.sun.webserver.logging;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Base class for Java Log Manager.
 *
 */
public abstract class BaseLogManager
    extends LogManager
{

    /**
     * Every logger successfully registered through addLogger. Guarded by locking the list itself
     * and re-initialized on each readConfiguration.
     */
    private List _loggers = new ArrayList();

    /**
     * Logger used by the log manager itself; the first logger
     * registered is used until another one is assigned.
     */
    protected static Logger _logger = null;

    // Loads the custom log levels so that their names can be parsed
    static {
        LogLevels.ALERT.getName();
    }

    protected BaseLogManager()
    {
    }

    /**
     * Utility method to allow derived classes to to get
     * their appropriate resource bundle name.
     */
    public String getLoggerResourceBundleName(String loggerName)
    {
        // DOMAIN_ROOT is a regular expression here, so its dot matches any character and the match
        // is not anchored. Example: "javax.enterprise.system" gives
        // "com.sun.webserver.logging.enterprise.system.LogStrings". A name with no match only gets
        // ".LogStrings" appended.
        return (loggerName +"." +
                LogDomains.RESOURCE_BUNDLE).replaceFirst(LogDomains.DOMAIN_ROOT,
                                                         LogDomains.PACKAGE_ROOT);
    }

    protected abstract void initializeLogger(Logger logger);

    /**
     * All loggers get created with java.util.logging defaults.
     * A resource bundle is associated here if the logger has none,
     * then the derived class initializes the logger.
     */
    protected void doInitializeLogger(Logger logger)
    {
        //If there are java loggers for which a resource bundle name is
        //not associated, associate one!
        //Ignore the MissingResourceException when no resource bundle
        if (logger.getResourceBundleName() == null)
            {
                try
                    {
                        // For a registered logger with no bundle, this call attaches the bundle to
                        // that same logger. If the bundle cannot be found the exception is ignored
                        // and the logger keeps no bundle.
                        Logger _logger = Logger.getLogger(logger.getName(),
                                                          getLoggerResourceBundleName(logger.getName()));
                        assert(logger == _logger);
                    } catch(MissingResourceException e) {}
            }

        initializeLogger(logger);
    }

    public void readConfiguration(InputStream is)
        throws IOException, SecurityException
    {
        //Calling the base class to let the properties take effect;
        super.readConfiguration(is);
        // The base call applies the properties first, so the server initialization runs afterwards
        // and takes precedence.
        synchronized(_loggers)
            {
                //Go through the loggers to apply the latest configuration
                final Iterator iter = _loggers.iterator();
                while (iter.hasNext())
                    {
                        doInitializeLogger((Logger)iter.next());
                    }
            }
    }

    public boolean addLogger(Logger logger)
    {
        // False when a logger with the same name is already registered; such a logger is neither
        // tracked nor initialized here.
        boolean res = super.addLogger(logger);

        if (res == true) //successful registration of the logger to log manager
            {
                try
                    {
                        if (_logger == null)
                            {
                                //Possible during bootstrap
                                _logger = logger;
                            }
                        synchronized(_loggers)
                            {
                                _loggers.add(logger);
                                doInitializeLogger(logger);
                            }
                    } catch(Throwable t)
                        {
                            // Initialization failures are reported but never propagated; the
                            // logger stays registered and true is returned.
                            t.printStackTrace();
                            _logger.log(Level.SEVERE, "addLogger exception ",
                                        t);
                        }
            }
        return res;
    }
}
