package com.sun.appserv.server;

import com.sun.appserv.server.mbeans.LifecycleModule;
import com.sun.web.monitoring.JmxDomain;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.LifecycleModuleType;
import com.sun.webserver.config.serverbeans.PropertyType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.logging.LogDomains;

import java.math.BigInteger;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Demultiplexes event notification to registered lifecycle modules (if any).
 * The order of invocation of the modules is determined by the
 * <i>loadOrder</i> attribute. Modules with the same <i>loadOrder</i> value
 * are invoked in their configuration order.
 */
public final class LifecycleModuleService extends ServerLifecycleImpl {

    // List of registered listeners.
    private ArrayList listeners;

    private static Logger _logger =
		LogDomains.getLogger("javax.enterprise.system.core.lifecycle");

    /**
     * Computed once when the object is built, so later changes to the log level are not seen.
     */
    private boolean _isFineLevel = _logger.isLoggable(Level.FINE);     

    /**
     * Creates a new LifecycleModuleService.
     */
    public LifecycleModuleService() {
        listeners = new ArrayList();
    }

    /**
     * Called as the Web server instance is booted up (initialized). This
     * creates lifecycle modules and prepares them (loads config data,
     * class files etc).
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      initializing the listeners.
     */
    public synchronized void onInitialization(ServerContext ctx) 
                throws ServerLifecycleException {      
        // Get the lifecycle configuration objects from configuration.
        LifecycleModuleType[] lsBeans = getLifecycleBeans(ctx);        
        // With no modules configured the listener list stays empty, but initialize is still called
        // and returns at once.
        if ((lsBeans != null) && (lsBeans.length > 0)) {            
            // Iterate through the enabled lifecycle objects and load them.        
            ArrayList list = new ArrayList();

	    MBeanServer server = JmxDomain.getMBeanServer();

            String name = null;
            String classname = null;
            // Declared outside the loop, so a NumberFormatException below leaves the previous
            // module's order in place instead of the default.
            int loadOrder = Integer.MAX_VALUE;
	    for (int i=0; i < lsBeans.length; i++) {
                LifecycleModuleType lifecycleBean = lsBeans[i];
		// A missing enabled flag counts as enabled.
		if (getBooleanValue(lifecycleBean.getEnabled(), true)) {

                    try {
                        loadOrder = getIntValue(lifecycleBean.getLoadOrder(),
                                                Integer.MAX_VALUE);
                    } catch (NumberFormatException nfe) {
                       _logger.log(Level.WARNING,
                            "lifecyclemodule.invalid_load_order",
                            lifecycleBean.getLoadOrder());
                    }
                    name = getStringValue(lifecycleBean.getName(), null);
                    classname=getStringValue(lifecycleBean.getElementClass(), null);
                    // A module is loaded only if it is enabled; it is constructed in the order the
                    // configuration gives.
                    ServerLifecycleModule module = new ServerLifecycleModule(ctx, name, classname);
                    module.setLoadOrder(loadOrder);
                    module.setClasspath(getStringValue(lifecycleBean.getClassPath(), null));
                    // A missing flag makes failures fatal by default.
                    module.setIsFatal(getBooleanValue(lifecycleBean.getIsFailureFatal(), true));

                    PropertyType[] properties = lifecycleBean.getElementProperty();
		    if (properties != null) {
                        for ( int j=0; j < properties.length; j++ ) {
                            PropertyType prop = properties[j];
                            module.setProperty(prop.getName(), prop.getValue());
                        }
                    }
                    // Loading happens before the module joins the list, so an exception here stops
                    // the setup of all later modules.
                    module.loadServerLifecycle();
                    list.add(module);
		    
		    try {
			// The module name becomes part of the ObjectName; an invalid or duplicate name makes
			// registration fail, and only a log entry records it.
			server.registerMBean(new LifecycleModule(module), 
			    new ObjectName("com.sun.web.lifecycle:type=LifecycleModule,id=" + module.getName()));
		    } catch (Exception e) {
			// A failed MBean registration is not fatal; log it
			// and continue.
			if (_logger.isLoggable(Level.FINE)) {
			    // A stack trace is logged only at FINE; otherwise only the message is logged as a
			    // warning.
			    _logger.log(Level.FINE, "lifecyclemodule.mbean.could_not_register", e);
			} else {
			    _logger.log(Level.WARNING, "lifecyclemodule.mbean.could_not_register", e.getMessage());
			}
		    }
		            
                }
             }
            // Order the modules by loadOrder here rather than at
            // dispatch time.
            this.listeners = sortModules(list);
        }     
        
        // Now call the onInitialization callbacks  
        initialize(ctx);
    }

    /**
     * The privileged block lets the context loader be reset even under a security manager.
     */
    private void resetClassLoader(final ClassLoader cloader) {
 	AccessController.doPrivileged(new PrivilegedAction() {
	    public Object run() {
                Thread.currentThread().setContextClassLoader(cloader);
                return null;
            }   
        });
    } 

    /**
     * A stable insertion sort: each module goes after every module with the same or lower order.
     * For example, orders 5, 1, 5 become 1, 5, 5, and the two modules with order 5 keep their
     * configuration order.
     */
    private ArrayList sortModules(ArrayList list) {
        ArrayList result = new ArrayList();
        Iterator iter = list.iterator();
        int loadOrder = 0;
        while (iter.hasNext()) {
            ServerLifecycleModule mod = (ServerLifecycleModule)iter.next();
            int order = mod.getLoadOrder();
            int i =0;
            while ( i < result.size()) {
                loadOrder = ((ServerLifecycleModule)result.get(i)).getLoadOrder();
                if ( loadOrder > order ) {
                    break;
                }
                i++;
            }
            result.add(i, mod);
        }
        result.trimToSize();
        return result;
    }

    private void initialize(ServerContext ctx) throws ServerLifecycleException {

        if ( listeners.isEmpty() ) {
            return;
	}

        // for common class loader.
        ClassLoader cloader = Thread.currentThread().getContextClassLoader();
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ServerLifecycleModule mod = (ServerLifecycleModule)iter.next();
            mod.onInitialization(ctx);
        }
        // The modules may change the thread's context loader, so it is put back afterwards; if a
        // module throws, this reset is skipped.
        resetClassLoader(cloader);
    }

    /**
     * Called as the Web server instance is starting up. Invokes the
     * <code>onStartup</code> method on the lifecycle listeners. Note
     * that all listeners' <code>onStartup</code> methods are guaranteed
     * to be invoked before their <code>onReady</code> methods are.
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      starting up
     */
    public void onStartup(ServerContext ctx)
		throws ServerLifecycleException {
	// Each of these dispatch methods walks the listeners in sorted load order.
	if ( listeners.isEmpty() ) {
	    return;
	}
        ClassLoader cloader = Thread.currentThread().getContextClassLoader();
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ServerLifecycleModule mod = (ServerLifecycleModule)iter.next();
            mod.onStartup(ctx);
        }
        resetClassLoader(cloader);
    }

    /**
     * Called as the Web server instance becomes ready for the collaboration
     * with the components within itself (like listening on requests). Invokes
     * the <code>onReady</code> method on the lifecycle listeners.
     *
     * @param ctx provides access to the server configuration objects
     *      and services available.
     * @exception ServerLifecycleException if a fatal failure occurs while 
     *      initializing the listeners.
     */
    public void onReady(ServerContext ctx)
		throws ServerLifecycleException {
	if ( listeners.isEmpty() ) {
	    return;
	}
        ClassLoader cloader = Thread.currentThread().getContextClassLoader();
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ServerLifecycleModule mod = (ServerLifecycleModule)iter.next();
            mod.onReady(ctx);
        }
        resetClassLoader(cloader);
    }

    /**
     * Called as the Web server instance is in the process of shutting down.
     * Calls the <code>onShutdown</code> method on the lifecycle listeners.
     *
     * @exception ServerLifecycleException if a fatal failure occurs during
     * 	    shut down
     */
    public void onShutdown() throws ServerLifecycleException {
	if ( listeners.isEmpty() ) {
	    return;
	}
        ClassLoader cloader = Thread.currentThread().getContextClassLoader();
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ServerLifecycleModule mod = (ServerLifecycleModule)iter.next();
            mod.onShutdown();
        }
        resetClassLoader(cloader);
    }

    /**
     * Called during the destruction phase of the server instance of
     * life cycle. Calls the <code>onTermination</code> method on 
     * the lifecycle listeners.
     *
     * @exception ServerLifecycleException if a fatal failure occurs on 
     *			implementation of this method
     */
    public void onTermination() throws ServerLifecycleException {
	if ( listeners.isEmpty() ) {
	    return;
	}
        ClassLoader cloader = Thread.currentThread().getContextClassLoader();
        Iterator iter = listeners.iterator();
        while (iter.hasNext()) {
            ServerLifecycleModule mod = (ServerLifecycleModule)iter.next();
            mod.onTermination();
        }
        resetClassLoader(cloader);
    }

    /*
     * Returns the lifecycle module element configurations from the
     * server configuration.
     */
    private LifecycleModuleType[] getLifecycleBeans(ServerContext 
	ctx) throws ServerLifecycleException {
	try {
	    // A missing config bean means no lifecycle modules, not an error.
	    Server server = ctx.getConfigBean();
	    if ( server == null ) {
		return null;
	    }
	    return server.getLifecycleModule();
	} catch(ConfigException cfe) {
	    throw new ServerLifecycleException(cfe);
        }
    }

    private boolean getBooleanValue(Boolean[] value, boolean defaultValue) {
        // Unlike the other two helpers, this does not check value[0] for null, so a null first
        // element throws NullPointerException.
        return ( value == null || value.length < 1 ) 
	    ? defaultValue : value[0].booleanValue();
    }

    private int getIntValue(BigInteger[] value, int defaultValue) {
        return ( value == null || value.length < 1 || value[0] == null ) 
	    ? defaultValue : value[0].intValue();
    }

    private String getStringValue(String[] value, String defaultValue) {
        return ( value == null || value.length < 1 || value[0]==null ) 
	    ? defaultValue : value[0];
    }

}
