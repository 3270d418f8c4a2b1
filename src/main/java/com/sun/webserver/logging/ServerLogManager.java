/*
 * Sets the level and handlers of each logger registered with the log manager. BaseLogManager
 * routes every successful addLogger, and every readConfiguration pass, through initializeLogger
 * here. That method derives the level from the server configuration, removes console handlers, and
 * gives the parentless root logger the handler that writes to the native server log. Loggers
 * registered before J2EERunner has a server context get no configured level yet and are queued.
 * reInitializeServerLoggers must be called once the context exists to apply their levels.
 */
package com.sun.webserver.logging;

import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.ServletContainerType;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContext;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ServerLogManager
    extends BaseLogManager
{
    /**
     * Loggers that registered while the server context was null. Access is synchronized on the
     * list itself. The list is emptied only by a successful reInitializeServerLoggers.
     */
    private static ArrayList<Logger> _unInitializedServerLoggers = new ArrayList<Logger>();

    //loggers whose level is never set below INFO
    private static final String[] verboseLoggerNames = { "javax.management",
                                                   "org.apache.common",
                                                   "com.sun.org.apache.common",
                                                   "org.apache.coyote.tomcat5.InputBuffer",
                                                   "org.apache.coyote.tomcat5.OutputBuffer"};

    /* Returns the log level configured in the server configuration
       for the given logger, or null if none applies
    */
    public static Level getConfiguredLogLevel(Logger logger)
    {
        final String loggerName = logger.getName();

        Level serverRootLevel = null;
        Level currentLoggerLevelValue = null;
        Server serverBean = null;
        try {
            ServerContext context = J2EERunner.getServerContext();
            // Before bootstrap there is no configuration to read, so null is returned and the
            // logger's level is either cleared or left as it was.
            if(context==null) return null;
            serverBean = context.getConfigBean();
        } catch(ConfigException e) {
            _logger.log(Level.SEVERE, "exception initializing server side logger "+e.toString(), e);
            // A configuration that cannot be loaded yields FINEST, so the logger passes every
            // record rather than hiding messages.
            return Level.FINEST;
        }

        // The context loader is switched to the common class loader while the config beans are
        // read. The finally block restores it on every exit, including the early INFO return
        // inside the block.
        ClassLoader clBefore = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(
                    J2EERunner.getServerContext().getCommonClassLoader());

            forciblySetIndependentLogLevels:
            {
                // Only the first servlet-container element is read. It may be null, which is
                // checked below before its level is used.
                ServletContainerType wsBean = serverBean.getServletContainer(0);

                // Handle Root Level
                serverRootLevel = LogLevels.getJavaLogLevel(
                        serverBean.getLog(0).getLogLevel().trim(), //remove the leading and trailing whitespaces.
                        Level.INFO);
                // The root level is the starting value, so the verbose-logger check below compares
                // ordinary loggers against the root level.
                currentLoggerLevelValue = serverRootLevel;

                // The logger without a parent is the root and takes the server's root log level
                // directly.
                if(logger.getParent() == null) { // Root Level
                    break forciblySetIndependentLogLevels;
                }

                boolean populateContainerLevels = false;
                // The exact web-container name, or any name beginning with "org.apache", takes the
                // servlet container's level instead. For example, "org.apache.catalina.core" with
                // a container level of "fine" gets FINE.
                if(("javax.enterprise.system.container.web".equals(loggerName) ||
                    loggerName.startsWith("org.apache")) && wsBean!=null) {
                    currentLoggerLevelValue = LogLevels.getJavaLogLevel(
                        wsBean.getLogLevel().trim(), //Remove the leading and trailing white spaces.
                        Level.INFO);
                    populateContainerLevels = true;
                }

                // verbose loggers if level < verbose, raise it to
                // verbose
                for ( int i = 0; i < verboseLoggerNames.length; ++i ) {
                    // Prefix match. With a root level of FINE, "javax.management.remote" gets
                    // INFO; with INFO or higher it falls through and gets null.
                    if ( loggerName.startsWith(verboseLoggerNames[i]) &&
                         currentLoggerLevelValue.intValue() < Level.INFO.intValue() )
                        {
                            // For example, "org.apache.coyote.tomcat5.InputBuffer" with a
                            // container level of "finest" maps to FINEST (300). That is below INFO
                            // (800), so it is raised to INFO.
                            return Level.INFO;
                        }
                }

                // Web-container loggers keep the container level. Every other non-root logger
                // falls through and gets null.
                if(populateContainerLevels) {
                    break forciblySetIndependentLogLevels;
                }

                //loggerName is not one of our specifically handled loggers.
                currentLoggerLevelValue = null;

            }
        } catch(Exception e) {
            // Runtime failures while reading the beans end here, such as trim on a null level
            // string. The logger again gets FINEST.
            _logger.log(Level.SEVERE, "exception initializing server side logger "+e.toString(), e);
            return Level.FINEST;
        } finally {
            Thread.currentThread().setContextClassLoader(clBefore);
        }

        // A null result makes the caller's setLevel(null) leave the logger inheriting its parent's
        // effective level.
        return currentLoggerLevelValue ;
    }


    /**
     * Removes console handlers from the logger and, for the root logger,
     * adds the handler writing to the native server log.
     */
    public static void initializeServerLogger( final Logger logger )
    {
        final String loggerName = logger.getName();
        if (J2EERunner.getServerContext() != null)
            {
                // This debug line is written only once a context exists.
                _logger.log(Level.FINER, "initializeServerLogger: "+ loggerName + " " + logger.getResourceBundleName() + " " + logger.getLevel());
            }
        // Handler changes run privileged, because removing and adding handlers needs the logging
        // control permission when a security manager is installed.
        AccessController.doPrivileged(
                                      new PrivilegedAction<Object>() {
                                          public Object run() {
                                              Handler[] hdls = logger.getHandlers();
                                              for(int i=0;i<hdls.length;i++)
                                                  if(hdls[i] instanceof ConsoleHandler)
                                                      {
                                                          if (_logger.isLoggable(Level.FINER)){
                                                              _logger.log(Level.FINER, "Removing handler [" + hdls[i] +
                                                                          "] from logger [" + loggerName + "]" );
                                                          }
                                                          // Dropping console handlers leaves output to the
                                                          // native server log handler, which only the root
                                                          // logger carries.
                                                          logger.removeHandler(hdls[i]);
                                                      }

                                              // to prevent duplicate log lines,
                                              // do this ONLY if no parent available
                                              // NB: This is the root for all loggers in the server
                                              if ( logger.getParent() == null ) {
                                                  final Handler handler =
                                                      new NSAPIServerHandler();
                                                  // ServerFormatter writes the message and, when
                                                  // present, the stack trace, and the NSAPI handler
                                                  // maps the record's level to a native level.
                                                  handler.setFormatter(new ServerFormatter());
                                                  logger.addHandler(handler);
                                              }
                                              if (_logger.isLoggable(Level.FINER)) {
                                                  String parentName = null;
                                                  if (logger.getParent() != null)
                                                      parentName = logger.getParent().getName();    //root has null for its name!
                                                  StringBuffer sb = new StringBuffer();
                                                  Handler[] hdls2 = logger.getHandlers();
                                                  for(int i=0;i<hdls2.length;i++)
                                                      {
                                                          sb.append(" " + hdls2[i]);
                                                      }
                                                  _logger.log(Level.FINER, "Logger init: Name=[" + loggerName +
                                                              "], Level=[" + logger.getLevel() +
                                                              "], Parent=[" + parentName +
                                                              "], UseParentHandlers=[" + logger.getUseParentHandlers() +
                                                              "], Handlers=[" + sb +
                                                              "], ResourceBundle=[" + logger.getResourceBundleName() + "]" );
                                              }
                                              return null;    //no return type
                                          }
                                      }
                                      );
    }

    /**
     * Applies the configured levels to the loggers created before
     * the server context was available.
     */
    public static void reInitializeServerLoggers(){
        // Without a context no level can be derived. The queue is left untouched so a later call
        // can still process it.
        if(J2EERunner.getServerContext()==null) {
            _logger.log(Level.WARNING, "Unable to reinitialize server loggers.");
            return;
        }

        synchronized(_unInitializedServerLoggers)
            {
                ListIterator listIter = _unInitializedServerLoggers.listIterator();
                // _logger is reset first because it is the first logger registered during
                // bootstrap and is itself queued there.
                _logger.setLevel( getConfiguredLogLevel( _logger ) );
                while (listIter.hasNext()) {
                    final Logger logger = (Logger)listIter.next();
                    AccessController.doPrivileged(
                                                  new PrivilegedAction<Object>() {
                                                      public Object run() {
                                                          // Only loggers with no explicit level, or the root,
                                                          // are overwritten, so a level set on a logger after
                                                          // registration is kept.
                                                          if( (logger.getLevel() == null) || (logger.getParent() == null) )    {
                                                              logger.setLevel( getConfiguredLogLevel( logger ));
                                                          }
                                                          return null;
                                                      }
                                                  }
                                                  );
                    _logger.log(Level.FINE, "reinitializeLogger: "+ logger.getName() + " " + logger.getResourceBundleName() + " " + logger.getLevel());
                }
                // Clearing the queue stops later calls from reapplying configured levels over
                // levels set since.
                _unInitializedServerLoggers.clear();
            }
    }


    /**
     * This runs under BaseLogManager's _loggers lock, both on registration and on every
     * readConfiguration pass, so already initialized loggers are reprocessed too.
     */
    protected void initializeLogger(final Logger logger)
    {
        // A queued logger is still processed below. At this point getConfiguredLogLevel returns
        // null for it.
        if (J2EERunner.getServerContext() == null) {
            synchronized(_unInitializedServerLoggers) {
                _unInitializedServerLoggers.add(logger);
            }
        }
        AccessController.doPrivileged(
                                      new PrivilegedAction<Object>() {
                                          public Object run() {
                                              if( (logger.getLevel() == null) ||
                                                  (logger.getParent() == null) ) {
                                                  logger.setLevel( getConfiguredLogLevel( logger ) );
                                              }
                                              return null;
                                          }
                                      });
        // Handler setup does not depend on the context, so console handlers are removed even
        // during bootstrap.
        initializeServerLogger(logger);
    }
}
