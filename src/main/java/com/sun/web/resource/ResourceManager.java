package com.sun.web.resource;

import com.sun.appserv.server.ServerLifecycleException;
import com.sun.appserv.server.ServerLifecycleImpl;
import com.sun.enterprise.PoolManager;
import com.sun.enterprise.repository.ConnectionProperty;
import com.sun.enterprise.repository.JdbcConnectionPool;
import com.sun.enterprise.repository.ResourcePropertyImpl;
import com.sun.enterprise.resource.JdbcDataSource;
import com.sun.enterprise.resource.PoolManagerImpl;
import com.sun.enterprise.resource.ProxyRefAddr;
import com.sun.enterprise.resource.util.ConnectionPoolValidator;
import com.sun.enterprise.util.Utility;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.CustomResourceType;
import com.sun.webserver.config.serverbeans.ExternalJndiResourceType;
import com.sun.webserver.config.serverbeans.JdbcResourceType;
import com.sun.webserver.config.serverbeans.MailResourceType;
import com.sun.webserver.config.serverbeans.PropertyType;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.config.sunwebbeans.ResourceRef;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.connector.nsapi.WebModule;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.init.ServerContextImpl;
import com.sun.webserver.logging.LogDomains;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.InitialContextFactory;

import org.apache.catalina.deploy.ContextResource;

/**
 * Binds the configured resources into JNDI at server start. It also keeps maps of per-web-app
 * resource-refs, keyed by the thread's context classloader.
 */
public final class ResourceManager extends ServerLifecycleImpl {

    // resource type definitions
    public static final String CUSTOM_RESOURCE = "Custom Resource";
    public static final String EXTERNALJNDI_RESOURCE = "External JNDI " +
			"Resource";
    public static final String JDBC_CONNECTION_POOL = "Jdbc Connection Pool";
    public static final String JDBC_RESOURCE = "Jdbc Resource";
    public static final String MAIL_RESOURCE = "Mail Resource";

    public static final String RESOURCE_FACTORY_CLASS_NAME
		= "com.sun.web.naming.ResourceFactory";
    public static final String RESOURCE_FACTORY_LOCATION = null;

    public static final String ADDR_GLOBAL_RESOURCE_JNDI_NAME =
		"com.sun.web.resource.global_resource_jndi_name";

    public static final String MAIL_SESSION_FACTORY =
	"org.apache.naming.factory.MailSessionFactory";

    public static final String JDBC_RESOURCE_TYPE = "javax.sql.DataSource";
    public static final String MAIL_RESOURCE_TYPE = "javax.mail.Session";

    private static Logger _logger =
        LogDomains.getLogger("javax.enterprise.system.container.web");
    /**
     * The logger level is read once, when the object is built. Later level changes do not affect
     * logInstalledResource or logDisabledResource.
     */
    private boolean _isFineLevel =
        _logger.isLoggable(Level.FINE);

    // connection pool manager, created during initialization
    private PoolManager poolManager = null;

    // maps conn pool names to conn pool objects
    private HashMap jdbcConnectionPoolResourceMap = null;

    // maps a classloader to the binding webmodule and its resource-ref's
    private HashMap webAppBindings = new HashMap();
    /**
     * This map is keyed by context classloader, and each value maps a global JNDI name to the web
     * app's ContextResource.
     */
    private HashMap resourceRefBindings = new HashMap();

    // resource-name to ResourceInfo map
    private HashMap _globalResourceMap = new HashMap();
 
    /**
     * Gets the JDBCConnectionPool resource
     *
     * @param name JDBC Connpool name
     *
     * @return jdbcConnectionPoolResource corresponding to this JDBC conpool name
     */
    public JdbcConnectionPool getJDBCConnectionPoolResource(String name) {
        // The map stays null until at least one JDBC resource is configured.
        if (jdbcConnectionPoolResourceMap == null) {
            return null;
        }
        return (JdbcConnectionPool) jdbcConnectionPoolResourceMap.get(name);
    }

    /**
     * Gets the bound webmodule
     *
     * @return the webmodule object
     */
    public WebModule getBoundWebApp() {
	// The lookup only works on threads whose context classloader was the one registered in
	// setWebAppBinding.
	return (WebModule) webAppBindings.get(
		Thread.currentThread().getContextClassLoader());
    }

    /**
     * Bind the web app by saving a map of thread's classloader instance to the 
     * webmodule on which the resource-ref's are to be set. As well as 
     * create a map of the web app's resource-ref ref's to the resource-ref's
     *
     * @param webBean Web Module on which resource-ref's are to be set
     */
    public void setWebAppBinding(WebModule webBean) {
	// The calling thread's context classloader must already be the web app's loader before this
	// runs.
	webAppBindings.put(Thread.currentThread().getContextClassLoader(),
		webBean);
	SunWebApp sunWebBean = webBean.getSunWebXMLBean();

	// The default descriptor is parsed first. When sun-web.xml has refs, its map replaces the
	// default one entirely rather than merging with it.
	parseResourceRefDescriptors(webBean, webBean.getDefaultSunWebXMLBean());

	parseResourceRefDescriptors(webBean, sunWebBean);
    }

    /**
     * Removes the web app resource-ref bindings.
     */
    public void removeWebAppBinding() {
	webAppBindings.remove(Thread.currentThread().getContextClassLoader());
	// Both maps have to be cleared under the same loader key, or the stale entries for the web app
	// stay.
	resourceRefBindings.remove(
			Thread.currentThread().getContextClassLoader());
    }

    /**
     * Create a map of the thread's classloader instance to the map of
     * web app's resource-ref's and gloabal-jndi-name's
     *
     * @param webBean Web Module on which resource-ref's are to be set
     * @param sunWebBean Bean representation of sun-web.xml
     */
    private void parseResourceRefDescriptors(WebModule webBean, 
				SunWebApp sunWebBean) {
	// An empty array stands in for a null bean, so the length check below covers both cases.
	ResourceRef[] refs = new ResourceRef[0];

	if(sunWebBean != null) {
	    refs = sunWebBean.getResourceRef();
	}

	// With no refs, any existing map for this loader is left untouched.
	if (refs.length < 1)
	    return;

	HashMap refMap = new HashMap(refs.length);
	for(int i = 0; i < refs.length; i++) {
	    // The map is keyed by the global JNDI name. Duplicate names keep the last ref, and
	    // findResource may put a null value.
	    refMap.put(refs[i].getJndiName(), 
			webBean.findResource(refs[i].getResRefName()));
	}
	resourceRefBindings.put(
			Thread.currentThread().getContextClassLoader(), refMap);
    }

    /**
     * Get the resource-ref descriptor corresponding to the global JNDI name.
     *
     * @param globalJNDIName global JNDI name of the resource-ref
     *
     * @return the resource-ref ref annd null, if no such ref
     */
    public ContextResource getResRefDescriptorByGlobalJNDIName
						(String globalJNDIName) {
	HashMap refMap = 
		(HashMap)resourceRefBindings.get(
				Thread.currentThread().getContextClassLoader());
	if(refMap == null) {
	    return null;
	}
	return (ContextResource)refMap.get(globalJNDIName);
    }

    /**
     *  This interceptor handles resource config bean instantiation 
     *  during server initialization.
     *
     *@param  context  context ServerContext               
     *@exception  ServerLifecycleException  lifecycle exception              
     */
    public void onInitialization(ServerContext context) 
	throws ServerLifecycleException {

	// Resources load in a fixed order: custom, external JNDI, JDBC, then mail. The pool manager is
	// created only after all of them load without throwing.
	Server serverBean = getServerBean(context);

	loadCustomResources(context, serverBean.getCustomResource());

	loadExternalJNDIResources(context, 
				serverBean.getExternalJndiResource());

	loadJDBCResources(context, serverBean.getJdbcResource());

	loadMailResources(context, serverBean.getMailResource());

	// Registering with the context comes last, so a failure above leaves no ResourceManager
	// registered.
	poolManager = new PoolManagerImpl();
	
	((ServerContextImpl) context).setResourceManager(this);

	_logger.log(Level.FINE, "resource.manager.initialized");
    }

    /**
     * Accessor method for poolmanager
     *
     * @return the poolmanager
     */
    public PoolManager getPoolManager() {
	return poolManager;
    }

    /**
     *  Load custom resources
     *
     *@param context ServerContext
     *@param resourceBeans Array of CustomResourceType objects
     *@exception ServerLifecycleException Error during Custom Resource Loading
     */
    private void loadCustomResources(ServerContext context, CustomResourceType 
				    [] resourceBeans) 
	throws ServerLifecycleException {

	String name;
	Reference resource;

        // The array is not null-checked here, so a null array throws NullPointerException.
        for(int i = 0; i < resourceBeans.length; i++) {

	    name = getStringValue(resourceBeans[i].getJndiName(), null);

	    boolean enabled = 
		getBooleanValue(resourceBeans[i].getEnabled(), true);

	    if( enabled ) {
                resource = new Reference
		       (getStringValue(resourceBeans[i].getResType(),null),
			getStringValue(resourceBeans[i].getFactoryClass(), 
				null),
			null);

		addPropertiesAsAddrs(resource,
				     resourceBeans[i].getElementProperty());

	        // A missing factory class disables just this resource with a warning, and loading goes
	        // on.
	        if( !isClassAvailable(resource.getFactoryClassName(), context) ){
		    Object args[] = {resource.getFactoryClassName(), name};
		    _logger.log(Level.WARNING, 
			"resource.class_not_found.disable_resource", args);
		} else {
                    bindObject(context, name, resource);
                    getGlobalResourceMap().put(name,
                            new ResourceInfo(name, resource.getClassName()));
                    logInstalledResource(name, CUSTOM_RESOURCE);
		}
	    } else {
		logDisabledResource(name, CUSTOM_RESOURCE);
	    }
	}
    }

    private void loadExternalJNDIResources(ServerContext context, 
			    ExternalJndiResourceType[] resourceBeans) 
	throws ServerLifecycleException {
	
	// Each entry runs inside its own try block, so a failure is logged and the next entry still
	// loads.
	if (resourceBeans == null || resourceBeans.length < 1)
	    return;

	String jndiName = null;

	for (int i = 0; i < resourceBeans.length; i++) {
	    try {
		jndiName = 
		    getStringValue(resourceBeans[i].getJndiName(), null);
		boolean enabled = getBooleanValue
			(resourceBeans[i].getEnabled(), true);

		if (!enabled) {
		    logDisabledResource(jndiName, EXTERNALJNDI_RESOURCE);
		    continue;
		} 

		String factoryClass = getStringValue
			(resourceBeans[i].getFactoryClass(), null);

		if (!isClassAvailable(factoryClass, context) ) {
		    Object args[] = {factoryClass, jndiName};
		    _logger.log(Level.WARNING, 
		    "resource.class_not_found.disable_resource", args);
		    continue;
		}

		String extJndiName = 
		    getStringValue(resourceBeans[i].getExternalJndiName(), null);


		// collect the element properties into a map (appendEnv) and
		// feed it to the proxy objectfactory which inturn
		// will add it to the remote ic env

		Object tmpObj = Utility.loadObject(factoryClass);
		if (tmpObj == null ) {
		    _logger.log(Level.WARNING, "resource.ext.jndi.factory_load_error",
			    factoryClass);
		    continue;
		}

		// The factory is loaded only to check its type, and the instance is then discarded.
		if (!(tmpObj instanceof InitialContextFactory)) {
		    _logger.log(Level.WARNING, 
			    "resource.ext.jndi.factory_class_unexpected",
			    factoryClass);
		    continue;
		}


		Hashtable appendEnv = new Hashtable();

		PropertyType[] elemProperties = 
			resourceBeans[i].getElementProperty();

		for(int j = 0; j < elemProperties.length; j++) {
		    appendEnv.put(elemProperties[j].getName(),
			    elemProperties[j].getValue());
		}

		// create reference
		Reference resource = new Reference
		       (getStringValue(resourceBeans[i].getResType(), null),
			"com.sun.enterprise.resource.JndiProxyObjectFactory",
			null);
		// The address names jndiName, jndiLookupName and jndiFactoryClass are read back by the
		// proxy object factory named above.
		resource.add(new StringRefAddr("jndiName", jndiName));
		resource.add(new StringRefAddr("jndiLookupName", extJndiName));
		resource.add(new StringRefAddr("jndiFactoryClass", factoryClass));

		// add our new ProxyRefAddr carrying the environment properties
	         resource.add(new ProxyRefAddr(jndiName, appendEnv));

	         // bind object
                 bindObject(context, jndiName, resource);
                 getGlobalResourceMap().put(jndiName,
                                new ResourceInfo(jndiName, resource.getClassName()));
                 logInstalledResource(jndiName, EXTERNALJNDI_RESOURCE);

	     } catch (Exception jex) {
		 _logger.log(Level.SEVERE, "resource.ext.jndi.create_ref_error",
			jndiName);
                 _logger.log(Level.SEVERE, "resource.ext.jndi.create_ref_error_excp", 
                         jex);
	     }
	}

    }

    /**
     *  Load the jdbc conpools and datasource (jdbc resources)
     *
     *@param context ServerContext
     *@param jdbcResourceBeans Array of JdbcResourceType objects
     *@exception ServerLifecycleException Error during jdbc resource loading
     */
    private void loadJDBCResources(ServerContext context, 
		    JdbcResourceType[] jdbcResourceBeans)
        throws ServerLifecycleException {

	// The pool map is created only when at least one JDBC resource exists.
	if(jdbcResourceBeans == null || jdbcResourceBeans.length < 1) {
	    return;
	}
	jdbcConnectionPoolResourceMap = new HashMap();
	JdbcDataSource dataSource = null;
	PropertyType[] props;
	String jndiName;

	for(int i = 0; i < jdbcResourceBeans.length; i++) {
	    jndiName = getStringValue(jdbcResourceBeans[i].getJndiName(), null);
	    boolean enabled = 
		getBooleanValue(jdbcResourceBeans[i].getEnabled(), true); 

	    if( !enabled ) {
		logDisabledResource(jndiName, JDBC_RESOURCE);
	    } else {
		// The pool is named by the resource's JNDI name, so each JDBC resource gets its own pool.
		JdbcConnectionPool pool = new JdbcConnectionPool(jndiName);

		pool.setDatasourceClassname(
			getStringValue(jdbcResourceBeans[i].getDatasourceClass(), 
				null));

                if( !isClassAvailable(
			pool.getDatasourceClassname(), context) ) {
		    Object args[] = {pool.getDatasourceClassname(), jndiName};
		    _logger.log(Level.WARNING,
			"resource.class_not_found.disable_resource", args);
		} else {

		// These defaults apply when the attribute is absent: 32 max, 8 steady, a wait of 60 and an
		// idle time of 300 seconds.
		pool.setMaxPoolSize(
			getStringValue(jdbcResourceBeans[i].getMaxConnections(), 
				"32"));

		pool.setSteadyPoolSize(
			getStringValue(jdbcResourceBeans[i].getMinConnections(), 
				"8"));

		// wait-timeout is given in seconds; a value that is no number is left to the
		// declaration check below.
		String wait = getStringValue(jdbcResourceBeans[i].getWaitTimeout(), "60");
		try {
		    wait = Long.toString(1000L * Long.parseLong(wait.trim()));
		} catch (NumberFormatException e) {
		}
		pool.setMaxWaitTimeInMillis(wait);

		pool.setIdleTimeoutInSeconds(
			getStringValue(jdbcResourceBeans[i].getIdleTimeout(), "300"));

		// The resize quantity equals the max size, so any resize moves the pool by its full
		// maximum.
		pool.setPoolResizeQuantity(pool.getMaxPoolSize());

		String validate = 
			getStringValue(jdbcResourceBeans[i].getConnectionValidation(),
					"false");

		// Any value other than "false" turns validation on and is used as the validation method
		// name.
		if (validate.equals("false")) {
		    pool.setIsConnectionValidationRequired(false);
		} else {
		    pool.setIsConnectionValidationRequired(true);
		    pool.setConnectionValidationMethod(validate);
		    pool.setValidationTableName(
			getStringValue(
				jdbcResourceBeans[i].getConnectionValidationTableName(), 
				null));
		    pool.setFailAllConnections(
			getBooleanValue(jdbcResourceBeans[i].getFailAllConnections(),
			    false));
		}

		pool.setTransactionIsolationLevel(
		    getStringValue(jdbcResourceBeans[i].getIsolationLevel(), null));

		pool.setIsIsolationLevelGuaranteed(
		    getBooleanValue(
			    jdbcResourceBeans[i].getIsolationLevelGuaranteed(), false));

		props = jdbcResourceBeans[i].getElementProperty();
		if(props != null) {
		    ResourcePropertyImpl resPropertyObj;
		    for(int j = 0; j < props.length; j++) {
			PropertyType prop = props[j];
			resPropertyObj = 
			    new ResourcePropertyImpl(prop.getName(), 
				prop.getValue());
			pool.addProperty(resPropertyObj);
		    }
		}
		
		// Lease properties are applied on every lease, while creation properties are applied once
		// per new connection.
		props = jdbcResourceBeans[i].getConnectionLeaseProperty();
		if(props != null) {
		    for(int j = 0; j < props.length; j++) {
			pool.addConnectionProperty(
			    new ConnectionProperty(props[j].getName(),
				props[j].getValue(),
				"every-lease"));
		    }
		}

		props = jdbcResourceBeans[i].getConnectionCreationProperty();
		if(props != null) {
		    for(int j = 0; j < props.length; j++) {
			pool.addConnectionProperty(
			    new ConnectionProperty(props[j].getName(),
				props[j].getValue(),
				"at-creation"));
		    }
		}

		// An invalid pool aborts the whole initialization rather than only disabling this
		// resource.
		if (!ConnectionPoolValidator.validate(pool)) {
		    Object args[] = {pool.getName()};
		    String errorMsg = Utility.getLocalizedString
			(_logger, "resource.jdbc.invalid_pool_declaration", args);
		    throw new ServerLifecycleException(errorMsg);
		}
		jdbcConnectionPoolResourceMap.put(pool.getName(), pool);


		dataSource = new JdbcDataSource();
		dataSource.setDataSourceName(jndiName);
		dataSource.setJndiName(jndiName);
		// The user name and password come from the pool, so they must be set through element
		// properties before this point.
		dataSource.setUserName(pool.getUserName());
		dataSource.setPassword(pool.getPassword());

		bindObject(context, jndiName, dataSource);

		getGlobalResourceMap().put(jndiName,
			new ResourceInfo(jndiName, JDBC_RESOURCE_TYPE));

		logInstalledResource(pool.getName(), JDBC_CONNECTION_POOL);
                }
	    }
	}
    }

    /**
     *  Loads the mail resources
     *
     *@param context ServerContext
     *@param mailResourceBeans Array of MailResourceType objects
     *@exception ServerLifecycleException Error during mail resource loading
     */
    private void loadMailResources(ServerContext context, MailResourceType[] 
				    mailResourceBeans) 
	    throws ServerLifecycleException {

        String jndiName;
        Reference resource;

        // The array is not null-checked here, so a null array throws NullPointerException.
        for(int i = 0; i < mailResourceBeans.length; i++) {
            jndiName = getStringValue(mailResourceBeans[i].getJndiName(), null);
            boolean enabled = getBooleanValue(mailResourceBeans[i].getEnabled(),
                                              true);
            if( enabled ) {
                resource = new Reference(MAIL_RESOURCE_TYPE,
			    MAIL_SESSION_FACTORY,
			    null);

                addPropertiesAsAddrs(resource, mailResourceBeans[i].getElementProperty());

                bindObject(context, jndiName, resource);

                getGlobalResourceMap().put(jndiName,
			      new ResourceInfo(jndiName, MAIL_RESOURCE_TYPE));

                logInstalledResource(jndiName, MAIL_RESOURCE);
            } else {
                logDisabledResource(jndiName, MAIL_RESOURCE);
            }
        }
    }


    /**
     *  retrieves the server bean from server context
     *
     *@param context ServerContext
     *@return ServerBean
     *@exception ServerLifecycleException Config exception..
     */
    private Server getServerBean(ServerContext context)
        throws ServerLifecycleException {

        Server serverBean = null;

        try {
            serverBean = (Server) context.getConfigBean();
        } catch(ConfigException ce) {
            throw new ServerLifecycleException(ce);
        }

        if(serverBean == null) {
             // The message key is passed as the exception text as-is, without being resolved.
             throw new ServerLifecycleException("resource.manager.null_serverBean");
        }

        return serverBean;
    }

    /**
     * Logs the resource configuration by obtaining log messages
     * from string bundle, so that, the log messages can be text1
     * text2 text3 in order to support internationalization.
     *
     * @param   resourceName    Name of the resource
     * @param   resourceType    Resource type
     *
     */
    private void logInstalledResource(String resourceName,
            String resourceType) {

        if(_isFineLevel){
            String key = "resource.installed";
            String[] args = new String[2];
            args[0] = resourceType;
            args[1] = resourceName;
            _logger.log(Level.FINE, key, args);
        }
    }

    /**
     * Log the resource that's disabled
     *
     * @param   resourceName    Name of the resource
     * @param   resourceType    Resource type
     *
     */
    private void logDisabledResource(String resourceName,
            String resourceType) {

        if(_isFineLevel){
            String key = "resource.disabled";
            String[] args = new String[2];
            args[0] = resourceType;
            args[1] = resourceName;
            _logger.log(Level.FINE, key, args);
        }
    }

    /**
     *  creates the intermediate subcontexts of the given JNDI name
     *
     * @param context Naming context
     * @param jndiName JNDI name
     * @exception NamingException
     */
    public static void createSubcontexts(Context context, String jndiName)
            throws NamingException {
        Context ctx = context;
        // The tokens are split on "/" only. A name like "jdbc/a/b" creates "jdbc" and then "a";
        // the last token is left for bind.
        StringTokenizer st = new StringTokenizer(jndiName, "/");
        while (st.hasMoreTokens()) {
            String part = st.nextToken();
            if (part.equals(""))
                continue;
            if (st.hasMoreTokens()) {
                try {
                    // If createSubcontext fails for any reason, lookup is tried instead. A name
                    // that is bound to a non-Context object makes the cast throw.
                    ctx = ctx.createSubcontext(part);
                } catch(NamingException ne) {
                    // Do not worry if subcontext already exists
                    ctx = (Context) ctx.lookup(part);
                }
            }
        }
    }

    /**
     * Binds the object to a JNDI name. The JNDI name may have any number
     * of subcontexts which will be created
     *
     *@param context  Root context
     *@param jndiName JNDI name
     *@param  object  object to be bound
     *@exception  ServerLifecycleException  naming exception                 
     */
    private void bindObject(ServerContext context, String jndiName, 
				Object object)
        throws ServerLifecycleException {

        try {
	    // The subcontexts have to exist first, or binding a multi-part name fails.
	    createSubcontexts(context.getNamingContext(), jndiName);
            // bind throws if the name is already bound, so a duplicate JNDI name aborts
            // initialization.
            context.getNamingContext().bind(jndiName, object);
        } catch(NamingException ne) {
            throw new ServerLifecycleException(ne);
        }
    }

    /**
     * adds the given array of properties as addresses to Reference object
     *
     *@param ref Reference object
     *@param props Array of PropertyType objects
     */
    private void addPropertiesAsAddrs(Reference ref, PropertyType[] props) {

        if(props == null || props.length < 1) {
            return;
        }
        for(int i = 0; i < props.length; i++) {
            ref.add(new StringRefAddr(props[i].getName(), 
                                    props[i].getValue()));
        }
    }


    /**
     *  returns a boolean value
     *
     *@param attr Array of Boolean objects
     *@param defaultVal default value if array is null or empty
     *@return the value
     */
    private boolean getBooleanValue(Boolean[] attr, boolean defaultVal) {

        if( attr == null || attr.length < 1 ) {
            return defaultVal;
        } else {
            // Only the first element is used, and a null element throws NullPointerException.
            return attr[0].booleanValue();
        }
    }

    /**
     *  returns a string value
     *
     *@param number Array of BigInteger objects
     *@param defaultVal default value, if number is empty
     *@return string value
     */
    private String getStringValue(BigInteger[] number, String defaultVal) {

       if( number == null || number.length < 1 ) {
           return defaultVal;
       } else {
           return number[0].toString();
       }
    }


    /**
     *  returns a string value
     *
     *@param attr Array of String objects
     *@param defaultVal default value, if attr is empty
     *@return string value
     */
    private String getStringValue(String[] attr, String defaultVal) {

        if( attr == null || attr.length < 1 ) {
            return defaultVal;
        } else {
            return attr[0];
        }
    }

   /**
    * Returns a HashMap containing resource configuration
    * represented by ResourceInfo object.
    *
    */
   public HashMap getGlobalResourceMap() {
        // This returns the live map, so any changes made by callers affect lookups.
        return _globalResourceMap;
   }

   /**
     * Returns the ResourceInfo object based on the resource jndi name.
     *
     * @param key resource jndi name
     * @return ResourceInfo resource type and jndi name
     */
   public ResourceInfo getResourceConfigByName(String key) {
        return (ResourceInfo) _globalResourceMap.get(key);
   }

    /**
     *  checks if the given class is available or not
     *
     *@param className class name
     *@param context ServerContext
     *@return true/false
     */
    public boolean isClassAvailable(String className, ServerContext context) {
        boolean exists = false;

        try {
	    // This uses the common classloader rather than the web app's loader, and it may initialize
	    // the class. A null name throws NullPointerException rather than returning false.
	    context.getCommonClassLoader().loadClass(className);
            exists = true;
        } catch(ClassNotFoundException cnfe) {
            exists = false;
        }
        return exists;
    }

}
