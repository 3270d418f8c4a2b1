/*
 * Builds, configures and runs one embedded servlet engine for the NSAPI connector from the server
 * configuration beans. Static init records instance paths, excludes TLD-free parent jars from tag
 * library scans and sets up bytecode preprocessing. The constructor reads servlet-container
 * settings and default-sun-web.xml, then creates the engine. createVS adds one host per virtual
 * server, fits an SSO valve and loads each web module, configuring it from the default bean and
 * then from its own sun-web.xml. A signature of settings and files lets modules and SSO valves of
 * the container given to setPrevious be reused, so setPrevious must come before createVS; start
 * and stop bracket the running period.
 */
package com.sun.webserver.connector.nsapi;

import com.meltatra.ias.security.Audit;
import com.sun.appserv.server.util.PreprocessorUtil;
import com.sun.enterprise.security.acl.Group;
import com.sun.enterprise.security.acl.Role;
import com.sun.enterprise.security.acl.RoleMapper;
import com.sun.enterprise.web.PwcWebContainer;
import com.sun.enterprise.web.PwcWebModule;
import com.sun.enterprise.web.logger.IASLogger;
import com.sun.enterprise.web.session.PersistenceType;
import com.sun.enterprise.web.session.SessionCookieConfig;
import com.sun.org.apache.commons.modeler.Registry;
import com.sun.web.monitoring.JmxDomain;
import com.sun.web.naming.NamingWebModuleListener;
import com.sun.web.replication.client.DataStoreService;
import com.sun.web.replication.session.LWSFPersistentManager;
import com.sun.web.replication.session.LWSFStore;
import com.sun.web.replication.session.LWSFValve;
import com.sun.web.replication.session.SessionLockingStandardPipeline;
import com.sun.web.security.RealmAdapter;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.JvmType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.serverbeans.ServletContainerType;
import com.sun.webserver.config.serverbeans.SingleSignOnType;
import com.sun.webserver.config.serverbeans.VirtualServerType;
import com.sun.webserver.config.sunwebbeans.CookieProperties;
import com.sun.webserver.config.sunwebbeans.ManagerProperties;
import com.sun.webserver.config.sunwebbeans.SecurityRoleMapping;
import com.sun.webserver.config.sunwebbeans.SessionConfig;
import com.sun.webserver.config.sunwebbeans.SessionManager;
import com.sun.webserver.config.sunwebbeans.SessionProperties;
import com.sun.webserver.config.sunwebbeans.StoreProperties;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.config.sunwebbeans.WebClassLoader;
import com.sun.webserver.config.sunwebbeans.WebProperty;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.logging.LogLevels;
import com.sun.webserver.session.IWSHttpSessionManagerAdapter;
import com.sun.webserver.util.InstanceEnvironment;
import com.sun.webserver.util.StringUtils;
import com.sun.webserver.util.XMLValidationHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.MessageFormat;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipException;

import javax.management.MBeanServer;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.Loader;
import org.apache.catalina.Valve;
import org.apache.catalina.core.ContainerBase;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardEngine;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.session.FileStore;
import org.apache.catalina.session.PersistentManager;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Embedded;
import org.apache.catalina.startup.TldConfig;
import org.apache.jasper.compiler.TldLocationsCache;
import org.netbeans.modules.schema2beans.BaseBean;

/**
 * Web container used by the NSAPI connector.
 * The connector calls init once so that things common to all nsapi web
 * containers can be initialized, and then creates WebContainer objects.
 * see init below.
 *
 */
public final class WebContainer {

    /**
     * Seconds; the default session reap interval and background processor delay, and the SSO reap
     * interval until one is derived from the idle timeout.
     */
    private static final int DEFAULT_REAP_INTERVAL = 60;
    /**
     * Seconds an SSO entry may stay idle when the single-sign-on bean gives no idle timeout.
     */
    private static final int DEFAULT_IDLE_TIMEOUT = 300;
    /**
     * Class name used to reach the modeler Registry by reflection when the direct reference in the
     * constructor cannot be linked.
     */
    private static final String MODELER_REGISTRY_CLASS =
        "com.sun.org.apache.commons.modeler.Registry";

    /**
     * Created in the constructor; start and stop send it the startup and termination events.
     */
    private PwcWebContainer _pwc = null;
    /**
     * _embedded and _engine come from _pwc once onInitialization succeeds; createVS, the find
     * methods and stop all rely on them.
     */
    private Embedded _embedded = null;
    private Engine _engine = null;
    /**
     * Server configuration bean from the ServerContext; createVS looks up virtual server beans in
     * it and passes it on to getWebModules.
     */
    private Server _serverBean = null;
    /**
     * Parsed default-sun-web.xml, or null when the file is missing or unreadable; every module
     * applies it before its own sun-web.xml, and configureLoader and configureSessionSettings fall
     * back to it.
     */
    private SunWebApp defaultBean = null;
    private Logger _logger = null;
    private ResourceBundle _rb = null;
    private Level _logLevel = null;
    /**
     * Verbosity derived from the log level by setLogLevel: 1 for FINE, 2 for FINER, 5 for FINEST,
     * 0 otherwise; above 0 enables fine tracing, above 1 also turns on SSO valve debugging.
     */
    private int _debug = 0;
    /**
     * True only when a positive dynamic reload interval is configured; it gates the reloader
     * timer, registration of modules with the reloader task and hashing of the .reload directory.
     */
    private boolean _reloadingEnabled = false;
    /**
     * These flags hold defaults until configureServletContainerSettings overwrites them from the
     * servlet-container element; createWebModule copies them into each new module.
     */
    private boolean _encodeCookies = true;
    private boolean _decodePlusInCookie = false;
    /**
     * Kept at 5 unless the servlet-container element gives a positive size; a module's
     * singleThreadedServletPoolSize property may override it per module.
     */
    private int _singleThreadedServletPoolSize = 5;
    private boolean _crossContext = true;
    private boolean _reuseSessionId = false;
    private boolean _displayException = false;
    /**
     * Global secure-session-cookie setting, copied into every module's cookie config before its
     * own cookieSecure property is applied.
     */
    private String _secureSessionCookie = "dynamic";
    /**
     * Seconds between reloader runs; -1 means unset, and any value of 0 or less leaves reloading
     * off.
     */
    private int _pollInterval = -1;
    private Timer _reloadTimer = null;
    /**
     * Built as the object is created, so it receives the static _configDir as it stands at that
     * moment; init must therefore run before any WebContainer is constructed.
     */
    private NSAPIReloaderTask _reloaderTask = new NSAPIReloaderTask(_configDir);

    /**
     * Per-instance values shared by all containers and set by init: instance root and name, the
     * path from getWebModuleCompileJspPath used as each module's work directory base, and the
     * config directory holding default-sun-web.xml.
     */
    private static String _instanceRoot = null;
    private static String _instance = null;
    private static String _classCache = null;
    private static String _configDir   = null;

    /**
     * Class-loading logger, created once by init and reused if init runs again.
     */
    private static Logger    _loaderlogger  = null;

    /**
     * Dispatcher max depth from configuration, -1 until set; here it only feeds into module
     * signatures.
     */
    private int _dispatcherDepth  = -1;
    /**
     * Set by start and cleared by stop; the find methods and resetParents return early while it is
     * false.
     */
    private boolean _started;

    /**
     * Container this one replaces; its modules and SSO valves are candidates for reuse, and stop
     * resets their parents before dropping the link.
     */
    private WebContainer _previous;
    /**
     * Should be called from connector startup code, before any
     * WebContainer is created.
     */
    public static void init(ServerContext sctx) {
                // The static paths must be set before any constructor runs, since the constructor,
                // the reloader task and module loading read them.
                _instanceRoot = sctx.getInstanceRoot();
                _instance = sctx.getInstanceName();

                // The instance environment resolves the JSP compile path and the config directory
                // from instance root and name.
                InstanceEnvironment iEnv = new InstanceEnvironment(_instanceRoot,
                        _instance);
                _classCache = iEnv.getWebModuleCompileJspPath();
                _configDir = iEnv.getConfigDirPath();

        // Scans the common class loader chain once so that jars without TLD files are left out of
        // tag library scanning.
        setNoTldScan(sctx.getCommonClassLoader());
        // init logging
        if (_loaderlogger == null)
            _loaderlogger = LogDomains.getLogger(
                                "javax.enterprise.system.core.classloading");

        // Setup the bytecode preprocessor (if any)
        try {
            // A ConfigException from the config bean is logged and init ends without
            // preprocessing, while the paths above stay set.
            Server config = sctx.getConfigBean();
            Level logLevel = getLogLevel(config);
            _loaderlogger.setLevel(logLevel);
            // Only the first JVM element is consulted; preprocessing is set up only when it names
            // at least one preprocessor class.
            JvmType jvmBean = config.getJvm(0);
            if (jvmBean != null && isByteCodePreprocessingEnabled(jvmBean)) {
                // e.g. a configured value "a.B,c.D" gives PreprocessorUtil the two class names a.B
                // and c.D.
                PreprocessorUtil.init(getBytecodeProcessorClassNames(jvmBean));
            }
        } catch (ConfigException ce) {
            _loaderlogger.log(Level.SEVERE, "webcontainer.configError", ce);
        }
    }

    /**
     * Does nothing; static state set by init is left as it is.
     */
    public static void destroy() {
    }

    /**
     * Must be called before createVS for reuse to take effect, since module loading and SSO setup
     * consult the previous container.
     */
    public void setPrevious(WebContainer webc) {
        this._previous = webc;
    }

    /**
     * When connectors create any VS, this methods should be called to
     * create catalina host and all its associated contexts.
     */
    public StandardHost createVS(long vsId, String vsName, String vsDocRoot) {

        // The host made by the embedded engine is cast to VirtualServer, so createHost must return
        // that type.
        VirtualServer host = (VirtualServer) _embedded.createHost(vsName,
                vsDocRoot);

        // record the reference to native
        host.setJNIVirtualServer(vsId);

        // Without a matching virtual-server bean the host is still added to the engine, but gets
        // no SSO, no exception valve and no web modules.
        VirtualServerType vsc = findVirtualServerBean(_serverBean, vsName);
        if (vsc != null) {
            // configure SSO
            configureSSOValve(vsName, vsc, host);


            // The exception report valve is added only when the servlet-container element enables
            // display of exceptions.
            if (_displayException) {
                // Register the ExceptionReportValve
                host.addValve(new ExceptionReportValve()); 
            }
            // load all webapps installed for this vs.
            loadWebModules(host, _serverBean);
        }
        // The first virtual server created becomes the engine's default host, provided the engine
        // is a StandardEngine and no default is set yet.
        if (_engine.getDefaultHost() == null
                && _engine instanceof StandardEngine) {
            ((StandardEngine) _engine).setDefaultHost(vsName);
        }
        // Modules are loaded before the host joins the engine, so they are already its children
        // when it is added.
        _engine.addChild(host);
        return host;
    }

    /**
     * Returns null rather than an empty array, so callers must check for null.
     */
    public LifecycleListener[] findLifecycleListeners() {
        // no op
        return null;
    }

    /**
     * Start the web container.
     * If reloading is enabled, the reloader task is scheduled with the
     * configured poll interval.
     */
    public void start() throws LifecycleException {

        // A second start without a stop in between is rejected with a message from the web
        // container resource bundle.
        if (_started) {
            String msg = _rb.getString("webcontainer.alreadyStarted");
            throw new LifecycleException(msg);
        }

        // Exceptions from the engine's startup event are dropped, so start still hooks the
        // connector and marks the container started.
        try {
            _pwc.onStartup();
        } catch (Exception e) {
        }

        // hook web container with connector
        NSAPIConnector.init(this._engine);

        // The poll interval is in seconds and the timer takes milliseconds: an interval of 10 runs
        // the reloader task at once and then every 10000 ms.
        if (_reloadingEnabled) {
            _reloadTimer = new Timer("Web Application Reloader and "
                + "Auto-deployer [" + _engine.getName() + "]");
            _reloadTimer.schedule(_reloaderTask, 0, _pollInterval * 1000);
        }
        _started = true;
    }

    public void stop() throws LifecycleException {
        // Runs before the started check, so even a stop that throws for a container never started
        // still resets and releases the previous container.
        if (_previous != null) {
            _previous.resetParents();
            _previous = null;
        }

        if (!_started) {
            String msg = _rb.getString("webcontainer.notStarted");
            throw new LifecycleException(msg);
        }

        // Cancelling the timer ends further reloader runs; the timer only exists when reloading
        // was enabled at start.
        if (_reloadTimer != null) {
            _reloadTimer.cancel();
        }

        // Only VirtualServer children are visited; each web module and SSO valve took a reference
        // when it was loaded, and that reference is released here.
        Container[] hosts = _engine.findChildren();
        for (int j = 0; j < hosts.length; j++) {

            if (!(hosts[j] instanceof VirtualServer)) {
                continue;
            }

            VirtualServer host = (VirtualServer) hosts[j];
            if (host == null) {
                continue;
            }

            // unref all web modules
            Container[] contexts = host.findChildren();
            for (int i = 0; i < contexts.length; i++) {
                if (contexts[i] instanceof WebModule) {
                    WebModule wmod = (WebModule) contexts[i];
                    if (wmod != null) {
                        wmod.unref();
                    }
                }
            }

            // unref sso valves
            Valve[] valves = host.getValves();
            for (int i = 0; i < valves.length; i++) {
                if (valves[i] instanceof NSAPISingleSignOn) {
                    NSAPISingleSignOn ssoValve =
                            (NSAPISingleSignOn) valves[i];
                    if (ssoValve != null) {
                        ssoValve.unref();
                    }
                }
            }
        }

        // Termination errors are ignored so that the started flag is still cleared.
        try {
            _pwc.onTermination();
        } catch (Exception e) {
        }

        _started = false;
    }


    /**
     * True when the first bytecode-preprocessor entry is non-null; a JVM element with no entries
     * raises IndexOutOfBoundsException, which is read as false.
     */
    private static boolean isByteCodePreprocessingEnabled(JvmType jvmBean)
            throws ConfigException {
        boolean result = false;
        if (jvmBean != null) {
            try {
                result = jvmBean.getBytecodePreprocessorClass(0) != null;
            } catch (IndexOutOfBoundsException ioobe) {
                result = false;
            }
        }

        return (result);
    }


    /**
     * Splits the first preprocessor entry on commas and logs the raw list; returns null when the
     * element has no entry. init calls this only after isByteCodePreprocessingEnabled, so the
     * entry is non-null here.
     */
    private static String[] getBytecodeProcessorClassNames(JvmType jvmBean)
            throws ConfigException {
        String[] result = null;
        if (jvmBean != null) {
            String preProcessorList = "";
            try {
                preProcessorList =
                        jvmBean.getBytecodePreprocessorClass(0);
            _loaderlogger.log( 
                                Level.INFO,
                                "loader.preprocessor_class_name",
                                preProcessorList);
                result = preProcessorList.split(",");
            } catch (IndexOutOfBoundsException ioobe) {
                result = null;
            }
        }

        return (result);
    }


    /**
     * Starts from INFO; the server log element's level then overrides it, and the
     * servlet-container element's level overrides that in turn, each call getting the level so far
     * as its second argument.
     */
    private static Level getLogLevel(Server config) {
        Level logLevel = Level.INFO;

        // get the default log-settings on the server config element
        logLevel = LogLevels.getJavaLogLevel(
                config.getLog(0).getLogLevel(), logLevel);

        // get the log-settings on the servlet-container element.
        ServletContainerType sc = config.getServletContainer(0);
        // Without a servlet-container element the server log level stands.
        if (sc != null)
            logLevel = LogLevels.getJavaLogLevel(sc.getLogLevel(), logLevel);
        return (logLevel);
    }

    /**
     * Returns the first SSO valve on the host whose ID equals vsName, or null when the container
     * is not started, no host matches, or that host has none; a newer container's
     * configureSSOValve calls it to reuse the valve.
     */
    NSAPISingleSignOn findSingleSignOnValve(String vsName) {
        if (!_started) {
            return null;
        }
        VirtualServer vs = null;
        Container[] hosts = _engine.findChildren();
        for (int j = 0; j < hosts.length; j++) {

            if (!(hosts[j] instanceof VirtualServer)) {
                continue;
            }

            vs = (VirtualServer) hosts[j];
            if (vs == null) {
                continue;
            }
            if (vs.getID().equals(vsName)) {
                break;
            }
            // Clearing vs on a mismatch makes a loop that finds no matching host end with null.
            vs = null;
        }
        NSAPISingleSignOn ssoValve = null;
        if (vs != null) {
            Valve[] valves = vs.getValves();
            for (int i = 0; i < valves.length; i++) {
                if (valves[i] instanceof NSAPISingleSignOn) {
                    ssoValve = (NSAPISingleSignOn) valves[i];
                    return ssoValve;
                }
            }
        }
        return ssoValve;
    }

    /**
     * Looks up a web module by host ID and context path; null when not started, when no host
     * matches, or when the child at that path is not a WebModule.
     */
    WebModule findWebModule(String vsName, String contextroot) {
        if (!_started) {
            return null;
        }
        VirtualServer vs = null;
        Container[] hosts = _engine.findChildren();
        for (int j = 0; j < hosts.length; j++) {

            if (!(hosts[j] instanceof VirtualServer)) {
                continue;
            }

            vs = (VirtualServer) hosts[j];
            if (vs == null) {
                continue;
            }
            if (vs.getID().equals(vsName)) {
                break;
            }
            vs = null;
        }
        if (vs == null) {
            return null;
        }
        // contextroot is the raw path, with the root context as an empty string, the same key
        // createWebModule uses.
        Container c = vs.findChild(contextroot);
        return (c != null && c instanceof WebModule) ? (WebModule) c : null;
    }

    /**
     * Points each web module of every host back at that host, as parent and as virtual server. A
     * newer container's stop calls it, because loading a reused module adds it to the newer host
     * and sets that host as its virtual server.
     */
    void resetParents() {
        if (!_started) {
            return;
        }
        Container[] hosts = _engine.findChildren();
        for (int j = 0; j < hosts.length; j++) {

            if (!(hosts[j] instanceof VirtualServer)) {
                continue;
            }

            VirtualServer host = (VirtualServer) hosts[j];
            if (host == null) {
                continue;
            }
            // reset the parent of all web modules
            Container[] contexts = host.findChildren();
            for (int i = 0; i < contexts.length; i++) {
                if (contexts[i] instanceof WebModule) {
                    WebModule wmod = (WebModule) contexts[i];
                    if (wmod != null) {
                        wmod.setParent(host);
                        wmod.setVirtualServer(host);
                    }
                }
            }
        }
    }

    /**
     * Reads configuration first and builds the engine second; configuration errors are only
     * logged, so the container may run on defaults, but a failure to initialize the engine throws
     * IllegalStateException.
     */
    public WebContainer(String id,ServerContext sctx) {
        if (_logger == null) {
            _logger = LogDomains.getLogger("javax.enterprise.system.container.web");
            _rb = _logger.getResourceBundle();
        }

        try {
            // obtain the server config bean
            _serverBean = sctx.getConfigBean();
            // The log level decides _debug, which the steps below use for tracing.
            setLogLevel(getLogLevel(_serverBean));

            if (_debug > 0) {
                _logger.fine("Web container log level: " + _logLevel);
            }

            // default-sun-web.xml should contain default runtime values for
            // a webapp.
            defaultBean = createSunWebBean(_configDir + File.separator
                    + "default-sun-web.xml", false);

            // Only the first servlet-container element is used; each of the three configure steps
            // copes with a null element.
            ServletContainerType sc = _serverBean.getServletContainer(0);
            getDynamicReloadingSettings(sc);
            configureDispatcherMaxDepthSettings(sc);
            configureServletContainerSettings(sc);
        } catch (ConfigException ce) {
            _logger.log(Level.SEVERE, "webcontainer.configError", ce);
        }

        // _instanceRoot and _instance come from the static init, which must have run.
        _pwc = new PwcWebContainer();
        try {
            _pwc.onInitialization(_instanceRoot, _instance, true,
                    new IASLogger(_logger),
                    "com.sun.webserver.connector.nsapi.NSAPIEmbeddedWebContainer");
        } catch (Exception e) {
            _logger.log(Level.SEVERE, "webcontainer.configError", e);
            throw new IllegalStateException(e);
        }

        _embedded = _pwc.getEmbedded();
        _engine = _pwc.getEngine();
        // The id keeps engine names apart between containers; the engine name also names the
        // reloader timer.
        _engine.setName("com.sun.web-"+id);

        // Connects the modeler registry to the JMX domain's MBean server; if the Registry class
        // cannot be linked directly, the same two calls are made by reflection.
        try {
            Registry.getRegistry().setMBeanServer(JmxDomain.getMBeanServer());
        } catch (java.lang.NoClassDefFoundError e) {
           // use reflection fallback
            try {
                Class registryClass = Class.forName(MODELER_REGISTRY_CLASS);
                Method getRegistryMethod =
                        registryClass.getMethod("getRegistry");
                // getRegistry is static, so the target object passed to invoke is ignored.
                Object registry = getRegistryMethod.invoke(new Object[0],
                        new Object[0]);
                Class[] types = { MBeanServer.class };
                Method setMBeanServerMethod = registry.getClass().getMethod(
                        "setMBeanServer", types);
                Object[] values = { JmxDomain.getMBeanServer() };
                setMBeanServerMethod.invoke(registry, values);
           } catch (Throwable ex) {
                // On failure the registry is left without an MBean server and construction still
                // completes.
                _logger.log(Level.SEVERE, "webcontainer.mbeanRegistryError",
                    ex);
           }
        }
    }

    /**
     * Parses a sun-web.xml into a SunWebApp, either the WEB-INF/sun-web.xml entry inside a war
     * when isWar is true or a plain file path. Returns null when the entry or file is absent or
     * unreadable, when the war is not a readable zip, or when parsing fails, which is logged with
     * its stack trace only at FINE.
     */
    private SunWebApp createSunWebBean(String wa, boolean isWar) {

        SunWebApp bean = null;
        InputStream is = null;
        JarFile warFile = null;

        try {
            if (isWar) {
                warFile = new JarFile(wa);
                JarEntry entry = warFile.getJarEntry("WEB-INF/sun-web.xml");
                if (entry != null) {
                    is = warFile.getInputStream(entry);
                }
            } else {
                File f = new File(wa);
                if (f.canRead()) {
                    is = new FileInputStream(f);
                }
            }

            XMLValidationHandler handler = new XMLValidationHandler(
                    false);
            // A null stream means nothing to parse, and the method returns null rather than an
            // empty bean.
            if (is != null) {
                bean = (SunWebApp) BaseBean.createGraph(
                        SunWebApp.class, is, false, handler, handler);
                is.close();
            }
            // Errors while closing the war are ignored; the bean already parsed is still returned.
            try {
                if (warFile != null) {
                    warFile.close();
                }
            } catch (Exception ex) {
            }
        } catch (ZipException ze) {
            // not a readable war file; no sun-web.xml
        } catch (Exception e) {
            // catch any exception, and log it
            String msg = MessageFormat.format(_rb.getString(
                    "webcontainer.sunwebError"), wa);
            if (_logger.isLoggable(Level.FINE)) {
                _logger.log(Level.FINE, msg, e);
            } else {
                _logger.log(Level.SEVERE, msg + e.getMessage());
            }
        }
        return bean;
    }


    /*
     * Load all wars and standalone web modules assigned to
     * this virtual server.
     */
    private void loadWebModules(VirtualServer host, Server config) {

        // Load all modules (war, standalone-web-module)  defined for this VS.
        List wmodList = host.getWebModules(config, _configDir);
        // Each module loads on its own; a failure is logged by loadStandaloneWebModule and the
        // rest still load.
        if (wmodList != null && wmodList.size() > 0) {
            for (ListIterator iter = wmodList.listIterator();
                                                iter.hasNext(); ) {
                WebModuleConfig wmc = (WebModuleConfig) iter.next();
                loadStandaloneWebModule(host, wmc);
            }
        }

        // Install the system default context, if one is needed.
        WebModuleConfig wmc = host.createSystemDefaultWebModuleIfNecessary();
        // The system default module is loaded last, after all configured ones.
        if (wmc != null)
            loadStandaloneWebModule(host, wmc);
    }

    /**
     * Reuses the previous container's module at the same host ID and context path when both
     * signatures exist and are equal; otherwise builds a new one and records its signature. e.g.
     * an unchanged war keeps its file time and the settings stay the same, so its hex signature
     * matches and the running context moves to this host.
     */
    private void loadStandaloneWebModule(
            VirtualServer host, WebModuleConfig wmc) {
        String signature = computeSignature(host, wmc);
        boolean reuse = false;
        WebModule oldCtxt = null;
        if (_previous != null) {
            oldCtxt = _previous.findWebModule(host.getID(),
                wmc.getContextPath());
            String oldsig = null;
            if (oldCtxt != null) {
                oldsig = oldCtxt.getSignature();
            }
            if (signature != null && oldsig != null) {
                reuse = signature.equals(oldsig);
            }
        }

        String moduleName = wmc.getName();
        // Set before createWebModule so that the module's work directory lies under the shared
        // compile path.
        wmc.setWorkDirBase(_classCache);
        try {
            Context context = null;
            if (reuse) {
                context = oldCtxt;
                // The reused module now points at this host; this container's stop later calls
                // resetParents on the previous container to point it back.
                oldCtxt.setVirtualServer(host);
                oldCtxt = null;
            } else {
                context = createWebModule(host, wmc);
                ((WebModule)context).setSignature(signature);
            }
            ((WebModule)context).ref();
             ((WebModule)context).setWar(wmc.isWar());
            // Each load, new or reused, takes one reference before the module joins the host, so a
            // reused module holds one per container; stop releases it with unref.
            host.addChild(context);
            // Registered with the reloader only when reloading is on; the task's schedule starts
            // in start.
            if (_reloadingEnabled) {
                _reloaderTask.add(((WebModule)context));
            }
        } catch (NamingException ne) {
            // Naming, URL and argument errors, including a duplicate context root or a bad loader
            // property, are logged with module name and host ID and the module is skipped.
            Object[] errorArgs = new Object[] { moduleName, host.getID(), ne };
            _logger.log(Level.SEVERE, "webcontainer.loadError", errorArgs);
        } catch (MalformedURLException mfe) {
            Object[] errorArgs = new Object[] { moduleName, host.getID(), mfe };
            _logger.log(Level.SEVERE, "webcontainer.loadError", errorArgs);
        } catch (IllegalArgumentException iae) {
            Object[] errorArgs = new Object[] { moduleName, host.getID(), iae };
            _logger.log(Level.SEVERE, "webcontainer.loadError", errorArgs);
        }
    }


    /**
     * Creates and configures a new module: engine context with listeners and container-wide
     * defaults, parent class loader, loader, properties from the default and then the module
     * sun-web.xml, sessions and cookies, locale info and role mapping. Throws
     * IllegalArgumentException when the host already has a child at this context root.
     */
    private WebModule createWebModule(
            VirtualServer host, WebModuleConfig wmc)
            throws NamingException, MalformedURLException,
                   IllegalArgumentException {

        WebModule context = null;

        String moduleName = wmc.getName();
        String contextRoot = wmc.getContextPath();
        String crNotation = null;

        // ROOT context is represented by empty string, and logically
        // for interaction with catalina, need to be converted to "/".
        if (contextRoot.equals("")) {
            // e.g. a root context "" is reported as "/" in messages, while the engine still
            // receives the empty path.
            crNotation = "/";
        } else {
            crNotation = contextRoot;
        }
        // The check uses the raw path, the same key the engine and findWebModule use.
        if (host.findChild(contextRoot) !=null) {
            String errMsg = MessageFormat.format(_rb.getString(
                    "webcontainer.duplicateContextRoot"),
                 host.getID(), crNotation, moduleName);
            throw new IllegalArgumentException(errMsg);
        }

        Object[] msgArgs = new Object[] { host.getID(), crNotation };
        // System default modules are logged at FINE, all others at INFO.
        if (wmc.isSystemDefaultContext())
            _logger.log(Level.FINE, "webcontainer.loadModule", msgArgs);
        else
            _logger.log(Level.INFO, "webcontainer.loadModule", msgArgs);

        // The cast assumes the embedded engine creates WebModule contexts.
        context = (WebModule) _embedded.createContext(contextRoot,
                    wmc.getLocation());
        ((WebModule)context).addLifecycleListener(new WebModuleListener());
        ((WebModule)context).addLifecycleListener(new NamingWebModuleListener());
        ((WebModule)context).setAuditors(Audit.getInstances());
        ((WebModule)context).setCachingAllowed(true);
        ((WebModule)context).setXmlValidation(true);
        ((WebModule)context).setXmlNamespaceAware(true);
        ((WebModule)context).setWorkDir(wmc.getWorkDir());
        // Container-wide values set here are defaults; configureMiscSettings below may override
        // them per module.
        if (wmc.isSystemDefaultContext())
            ((WebModule)context).setAsSystemDefaultContext();
        ((WebModule)context).setEncodeCookies(
                _encodeCookies);
        ((WebModule)context).setDecodePlusInCookie(
                _decodePlusInCookie);
        ((WebModule)context).setReuseSessionID(_reuseSessionId);

        ((WebModule)context).setCrossContext(_crossContext);

        // _singleThreadedServletPoolSize only ever takes positive values, 5 by default.
        if (_singleThreadedServletPoolSize > 0) {
            ((PwcWebModule)context).setSTMPoolSize(_singleThreadedServletPoolSize);
        }

        // Use the configured parent class loader, or the common class
        // loader if there is none.
        ClassLoader parentLoader = wmc.getParentLoader();
        // The server context's common class loader stands in when the module config gives no
        // parent loader.
        if (parentLoader == null) {
            parentLoader = J2EERunner.getServerContext().getCommonClassLoader();
        }

        ((WebModule)context).setParentClassLoader(parentLoader);

        SunWebApp wmodSunWebApp = null;
        String wmod = wmc.getLocation();
        // A war is read in place for its WEB-INF/sun-web.xml entry, an exploded module's file from
        // its directory; a missing file leaves wmodSunWebApp null, so only defaults apply.
        if (wmc.isWar())
            wmodSunWebApp = createSunWebBean(wmod, true);
        else
            wmodSunWebApp = createSunWebBean(wmod + "/WEB-INF/"
                    + "sun-web.xml", false);

        context.setDefaultSunWebXMLBean(defaultBean);
        context.setSunWebXMLBean(wmodSunWebApp);
        context.setVirtualServer(host);
        context.setID(moduleName);
        // configureLoader reads the parent class loader set above, so that call must come first.
        configureLoader(context, wmodSunWebApp);

        // Defaults are applied first so that the module's own properties overwrite them; a tempdir
        // property also changes the work directory that configureSessionManager later uses as the
        // default file store directory.
        configureMiscSettings(context, defaultBean, host.getID(), crNotation);
        configureMiscSettings(context, wmodSunWebApp, host.getID(), crNotation);

        // Process session config after all other preferences have
        // been determined, in case the config changes the session manager
        configureSessionSettings(context, wmodSunWebApp, host);

        // Locale info is likewise taken from the default bean first and then the module's.
        context.setI18nInfo(defaultBean);
        context.setI18nInfo(wmodSunWebApp);

        // set security roles
        configureRoleMapper(context, wmodSunWebApp, moduleName );
        return context;
    }

    /**
     * Builds the loader from the module's web-class-loader element, or the default bean's when the
     * module has none; the two are not merged. Reads delegate, extra class path and loader
     * properties; a dynamic reload interval there is only reported as misconfiguration.
     */
    private void configureLoader(Context context, SunWebApp wmodSunWebApp) {
        Loader loader = _embedded.createLoader(context.getParentClassLoader());

        boolean delegate = false;
        List extraClassPathList = null;

        WebClassLoader wclbean = null;

        if (wmodSunWebApp != null)
            wclbean = wmodSunWebApp.getWebClassLoader();

        if (wclbean == null && defaultBean != null)
            wclbean = defaultBean.getWebClassLoader();


        if (wclbean != null) {
            // delegate
            String delegateStr = wclbean.getDelegate();
            // Without a delegate value, delegation stays false.
            if (delegateStr != null) {
                delegate = StringUtils.toBoolean(delegateStr);
            }
            // extraClassPath
            String extraClassPath = wclbean.getExtraClassPath();
            if (extraClassPath != null) {
                // Entries are split with the delimiter set ";:", e.g. "lib/a.jar;extra/classes"
                // gives two entries.
                extraClassPathList = StringUtils.parseStringList(extraClassPath,
                        ";:");
            }
            String dynamicReloadStr = wclbean.getDynamicReloadInterval();
            // Per-module reload intervals are not applied; reloading is governed only by the
            // servlet-container element.
            if (dynamicReloadStr != null) {
               Object[] msgArgs = {dynamicReloadStr,  context.getPath()};
                _logger.log(LogLevels.MISCONFIG,
                    "webcontainer.invalidReloadInterval", msgArgs);
            }
        }

        if (_debug > 0) {
            _logger.fine("WebModule[" + context.getPath() +
                    "]: Setting delegate to " + delegate);
        }

        loader.setDelegate(delegate);

        if (extraClassPathList != null) {
            for (ListIterator iter = extraClassPathList.listIterator();
                 iter.hasNext();) {
                String classpath = (String) iter.next();
                if (_debug > 0) {
                    _logger.fine("WebModule[" + context.getPath() +
                            "]: Adding " + classpath + " to the classpath");
                }

                // e.g. "lib/a.jar" with doc base /web/app becomes /web/app/lib/a.jar; absolute
                // paths are used as given, and each is added as a file URL string.
                File preClassPath = new File(classpath);
                if ( !preClassPath.isAbsolute() ) {
					preClassPath = new File( context.getDocBase(), classpath );
                }

				try {
					loader.addRepository( preClassPath.toURI().toURL().toString() );
				} catch (MalformedURLException mfe) {
					// A bad entry is logged and skipped; later entries are still added.
					String msg = MessageFormat.format(
						_rb.getString("webcontainer.classpathError"),
							classpath);
					_logger.log(Level.SEVERE, msg, mfe);
				}
            }
        }

        // Loader properties come from the same web-class-loader element chosen above.
        if (wclbean != null)
            configureLoaderProperties(loader, wclbean);

        // The loader is attached only after all repositories and properties are set.
        context.setLoader(loader);
    }

    /**
     * Checks each web-class-loader property: a missing name or value throws
     * IllegalArgumentException, which reaches loadStandaloneWebModule and skips the module; other
     * unknown names are only logged. No property changes the loader.
     */
    private void configureLoaderProperties(Loader loader,
            WebClassLoader wclbean) {
        WebProperty[] wprop = null;
        wprop = wclbean.getWebProperty();
        if (wprop == null || wprop.length == 0) {
            return;
        }

        for (int i = 0; i < wprop.length; i++) {
            String pname = wprop[i].getAttributeValue("Name");
            String pvalue = wprop[i].getAttributeValue("Value");
            if (pname == null || pvalue == null) {
                throw new IllegalArgumentException(_rb.getString(
                        "webcontainer.nullWebProperty"));
            }
            // ignoreHiddenJarFiles has no 5.0.28 counterpart: it is accepted and has no effect.
            if (!pname.equalsIgnoreCase("ignoreHiddenJarFiles")) {
                Object[] msgArgs = {pname, pvalue};
                _logger.log(LogLevels.MISCONFIG,
                    "webcontainer.invalidProperty", msgArgs);
            }
        }
    }

    // process miscellaneous  configuration
    private void configureMiscSettings(Context context, SunWebApp wmodSunWebApp
            , String vsId, String ctxRoot) {
        // Called twice per module, for the default bean and then the module's bean; a null bean or
        // one without web properties changes nothing.
        if (wmodSunWebApp == null
                || wmodSunWebApp.sizeWebProperty() <= 0) {
            return;
        }
        WebProperty[] props = wmodSunWebApp.getWebProperty();
        for (int i = 0; i < props.length; i++) {
            String name = props[i].getAttributeValue("name");
            String value = props[i].getAttributeValue("value");

            // A property with no name is reported and ignored.
            if (name == null) {
                Object[] msgArgs = {name, value};
                _logger.log(LogLevels.MISCONFIG,
                    "webcontainer.invalidProperty", msgArgs);
                // singleThreadedServletPoolSize
            } else if (name.equalsIgnoreCase("singleThreadedServletPoolSize")) {
                int poolSize = 0;
                try {
                    // Values of 0 or less are ignored silently; a non-number is reported together
                    // with the context root.
                    poolSize = Integer.parseInt(value);
                    if (poolSize > 0) {
                        ((PwcWebModule) context).setSTMPoolSize(poolSize);
                    }
                } catch (NumberFormatException nfe) {
                    Object[] msgArgs = {value, ctxRoot};
                    _logger.log(LogLevels.MISCONFIG,
                        "webcontainer.invalidServletPoolSize", msgArgs);

                }
                // tempdir
            } else if (name.equalsIgnoreCase("tempdir")) {
                ((StandardContext)context).setWorkDir(value);

                // crossContextAllowed
            } else if (name.equalsIgnoreCase("crossContextAllowed")) {
                // crossContextAllowed, like the boolean properties below, is read through
                // StringUtils.toBoolean.
                boolean crossContextAllowed = StringUtils.toBoolean(value);
                ((StandardContext)context).setCrossContext(crossContextAllowed);

                // reuseSessionID
            } else if (name.equalsIgnoreCase("reuseSessionID")) {
                boolean reuseSession = StringUtils.toBoolean(value);
                ((WebModule)context).setReuseSessionID(reuseSession);
                // Turning on session ID reuse logs a warning naming the context root and the
                // virtual server.
                if (reuseSession) {
                    Object[] msgArgs = {ctxRoot, vsId};
                    _logger.log(Level.WARNING,
                        "webcontainer.sessionIDsReused", msgArgs);
                }


                // relativeRedirectAllowed
            } else if (name.equalsIgnoreCase("relativeRedirectAllowed")) {
                ((WebModule)context).setAllowRelativeRedirect(StringUtils.toBoolean(value));

                // encodeCookies
            } else if (name.equalsIgnoreCase("encodeCookies")) {
                boolean encodeCookies = StringUtils.toBoolean(value);
                ((WebModule)context).setEncodeCookies(encodeCookies);

                // decodePlusInCookie
            } else if (name.equalsIgnoreCase("decodePlusInCookie")) {
                boolean decode = StringUtils.toBoolean(value);
                ((WebModule)context).setDecodePlusInCookie(decode);

                // use-responseCT-for-headers
            } else if (name.equalsIgnoreCase("use-responseCT-for-headers")) {
                boolean setUseResponseCTforHeaders =
                        StringUtils.toBoolean(value);
                ((WebModule)context).setUseResponseCTforHeaders(
                        setUseResponseCTforHeaders);

            } else if (name.equalsIgnoreCase("use-requestenc-for-headers")) {
                boolean setUseRequestEncforHeaders =
                        StringUtils.toBoolean(value);
                ((WebModule)context).setUseRequestEncforHeaders(
                        setUseRequestEncforHeaders);

            } else {
                // Unknown names are logged as misconfiguration and otherwise ignored.
                Object[] msgArgs = {name, value};
                _logger.log(LogLevels.MISCONFIG,
                    "webcontainer.invalidProperty", msgArgs);
            }
        }
    }

    /**
     * Picks the module's session-config, or the default bean's when the module has none, whole
     * rather than merged, then configures manager, session properties and cookies from its parts.
     * With no session-config anywhere all three parts are null and defaults apply.
     */
    private void configureSessionSettings(Context context,
            SunWebApp wmodSunWebApp, VirtualServer vs) {
        SessionConfig sessionConfigBean = null;
        SessionManager sessionManagerBean = null;
        SessionProperties sessionPropertiesBean = null;
        CookieProperties cookiePropertiesBean = null;

        if (wmodSunWebApp != null) {
            sessionConfigBean = wmodSunWebApp.getSessionConfig();
        }

        if (sessionConfigBean == null && defaultBean != null) {
            sessionConfigBean = defaultBean.getSessionConfig();
        }
        if (sessionConfigBean != null) {
            sessionManagerBean = sessionConfigBean.getSessionManager();
        }

        if (sessionConfigBean != null) {
            sessionPropertiesBean = sessionConfigBean.getSessionProperties();
        }

        if (sessionConfigBean != null) {
            cookiePropertiesBean = sessionConfigBean.getCookieProperties();
        }

        // The manager must be set first, because configureSession adjusts the timeout on it.
        configureSessionManager(context, sessionManagerBean, vs);
        configureSession(context, sessionPropertiesBean);
        configureCookieProperties(context, cookiePropertiesBean);
    }

    /**
     * Chooses the session manager by persistence type: memory, file, the two adapter-based types,
     * or replication with fallback to memory. Manager and store properties are parsed, and for the
     * adapter types every property is also passed on as it stands.
     */
    private void configureSessionManager(Context context,
                                         SessionManager bean, VirtualServer vs) {
        int reapIntervalSeconds    = DEFAULT_REAP_INTERVAL;
        int maxSessions            = -1;
        PersistenceType persistenceType  = PersistenceType.MEMORY;
        String sessionFilename     = null;
        String sessionIDPrefix     = null;
        long storeReapIntervalSeconds = (long) DEFAULT_REAP_INTERVAL;
        // Default directory for a file store is the module's work directory, which a tempdir
        // property may have changed.
        String dir = ((StandardContext)context).getWorkDir();

        Properties Manprops = new Properties();
        Properties Storeprops = new Properties();

        if (bean != null) {
            // The persistence type is parsed before the property loops, so the loops know whether
            // to pass properties through.
            persistenceType = PersistenceType.parseType(
                bean.getAttributeValue("persistence-type"));

            ManagerProperties mp = bean.getManagerProperties();
            if (mp != null && mp.sizeWebProperty() > 0) {
                WebProperty[]  props = mp.getWebProperty();
                for (int i = 0; i < props.length; i++) {
                    String name = props[i].getAttributeValue("name");
                    String value = props[i].getAttributeValue("value");

                    // Names are matched ignoring case; a value that does not parse leaves the
                    // default in place.
                    if (name.equalsIgnoreCase("reapIntervalSeconds")) {
                        try {
                            reapIntervalSeconds = Integer.parseInt(value);
                        } catch (NumberFormatException nfe) { }

                    } else if (name.equalsIgnoreCase("maxSessions")) {
                        try {
                            maxSessions = Integer.parseInt(value);
                        } catch (NumberFormatException nfe) {}

                    } else if (name.equalsIgnoreCase("sessionFilename")) {
                        sessionFilename = value;

                    } else if (name.equalsIgnoreCase(
                        "prefixSessionIDWithHostname")) {
                        // e.g. on host web01 session IDs are prefixed with "web01-"; if the local
                        // host name cannot be resolved the prefix stays null.
                        if (StringUtils.toBoolean(value)) {
                            try {
                                sessionIDPrefix =
                                    InetAddress.getLocalHost().getHostName();
                                sessionIDPrefix += "-";
                            }
                            catch (UnknownHostException e) {
                                _logger.log(Level.SEVERE,
                                    "webcontainer.hostnameError", e);
                            }
                        }
                    } else if (persistenceType != PersistenceType.S1WS60 && 
                        persistenceType != PersistenceType.MMAP) {
                        // Other manager properties are reported as not yet supported, except for
                        // the adapter types, which take them as they are.
                        Object[] msgArgs = {name};
                        _logger.log(LogLevels.MISCONFIG,
                            "webcontainer.notYet", msgArgs);
                    }
                    // For the adapter types every manager property, recognised or not, goes into
                    // Manprops.
                    if (persistenceType == PersistenceType.S1WS60 ||
                        persistenceType == PersistenceType.MMAP) {
                            Manprops.put(name, value);
                    }
                }
            }

             StoreProperties sp = bean.getStoreProperties();
            if (sp != null && sp.sizeWebProperty() > 0) {
                WebProperty[]  props = sp.getWebProperty();
                for (int i = 0; i < props.length; i++) {
                    String name = props[i].getAttributeValue("name");
                    String value = props[i].getAttributeValue("value");

                    if (name.equalsIgnoreCase("reapIntervalSeconds")) {
                        try {
                            storeReapIntervalSeconds = Long.parseLong(value);
                        } catch (NumberFormatException nfe) {}
                    } else
  
                    if (name.equalsIgnoreCase("directory")) {
                        // A directory value becomes the file store location and, for the adapter
                        // types, also stays in Storeprops.
                        dir = value;

                    } else if (persistenceType != PersistenceType.S1WS60 && 
                        persistenceType != PersistenceType.MMAP) {
                        // Unsupported store properties are logged at INFO, while unsupported
                        // manager properties use the misconfiguration level.
                        Object[] msgArgs = {name};
                        _logger.log(Level.INFO , "webcontainer.notYet", msgArgs);
                    }

                    if (persistenceType == PersistenceType.S1WS60 ||
                        persistenceType == PersistenceType.MMAP) {
                            Storeprops.put(name, value);
                    }
                }
            }
        } else {
            // without a configured session manager, use mmap sessions
            // when running with more than one process
            if (!NSAPIConnector.isSingleProcess()) {
                // With no session manager configured, several processes get MMAP sessions and a
                // single process keeps MEMORY.
                persistenceType = PersistenceType.MMAP;
            }
        }
        ((WebModule)context).setSessionIDPrefix(sessionIDPrefix);

        ((ContainerBase)context).setBackgroundProcessorDelay(reapIntervalSeconds);

        // MEMORY is the default type; maxSessions -1 and a null sessionFilename are passed on as
        // they are.
        if (persistenceType == PersistenceType.MEMORY) {

            StandardManager mgr = new StandardManager();
            mgr.setPathname(sessionFilename);
            mgr.setMaxActiveSessions(maxSessions);
            mgr.setProcessingTime(reapIntervalSeconds);
            context.setManager(mgr);

        } else if (persistenceType == PersistenceType.FILE) {

            Object[] msgArgs = {context.getPath()};
            _logger.log(Level.INFO, "webcontainer.filePersistence", msgArgs);
            // File persistence keeps maxIdleBackup at 0 and stores sessions in dir.
            PersistentManager mgr = new PersistentManager();
            mgr.setMaxActiveSessions(maxSessions);
            mgr.setMaxIdleBackup(0);

            FileStore fs = new FileStore();
            fs.setDirectory(dir);

            mgr.setStore(fs);
            context.setManager(mgr);

        } else if (persistenceType == PersistenceType.S1WS60) {

            IWSHttpSessionManagerAdapter mgr = new IWSHttpSessionManagerAdapter();

            // check60SessionDir fills in a default directory before the store properties are
            // handed to the adapter.
            check60SessionDir(Storeprops, context, vs);

            mgr.setManagerProperties(Manprops);
            mgr.setStoreProperties(Storeprops);
            context.setManager(mgr);
        } else if (persistenceType == PersistenceType.MMAP) {

            // MMAP shares the adapter with S1WS60 and differs only by naming a manager class in
            // Manprops.
            IWSHttpSessionManagerAdapter mgr = new IWSHttpSessionManagerAdapter();
            Manprops.put("classname",
                    "com.meltatra.server.http.session.MMapSessionManager");

            check60SessionDir(Storeprops, context, vs);

            mgr.setManagerProperties(Manprops);
            mgr.setStoreProperties(Storeprops);
            context.setManager(mgr);
        } else if (persistenceType == PersistenceType.REPLICATED) {

            // Replication needs the data store service bound in the naming context; when the
            // lookup fails for any reason dss stays null and the module falls back to memory
            // sessions.
            String ctxPath = context.getPath();

            // check if replication datastore is running (based on name)
            DataStoreService dss = null;
            boolean fallback = false;
            try {
                dss = (DataStoreService)
                        J2EERunner.getServerContext().getNamingContext()
                        .lookup("__REPLICATION_DATASTORE_SERVICE__");
            } catch (NameNotFoundException nnfe) { 
                dss = null;
            } catch (NamingException ne) { 
                // Lookup errors other than a missing name are logged, with the stack trace only at
                // FINE.
                if (_logger.isLoggable(Level.FINE)) {
                    _logger.log(Level.FINER,
                        "replication.lookup_datastore.exception", ne);
                } else {
                    _logger.log(Level.INFO,
                        "replication.lookup_datastore.exception",
                        ne.getMessage());
                }
            }
            if (dss != null) {
                _logger.log(Level.INFO, "replication.setting_replication.for_wepapp",
                    ctxPath);
                // The manager takes its replication settings from the service together with the
                // context path and the host ID.
                LWSFPersistentManager mgr = new LWSFPersistentManager(
                        dss.isGetAttributeTriggersReplication(),
                        dss.getPublicInstanceId(),
                        dss.getCookieName(),
                        dss.getInstanceMap(),
                        ctxPath, vs.getID());

                mgr.setMaxActiveSessions(maxSessions);
                mgr.setMaxIdleBackup(0);
                String instanceID = dss.getInstanceId();
                try {
                    LWSFStore fs =
                            new LWSFStore(ctxPath,
                                          instanceID,
                                          vs.getID(),
                                          dss.isGetAttributeTriggersReplication());
                    // The manager is installed on the context before its store is attached.
                    context.setManager(mgr);
                    mgr.setStore(fs);
                    mgr.setMaxActiveSessions(maxSessions);

                    _logger.finest("sctx.restrictedSetPipelinee(" +
                        "new SessionLockingStandardPipeline(sctx))");
                    // The context's pipeline is swapped for a session-locking one, and the
                    // replication valve is then added to it.
                    StandardContext sctx = ((StandardContext)context);
                    ((WebModule)sctx).restrictedSetPipeline(
                                       new SessionLockingStandardPipeline(sctx));
                    sctx.addValve(new LWSFValve());

                } catch (Exception e) {
                    Object[] msgArgs = new Object[] {
                        vs.getID()+"/"+ctxPath, instanceID};
                    String msg = MessageFormat.format(_rb.getString
                            ("replication.init_store.exception"), msgArgs);
                    _logger.log(Level.WARNING, msg, e);
                    // Any failure while building the store or pipeline leads to the memory
                    // fallback below, which installs a memory manager in place of any set above.
                    fallback = true;
                }

            } else {
                // fall back
                Object[] msgArgs = {ctxPath,
                                    PersistenceType.REPLICATED.getType(),
                                    PersistenceType.MEMORY.getType()};
                _logger.log(Level.WARNING, "replication.fallback.to_memory", msgArgs);
                fallback = true;
            }

            // The fallback builds the same StandardManager as the MEMORY branch.
            if (fallback) {
                StandardManager mgr = new StandardManager();
                mgr.setPathname(sessionFilename);
                mgr.setMaxActiveSessions(maxSessions);
                mgr.setProcessingTime(reapIntervalSeconds);
                context.setManager(mgr);
            }
        }
    }

    /*
     * Check for a 'directory' or 'session-data-dir' value in the store
     * properties. If neither exists, generate a default. vs.getID &
     * ctx.getPath will ensure this is a unique location.
     */
    private void check60SessionDir(Properties Storeprops, Context ctx, VirtualServer vs) {

        // Records whether the value was found under "directory"; if so, nothing is added below.
        boolean cond = true;
        String s6dir = (String) Storeprops.get("directory");
        if (s6dir == null) {
            s6dir = (String) Storeprops.get("session-data-dir");
            cond = false;
        }

        // cond is false whenever this branch runs, so a generated default is always stored under
        // session-data-dir. e.g. host vs1 and path /app give "../sessions/vs1/app".
        if (s6dir == null) {
            s6dir =  "../sessions/" + vs.getID() + ctx.getPath();
            if (cond) {
                Storeprops.put("directory", s6dir);
            } else {
                Storeprops.put("session-data-dir", s6dir);
            }
        }
    }

    /**
     * Reads timeoutSeconds and enableCookies from session-properties; unknown names are logged and
     * a timeout that does not parse is ignored.
     */
    private void configureSession(Context context,
                              SessionProperties bean) {
        // The default is never applied on its own; unless timeoutSeconds parses, the manager keeps
        // its own timeout.
        int sessionTimeoutSeconds = DEFAULT_REAP_INTERVAL;
        boolean sessionTimeoutSpecified = false;
        boolean enableCookies = true;

        if (bean != null && bean.sizeWebProperty() > 0) {
            WebProperty[] props = bean.getWebProperty();
            for (int i = 0; i < props.length; i++) {
                String name = props[i].getAttributeValue("name");
                String value = props[i].getAttributeValue("value");
                if (name.equalsIgnoreCase("timeoutSeconds")) {
                    try {
                        sessionTimeoutSeconds = Integer.parseInt(value);
                        sessionTimeoutSpecified = true;
                    } catch (NumberFormatException nfe) {}
                } else if (name.equalsIgnoreCase("enableCookies")) {
                    enableCookies = StringUtils.toBoolean(value);
                } else {
                    Object[] msgArgs = {name};
                    _logger.log(LogLevels.MISCONFIG, "webcontainer.notYet", msgArgs);
                }
            }
        }

        // only override the manager's timeout when one was specified
        if (sessionTimeoutSpecified) {
            // This needs a manager on the context, which configureSessionManager always sets
            // before this runs. The s1ws60 and mmap adapter keeps its timeout apart.
            if (context.getManager() instanceof IWSHttpSessionManagerAdapter) {
                ((IWSHttpSessionManagerAdapter) context.getManager())
                    .setMaxInactiveIntervalSeconds(sessionTimeoutSeconds);
            } else {
                // Other managers get the timeout through Manager.setMaxInactiveInterval, which
                // takes seconds.
                context.getManager().setMaxInactiveInterval(sessionTimeoutSeconds);
            }
        }

        // Cookies stay on unless enableCookies is given as false.
        context.setCookies(enableCookies);
    }

    /**
     * Builds the module's session cookie config: the global secure setting first, then each
     * cookie-properties web property. Bad max-age numbers are dropped silently, cookieSecure
     * values rejected by setSecure are logged as misconfiguration, and unknown names are logged
     * too.
     */
    private void configureCookieProperties(Context context,
            CookieProperties bean) {
        SessionCookieConfig cookieConfig = new SessionCookieConfig();
        cookieConfig.setSecure(_secureSessionCookie); // global setting value
        // no cookie comment unless configured
        cookieConfig.setComment(null);
        if (bean != null) {
            WebProperty[] props = bean.getWebProperty();
            if (props != null) {
                for (int i = 0; i < props.length; i++) {
                    String name = props[i].getAttributeValue("name");
                    String value = props[i].getAttributeValue("value");
                    if (name.equalsIgnoreCase("cookieName")) {
                        cookieConfig.setName(value);
                    } else if (name.equalsIgnoreCase("cookiePath")) {
                        cookieConfig.setPath(value);
                    } else if (name.equalsIgnoreCase("cookieMaxAgeSeconds")) {
                        try {
                            cookieConfig.
                                    setMaxAge(Integer.parseInt(value));
                        } catch (NumberFormatException nfe) {}
                    } else if (name.equalsIgnoreCase("cookieDomain")) {
                        cookieConfig.setDomain(value);
                    } else if (name.equalsIgnoreCase("cookieComment")) {
                        cookieConfig.setComment(value);
                    } else if (name.equalsIgnoreCase("cookieSecure")) {
                        try {
                            // A rejected value is logged and the loop continues with the next
                            // property.
                            cookieConfig.setSecure(value);
                        } catch (IllegalArgumentException ex) {
                            Object[] msgArgs = {value};
                            _logger.log(LogLevels.MISCONFIG,
                                "webcontainer.invalidSecureCookie", msgArgs);
                        }
                    } else {
                        Object[] msgArgs = {name, value};
                        _logger.log(LogLevels.MISCONFIG,
                            "webcontainer.invalidProperty", msgArgs);
                    }
                }
            }
        }
        if (_debug > 0) {
            _logger.fine("WebModule[" + context.getPath() + "]: "
                    + cookieConfig);
        }
        ((WebModule)context).setSessionCookieConfig(cookieConfig);
    }

    /**
     * Uses the role mapper registered under the module name, adds mappings from the default bean
     * and then the module's bean, and installs a realm adapter over it.
     */
    private void configureRoleMapper(Context context, SunWebApp bean,
            String moduleName) {

        RoleMapper roleMapper = RoleMapper.getRoleMapper(moduleName);
        assignRoles(roleMapper, defaultBean);
        assignRoles(roleMapper, bean);
        context.setRealm(new RealmAdapter(roleMapper));
    }

    /**
     * Each security-role-mapping maps its principal names, as NSAPIWebPrincipal, and its group
     * names, as Group, to one Role; a null bean adds nothing.
     */
    private void assignRoles(RoleMapper roleMapper, SunWebApp bean) {
        if (bean == null) {
            return;
        }
        SecurityRoleMapping[] roleMap = bean.getSecurityRoleMapping();
        for (SecurityRoleMapping roleMapping : roleMap) {
            String roleName = roleMapping.getRoleName();
            Role role = new Role(roleName);
            String[] princs = roleMapping.getPrincipalName();
            for (String prince : princs) {
                roleMapper.assignRole(new NSAPIWebPrincipal(prince), role);
            }
            String[] groups = roleMapping.getGroupName();
            for (String group : groups) {
                roleMapper.assignRole(new Group(group), role);
            }
        }

    }

    /**
     * The poll interval comes from the servlet-container dynamic reload interval, in seconds. e.g.
     * "5" gives 5 and enables reloading, while "0" or an absent value leaves it off.
     */
    private void getDynamicReloadingSettings( ServletContainerType sc) {
        if (sc != null) {
            String poll = sc.getDynamicReloadInterval();
            if (poll != null) {
                _pollInterval = Integer.parseInt(poll);
            }
            _reloadingEnabled = (_pollInterval > 0);
        }
    }

    /**
     * Stored only; the depth feeds the module signature, so a change prevents reuse.
     */
    private void configureDispatcherMaxDepthSettings(ServletContainerType sc) {
        if (sc != null) {
            BigInteger dd = sc.getDispatcherMaxDepth();
            if (dd != null) {
                _dispatcherDepth = dd.intValue();
            }
        }
    }

    /**
     * Copies servlet-container flags into fields read by createWebModule, createVS and
     * computeSignature; a null element keeps the field defaults.
     */
    private void configureServletContainerSettings(ServletContainerType sc) {
        if (sc == null) {
            return;
        }

        // encode cookies
        _encodeCookies = sc.isEncodeCookies();
        if (_debug > 0) {
            _logger.fine("Encode cookie is set to " + 
                _encodeCookies);
        }

        // decode plus in cookie
        _decodePlusInCookie = sc.isDecodePlusInCookie();
        if (_debug > 0) {
            _logger.fine("Decode plus character in cookie is set " +
            "to " + _decodePlusInCookie);
        }

        // secure session cookie
        _secureSessionCookie = sc.getSecureSessionCookie();
        if (_debug > 0) {
            _logger.fine("secure-session-cookie="
                    + _secureSessionCookie);
        }

        // single threaded servlet pool size
        BigInteger stssp = sc.getSingleThreadedServletPoolSize();
        // Zero or negative sizes are ignored, keeping the previous value.
        if (stssp != null) {
            int poolSize = stssp.intValue();
            if (poolSize > 0) {
                _singleThreadedServletPoolSize = poolSize;
                if (_debug > 0) {
                    _logger.fine("Servlet container single threaded servlet"
                        + " pool size is set to " + poolSize);
                }
            }
        }

        // cross context allowed
        _crossContext = sc.isCrossContextAllowed();
        if (_debug > 0) {
            _logger.fine("Servlet container cross context allowed" + 
                " is " + _crossContext);
        }

        // reuse session Id
        _reuseSessionId = sc.isReuseSessionId();
        if (_debug > 0) {
            _logger.fine("Servlet container reuse session id is " + 
                _reuseSessionId);
        }

        // display exception
        _displayException = sc.isDisplayException();
        if (_debug > 0) {
            _logger.fine("Servlet container display exception is " + 
                _displayException);
        }
    }

    /**
     * Only the three fine levels give a nonzero _debug; e.g. INFO or ALL both give 0.
     */
    private void setLogLevel(Level level) {
        _logLevel = level;
        _logger.setLevel(_logLevel);
        if (level.equals(Level.FINE)) {
            _debug = 1;
        } else if (level.equals(Level.FINER)) {
            _debug = 2;
        } else if (level.equals(Level.FINEST)) {
            _debug = 5;
        } else {
            _debug = 0;
        }
    }


    /////////////////SSO related code

    /**
     * Inspect the host bean and configure sso.
     *
     * @return true if SSO was configured, false otherwise
     */
    private boolean configureSSOValve(String vsName,VirtualServerType vsbean, VirtualServer vs) {


        // only the first bean is considered, if there are multiple beans.

        SingleSignOnType ssoBean = vsbean.getSingleSignOn(0);
        // SSO is set up only for an enabled bean; otherwise false is returned without touching the
        // host.
        if (ssoBean != null && ssoBean.isEnabled()) {
            try {
                int idleTimeout = DEFAULT_IDLE_TIMEOUT;
                int reapInterval = DEFAULT_REAP_INTERVAL;
                // An idle timeout that does not parse logs two misconfiguration messages and
                // leaves the host without SSO.
                if (ssoBean.getIdleTimeout() != null) {
                    try {
                        idleTimeout =
                                Integer.parseInt(ssoBean.getIdleTimeout());
                    } catch (NumberFormatException nfe) {
                        Object[] mArgs = {ssoBean.getIdleTimeout(), vs.getID()};
                        _logger.log(LogLevels.MISCONFIG, "webcontainer.ssobadconfig"
                                , mArgs);
                        mArgs = new Object[] { vs.getID() };
                        _logger.log(LogLevels.MISCONFIG
                                , "webcontainer.ssoInvalidTimeout"
                                , mArgs);
                        return false;
                    }
                }
                // reap every fifth of the idle timeout, at least every 5
                // seconds; -1 disables reaping
                if (idleTimeout == -1) {
                    reapInterval = -1;
                } else if (idleTimeout > 5) {
                    // e.g. idleTimeout 300 gives a reap interval of 60, 3 gives 5, and -1 gives
                    // -1; 0 or other negative values also give 5.
                    reapInterval = idleTimeout / 5;
                } else {
                    reapInterval = 5;
                }
                if (_debug > 0) {
                    _logger.fine("SSO expire thread interval set to : " + reapInterval);
                    _logger.fine("SSO entry max idle time set to: "
                            + idleTimeout);
                }

                NSAPISingleSignOn sso = null;
                // The previous container's valve is reused only when its idle timeout matches; its
                // reap interval is not compared.
                if (_previous != null) {
                    sso = _previous.findSingleSignOnValve(vsName);
                }
                if (sso == null || sso.getMaxInactive() != idleTimeout) {
                    sso = new NSAPISingleSignOn();
                    sso.setReapInterval(reapInterval);
                    sso.setMaxInactive(idleTimeout);
                    // Debugging is passed on only at FINER or FINEST, where _debug exceeds 1.
                    if (_debug > 1) {
                        sso.setDebug(_debug);
                    }
                }
                ((NSAPISingleSignOn)sso).ref();
                // Reused or new, the valve takes a reference before being added; stop releases it.
                vs.addValve(sso);
                Object[] msgArgs = {vs.getID()};
                _logger.log(Level.INFO, "webcontainer.ssoenabled", msgArgs);
                return true;
            } catch (Exception e) {
                // Any other failure is reported with its message, and SSO stays off for this host.
                Object[] msgArgs = new Object[] {e.getMessage()};
                Object[] mArgs = {vs.getID()};
                _logger.log(LogLevels.MISCONFIG, "webcontainer.ssobadconfig"
                        , msgArgs);
                _logger.log(LogLevels.MISCONFIG
                        , "webcontainer.ssodisabled"
                        , mArgs);
            }
        }
        return false;
    }

    /*
     * Get VirtualServerConfig object with name vsName
     *
     * @return virtual server config object
     */

    private VirtualServerType findVirtualServerBean(Server ssc, String name) {
        // Matches on the first name of each virtual-server bean; returns null when the server has
        // none or none matches.
        VirtualServerType []vsc = ssc.getVirtualServer();
        if (vsc == null) {
            return null;
        }
        VirtualServerType vc;
        for (int i = 0; i < vsc.length; i++) {
            vc = vsc[i];
            if (vc.getName(0).equals(name)) {
                return vc;
            }
        }
        return null;
    }

    /**
     * Computes a signature of the settings and files a web module depends
     * on, so an unchanged module can be reused.
     */
    private String computeSignature(VirtualServer vs, WebModuleConfig wmc) {
        MessageDigest md = null;
        try {
            // If SHA-1 is unavailable the current time is returned, which almost never equals the
            // previous signature, so the module is rebuilt rather than reused.
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException nsae) {
            return Long.toString(System.currentTimeMillis());
        }
        // Container-wide settings are hashed in a fixed order, so changing any of them gives a new
        // signature.
        md.update(vs.getID().getBytes());
        md.update(Long.toString(_dispatcherDepth).getBytes());
        md.update(Boolean.toString(_reloadingEnabled).getBytes());
        md.update(Integer.toString(_pollInterval).getBytes());
        md.update(Boolean.toString(_encodeCookies).getBytes());
        md.update(Boolean.toString(_decodePlusInCookie).getBytes());
        md.update(_secureSessionCookie.getBytes());
        md.update(Boolean.toString(_displayException).getBytes());
        md.update(Boolean.toString(_crossContext).getBytes());
        md.update(Boolean.toString(_reuseSessionId).getBytes());
        md.update(Integer.toString(_singleThreadedServletPoolSize).getBytes());
        // Only the modification times of the default descriptor files are hashed; a missing file
        // adds nothing.
        for (String name : new String[] {"default-web.xml", "default-sun-web.xml"}) {
            File webxmlfile = new File(_configDir + "/" + name);
            if (webxmlfile.exists() && webxmlfile.isFile() && webxmlfile.canRead()) {
                md.update(Long.toString(webxmlfile.lastModified()).getBytes());
            }
        }
        md.update(wmc.getContextPath().getBytes());
        String wmod = wmc.getLocation();
        // A war is judged by its file time alone; an exploded module by its WEB-INF and META-INF
        // trees, plus the .reload entry when reloading is on.
        if (wmc.isWar()) {
            File f = new File(wmod);
            md.update(Long.toString(f.lastModified()).getBytes());
        } else {
            hashDirectoryEntries(md, new File(wmod + "/WEB-INF"));
            hashDirectoryEntries(md, new File(wmod + "/META-INF"));
            if (_reloadingEnabled) {
                hashDirectoryEntries(md, new File(wmod + "/" + ".reload"));
            }
        }
        byte[] hash = md.digest();
        byte msb, lsb;
        StringBuffer sb = new StringBuffer();
        // Each byte becomes two uppercase hex digits, high nibble first. e.g. byte 0x3C gives
        // "3C", and byte -1 is masked to 0xF0 and 0x0F, giving "FF"; a 20-byte SHA-1 digest yields
        // 40 characters.
        for (int i = 0; i < hash.length; i++) {
            msb = (byte) ((hash[i] & 0xf0) >> 4);
            lsb = (byte) (hash[i] & 0x0f);
            if (msb < 10) {
                sb.append( (char) ('0' + msb));
            } else {
                sb.append( (char) ('A' + (msb - 10)));
            }
            if (lsb < 10) {
                sb.append( (char) ('0' + lsb));
            } else {
                sb.append( (char) ('A' + (lsb - 10)));
            }
        }
        return sb.toString();
    }

    /**
     * Hashes name, length and modification time of the entry, then recurses into its children in
     * listFiles order. A missing entry still adds its name, with length and time 0 as File reports
     * them; listFiles returns null for plain files and missing paths, which ends the recursion.
     */
    private void hashDirectoryEntries(MessageDigest md, File entry) {
        md.update(entry.getName().getBytes());
        md.update(Long.toString(entry.length()).getBytes());
        md.update(Long.toString(entry.lastModified()).getBytes());
        File[] entries = entry.listFiles();
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                // ignore directory trees that are too deep
                try {
                    // A StackOverflowError in one subtree is caught, so the remaining entries
                    // still go into the hash.
                    hashDirectoryEntries(md, entries[i]);
                } catch (StackOverflowError soe) {
                }
            }
        }
    }

    private static void setNoTldScan(ClassLoader parentCl) {
        /*
         * Collect the jars of the parent class loaders that contain no
         * TLD files, so that they are not scanned for tag libraries.
         */
        StringBuilder jarList = new StringBuilder();
        // Walks up through the parent loaders; only URLClassLoaders expose their URLs, and other
        // loaders are skipped while their parents are still visited.
        while (parentCl != null) {
            if (parentCl instanceof URLClassLoader) {
                URL[] urls = ((URLClassLoader) parentCl).getURLs();
                for (int i = 0; i < urls.length; i++) {
                    String urlString = urls[i].toString();
                    // Only the last path segment is kept and matched on .jar. e.g.
                    // "file:/opt/lib/a.jar" becomes "a.jar".
                    int slash = urlString.lastIndexOf('/');
                    if (slash != -1) {
                        urlString = urlString.substring(slash + 1);
                    }
                    if (urlString != null && urlString.endsWith(".jar")) {
                        JarInputStream jis = null;
                        try {
                            boolean hasTld = false;
                            jis = new JarInputStream(urls[i].openStream());
                            while (true) {
                                if (!hasTld) {
                                    JarEntry entry = jis.getNextJarEntry();
                                    if (entry == null) {
                                        break;
                                    }
                                    String name = entry.getName();
                                    if (name.startsWith("META-INF/")
                                            && name.endsWith(".tld")) {
                                        hasTld = true;
                                    }
                                } else {
                                    break;
                                }
                            }
                            if (!hasTld) {
                                // e.g. two TLD-free jars a.jar and b.jar give "a.jar,b.jar".
                                if (jarList.length() > 0) {
                                    jarList.append(',');
                                    jarList.append(urlString);
                                } else {
                                    jarList.append(urlString);
                                }
                            }
                        } catch (Exception e) {
                        } finally {
                            // Jars that cannot be opened or read are left off the list; the stream
                            // is closed whenever it was opened.
                            if (jis != null) {
                                try {
                                    jis.close();
                                } catch (Throwable t) {
                                }
                            }
                        }
                    }
                }
            }
            parentCl = parentCl.getParent();
        }
        // When no TLD-free jar is found, the existing no-TLD lists are left untouched.
        if (jarList.length() > 0) {
            // The TLD config and the JSP location cache both receive the same list.
            TldConfig.setNoTldJars(jarList.toString());
            TldLocationsCache.setNoTldJars(jarList.toString());
        }
    }
}
