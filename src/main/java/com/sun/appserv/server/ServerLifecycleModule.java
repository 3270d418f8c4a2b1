package com.sun.appserv.server;

import com.sun.webserver.init.ServerContext;
import com.sun.webserver.logging.LogDomains;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * One configured lifecycle module. It loads the user's <code>LifecycleListener</code> through the
 * module's own class path (on top of the lifecycle parent class loader of the server) and hands it
 * each event of the server's life; the INIT_EVENT carries the module's properties.
 *
 * A failure to load the class or to handle an event is thrown on when the module's failure is
 * fatal; otherwise it is logged and the server goes on (a module that could not be loaded gets no
 * events).
 */
public final class ServerLifecycleModule extends ServerLifecycleImpl {

    private static Logger _logger =
		LogDomains.getLogger("javax.enterprise.system.core.lifecycle");

    private ServerContext ctx;
    private String name;
    private String className;
    private String classpath;
    private int loadOrder = Integer.MAX_VALUE;
    /**
     * Not fatal by default: a failure is logged and the server goes on.
     */
    private boolean isFatal = false;
    /**
     * Handed to the module itself with INIT_EVENT, not a copy.
     */
    private Properties props = new Properties();

    // The user's listener; null until loaded, and when loading failed without being fatal.
    private LifecycleListener slcl;
    // The loader the module's class came from; it is the context class loader during its events.
    private ClassLoader moduleClassLoader;
    private LifecycleEventContext leContext;

    /**
     * @param ctx the server context the module's events give access to
     * @param name the name of the lifecycle module
     * @param className the class implementing <code>LifecycleListener</code>
     */
    public ServerLifecycleModule(ServerContext ctx, String name, String className) {
        this.ctx = ctx;
        this.name = name;
        this.className = className;
        // One context per module, shared by all its events.
        this.leContext = new LifecycleEventContextImpl(ctx);
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public String getClasspath() {
        return classpath;
    }

    /**
     * @param classpath entries separated by the platform's path separator; a relative entry is
     *      taken from the instance directory; null loads from the parent class loader only
     */
    public void setClasspath(String classpath) {
        this.classpath = classpath;
    }

    public int getLoadOrder() {
        return loadOrder;
    }

    public void setLoadOrder(int loadOrder) {
        this.loadOrder = loadOrder;
    }

    public boolean isFatal() {
        return isFatal;
    }

    public void setIsFatal(boolean isFatal) {
        this.isFatal = isFatal;
    }

    /**
     * Adds a property handed to the module with the INIT_EVENT; a null value is ignored.
     */
    public void setProperty(String name, String value) {
        // Properties rejects null keys and values, so either being null skips the call.
        if (name != null && value != null) {
            props.setProperty(name, value);
        }
    }

    /**
     * Loads and instantiates the module's class.
     *
     * @exception ServerLifecycleException if the class cannot be loaded or is no
     *      <code>LifecycleListener</code>, and the module's failure is fatal
     */
    public void loadServerLifecycle() throws ServerLifecycleException {
        try {
            // Sent through the catch below so it is logged and treated as fatal or not like any
            // other load failure.
            if (className == null) {
                throw new ClassNotFoundException("no class-name");
            }
            ClassLoader parent = ctx.getLifecycleParentClassLoader();
            if (parent == null) {
                // No lifecycle parent loader configured: fall back to the loader of this class.
                parent = ServerLifecycleModule.class.getClassLoader();
            }
            URL[] urls = getClasspathURLs();
            // No class path entries: the module loads straight from the parent, which then is also
            // its context loader during events.
            moduleClassLoader = (urls.length == 0)
                ? parent : new URLClassLoader(urls, parent);
            // Initializing now runs the static initializers here. Errors such as
            // ExceptionInInitializerError are not Exceptions and pass the catch whatever isFatal
            // is.
            Class cl = Class.forName(className, true, moduleClassLoader);
            // A class that is no LifecycleListener fails the cast, and one without an accessible
            // no-argument constructor fails here; both land in the catch.
            slcl = (LifecycleListener) cl.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Cleared so a failed reload keeps no listener from an earlier load; postEvent then
            // skips every event.
            slcl = null;
            log(Level.SEVERE, "lifecyclemodule.load_exception",
                new Object[] { name, className }, e);
            if (isFatal) {
                throw new ServerLifecycleException(e);
            }
        }
    }

    private URL[] getClasspathURLs() throws MalformedURLException {
        ArrayList urls = new ArrayList();
        if (classpath != null) {
            // A relative entry "lib/mod.jar" with instance root "/srv" and name "inst1" becomes
            // /srv/inst1/lib/mod.jar.
            File instanceDir = new File(ctx.getInstanceRoot(), ctx.getInstanceName());
            StringTokenizer st = new StringTokenizer(classpath, File.pathSeparator);
            while (st.hasMoreTokens()) {
                String entry = st.nextToken().trim();
                // Skips entries that are blank after trimming, such as " ".
                if (entry.length() == 0) {
                    continue;
                }
                File file = new File(entry);
                if (!file.isAbsolute()) {
                    file = new File(instanceDir, entry);
                }
                // toURI adds a trailing '/' only for a directory that exists now; URLClassLoader
                // takes a URL without one as a JAR.
                urls.add(file.toURI().toURL());
            }
        }
        // Empty when classpath is null or holds only separators and blanks.
        return (URL[]) urls.toArray(new URL[urls.size()]);
    }

    public void onInitialization(ServerContext sc) throws ServerLifecycleException {
        // Only INIT_EVENT carries the properties; every other event has null data.
        postEvent(LifecycleEvent.INIT_EVENT, props);
    }

    public void onStartup(ServerContext sc) throws ServerLifecycleException {
        postEvent(LifecycleEvent.STARTUP_EVENT, null);
    }

    public void onReady(ServerContext sc) throws ServerLifecycleException {
        postEvent(LifecycleEvent.READY_EVENT, null);
    }

    public void onShutdown() throws ServerLifecycleException {
        postEvent(LifecycleEvent.SHUTDOWN_EVENT, null);
    }

    public void onTermination() throws ServerLifecycleException {
        postEvent(LifecycleEvent.TERMINATION_EVENT, null);
    }

    /**
     * Hands one event to the module with its class loader as the thread's context class loader
     * (the service puts the previous one back afterwards).
     */
    private void postEvent(int eventType, Object data) throws ServerLifecycleException {
        // A module that was never loaded, or failed to load without being fatal, gets no events
        // and raises nothing.
        if (slcl == null) {
            return;
        }
        // Set before the call so lookups through the context loader resolve on the module's class
        // path.
        Thread.currentThread().setContextClassLoader(moduleClassLoader);
        try {
            slcl.handleEvent(new LifecycleEvent(this, eventType, data, leContext));
        } catch (Exception e) {
            // Indexed by eventType; the order matches the constants 0 to 4.
            String[] names = { "init", "startup", "ready", "shutdown", "termination" };
            log(Level.WARNING, "lifecyclemodule.event_exception",
                new Object[] { name, names[eventType] }, e);
            if (isFatal) {
                // The module's own ServerLifecycleException goes on unchanged; anything else is
                // wrapped.
                throw (e instanceof ServerLifecycleException)
                    ? (ServerLifecycleException) e : new ServerLifecycleException(e);
            }
        }
    }

    /**
     * Logs a message of the lifecycle bundle with its parameters and the exception.
     */
    private static void log(Level level, String key, Object[] params, Throwable t) {
        // Returns early so no record is built for a level the logger would drop.
        if (!_logger.isLoggable(level)) {
            return;
        }
        // The message is the bundle key; the parameters fill its {0}, {1} when the record is
        // formatted.
        LogRecord rec = new LogRecord(level, key);
        rec.setLoggerName(_logger.getName());
        // Logger.log(LogRecord) logs the record as it is, so the bundle that turns the key into
        // text must be set here.
        rec.setResourceBundle(_logger.getResourceBundle());
        rec.setResourceBundleName(_logger.getResourceBundleName());
        rec.setParameters(params);
        rec.setThrown(t);
        _logger.log(rec);
    }
}
