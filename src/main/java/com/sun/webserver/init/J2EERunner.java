/*
 * Runs the server's Java side on top of NSAPIRunner, keyed by numeric configuration ids.
 * confPreInit builds a fresh ServerContext and registers a WebContainer for that id, chained to
 * the container of the previous id. The first successful confPreInit also runs init, which sets up
 * loggers and a common class loader, creates the lifecycle services and calls onInitialization on
 * each. confPostInit then notifies the services and starts the container that confPreInit
 * registered. confPostDestroy can roll back to the previous context, and shutdown stops every
 * container and then every service. All of this shares the _containers map, the _services list and
 * the current/old context fields.
 */
package com.sun.webserver.init;

import com.meltatra.ias.security.Audit;
import com.meltatra.ias.security.MessageSecurityConfig;
import com.meltatra.ias.security.RealmConfig;
import com.sun.appserv.server.ServerLifecycle;
import com.sun.appserv.server.ServerLifecycleException;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.connector.nsapi.NSAPIRunner;
import com.sun.webserver.connector.nsapi.WebContainer;
import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.logging.ServerLogManager;
import com.sun.webserver.util.ClassLoaderUtils;
import com.sun.webserver.util.InstanceEnvironment;

import java.io.File;
import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.catalina.core.StandardHost;

public class J2EERunner
  extends NSAPIRunner
{

	static {
		// Loads the native library named j2eeplugin when the class is initialized; if it cannot be
		// loaded, UnsatisfiedLinkError is thrown and the class is unusable.
		System.loadLibrary("j2eeplugin");
	}

        // Logger used by this class

        private static Logger _logger = null;
	/**
	 * Assigned at the start of init from the first context, so it stays null until the first
	 * confPreInit gets that far, and later reconfigurations never replace it.
	 */
	private static ServerContextImpl _startupContext = null;

	public static ServerContext getServerContext() {
		return _startupContext;
	}

	/**
	 * Takes roots and server id from NSAPIRunner's static getters; createServerContext copies them
	 * into every new context.
	 */
	public J2EERunner() {
		// Initialize classloader
		_loader = this.getClass().getClassLoader();
		Thread.currentThread().setContextClassLoader(_loader);

		_instanceRoot = NSAPIRunner.getInstanceRoot();
		_installRoot = NSAPIRunner.getInstallRoot();
		_instanceName = NSAPIRunner.getServerId();
	}

	/**
	 * Returns 0 on success and -1 on any failure; the realm and audit setup at the end runs either
	 * way.
	 */
	public int confPreInit(int configId, int oldConfigId) {
		Thread.currentThread().setContextClassLoader(_loader);

		int rc = 0;
		Server config = null;

		try {
			// On Reconfig
			_oldContext = _currentContext;
			_currentContext = createServerContext();
			_oldConfigId = _currentConfigId;
			_currentConfigId = configId;
			config = _currentContext.getConfigBean();
		}
		catch (ConfigException e) {
			rc = -1;
			Logger logger = getLogger();
			logger.log(Level.SEVERE, "j2eerunner.cannotCreateServerContext",
                               e.toString());
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "j2eerunner.cannotCreateServerContext", e);
			}
		}

		// first time start
		if (!_initialized && rc == 0) {
			// _initialized is set only after init returns, so a failed init is attempted again on
			// the next confPreInit.
			try {
				init(_currentContext);
				if (getLogger().isLoggable(Level.FINE)) {
				getLogger().log(Level.FINE, "Server configuration file: "
						+ _currentContext.getServerXMLPath());
				getLogger().log(Level.FINE, "Server default locale is "
						+ Locale.getDefault());
				}
				_initialized = true;
			}
			catch (Exception e) {
				Logger logger = getLogger();
				logger.log(Level.SEVERE, "j2eerunner.initError", e.toString());
				if (logger.isLoggable(Level.FINE)) {
					logger.log(Level.FINE, "j2eerunner.initError", e);
				}
				rc = -1;
			}
		}

		try {
			if (rc == 0) {
				// The container is named after the id, e.g. configId 3 gives "3"; setPrevious gets
				// null when no container is registered under oldConfigId, since HashMap.get
				// returns null for an absent key.
				WebContainer container =
					new WebContainer(new Integer(configId).toString(),
							 _currentContext);
				container.setPrevious(_containers.get(new Integer(oldConfigId)));
				_containers.put(new Integer(configId), container);

			}
		}
		catch (Exception e) {
			Logger logger = getLogger();
			logger.log(Level.SEVERE, "j2eerunner.initError", e.toString());
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "j2eerunner.initError", e);
			}
			rc = -1;
		}


		try {
		    // Message security is created only when the config lists at least one SOAP auth
		    // provider; any Throwable here is logged as a warning and leaves rc unchanged.
		    if (rc == 0 && config.sizeSoapAuthProvider() > 0) {
			MessageSecurityConfig.createMessageSecurity(
					_currentContext);
		    }
		} catch (Throwable t) {
		    _logger.log(Level.WARNING, "server.exception", t.toString());
		    if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, "server.exception", t);
		    }
		}

		RealmConfig.createRealms(config);
		Audit.init(config);

		return rc;
	}

	/**
	 * The first successful call sends onStartup with the startup context; every later call sends
	 * onReconfiguration with the current one. _started becomes true only if no exception escapes,
	 * so a failed first start repeats onStartup next time.
	 */
	public int confPostInit(int configId, int oldConfigId)
	{
		Thread.currentThread().setContextClassLoader(_loader);

		int rc = 0;

		try {
			if (!_started) {
				for (int i=0; i<_services.size(); i++) {
					ServerLifecycle service = (ServerLifecycle)_services.get(i);
					if (service != null) {
						service.onStartup(_startupContext);
					}
				}
			}
			else {
				for (int i=0; i<_services.size(); i++) {
					ServerLifecycle service = (ServerLifecycle)_services.get(i);
					if (service != null) {
						service.onReconfiguration(_currentContext);
					}
				}
			}
			WebContainer container =
				(WebContainer)_containers.get(new Integer(configId));
			// A missing container, e.g. because confPreInit failed for this id, is skipped
			// silently.
			if (container != null) {
				container.start();
			}
			_started = true;
		}
		catch (Exception e) {
			rc = -1;
			Logger logger = getLogger();
			logger.log(Level.SEVERE, "j2eerunner.reconfigError", e.toString());
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "j2eerunner.reconfigError", e);
			}
		}
		return rc;
	}

	public void onReady()
	{
		try {
			// Switches the calling thread to the common class loader built in init before the
			// services receive onReady.
			AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					Thread.currentThread().setContextClassLoader(_commonClassLoader);
					return null;
				}
			});
			for (int i=0; i<_services.size(); i++) {
				ServerLifecycle service = (ServerLifecycle)_services.get(i);
				if (service != null) {
					service.onReady(_startupContext);
				}
			}
		}
		catch (Exception e) {
			Logger logger = getLogger();
			logger.log(Level.SEVERE, "j2eerunner.reconfigError", e.toString());
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "j2eerunner.reconfigError", e);
			}
		}
	}

	public void shutdown()
	{
		getLogger().log(Level.INFO, "j2eerunner.shuttingdown");
		try {
			// The values are copied and the map cleared before stopping, so the containers are
			// stopped from a snapshot and the map is already empty while they stop.
			ArrayList a = new ArrayList(_containers.values());
			_containers.clear();
			for (int i=0; i<a.size(); i++) {
				WebContainer container = (WebContainer)a.get(i);
				if (container != null) {
					container.stop();
				}
			}

			// Services are shut down in reverse order of registration, e.g. with 6 services
			// indices 5 down to 0; every service gets onShutdown before any gets onTermination.
			// One try block covers all steps, so an exception skips whatever remains.
			for (int i=_services.size(); i>0; i--) {
				ServerLifecycle service = (ServerLifecycle) _services.get(i-1);
				if (service != null) {
					service.onShutdown();
				}
			}

			for (int i=_services.size(); i>0; i--) {
				ServerLifecycle service = (ServerLifecycle) _services.get(i-1);
				if (service != null) {
					service.onTermination();
				}
			}
			_services.clear();

			MessageSecurityConfig.shutdown();

		}
		catch (Exception e) {
			Logger logger = getLogger();
			logger.log(Level.SEVERE, "j2eerunner.shutdownError", e.toString());
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "j2eerunner.shutdownError", e);
			}
		}
	}

	/**
	 * Returns null when no container is registered for configId.
	 */
	public StandardHost createVS(int configId, long id, String name, String idxFile)
	{
		Thread.currentThread().setContextClassLoader(_loader);
		StandardHost host = null;
		WebContainer container =
			(WebContainer) _containers.get(new Integer(configId));
		if (container != null) {
			host = container.createVS(id, name, idxFile);
		}
		return host;
	}

	public int destroyVS(int configId, long id)
	{
		return 0;
	}

        public void confPreDestroy(int configId)
        {
        }

	public void confPostDestroy(int configId)
	{
		try {
			WebContainer container = (WebContainer)
				_containers.remove(new Integer(configId));
			container.stop();
		}
		catch (Exception e) {
			Logger logger = getLogger();
			logger.log(Level.SEVERE, "j2eerunner.reconfigError", e.toString());
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "j2eerunner.reconfigError", e);
			}
		}
		// Rolls back only when the configuration being destroyed is the current one and an older
		// context exists; each service's exception is caught separately so the remaining services
		// are still notified.
		if ((configId == _currentConfigId) && (_oldContext != null)) {
			_currentConfigId = _oldConfigId;
			_currentContext = _oldContext;
			for (int i=0; i<_services.size(); i++) {
				ServerLifecycle service = (ServerLifecycle)_services.get(i);
				if (service != null) {
					try {
						service.onReconfiguration(_oldContext);
					}
					catch (Exception e) {
						Logger logger = getLogger();
						logger.log(Level.FINE, "j2eerunner.reconfigError",
							e.toString());
						if (logger.isLoggable(Level.FINE)) {
							logger.log(Level.FINE, "j2eerunner.reconfigError", e);
						}
					}
				}
			}
		}
		// The old state is cleared whether or not a rollback happened.
		_oldContext = null;
		_oldConfigId = 0;
	}

        /**
         * Created lazily on first use and then shared through the static field.
         */
        private static Logger getLogger()
        {
            if (_logger == null) {
		_logger = LogDomains.getLogger("javax.enterprise.system.core");
            }
            return _logger;
        }

        /**
         * The new context gets only the two roots and the instance name from this runner.
         */
        private ServerContext createServerContext() throws ConfigException
        {
	    ServerContextImpl context = new ServerContextImpl();

	    context.setInstanceRoot(_instanceRoot);
	    context.setInstallRoot(_installRoot);
	    context.setInstanceName(_instanceName);

	    return context;
        }

        private void init(ServerContext context)
          throws ServerLifecycleException
        {
	    _startupContext = (ServerContextImpl)context;

	    /*
	    ** reinitialize server loggers
	    */
	    ServerLogManager.reInitializeServerLoggers();

	    Logger logger = getLogger();
	    printStartupInfo();

	    ClassLoader libCL = getClass().getClassLoader();
	    InstanceEnvironment env = _startupContext.getInstanceEnvironment();

	    // The common loader covers the lib classes directory and the lib directory, with this
	    // class's loader as parent; a null result, an IOException or any Throwable falls back to
	    // that parent loader.
	    try {
		String classesPath = env.getLibClassesPath();
		String libLibPath  = env.getLibPath();
		_commonClassLoader =
		    ClassLoaderUtils.getClassLoader(new File[] { new File(classesPath) },
			new File[] { new File(libLibPath) }, libCL);
		if (_commonClassLoader == null) {
		    _commonClassLoader = libCL;
		}
	    } catch (IOException ex) {
		logger.log(Level.WARNING, "server.ioexception", ex.toString());
		if (logger.isLoggable(Level.FINE)) {
		    logger.log(Level.FINE, "server.ioexception", ex);
		}
		_commonClassLoader = libCL;
	    } catch (Throwable t) {
		logger.log(Level.WARNING, "server.exception", t.toString());
		if (logger.isLoggable(Level.FINE)) {
		    logger.log(Level.FINE, "server.exception", t);
		}
		_commonClassLoader = libCL;
	    }

	    if (_startupContext instanceof ServerContextImpl) {
		((ServerContextImpl) _startupContext).setCommonClassLoader(_commonClassLoader);
		((ServerContextImpl) _startupContext).setLifecycleParentClassLoader(
			    _commonClassLoader);
	    }

	    // A final copy is needed so the anonymous PrivilegedAction can read it.
	    final ClassLoader commonCL = _commonClassLoader;

	    AccessController.doPrivileged(new PrivilegedAction() {
		    public Object run() {
			    Thread.currentThread().setContextClassLoader(commonCL);
			    return null;
		    }
	    });

	    // instantiate preinit services
	    instantiateRuntimeServices();

	    // preload startup classes
	    loadStartupClasses(commonCL);

	    // init all services
	    for (int i=0; i<_services.size(); i++) {
		// Services receive onInitialization in table order, after the startup classes were
		// preloaded.
		ServerLifecycle service = (ServerLifecycle)_services.get(i);
		if (service != null) {
		    service.onInitialization(_startupContext);
		}
	    }
        }

	private void loadStartupClasses(ClassLoader cl)
	{
	    ResourceBundle resbundle = _logger.getResourceBundle();
	    // The property holds class names separated by spaces or commas, e.g. "a.B, c.D" yields
	    // "a.B" and "c.D".
	    String startupClassStr = System.getProperty("com.sun.web.startupClasses");
	    if (startupClassStr == null) {
		// no startup classes to load
		return;
	    }
	    StringTokenizer st = new StringTokenizer(startupClassStr, " ,");
	    while (st.hasMoreTokens()) {
		final String startupClass = st.nextToken().trim();
		try {
		    // Passing false loads each class through the common loader without running its static
		    // initializers; a missing class is logged as a warning and the loop continues.
		    Class.forName(startupClass, false, cl);
		    if (_logger.isLoggable(Level.FINE)) {
			_logger.log(Level.FINE, "loaded startup class " + startupClass);
		    }
		}
		catch (ClassNotFoundException e) {
		    Object[] args = { startupClass, e.toString() };
		    String msg = MessageFormat.format(
			resbundle.getString("server.load_exception"), args);
		    _logger.log(Level.WARNING, msg);
		}
	    }
	}

        private void instantiateRuntimeServices()
	{
	    Object o = null;
	    for (int i=0; i<_servicesByName.length; i++) {
		try {
		    // Class.forName with one argument uses the loader that defined this class, not the
		    // thread's context loader; failures are logged at FINE and skipped, so _services keeps
		    // table order minus any class that failed to load.
		    o = Class.forName(_servicesByName[i][1]).newInstance();
		    if (o instanceof ServerLifecycle) {
			_services.add((ServerLifecycle)o);
		    }
		}
		catch (Exception e) {
		    _logger.log(Level.FINE, "server.exception", e);
		}
	    }
	}

        private void printStartupInfo()
	{
	    _logger.log(Level.INFO, "j2eerunner.printstartinfo", new Object[] {
			System.getProperty("java.vm.name") ,
			System.getProperty("java.version"),
			System.getProperty("java.vm.vendor") });
	}

        private String _instanceRoot = null;
        private String _installRoot = null;
        private String _instanceName = null;
        private boolean _initialized = false;
        private boolean _started = false;
	private ClassLoader _loader = null;
	private ClassLoader _commonClassLoader;
        /**
         * Order matters: startup and initialization walk it forward, shutdown walks it backward.
         */
        private ArrayList<ServerLifecycle> _services =
		new ArrayList<ServerLifecycle>();
	/**
	 * Holds one container per live configuration id; confPostDestroy and shutdown remove entries.
	 */
	private HashMap<Integer, WebContainer> _containers =
		new HashMap<Integer, WebContainer>();
        private ServerContext _currentContext;
	private int _currentConfigId;
	/**
	 * Holds the previous context only between confPreInit and confPostDestroy; confPostDestroy
	 * resets it to null and the id to 0.
	 */
	private ServerContext _oldContext;
	private int _oldConfigId;

        /**
         * Each row is a label followed by a class name; only the class name in column 1 is read.
         */
        private static String[][] _servicesByName = {
		// preinitialized services
		{"Monitoring Service",
			"com.sun.web.monitoring.MonitoringService"},
		{"Naming Service",
			"com.sun.web.naming.NamingService"},
		{"Resource Management Service",
			"com.sun.web.resource.ResourceManager"},
		{"SessionReplicationService",
			"com.sun.web.replication.lifecycle.ServerLifecycleListener"},
		{"Servlet/JSP Service",
			"com.sun.webserver.init.WebContainerLifecycle"},
		{"LifecycleModuleService",
			"com.sun.appserv.server.LifecycleModuleService"},
        };

}
