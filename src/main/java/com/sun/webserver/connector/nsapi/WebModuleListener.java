package com.sun.webserver.connector.nsapi;

import com.sun.appserv.util.cache.BaseCache;
import com.sun.appserv.util.cache.BoundedMultiLruCache;
import com.sun.appserv.util.cache.Cache;
import com.sun.appserv.util.cache.LruCache;
import com.sun.appserv.util.cache.MultiLruCache;
import com.sun.appserv.util.cache.mbeans.JmxBaseCache;
import com.sun.appserv.util.cache.mbeans.JmxBoundedMultiLruCache;
import com.sun.appserv.util.cache.mbeans.JmxLruCache;
import com.sun.appserv.util.cache.mbeans.JmxMultiLruCache;
import com.sun.appserv.web.cache.CacheManager;
import com.sun.web.monitoring.JmxDomain;
import com.sun.webserver.cache.CacheModule;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.config.sunwebbeans.WebProperty;
import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.logging.LogLevels;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.ServletContext;

import org.apache.catalina.Container;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.Wrapper;

final class WebModuleListener implements LifecycleListener {

    private static Logger _logger = null;
    private static boolean _debugLog = false;

    // Compilers
    private static final String sunJavaCompiler =
	"org.apache.jasper.compiler.SunJavaCompiler";
    private static final String antJavac12Compiler =
	"org.apache.tools.ant.taskdefs.compilers.Javac12";

    private static String _systemClassPath =
	System.getProperty("java.class.path");

    // For JMX registration of Cache and Cache MBeans
    private ObjectName oname = null;

    /**
     * Process the lifecycle event.
     */
    public void lifecycleEvent(LifecycleEvent event) {
	// The logger is created lazily on the first event and the FINE check is cached once, so a
	// later change to the log level does not alter _debugLog.
	if (_logger == null) {
	    _logger = LogDomains.getLogger("javax.enterprise.system.container.web");
	    _debugLog = _logger.isLoggable(Level.FINE);
	}

	WebModule webModule;

	try {
	    // Only WebModule lifecycles are handled; any other source is logged and ignored rather
	    // than failing the container.
	    webModule = (WebModule) event.getLifecycle();
	} catch (ClassCastException ex) {
	    _logger.log(Level.WARNING, "webmodule.listener.classcastException",
			event.getLifecycle());
	    return;
	}

	// Event types other than "start" and "stop" are ignored.
	if (event.getType().equals("start")) {
	    // Perform remaining initialization
	    configureWARDeploy(webModule);
	    // This runs after the WAR servlet rewrite so it sees the final servlet classes of every
	    // wrapper.
	    configureJspParameters(webModule);

	    // Start the Cache Manager
	    startCacheManager(webModule);

	    // This casts the parent to VirtualServer, so a module whose parent is another container
	    // type fails here with ClassCastException.
	    setWSContextAttributes(webModule);

	} else if (event.getType().equals("stop")) {
	    // Stop the Cache Manager
	    stopCacheManager(webModule);
	}
    }

    /*
     * For war deploy, replace com.sun.webserver.servlets.DefaultServlet
     * with org.apache.catalina.servlets.DefaultServlet and make sure
     * listing of directories is true.
     */
    private void configureWARDeploy(WebModule webModule) {
	if (!webModule.isWar()) {
	    // only for war deploy
	    return;
	}
	// A null child list means no servlets; an empty array simply skips the loop.
	Container cs[] = webModule.findChildren();
	if (cs == null) {
	    // no servlets
	    return;
	}
	for (int i = 0; i < cs.length; i++) {
	    Wrapper wrapper = (Wrapper) cs[i];
	    String servletClass = wrapper.getServletClass();
	    if (servletClass != null
		    && servletClass.equals(
			"com.sun.webserver.servlets.DefaultServlet")) {
		// DS must be org.apache.catalina.servlets.DefaultServlet
		wrapper.setServletClass(
		    "org.apache.catalina.servlets.DefaultServlet");
		// The replacement default servlet gets directory listings switched on for WAR deploys.
		wrapper.addInitParameter("listings", "true");
	    }
	}
    }

    /**
     * For each servlet related to JSP, set the jasper verbosity
     * and compiler plugin settings, classpath and any other global
     * settings in sun-web.xml.
     *
     * The jasper verbosity level follows the web container's log level.
     */
    private void configureJspParameters(WebModule webModule) {

	// The jsp-config of default-sun-web.xml and the module's own are merged per property; the
	// module's own value wins for the same name.
	SunWebApp sunWebXMLBean = webModule.getSunWebXMLBean();
	SunWebApp defSunWebXMLBean = webModule.getDefaultSunWebXMLBean();

	Container cs[] = webModule.findChildren();
	if (cs == null) {
	   // no servlets
	   return;
	}

	for( int i=0; i<cs.length; i++ ) {
	    Wrapper wrapper = (Wrapper) cs[i];

	    String servletClass = wrapper.getServletClass();

	    boolean matchesJspServlet =
		servletClass != null
		&& servletClass.equals(
			"org.apache.jasper.servlet.JspServlet");

	    // A wrapper counts as JSP-related if it runs JspServlet or names a jsp-file, so
	    // precompiled-style JSP mappings are configured too.
	    boolean matchesJspFile = wrapper.getJspFile() != null;

	    if (matchesJspServlet || matchesJspFile) {

		// There is a <jsp-config> element in sun-web.xml which
		// specifies global properties for jasper
		// This is an array of web property
		WebProperty[] wProperties = new WebProperty[0];

		// Make sure <jsp-config> element exists
		if (defSunWebXMLBean != null
			      && defSunWebXMLBean.getJspConfig() != null) {
		    wProperties =
			defSunWebXMLBean.getJspConfig().getWebProperty();
		}
		if (sunWebXMLBean != null
			  && sunWebXMLBean.getJspConfig() != null) {
		    WebProperty[] own =
			sunWebXMLBean.getJspConfig().getWebProperty();
		    WebProperty[] all = Arrays.copyOf(wProperties,
			wProperties.length + own.length);
		    System.arraycopy(own, 0, all, wProperties.length, own.length);
		    wProperties = all;
		}

		for (int iter=0; iter<wProperties.length; iter++) {
		    String wpName = wProperties[iter].getAttributeValue(
					"name");
		    String wpValue = wProperties[iter].getAttributeValue(
					"value");

		    // wpName and wpValue are dereferenced without null checks, so a property missing its
		    // name or value attribute throws NullPointerException here.
		    if (wpName.equalsIgnoreCase("javaCompilerPlugin")) {
			// javaCompilerPlugin is replaced by compiler
			// and compilerSourceVM, compilerTargetVM
			_logger.log(Level.WARNING,
				    "webmodule.listener.deprecated_javaCompilerPlugin");
			// Only the one listed compiler value is translated into the compiler, source and
			// target parameters; any other value of the old property is dropped after the warning.
			if (wpValue.equalsIgnoreCase(sunJavaCompiler)) {
			    wrapper.addInitParameter("compiler",
				antJavac12Compiler);
			    wrapper.addInitParameter("compilerSourceVM",
				"1.2");
			    wrapper.addInitParameter("compilerTargetVM",
				"1.2");
			}
		    } else {
			if (_debugLog) {
			    _logger.fine("jsp-config property for [" +
				webModule.getID() + "] is [" +
				wpName + "] = [" + wpValue + "]");
			}
			wrapper.addInitParameter(wpName, wpValue);
		    }
		}

		// Set jasper classpath
		wrapper.addInitParameter(
		    "com.sun.appserv.jsp.classpath",
		    _systemClassPath);

		// Set jasper verbosity
		wrapper.addInitParameter("logVerbosityLevel",
		    getJasperLogLevel());

		// Restrict to these 3 HTTP methods unless already set
		if (wrapper.findInitParameter("httpMethods") == null) {
		    // This default applies only when no httpMethods init parameter exists, so a value from
		    // jsp-config or web.xml is kept.
		    wrapper.addInitParameter("httpMethods", "GET,HEAD,POST");
		}
	    }
        }
    }

    private String getJasperLogLevel() {
	// This reads the level set on this logger itself, not an inherited one, so a null level means
	// nothing was set directly.
	Level level = _logger.getLevel();

	// No level explicitly set
	if (level == null) {
	    return "warning";
	}

	if (level.equals(LogLevels.FATAL)) {
	    return "fatal";
	}

	if (level.equals(Level.WARNING)) {
	    return "warning";
	}

	// Jasper begin/end tokens are at fine level so we have
	// to set level to info for that to show up
	if (level.equals(Level.FINE)) {
	    // FINE maps to "information" rather than "debug" so Jasper's begin/end tokens appear
	    // without full debug output.
	    return "information";
	}

	if (level.equals(Level.FINER) ||
	    level.equals(Level.FINEST)) {
	    return "debug";
	}

	// Default warning
	return "warning";
    }


    /**
     * Configuration failures are logged and the module starts without a response cache.
     */
    private void startCacheManager(WebModule webModule) {
	SunWebApp sunWebXMLBean = webModule.getSunWebXMLBean();
	SunWebApp defSunWebXMLBean = webModule.getDefaultSunWebXMLBean();

	// Check and configure Cache Manager
	// Per webapp store of all caches
	CacheManager cacheMgr = null;
	try {
	    if (sunWebXMLBean != null) {
		cacheMgr = CacheModule.configureResponseCache(
			webModule,
			sunWebXMLBean);
	    }

	    // The default sun-web.xml is consulted only when the module's own file yields no cache
	    // manager.
	    if (cacheMgr == null) {
		// not configured by the module's sun-web.xml, use the default
		if (defSunWebXMLBean != null) {
		    cacheMgr = CacheModule.configureResponseCache(
				    webModule,
				    defSunWebXMLBean);
		}
	    }
	} catch (Exception e) {
	    _logger.log(Level.WARNING, "webmodule.listener.cachemgrException", e);
	}

	if (cacheMgr != null) {
	    try {
		cacheMgr.start();
		if (_debugLog) {
		    _logger.fine("Cache Manager started");
		}
		// The manager is published under this attribute only if start() succeeded;
		// stopCacheManager finds it by the same name.
		webModule.getServletContext().setAttribute(
			    "com.sun.appserv.web.CacheManager",
			    cacheMgr);
	    } catch (LifecycleException ex) {
		// The MBean is still registered below even if start() failed.
		_logger.log(Level.WARNING, ex.getMessage(), ex.getThrowable());
	    }

	    // Register JMX MBeans for Default Cache.
	    registerJmxCacheMBean(cacheMgr.getDefaultCache(), webModule);
	}
    }

    private void registerJmxCacheMBean(
	    Cache defCache, WebModule webModule) {

	Cache jmxcache = null;
	BaseCache jmxbasecache = null;
	String type = null;
	Object mbean = null;

	// Subclasses are tested before their parents, so the most specific MBean type is chosen;
	// reordering would register a less specific wrapper.
	if (defCache instanceof BoundedMultiLruCache) {
	    // Types of caches supported for JMX instrumentation at this time.
	    type = "BoundedMultiLruCache";
	    mbean = new JmxBoundedMultiLruCache(
			(BoundedMultiLruCache)defCache,
			type);
	} else if (defCache instanceof MultiLruCache) {
	    type = "MultiLruCache";
	    mbean = new JmxMultiLruCache(
			(MultiLruCache)defCache,
			type);
	} else if (defCache instanceof LruCache) {
	    type = "LruCache";
	    mbean = new JmxLruCache(
			(LruCache)defCache,
			type);
	} else if (defCache instanceof BaseCache) {
	    type = "BaseCache";
	    mbean = new JmxBaseCache(
			(BaseCache)defCache,
			type);
	} else {
	    // Other caches are not supported for JMX instrumentation
	    // at this time.
	    return;
	}

	String webModuleName = webModule.getJmxName().getKeyProperty("name");

	MBeanServer mbs = JmxDomain.getMBeanServer();

        try {
	    // The name has the form "<domain>:WebModule=<name>,type=Cache,Name=<type>"; a module named
	    // "app" with an LruCache gives "...:WebModule=app,type=Cache,Name=LruCache".
	    oname = new ObjectName(
			webModule.getDomain()
			+ ":WebModule=" + webModuleName
			+ ","
			+ "type=Cache"
			+ "," + "Name=" + type);
            // oname is assigned before registration, so if registerMBean throws it still holds a
            // name that unRegisterJmxCacheMBean will try to unregister.
            mbs.registerMBean(mbean, oname);
        } catch (Exception ex) {
            _logger.log(Level.WARNING,
		    "webmodule.listener.cacheMBeansRegistrationException",
		    ex);
            return;
        }
    }

    private void stopCacheManager(WebModule webModule) {
	ServletContext servletContext = webModule.getServletContext();
        CacheManager cacheMgr = (CacheManager)
	    servletContext.getAttribute("com.sun.appserv.web.CacheManager");

	if (cacheMgr != null) {
	    // Stop the cache manager as it knows to get rid of all caches.
	    // We don't need to destroy individual caches.
	    try {
		cacheMgr.stop();
		if (_debugLog) {
		    _logger.fine("Cache Manager stopped");
		}
		// The attribute is removed only when stop() succeeds, while the MBean is unregistered
		// either way.
		servletContext.removeAttribute(
		    "com.sun.appserv.web.CacheManager");
	    } catch (LifecycleException ex) {
		_logger.log(Level.WARNING, ex.getMessage(), ex.getThrowable());
	    }

	    // Unregister JMX MBeans for Cache
	    unRegisterJmxCacheMBean();
	}
    }

    private void setWSContextAttributes(WebModule wm) {
	ServletContext servletContext = wm.getServletContext();

	// Context attribute for virtual server id
	servletContext.setAttribute("com.sun.web.vsid",
				((VirtualServer) wm.getParent()).getID());

	// Context attribute for classloader (also init param)
	ClassLoader cl = wm.getLoader().getClassLoader();
	if (cl != null) {
	    servletContext.setAttribute(
		"com.meltatra.server.http.servlet.classloader", cl);
	}
    }

    private void unRegisterJmxCacheMBean() {
        try {
	    if (oname != null) {
		JmxDomain.getMBeanServer().unregisterMBean(oname);
	    }
	} catch (Exception ex) {
	    _logger.log(Level.FINE,
		"webmodule.listener.cacheMBeansRegistrationException",
		ex);
	} finally {
	    // Clearing oname in finally stops a later stop event from unregistering the same name
	    // twice.
	    oname = null;
	}
    }
}
