/*
 * Binds a web module's java:comp/env entries to server-wide resources when the module starts, and
 * drops the module's ResourceManager binding when it stops. On AFTER_START_EVENT,
 * bindGlobalResourceRefs makes the module's naming context writable. It then binds resource refs,
 * resource-env refs and EJB refs, first from the default sun-web bean and then from the module's
 * own bean, and binds service refs. Finally it makes the context read-only again and registers the
 * module with the ResourceManager. Most entries become a Reference whose factory is
 * ResourceFactory and whose string address holds the global JNDI name, so the real object is
 * looked up only when the entry is resolved. An exception thrown during binding marks the module's
 * resource binding as failed.
 */
package com.sun.web.naming;

import com.sun.enterprise.util.Utility;
import com.sun.web.resource.ResourceInfo;
import com.sun.web.resource.ResourceManager;
import com.sun.webserver.config.sunwebbeans.EjbRef;
import com.sun.webserver.config.sunwebbeans.ResourceEnvRef;
import com.sun.webserver.config.sunwebbeans.ResourceRef;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.connector.nsapi.WebModule;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.logging.LogDomains;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;

import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.deploy.ContextEjb;
import org.apache.catalina.deploy.ContextResource;
import org.apache.naming.ContextAccessController;
import org.apache.naming.ContextBindings;

/**
 * Bind Global resources to the App namespace.
 */

public class NamingWebModuleListener
    implements LifecycleListener 
{
    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.container.web");

    public void lifecycleEvent(LifecycleEvent event) {

        // The cast assumes the lifecycle that fired the event is a WebModule; any other source
        // throws ClassCastException here.
        final WebModule module = (WebModule) event.getLifecycle();
        
        // if the web module does not use naming, 
        // return, as there is nothing to process
        if ( !module.isUseNaming() ) {
            return;
        }

        SunWebApp sunWebXMLBean = module.getSunWebXMLBean();
        SunWebApp defaultSunWebXMLBean = module.getDefaultSunWebXMLBean();

        // With neither bean present there are no refs to map, so both the start and the stop event
        // are ignored for this module.
        if (sunWebXMLBean == null && defaultSunWebXMLBean == null) {
            return;
        }
        
        // Event types other than AFTER_START_EVENT and BEFORE_STOP_EVENT fall through both
        // branches and do nothing.
        if (event.getType() == Lifecycle.AFTER_START_EVENT) {
            try {
                bindGlobalResourceRefs(module);
            } catch (Exception e) {
                // At FINEST the whole exception, with its stack trace, is logged under a message
                // key; otherwise only its message is logged. Both cases log at WARNING.
                if (_logger.isLoggable(Level.FINEST)) {
                    _logger.log(Level.WARNING,
                    "naming.load_module.error_binding_resources_exception", e);
                } else {
                    _logger.log(Level.WARNING, e.getMessage());
                }
                // If we cannot bind values to resources, make sure we 
                // don't try to start the application.
                // Set resourceBindingOK to false.
                module.setResourceBindingOK(false);
            }
        } else if(event.getType() == Lifecycle.BEFORE_STOP_EVENT) {
            // remove the web app binding when the module
            // is being shutdown.
            ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
            // removeWebAppBinding takes no module argument; the module's class loader is made the
            // thread context loader for the call, and the previous loader is put back afterwards.
            Thread.currentThread().setContextClassLoader(
                module.getLoader().getClassLoader());
            J2EERunner.getServerContext().getResourceManager()
                .removeWebAppBinding();
            Thread.currentThread().setContextClassLoader(oldCL);        
        }
    }

    /** Method to bind globally bound resources to resource refs in web.xml */
    private void bindGlobalResourceRefs(WebModule module) 
    throws NamingException {

        // The module's loader must be the context loader during binding because
        // ContextBindings.getClassLoader() returns the naming context bound to the current
        // thread's class loader. The finally block restores the caller's loader even when binding
        // throws.
        final ClassLoader oldCL = 
            Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(
            module.getLoader().getClassLoader());

        try {
            Context myEnv = (Context) ContextBindings.getClassLoader().lookup("comp/env");

            // setWritable, with the module as the token, lets the rebind, unbind and
            // createSubcontext calls below modify the module's context; setReadOnly afterwards
            // locks it again.
            ContextAccessController.setWritable(module.getNamingContextName(), 
                                                module);
            
            // get resource refs, ejb refs etc. from the sun-web beans
            SunWebApp sunWebBean = module.getSunWebXMLBean();
            SunWebApp defaultSunWebBean = module.getDefaultSunWebXMLBean();

            // The default bean is bound before the module's own bean, so when both map the same
            // ref name, the module's rebind replaces the default's entry.
            bindResources(module, myEnv, defaultSunWebBean);
            bindResources(module, myEnv, sunWebBean);
            
            bindResourceEnvRefs(module, myEnv, defaultSunWebBean);
            bindResourceEnvRefs(module, myEnv, sunWebBean);

            bindEjbs(module, myEnv, defaultSunWebBean);
            bindEjbs(module, myEnv, sunWebBean);

            // Service refs come from the module itself, not from either sun-web bean, so they are
            // bound only once.
            bindServiceRef(module, myEnv);
            
            ContextAccessController.setReadOnly(module.getNamingContextName());

            // The module is registered with the ResourceManager only after every bind call above
            // has returned without throwing.
            J2EERunner.getServerContext().getResourceManager().setWebAppBinding(module);
        } finally {
            Thread.currentThread().setContextClassLoader(oldCL);
        }
    }
    
    /**
     * Maps each resource-ref in bean to the web.xml resource of the same name. A java.net.URL type
     * is bound directly as a URL object. Any other type is bound as a ResourceFactory reference,
     * but only after isResourceValid confirms that the global resource exists and fits the
     * declared type. A ref name missing from web.xml throws NamingException, which stops the loop
     * and the whole binding.
     */
    private void bindResources(WebModule module, Context myEnv, 
                SunWebApp bean) throws NamingException {
        // Starting from an empty array lets a null bean pass through the loop with zero
        // iterations.
        ResourceRef[] resList = new ResourceRef[0];
        if (bean != null) {
            resList = bean.getResourceRef();
        }

        // resources
        for (int i=0; i<resList.length; i++) {
            // A default resource principal only produces a warning; it has no effect on what gets
            // bound.
            if ( resList[i].getDefaultResourcePrincipal() != null ) {
                _logger.log(Level.WARNING,
                        "webmodule.deprecated_default_resource_principal");
            }
            ContextResource resRef = module.findResource(
                resList[i].getResRefName());
            if (resRef == null) {
                String exception = 
                    Utility.getLocalizedString(_logger, 
                    "resource.name_does_not_exist_in_web_xml",
                        new String [] {resList[i].getResRefName(), module.getName()});
                throw new NamingException(exception);
            }                
            // bind java.net.URL objects
            if (resRef.getType().equals("java.net.URL")) {
                // For a URL resource the jndi-name field is parsed as the URL itself rather than
                // used as a global name, so no global lookup or type check is made.
                try {
                    URL url = 
                        new URL(resList[i].getJndiName());
                    myEnv.rebind(resList[i].getResRefName(), url);
                } catch (MalformedURLException mrle) {
                    String exception = 
                        Utility.getLocalizedString(_logger,
                        "resource.url.malformed_url_error",
                            new String [] {
                                resList[i].getResRefName(), 
                                resList[i].getJndiName()});
                    throw new NamingException(exception);                        
                }                            
            } else {
                if (!isResourceValid(module,resRef.getType(), 
                    resList[i].getJndiName(), resRef.getName())) {
                    try {
                        // Unbinding removes any entry bound earlier under this name, such as one
                        // from the default bean, so an invalid ref leaves nothing behind. A
                        // NamingException here, for example when nothing was bound, is ignored.
                        myEnv.unbind(resList[i].getResRefName());
                    } catch (NamingException ne) {
                        // NOP, only warn is done in isResourceValid
                        // ignore naming exception here
                    }
		    // Skipping instead of throwing lets the remaining refs bind and the module start
		    // without this entry.
		    continue;
                }
                // The web.xml resource type becomes the class name of the Reference.
                createAndBindReference(myEnv, resRef.getType(), 
                    resList[i].getResRefName(), resList[i].getJndiName());
                _logger.log(Level.FINER, "resource.mapping_global_resource_to_app",
                         new String[] {resList[i].getResRefName(), 
                             resList[i].getJndiName()});
            }
        }
    }

    /**
     * Follows the same pattern for resource-env-refs, but the type comes from web.xml through
     * findResourceEnvRef. No isResourceValid check is made, so the reference is bound without
     * confirming that the global resource exists.
     */
    private void bindResourceEnvRefs(WebModule module, Context myEnv,
           SunWebApp bean) throws NamingException {
        ResourceEnvRef[] resList = new ResourceEnvRef[0];
        if (bean != null) {
            resList = bean.getResourceEnvRef();
        }

        for (int i=0; i<resList.length; i++) {
            String type = module.findResourceEnvRef(
                resList[i].getResourceEnvRefName());
            if (type == null) {
                String exception = 
                    Utility.getLocalizedString(_logger,
                    "resource.name_does_not_exist_in_web_xml",
                        new String [] {resList[i].getResourceEnvRefName(), 
                                       module.getName()});
                throw new NamingException(exception);
            }
            createAndBindReference(myEnv, type, 
                    resList[i].getResourceEnvRefName(), resList[i].getJndiName());
            _logger.log(Level.FINER, "resource.mapping_global_resource_to_app",
                         new String[] {resList[i].getResourceEnvRefName(), 
                             resList[i].getJndiName()});
        }
    }

    /**
     * EJB refs use the home interface named in web.xml as the Reference class name. An unknown ref
     * name throws. A ref that fails isResourceValid is only skipped, and unlike bindResources, any
     * entry bound earlier under that name stays in place.
     */
    private void bindEjbs(WebModule module, Context myEnv, SunWebApp bean)
            throws NamingException {
        
        EjbRef[] ejbRefs = new EjbRef[0];
        if (bean != null) {
            ejbRefs = bean.getEjbRef();
        }

        for (int i=0; i<ejbRefs.length; i++) {
            ContextEjb ejb = module.findEjb(ejbRefs[i].getEjbRefName());
            if (ejb == null) {
                String exception = 
                    Utility.getLocalizedString(_logger,
                    "resource.ejb.name_does_not_exist_in_web_xml",
                        new String [] {ejbRefs[i].getEjbRefName(), 
                        module.getName()});
                throw new NamingException(exception);
            }   
            if (isResourceValid(module, ejb.getHome(), 
                ejbRefs[i].getJndiName(), ejbRefs[i].getEjbRefName())) {
                
                createAndBindReference(myEnv, ejb.getHome(), 
                        ejbRefs[i].getEjbRefName(), ejbRefs[i].getJndiName());
                _logger.log(Level.FINER, 
                    "resource.ejb.mapping_global_resource_to_app",
                        new String[] {ejbRefs[i].getEjbRefName(), 
                        ejbRefs[i].getJndiName()});
            }
        }
    }

    private void bindServiceRef(WebModule module, Context myEnv)
            throws NamingException 
    {
        Collection ports = module.getServiceRefs();
        // A null collection means there are no service refs; an empty collection still creates the
        // subcontext below.
        if( ports == null ) {
            return;
        }
        // The "service" subcontext is created before ServiceRefHandler binds each descriptor under
        // its own name in myEnv.
        myEnv.createSubcontext("service");
        new ServiceRefHandler().handleBinding(myEnv, ports);
    }

    /**
     * Builds a Reference of the given class name, with ResourceFactory as its factory, loaded from
     * RESOURCE_FACTORY_LOCATION. It carries the global JNDI name as a string address that
     * ResourceFactory reads back.
     */
    private void createAndBindReference(Context myEnv, String type, 
            String ref, String jndi) throws NamingException {
        Reference localRef = new Reference
            (type, 
             "com.sun.web.naming.ResourceFactory",
             ResourceManager.RESOURCE_FACTORY_LOCATION);
        // This address type must match the key ResourceFactory.getObjectInstance reads; otherwise
        // ref.get returns null there.
        localRef.add(new StringRefAddr("com.sun.web.resource.global_resource_jndi_name",
                                       jndi));
        // The same Reference is bound twice: under ref in the module's comp/env context and, after
        // ResourceManager.createSubcontexts is called for that name, under ref in a new
        // InitialContext.
        myEnv.rebind(ref, localRef);
        InitialContext ctx = new InitialContext();
        ResourceManager.createSubcontexts(ctx, ref);
        ctx.rebind(ref, localRef);
    }

    /** Method that checks if a particular global resource is bound
     *  with the global JNDI namespace and if the class is  
     *  a proper subtype
     */
    private boolean isResourceValid(WebModule module, String resType, 
            String jndiName, String resName) {
        // Returns false and logs a WARNING in three cases: no global resource is configured under
        // jndiName, either class cannot be loaded, or the global class is not assignable to the
        // declared type.
        ServerContext serverContext = J2EERunner.getServerContext();
        ResourceInfo resourceInfo = serverContext.getResourceManager(). 
            getResourceConfigByName(jndiName);
        if (resourceInfo == null) {
            String exception = 
                Utility.getLocalizedString(_logger, 
                "resource.cannot_find_resource_for_web_module",
				new Object[] { resName, module.getName() } );
			_logger.log(Level.WARNING, exception);
			return false;
        }
        String resClass = resourceInfo.getResType();
        Class localClass = null;
		Class globalClass = null;
        try {
            // The declared type is loaded through the module's class loader and the global type
            // through the common class loader. If each loader defines its own copy of a class, the
            // two Class objects count as unrelated even when their names are equal.
            localClass = (module.getLoader().getClassLoader()).loadClass(resType);
            globalClass = serverContext.getCommonClassLoader().loadClass(resClass);
        } catch (ClassNotFoundException ce) {
			String exception = Utility.getLocalizedString(_logger, 
				"resource.could_not_find_class_restype",
				new Object[] { resType, resName} );
			_logger.log(Level.WARNING, exception);
			return false;
        }
        // The check passes when the global class is the declared type or a subtype of it, for
        // example a DataSource implementation class checked against a declared
        // javax.sql.DataSource.
        if (! localClass.isAssignableFrom(globalClass)) {
			String exception = Utility.getLocalizedString(_logger, 
                "resource.incorrect_resource_type",
				new Object[] {
					resName, resClass, resType } );
			_logger.log(Level.WARNING, exception );
			return false;
        }           
        return true;
    }
}
