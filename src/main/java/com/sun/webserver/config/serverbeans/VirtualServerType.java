package com.sun.webserver.config.serverbeans;

import java.util.Vector;

//
// Bean for the virtual-server element of the server configuration.
//
public class VirtualServerType extends com.sun.webserver.config.ConfigBean
{
    
    /**
     * Shared by every VirtualServerType instance and passed to the base class in each constructor.
     * Adding or removing a comparator changes behaviour for all instances, including ones already
     * created.
     */
    @SuppressWarnings("unchecked")
    static Vector comparators = new Vector();
    /**
     * Passed to the base class as the runtime version for this bean.
     */
    private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
    
	/**
	 * These names are the bean-side property keys used by every accessor. Each must equal the
	 * second argument of the matching createProperty call, or lookups will not find the property.
	 */
	public static final String ENABLED = "Enabled";	// NOI18N
    
	public static final String NAME = "Name";	// NOI18N
    
	public static final String HTTP_LISTENER_NAME = "HttpListenerName";	// NOI18N
    
	public static final String HOST = "Host";	// NOI18N
    
	public static final String CANONICAL_SERVER_NAME = "CanonicalServerName";	// NOI18N
    
	public static final String OBJECT_FILE = "ObjectFile";	// NOI18N
    
	public static final String DEFAULT_OBJECT_NAME = "DefaultObjectName";	// NOI18N
    
	public static final String DOCUMENT_ROOT = "DocumentRoot";	// NOI18N
    
	public static final String AUTH_DB = "AuthDb";	// NOI18N
    
	public static final String ACL_FILE = "AclFile";	// NOI18N
    
	public static final String MIME_FILE = "MimeFile";	// NOI18N
    
	public static final String ACCESS_LOG = "AccessLog";	// NOI18N
    
	public static final String QOS_LIMITS = "QosLimits";	// NOI18N
    
	public static final String SEARCH_APP = "SearchApp";	// NOI18N
    
	public static final String SEARCH_COLLECTION = "SearchCollection";	// NOI18N
    
	public static final String DAV_COLLECTION = "DavCollection";	// NOI18N
    
	public static final String WEB_APP = "WebApp";	// NOI18N
    
	public static final String SINGLE_SIGN_ON = "SingleSignOn";	// NOI18N
    
	public static final String LOG_FILE = "LogFile";	// NOI18N
    
	public static final String CONFIG_FILE = "ConfigFile";	// NOI18N
    
	public static final String LOCALIZATION = "Localization";	// NOI18N
    
	public static final String VARIABLE = "Variable";	// NOI18N
    
	public static final String VIRTUAL_SERVER_EXTENSION_ELEMENT = "VirtualServerExtensionElement";	// NOI18N
    
   /**
    * Default constructor.
    */
	public VirtualServerType() {
		// Default option value 1 is passed on unchanged to initialize().
		this(1);
	}

   /**
    * Creates the bean and registers all of its properties.
    * @param options  passed on to initialize()
    */
	public VirtualServerType(int options)	
	{
		// The shared comparator list and runtime version must reach the base class before any
		// property is registered.
		super(comparators, runtimeVersion);
		// Properties; the numbers are the schema2beans type flags
		initPropertyTables(23);
		// Leaf values (String, Boolean) all use flag 65842 and child beans all use 66098. A new
		// property should copy the flag of an existing property of the same kind.
		this.createProperty("enabled", 	// NOI18N
			ENABLED, 
			65842, 
                        Boolean.class);
		this.createProperty("name", 	// NOI18N
			NAME, 
			65842, 
                        String.class);
		this.createProperty("http-listener-name", 	// NOI18N
			HTTP_LISTENER_NAME, 
			65842, 
                        String.class);
		this.createProperty("host", 	// NOI18N
			HOST, 
			65842, 
                        String.class);
		this.createProperty("canonical-server-name", 	// NOI18N
			CANONICAL_SERVER_NAME, 
			65842, 
                        String.class);
		this.createProperty("object-file", 	// NOI18N
			OBJECT_FILE, 
			65842, 
                        String.class);
		this.createProperty("default-object-name", 	// NOI18N
			DEFAULT_OBJECT_NAME, 
			65842, 
                        String.class);
		this.createProperty("document-root", 	// NOI18N
			DOCUMENT_ROOT, 
			65842, 
                        String.class);
		// The Java class given here is what getValue returns for this property; the casts in the
		// typed getters depend on it.
		this.createProperty("auth-db", 	// NOI18N
			AUTH_DB, 
			66098, 
                        AuthDbType.class);
		this.createProperty("acl-file", 	// NOI18N
			ACL_FILE, 
			65842, 
                        String.class);
		this.createProperty("mime-file", 	// NOI18N
			MIME_FILE, 
			65842, 
                        String.class);
		this.createProperty("access-log", 	// NOI18N
			ACCESS_LOG, 
			66098, 
                        AccessLogType.class);
		this.createProperty("qos-limits", 	// NOI18N
			QOS_LIMITS, 
			66098, 
                        QosLimitsType.class);
		this.createProperty("search-app", 	// NOI18N
			SEARCH_APP, 
			66098, 
                        SearchAppType.class);
		this.createProperty("search-collection", 	// NOI18N
			SEARCH_COLLECTION, 
			66098, 
                        SearchCollectionType.class);
		this.createProperty("dav-collection", 	// NOI18N
			DAV_COLLECTION, 
			66098, 
                        DavCollectionType.class);
		this.createProperty("web-app", 	// NOI18N
			WEB_APP, 
			66098, 
                        WebAppType.class);
		this.createProperty("single-sign-on", 	// NOI18N
			SINGLE_SIGN_ON, 
			66098, 
                        SingleSignOnType.class);
		this.createProperty("log-file", 	// NOI18N
			LOG_FILE, 
			65842, 
                        String.class);
		this.createProperty("config-file", 	// NOI18N
			CONFIG_FILE, 
			65842, 
                        String.class);
		this.createProperty("localization", 	// NOI18N
			LOCALIZATION, 
			66098, 
                        LocalizationType.class);
		this.createProperty("variable", 	// NOI18N
			VARIABLE, 
			66098, 
                        VariableType.class);
		this.createProperty("virtual-server-extension-element", 	// NOI18N
			VIRTUAL_SERVER_EXTENSION_ELEMENT, 
			66098, 
                        VirtualServerExtensionElementType.class);

		// Runs last, after all 23 properties exist, so an override of initialize() can read or set
		// any of them.
		initialize(options);
	}
        


   /**
     * Hook invoked at the end of the constructor.
     */
	void initialize(int options)
	{
	}
	
	
    // Setting the value of the enabled property
	public void setEnabled(int index, Boolean value)
	{
		// Index is the position within this property's value list. Out-of-range handling is left
		// to the base class.
		this.setValue(ENABLED, index, value);
	}
    
    // Getting the value of the enabled property
	public Boolean getEnabled(int index)
	{
		// The cast relies on ENABLED having been registered with Boolean.class in the constructor.
		return (Boolean)this.getValue(ENABLED, index);
	}
    // Return the number of values
	public int sizeEnabled()
	{
		return this.size(ENABLED);
	}
    // Set all values of the enabled property
	public void setEnabled(Boolean[] value)
	{
		this.setValue(ENABLED, value);
	}
    
    // Get all values of the enabled property
	public Boolean[] getEnabled()
	{
		// The array cast relies on the base class returning an array of the registered type, which
		// is Boolean.
		return (Boolean[])this.getValues(ENABLED);
	}
    // Add a value to the enabled property
	public int addEnabled(Boolean value)
	{
		return this.addValue(ENABLED, value);
	}
    
    // Remove a value using its reference
	public int removeEnabled(Boolean value)
	{
		return this.removeValue(ENABLED, value);
	}
    // Setting the value of the name property
	public void setName(int index, String value)
	{
		this.setValue(NAME, index, value);
	}
    
    // Getting the value of the name property
	public String getName(int index)
	{
		return (String)this.getValue(NAME, index);
	}
    // Return the number of values
	public int sizeName()
	{
		return this.size(NAME);
	}
    // Set all values of the name property
	public void setName(String[] value)
	{
		this.setValue(NAME, value);
	}
    
    // Get all values of the name property
	public String[] getName()
	{
		return (String[])this.getValues(NAME);
	}
    // Add a value to the name property
	public int addName(String value)
	{
		return this.addValue(NAME, value);
	}
    
    // Remove a value using its reference
	public int removeName(String value)
	{
		return this.removeValue(NAME, value);
	}
    // Setting the value of the http-listener-name property
	public void setHttpListenerName(int index, String value)
	{
		this.setValue(HTTP_LISTENER_NAME, index, value);
	}
    
    // Getting the value of the http-listener-name property
	public String getHttpListenerName(int index)
	{
		return (String)this.getValue(HTTP_LISTENER_NAME, index);
	}
    // Return the number of values
	public int sizeHttpListenerName()
	{
		return this.size(HTTP_LISTENER_NAME);
	}
    // Set all values of the http-listener-name property
	public void setHttpListenerName(String[] value)
	{
		this.setValue(HTTP_LISTENER_NAME, value);
	}
    
    // Get all values of the http-listener-name property
	public String[] getHttpListenerName()
	{
		return (String[])this.getValues(HTTP_LISTENER_NAME);
	}
    // Add a value to the http-listener-name property
	public int addHttpListenerName(String value)
	{
		return this.addValue(HTTP_LISTENER_NAME, value);
	}
    
    // Remove a value using its reference
	public int removeHttpListenerName(String value)
	{
		return this.removeValue(HTTP_LISTENER_NAME, value);
	}
    // Setting the value of the host property
	public void setHost(int index, String value)
	{
		this.setValue(HOST, index, value);
	}
    
    // Getting the value of the host property
	public String getHost(int index)
	{
		return (String)this.getValue(HOST, index);
	}
    // Return the number of values
	public int sizeHost()
	{
		return this.size(HOST);
	}
    // Set all values of the host property
	public void setHost(String[] value)
	{
		this.setValue(HOST, value);
	}
    
    // Get all values of the host property
	public String[] getHost()
	{
		return (String[])this.getValues(HOST);
	}
    // Add a value to the host property
	public int addHost(String value)
	{
		return this.addValue(HOST, value);
	}
    
    // Remove a value using its reference
	public int removeHost(String value)
	{
		return this.removeValue(HOST, value);
	}
    // Setting the value of the canonical-server-name property
	public void setCanonicalServerName(int index, String value)
	{
		this.setValue(CANONICAL_SERVER_NAME, index, value);
	}
    
    // Getting the value of the canonical-server-name property
	public String getCanonicalServerName(int index)
	{
		return (String)this.getValue(CANONICAL_SERVER_NAME, index);
	}
    // Return the number of values
	public int sizeCanonicalServerName()
	{
		return this.size(CANONICAL_SERVER_NAME);
	}
    // Set all values of the canonical-server-name property
	public void setCanonicalServerName(String[] value)
	{
		this.setValue(CANONICAL_SERVER_NAME, value);
	}
    
    // Get all values of the canonical-server-name property
	public String[] getCanonicalServerName()
	{
		return (String[])this.getValues(CANONICAL_SERVER_NAME);
	}
    // Add a value to the canonical-server-name property
	public int addCanonicalServerName(String value)
	{
		return this.addValue(CANONICAL_SERVER_NAME, value);
	}
    
    // Remove a value using its reference
	public int removeCanonicalServerName(String value)
	{
		return this.removeValue(CANONICAL_SERVER_NAME, value);
	}
    // Setting the value of the object-file property
	public void setObjectFile(int index, String value)
	{
		this.setValue(OBJECT_FILE, index, value);
	}
    
    // Getting the value of the object-file property
	public String getObjectFile(int index)
	{
		return (String)this.getValue(OBJECT_FILE, index);
	}
    // Return the number of values
	public int sizeObjectFile()
	{
		return this.size(OBJECT_FILE);
	}
    // Set all values of the object-file property
	public void setObjectFile(String[] value)
	{
		this.setValue(OBJECT_FILE, value);
	}
    
    // Get all values of the object-file property
	public String[] getObjectFile()
	{
		return (String[])this.getValues(OBJECT_FILE);
	}
    // Add a value to the object-file property
	public int addObjectFile(String value)
	{
		return this.addValue(OBJECT_FILE, value);
	}
    
    // Remove a value using its reference
	public int removeObjectFile(String value)
	{
		return this.removeValue(OBJECT_FILE, value);
	}
    // Setting the value of the default-object-name property
	public void setDefaultObjectName(int index, String value)
	{
		this.setValue(DEFAULT_OBJECT_NAME, index, value);
	}
    
    // Getting the value of the default-object-name property
	public String getDefaultObjectName(int index)
	{
		return (String)this.getValue(DEFAULT_OBJECT_NAME, index);
	}
    // Return the number of values
	public int sizeDefaultObjectName()
	{
		return this.size(DEFAULT_OBJECT_NAME);
	}
    // Set all values of the default-object-name property
	public void setDefaultObjectName(String[] value)
	{
		this.setValue(DEFAULT_OBJECT_NAME, value);
	}
    
    // Get all values of the default-object-name property
	public String[] getDefaultObjectName()
	{
		return (String[])this.getValues(DEFAULT_OBJECT_NAME);
	}
    // Add a value to the default-object-name property
	public int addDefaultObjectName(String value)
	{
		return this.addValue(DEFAULT_OBJECT_NAME, value);
	}
    
    // Remove a value using its reference
	public int removeDefaultObjectName(String value)
	{
		return this.removeValue(DEFAULT_OBJECT_NAME, value);
	}
    // Setting the value of the document-root property
	public void setDocumentRoot(int index, String value)
	{
		this.setValue(DOCUMENT_ROOT, index, value);
	}
    
    // Getting the value of the document-root property
	public String getDocumentRoot(int index)
	{
		return (String)this.getValue(DOCUMENT_ROOT, index);
	}
    // Return the number of values
	public int sizeDocumentRoot()
	{
		return this.size(DOCUMENT_ROOT);
	}
    // Set all values of the document-root property
	public void setDocumentRoot(String[] value)
	{
		this.setValue(DOCUMENT_ROOT, value);
	}
    
    // Get all values of the document-root property
	public String[] getDocumentRoot()
	{
		return (String[])this.getValues(DOCUMENT_ROOT);
	}
    // Add a value to the document-root property
	public int addDocumentRoot(String value)
	{
		return this.addValue(DOCUMENT_ROOT, value);
	}
    
    // Remove a value using its reference
	public int removeDocumentRoot(String value)
	{
		return this.removeValue(DOCUMENT_ROOT, value);
	}
    // Set the AuthDb element
	public void setAuthDb(int index, AuthDbType value)
	{
		this.setValue(AUTH_DB, index, value);
	}
    
    // Get the AuthDb element
	public AuthDbType getAuthDb(int index)
	{
		return (AuthDbType)this.getValue(AUTH_DB, index);
	}
    // Return the number of values
	public int sizeAuthDb()
	{
		return this.size(AUTH_DB);
	}
    // Set the AclFile element
	public void setAclFile(int index, String value)
	{
		this.setValue(ACL_FILE, index, value);
	}
    
    // Get the AclFile element
	public String getAclFile(int index)
	{
		return (String)this.getValue(ACL_FILE, index);
	}
    // Return the number of values
	public int sizeAclFile()
	{
		return this.size(ACL_FILE);
	}
    // Set all AclFile elements
	public void setAclFile(String[] value)
	{
		this.setValue(ACL_FILE, value);
	}
    
    // Get all AclFile elements
	public String[] getAclFile()
	{
		return (String[])this.getValues(ACL_FILE);
	}
    // Add a AclFile element
	public int addAclFile(String value)
	{
		return this.addValue(ACL_FILE, value);
	}
    
    // Remove an element using its reference
	public int removeAclFile(String value)
	{
		return this.removeValue(ACL_FILE, value);
	}
    // Set the MimeFile element
	public void setMimeFile(int index, String value)
	{
		this.setValue(MIME_FILE, index, value);
	}
    
    // Get the MimeFile element
	public String getMimeFile(int index)
	{
		return (String)this.getValue(MIME_FILE, index);
	}
    // Return the number of values
	public int sizeMimeFile()
	{
		return this.size(MIME_FILE);
	}
    // Set all MimeFile elements
	public void setMimeFile(String[] value)
	{
		this.setValue(MIME_FILE, value);
	}
    
    // Get all MimeFile elements
	public String[] getMimeFile()
	{
		return (String[])this.getValues(MIME_FILE);
	}
    // Add a MimeFile element
	public int addMimeFile(String value)
	{
		return this.addValue(MIME_FILE, value);
	}
    
    // Remove an element using its reference
	public int removeMimeFile(String value)
	{
		return this.removeValue(MIME_FILE, value);
	}
    // Set the AccessLog element
	public void setAccessLog(int index, AccessLogType value)
	{
		this.setValue(ACCESS_LOG, index, value);
	}
    
    // Get the AccessLog element
	public AccessLogType getAccessLog(int index)
	{
		return (AccessLogType)this.getValue(ACCESS_LOG, index);
	}
    // Return the number of values
	public int sizeAccessLog()
	{
		return this.size(ACCESS_LOG);
	}
    // Set the QosLimits element
	public void setQosLimits(int index, QosLimitsType value)
	{
		this.setValue(QOS_LIMITS, index, value);
	}
    
    // Get the QosLimits element
	public QosLimitsType getQosLimits(int index)
	{
		return (QosLimitsType)this.getValue(QOS_LIMITS, index);
	}
    // Return the number of values
	public int sizeQosLimits()
	{
		return this.size(QOS_LIMITS);
	}
    // Set the SearchApp element
	public void setSearchApp(int index, SearchAppType value)
	{
		this.setValue(SEARCH_APP, index, value);
	}
    
    // Get the SearchApp element
	public SearchAppType getSearchApp(int index)
	{
		return (SearchAppType)this.getValue(SEARCH_APP, index);
	}
    // Return the number of values
	public int sizeSearchApp()
	{
		return this.size(SEARCH_APP);
	}
    // Set the SearchCollection element
	public void setSearchCollection(int index, SearchCollectionType value)
	{
		this.setValue(SEARCH_COLLECTION, index, value);
	}
    
    // Get the SearchCollection element
	public SearchCollectionType getSearchCollection(int index)
	{
		return (SearchCollectionType)this.getValue(SEARCH_COLLECTION, index);
	}
    // Return the number of values
	public int sizeSearchCollection()
	{
		return this.size(SEARCH_COLLECTION);
	}
    // Set the DavCollection element
	public void setDavCollection(int index, DavCollectionType value)
	{
		this.setValue(DAV_COLLECTION, index, value);
	}
    
    // Get the DavCollection element
	public DavCollectionType getDavCollection(int index)
	{
		return (DavCollectionType)this.getValue(DAV_COLLECTION, index);
	}
    // Return the number of values
	public int sizeDavCollection()
	{
		return this.size(DAV_COLLECTION);
	}
    // Set the WebApp element
	public void setWebApp(int index, WebAppType value)
	{
		this.setValue(WEB_APP, index, value);
	}
    
    // Get the WebApp element
	public WebAppType getWebApp(int index)
	{
		return (WebAppType)this.getValue(WEB_APP, index);
	}
    // Return the number of values
	public int sizeWebApp()
	{
		return this.size(WEB_APP);
	}
    // Set the SingleSignOn element
	public void setSingleSignOn(int index, SingleSignOnType value)
	{
		this.setValue(SINGLE_SIGN_ON, index, value);
	}
    
    // Get the SingleSignOn element
	public SingleSignOnType getSingleSignOn(int index)
	{
		return (SingleSignOnType)this.getValue(SINGLE_SIGN_ON, index);
	}
    // Return the number of values
	public int sizeSingleSignOn()
	{
		return this.size(SINGLE_SIGN_ON);
	}
    // Set the LogFile element
	public void setLogFile(int index, String value)
	{
		this.setValue(LOG_FILE, index, value);
	}
    
    // Get the LogFile element
	public String getLogFile(int index)
	{
		return (String)this.getValue(LOG_FILE, index);
	}
    // Return the number of values
	public int sizeLogFile()
	{
		return this.size(LOG_FILE);
	}
    // Set all LogFile elements
	public void setLogFile(String[] value)
	{
		this.setValue(LOG_FILE, value);
	}
    
    // Get all LogFile elements
	public String[] getLogFile()
	{
		return (String[])this.getValues(LOG_FILE);
	}
    // Add a LogFile element
	public int addLogFile(String value)
	{
		return this.addValue(LOG_FILE, value);
	}
    
    // Remove an element using its reference
	public int removeLogFile(String value)
	{
		return this.removeValue(LOG_FILE, value);
	}
    // Set the ConfigFile element
	public void setConfigFile(int index, String value)
	{
		this.setValue(CONFIG_FILE, index, value);
	}
    
    // Get the ConfigFile element
	public String getConfigFile(int index)
	{
		return (String)this.getValue(CONFIG_FILE, index);
	}
    // Return the number of values
	public int sizeConfigFile()
	{
		return this.size(CONFIG_FILE);
	}
    // Set all ConfigFile elements
	public void setConfigFile(String[] value)
	{
		this.setValue(CONFIG_FILE, value);
	}
    
    // Get all ConfigFile elements
	public String[] getConfigFile()
	{
		return (String[])this.getValues(CONFIG_FILE);
	}
    // Add a ConfigFile element
	public int addConfigFile(String value)
	{
		return this.addValue(CONFIG_FILE, value);
	}
    
    // Remove an element using its reference
	public int removeConfigFile(String value)
	{
		return this.removeValue(CONFIG_FILE, value);
	}
    // Set the Localization element
	public void setLocalization(int index, LocalizationType value)
	{
		this.setValue(LOCALIZATION, index, value);
	}
    
    // Get the Localization element
	public LocalizationType getLocalization(int index)
	{
		return (LocalizationType)this.getValue(LOCALIZATION, index);
	}
    // Return the number of values
	public int sizeLocalization()
	{
		return this.size(LOCALIZATION);
	}
    // Set the Variable element
	public void setVariable(int index, VariableType value)
	{
		this.setValue(VARIABLE, index, value);
	}
    
    // Get the Variable element
	public VariableType getVariable(int index)
	{
		return (VariableType)this.getValue(VARIABLE, index);
	}
    // Return the number of values
	public int sizeVariable()
	{
		return this.size(VARIABLE);
	}
    // Set the VirtualServerExtensionElement element
	public void setVirtualServerExtensionElement(int index, VirtualServerExtensionElementType value)
	{
		this.setValue(VIRTUAL_SERVER_EXTENSION_ELEMENT, index, value);
	}
    
    // Get the VirtualServerExtensionElement element
	public VirtualServerExtensionElementType getVirtualServerExtensionElement(int index)
	{
		return (VirtualServerExtensionElementType)this.getValue(VIRTUAL_SERVER_EXTENSION_ELEMENT, index);
	}
    // Return the number of values
	public int sizeVirtualServerExtensionElement()
	{
		return this.size(VIRTUAL_SERVER_EXTENSION_ELEMENT);
	}
    // Set the AuthDb element
	public void setAuthDb(AuthDbType[] value)
	{
		this.setValue(AUTH_DB, value);
	}
    
    // Get the AuthDb element
	public AuthDbType[] getAuthDb()
	{
		return (AuthDbType[])this.getValues(AUTH_DB);
	}
    // Add a AuthDbType element
	public int addAuthDb(AuthDbType value)
	{
		return this.addValue(AUTH_DB, value);
	}
    
    // Remove an element using its reference
	public int removeAuthDb(AuthDbType value)
	{
		return this.removeValue(AUTH_DB, value);
	}
    // Set the AccessLog element
	public void setAccessLog(AccessLogType[] value)
	{
		this.setValue(ACCESS_LOG, value);
	}
    
    // Get the AccessLog element
	public AccessLogType[] getAccessLog()
	{
		return (AccessLogType[])this.getValues(ACCESS_LOG);
	}
    // Add a AccessLogType element
	public int addAccessLog(AccessLogType value)
	{
		return this.addValue(ACCESS_LOG, value);
	}
    
    // Remove an element using its reference
	public int removeAccessLog(AccessLogType value)
	{
		return this.removeValue(ACCESS_LOG, value);
	}
    // Set the QosLimits element
	public void setQosLimits(QosLimitsType[] value)
	{
		this.setValue(QOS_LIMITS, value);
	}
    
    // Get the QosLimits element
	public QosLimitsType[] getQosLimits()
	{
		return (QosLimitsType[])this.getValues(QOS_LIMITS);
	}
    // Add a QosLimitsType element
	public int addQosLimits(QosLimitsType value)
	{
		return this.addValue(QOS_LIMITS, value);
	}
    
    // Remove an element using its reference
	public int removeQosLimits(QosLimitsType value)
	{
		return this.removeValue(QOS_LIMITS, value);
	}
    // Set the SearchApp element
	public void setSearchApp(SearchAppType[] value)
	{
		this.setValue(SEARCH_APP, value);
	}
    
    // Get the SearchApp element
	public SearchAppType[] getSearchApp()
	{
		return (SearchAppType[])this.getValues(SEARCH_APP);
	}
    // Add a SearchAppType element
	public int addSearchApp(SearchAppType value)
	{
		return this.addValue(SEARCH_APP, value);
	}
    
    // Remove an element using its reference
	public int removeSearchApp(SearchAppType value)
	{
		return this.removeValue(SEARCH_APP, value);
	}
    // Set the SearchCollection element
	public void setSearchCollection(SearchCollectionType[] value)
	{
		this.setValue(SEARCH_COLLECTION, value);
	}
    
    // Get the SearchCollection element
	public SearchCollectionType[] getSearchCollection()
	{
		return (SearchCollectionType[])this.getValues(SEARCH_COLLECTION);
	}
    // Add a SearchCollectionType element
	public int addSearchCollection(SearchCollectionType value)
	{
		return this.addValue(SEARCH_COLLECTION, value);
	}
    
    // Remove an element using its reference
	public int removeSearchCollection(SearchCollectionType value)
	{
		return this.removeValue(SEARCH_COLLECTION, value);
	}
    // Set the DavCollection element
	public void setDavCollection(DavCollectionType[] value)
	{
		this.setValue(DAV_COLLECTION, value);
	}
    
    // Get the DavCollection element
	public DavCollectionType[] getDavCollection()
	{
		return (DavCollectionType[])this.getValues(DAV_COLLECTION);
	}
    // Add a DavCollectionType element
	public int addDavCollection(DavCollectionType value)
	{
		return this.addValue(DAV_COLLECTION, value);
	}
    
    // Remove an element using its reference
	public int removeDavCollection(DavCollectionType value)
	{
		return this.removeValue(DAV_COLLECTION, value);
	}
    // Set the WebApp element
	public void setWebApp(WebAppType[] value)
	{
		this.setValue(WEB_APP, value);
	}
    
    // Get the WebApp element
	public WebAppType[] getWebApp()
	{
		return (WebAppType[])this.getValues(WEB_APP);
	}
    // Add a WebAppType element
	public int addWebApp(WebAppType value)
	{
		return this.addValue(WEB_APP, value);
	}
    
    // Remove an element using its reference
	public int removeWebApp(WebAppType value)
	{
		return this.removeValue(WEB_APP, value);
	}
    // Set the SingleSignOn element
	public void setSingleSignOn(SingleSignOnType[] value)
	{
		this.setValue(SINGLE_SIGN_ON, value);
	}
    
    // Get the SingleSignOn element
	public SingleSignOnType[] getSingleSignOn()
	{
		return (SingleSignOnType[])this.getValues(SINGLE_SIGN_ON);
	}
    // Add a SingleSignOnType element
	public int addSingleSignOn(SingleSignOnType value)
	{
		return this.addValue(SINGLE_SIGN_ON, value);
	}
    
    // Remove an element using its reference
	public int removeSingleSignOn(SingleSignOnType value)
	{
		return this.removeValue(SINGLE_SIGN_ON, value);
	}
    // Set the Localization element
	public void setLocalization(LocalizationType[] value)
	{
		this.setValue(LOCALIZATION, value);
	}
    
    // Get the Localization element
	public LocalizationType[] getLocalization()
	{
		return (LocalizationType[])this.getValues(LOCALIZATION);
	}
    // Add a LocalizationType element
	public int addLocalization(LocalizationType value)
	{
		return this.addValue(LOCALIZATION, value);
	}
    
    // Remove an element using its reference
	public int removeLocalization(LocalizationType value)
	{
		return this.removeValue(LOCALIZATION, value);
	}
    // Set the Variable element
	public void setVariable(VariableType[] value)
	{
		this.setValue(VARIABLE, value);
	}
    
    // Get the Variable element
	public VariableType[] getVariable()
	{
		return (VariableType[])this.getValues(VARIABLE);
	}
    // Add a VariableType element
	public int addVariable(VariableType value)
	{
		return this.addValue(VARIABLE, value);
	}
    
    // Remove an element using its reference
	public int removeVariable(VariableType value)
	{
		return this.removeValue(VARIABLE, value);
	}
    // Set the VirtualServerExtensionElement element
	public void setVirtualServerExtensionElement(VirtualServerExtensionElementType[] value)
	{
		this.setValue(VIRTUAL_SERVER_EXTENSION_ELEMENT, value);
	}
    
    // Get the VirtualServerExtensionElement element
	public VirtualServerExtensionElementType[] getVirtualServerExtensionElement()
	{
		return (VirtualServerExtensionElementType[])this.getValues(VIRTUAL_SERVER_EXTENSION_ELEMENT);
	}
    // Add a VirtualServerExtensionElementType element
	public int addVirtualServerExtensionElement(VirtualServerExtensionElementType value)
	{
		return this.addValue(VIRTUAL_SERVER_EXTENSION_ELEMENT, value);
	}
    
    // Remove an element using its reference
	public int removeVirtualServerExtensionElement(VirtualServerExtensionElementType value)
	{
		return this.removeValue(VIRTUAL_SERVER_EXTENSION_ELEMENT, value);
	}
    
	/**
	 * The factory methods only construct a child. The result is not attached until it is passed to
	 * the matching set or add method.
	 */
	public AuthDbType newAuthDbType()
	{
		return new AuthDbType();
	}
    
	public AccessLogType newAccessLogType()
	{
		return new AccessLogType();
	}
    
	public QosLimitsType newQosLimitsType()
	{
		return new QosLimitsType();
	}
    
	public SearchAppType newSearchAppType()
	{
		return new SearchAppType();
	}
    
	public SearchCollectionType newSearchCollectionType()
	{
		return new SearchCollectionType();
	}
    
	public DavCollectionType newDavCollectionType()
	{
		return new DavCollectionType();
	}
    
	public WebAppType newWebAppType()
	{
		return new WebAppType();
	}
    
	public SingleSignOnType newSingleSignOnType()
	{
		return new SingleSignOnType();
	}
    
	public LocalizationType newLocalizationType()
	{
		return new LocalizationType();
	}
    
	public VariableType newVariableType()
	{
		return new VariableType();
	}
    
	public VirtualServerExtensionElementType newVirtualServerExtensionElementType()
	{
		return new VirtualServerExtensionElementType();
	}
    
    
    // Register a BeanComparator object to compare different versions of
    // the bean.
    // @see org.netbeans.modules.schema2beans.BeanComparator
    @SuppressWarnings("unchecked")
    public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator comparator) {
        // The list is a Vector, so concurrent add and remove calls do not corrupt it. The change
        // is global to the class, not to one bean.
        comparators.add(comparator);
    }
    
    public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator comparator) {
        // Removes the first entry equal to the given comparator; if it was never added, nothing
        // changes.
        comparators.remove(comparator);
    }
    
    
    /**
     * Accepts either the XML element name or the bean property name, so "object-file" and
     * "ObjectFile" give the same result. Names with no default, including unknown names, return
     * null. Three branches have side effects: qos-limits, search-app and localization create a new
     * child and add it to this bean before returning it. Each call for those names therefore
     * appends another child, so callers should not use this as a read-only lookup for them.
     */
    public Object getDefaultValue(String propName) {
        // Any Throwable in building or attaching a default is swallowed and reported as null. A
        // null here can mean either "no default" or "failed to create one".
        try {
        Object ret = null;
        if (propName.equals("enabled") || propName.equals("Enabled")) {
                // Enabled defaults to TRUE for the virtual server itself. The child defaults below
                // set their own enabled flags to FALSE.
                Boolean bNewEnabled = new Boolean("true");
                return bNewEnabled;
        } else if (propName.equals("object-file") || propName.equals("ObjectFile")) {
                return new String("obj.conf");
        } else if (propName.equals("default-object-name") || propName.equals("DefaultObjectName")) {
                return new String("default");
        } else if (propName.equals("document-root") || propName.equals("DocumentRoot")) {
                return new String("../docs");
        } else if (propName.equals("qos-limits") || propName.equals("QosLimits")) {
                // The new QosLimitsType is attached to this bean first and then given
                // enabled=false. The caller gets the same instance that now sits in the tree, so
                // edits to it show up in the bean.
                QosLimitsType type = new QosLimitsType();
                // Uses the XML name "qos-limits", not QOS_LIMITS. Both forms are accepted by the
                // name checks above.
                this.addValue("qos-limits", type);
                Boolean bNewEnabled = new Boolean("false");
                type.addValue("enabled", bNewEnabled);
                return type;
        } else if (propName.equals("search-app") || propName.equals("SearchApp")) {
                // Same pattern as qos-limits: the child is attached, set to enabled=false, and
                // that same instance is returned.
                SearchAppType type = new SearchAppType();
                this.addValue("search-app", type);
                Boolean bNewEnabled = new Boolean("false");
                type.addValue("enabled", bNewEnabled);
                return type;
        } else if (propName.equals("localization") || propName.equals("Localization")) {
                // The localization default is attached with no fields set.
                LocalizationType type = new LocalizationType();
                this.addValue("localization", type);
                return type;
        }
        return ret;
        } catch (Throwable t) {
            return null;
        }
        
    }

    /**
     * Only the names listed here report true; every other name, including unknown ones, reports
     * false. Both the XML form and the bean form of each name are matched. This list is
     * independent of the flags passed to createProperty, so a property changed there must be
     * changed here too.
     */
    public boolean isMultiple(String propName) {
        if (propName.equals("http-listener-name") || propName.equals("HttpListenerName")) {
                return true;
        } else if (propName.equals("host") || propName.equals("Host")) {
                return true;
        } else if (propName.equals("auth-db") || propName.equals("AuthDb")) {
                return true;
        } else if (propName.equals("acl-file") || propName.equals("AclFile")) {
                return true;
        } else if (propName.equals("mime-file") || propName.equals("MimeFile")) {
                return true;
        } else if (propName.equals("access-log") || propName.equals("AccessLog")) {
                return true;
        } else if (propName.equals("search-collection") || propName.equals("SearchCollection")) {
                return true;
        } else if (propName.equals("dav-collection") || propName.equals("DavCollection")) {
                return true;
        } else if (propName.equals("web-app") || propName.equals("WebApp")) {
                return true;
        } else if (propName.equals("config-file") || propName.equals("ConfigFile")) {
                return true;
        } else if (propName.equals("variable") || propName.equals("Variable")) {
                return true;
        }
        return false;
    }
    
    /**
     * Returns the element's path within the server configuration for the listed leaf properties.
     * Any other name, including child-bean properties and "enabled", gives null.
     */
    public String getDocumentation(String propName) {
        if (propName.equals("name") || propName.equals("Name")) {
                return "/server/virtual-server/name";
        } else if (propName.equals("http-listener-name") || propName.equals("HttpListenerName")) {
                return "/server/virtual-server/http-listener-name";
        } else if (propName.equals("host") || propName.equals("Host")) {
                return "/server/virtual-server/host";
        } else if (propName.equals("canonical-server-name") || propName.equals("CanonicalServerName")) {
                return "/server/virtual-server/canonical-server-name";
        } else if (propName.equals("object-file") || propName.equals("ObjectFile")) {
                return "/server/virtual-server/object-file";
        } else if (propName.equals("default-object-name") || propName.equals("DefaultObjectName")) {
                return "/server/virtual-server/default-object-name";
        } else if (propName.equals("document-root") || propName.equals("DocumentRoot")) {
                return "/server/virtual-server/document-root";
        } else if (propName.equals("acl-file") || propName.equals("AclFile")) {
                return "/server/virtual-server/acl-file";
        } else if (propName.equals("mime-file") || propName.equals("MimeFile")) {
                return "/server/virtual-server/mime-file";
        } else if (propName.equals("log-file") || propName.equals("LogFile")) {
                return "/server/virtual-server/log-file";
        } else if (propName.equals("config-file") || propName.equals("ConfigFile")) {
                return "/server/virtual-server/config-file";
        }
        return null;
    }
    
    //
    // This methods provides one level deeper validate() into all 
    // of the sub-tree of nodes of the current bean.
    //
    public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
        // Every value is checked in property-declaration order. The first failing value throws, so
        // later values are not examined. Null entries are skipped rather than rejected. Both flags
        // are reassigned for each value, so no result carries over from one value to the next.
        boolean restrictionFailure = false;
        boolean restrictionPassed;
        for(int i=0; i<sizeName(); i++) {
            int _index = i;
            String nameTmp = getName(_index);
            if (nameTmp != null) {
                restrictionPassed = false;
                // Check the pattern
                if (nameTmp.matches("\\S+")) {
                    restrictionPassed = true;
                }
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "name", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeHttpListenerName(); i++) {
            int _index = i;
            String httpListenerNameTmp = getHttpListenerName(_index);
            if (httpListenerNameTmp != null) {
                restrictionPassed = false;
                // Check the pattern
                if (httpListenerNameTmp.matches("\\S+")) {
                    restrictionPassed = true;
                }
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "httpListenerName", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeHost(); i++) {
            int _index = i;
            String hostTmp = getHost(_index);
            if (hostTmp != null) {
                restrictionPassed = false;
                // Check the pattern
                if (hostTmp.matches("[\\-a-zA-Z0-9:.*?(|)$\\[\\]\\^]+")) {
                    restrictionPassed = true;
                }
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "host", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeCanonicalServerName(); i++) {
            int _index = i;
            String canonicalServerNameTmp = getCanonicalServerName(_index);
            if (canonicalServerNameTmp != null) {
                restrictionPassed = false;
                // Check the pattern
                if (canonicalServerNameTmp.matches("([a-zA-Z][\\-a-zA-Z0-9]*://|)[^/\\s]+(/|)")) {
                    restrictionPassed = true;
                }
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "canonicalServerName", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeObjectFile(); i++) {
            int _index = i;
            String objectFileTmp = getObjectFile(_index);
            if (objectFileTmp != null) {
                // minLength 1 check: only the empty string fails. Whitespace-only values such as "
                // " pass here, unlike name.
                restrictionPassed = true;
                if (objectFileTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "objectFile", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeDefaultObjectName(); i++) {
            int _index = i;
            String defaultObjectNameTmp = getDefaultObjectName(_index);
            if (defaultObjectNameTmp != null) {
                restrictionPassed = true;
                if (defaultObjectNameTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "defaultObjectName", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeDocumentRoot(); i++) {
            int _index = i;
            String documentRootTmp = getDocumentRoot(_index);
            if (documentRootTmp != null) {
                restrictionPassed = true;
                if (documentRootTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "documentRoot", this);	// NOI18N
                }
            }
    	}
        // Child beans are validated by their own validate(); any exception they throw propagates
        // unchanged and stops the remaining checks.
        for(int i=0; i<sizeAuthDb(); i++) {
            AuthDbType authDbTmp = getAuthDb(i);
            if (authDbTmp != null) {
                authDbTmp.validate();
            }
    	}
        for(int i=0; i<sizeAclFile(); i++) {
            int _index = i;
            String aclFileTmp = getAclFile(_index);
            if (aclFileTmp != null) {
                restrictionPassed = true;
                if (aclFileTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "aclFile", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeMimeFile(); i++) {
            int _index = i;
            String mimeFileTmp = getMimeFile(_index);
            if (mimeFileTmp != null) {
                restrictionPassed = true;
                if (mimeFileTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "mimeFile", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeAccessLog(); i++) {
            AccessLogType accessLogTmp = getAccessLog(i);
            if (accessLogTmp != null) {
                accessLogTmp.validate();
            }
    	}
        for(int i=0; i<sizeQosLimits(); i++) {
            QosLimitsType qosLimitsTmp = getQosLimits(i);
            if (qosLimitsTmp != null) {
                qosLimitsTmp.validate();
            }
    	}
        for(int i=0; i<sizeSearchApp(); i++) {
            SearchAppType searchAppTmp = getSearchApp(i);
            if (searchAppTmp != null) {
                searchAppTmp.validate();
            }
    	}
        for(int i=0; i<sizeSearchCollection(); i++) {
            SearchCollectionType searchCollectionTmp = getSearchCollection(i);
            if (searchCollectionTmp != null) {
                searchCollectionTmp.validate();
            }
    	}
        for(int i=0; i<sizeDavCollection(); i++) {
            DavCollectionType davCollectionTmp = getDavCollection(i);
            if (davCollectionTmp != null) {
                davCollectionTmp.validate();
            }
    	}
        for(int i=0; i<sizeWebApp(); i++) {
            WebAppType webAppTmp = getWebApp(i);
            if (webAppTmp != null) {
                webAppTmp.validate();
            }
    	}
        for(int i=0; i<sizeSingleSignOn(); i++) {
            SingleSignOnType singleSignOnTmp = getSingleSignOn(i);
            if (singleSignOnTmp != null) {
                singleSignOnTmp.validate();
            }
    	}
        // log-file and config-file use the same minLength 1 rule as the other file paths.
        for(int i=0; i<sizeLogFile(); i++) {
            int _index = i;
            String logFileTmp = getLogFile(_index);
            if (logFileTmp != null) {
                restrictionPassed = true;
                if (logFileTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "logFile", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeConfigFile(); i++) {
            int _index = i;
            String configFileTmp = getConfigFile(_index);
            if (configFileTmp != null) {
                restrictionPassed = true;
                if (configFileTmp.length() < 1) restrictionPassed = false;
                if (restrictionPassed) {
                    restrictionFailure = false;
                }
                else {
                    restrictionFailure = true;
                }
                if (restrictionFailure) {
                    throw new org.netbeans.modules.schema2beans.ValidateException("element minLength (1)",
                        org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION,
                        "configFile", this);	// NOI18N
                }
            }
    	}
        for(int i=0; i<sizeLocalization(); i++) {
            LocalizationType localizationTmp = getLocalization(i);
            if (localizationTmp != null) {
                localizationTmp.validate();
            }
    	}
        for(int i=0; i<sizeVariable(); i++) {
            VariableType variableTmp = getVariable(i);
            if (variableTmp != null) {
                variableTmp.validate();
            }
    	}
        for(int i=0; i<sizeVirtualServerExtensionElement(); i++) {
            VirtualServerExtensionElementType virtualServerExtensionElementTmp = getVirtualServerExtensionElement(i);
            if (virtualServerExtensionElementTmp != null) {
                virtualServerExtensionElementTmp.validate();
            }
    	}
    }
    
    // Dump the content of this bean into the given buffer
    @Override
	public void dump(StringBuffer str, String indent){
        // Output layout per property is "Name[count]", then for each value "\t#i:" and either
        // "<value>" (trimmed, or "null") or the nested bean's own dump one tab deeper. For
        // example, two hosts give "Host[2]" followed by "#0:" "<a>" and "#1:" "<b>". Values are
        // trimmed here, so leading or trailing spaces in stored strings do not appear in the dump.
        Object o;
        org.netbeans.modules.schema2beans.BaseBean n;
        str.append(indent);
		str.append(ENABLED + "[" + this.sizeEnabled() + "]");	// NOI18N
        for(int i=0; i<this.sizeEnabled(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getEnabled(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(ENABLED, i, str, indent);
        }
        str.append(indent);
		str.append(NAME + "[" + this.sizeName() + "]");	// NOI18N
        for(int i=0; i<this.sizeName(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getName(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(NAME, i, str, indent);
        }
        str.append(indent);
		str.append(HTTP_LISTENER_NAME + "[" + this.sizeHttpListenerName() + "]");	// NOI18N
        for(int i=0; i<this.sizeHttpListenerName(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getHttpListenerName(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(HTTP_LISTENER_NAME, i, str, indent);
        }
        str.append(indent);
		str.append(HOST + "[" + this.sizeHost() + "]");	// NOI18N
        for(int i=0; i<this.sizeHost(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getHost(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(HOST, i, str, indent);
        }
        str.append(indent);
		str.append(CANONICAL_SERVER_NAME + "[" + this.sizeCanonicalServerName() + "]");	// NOI18N
        for(int i=0; i<this.sizeCanonicalServerName(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getCanonicalServerName(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(CANONICAL_SERVER_NAME, i, str, indent);
        }
        str.append(indent);
		str.append(OBJECT_FILE + "[" + this.sizeObjectFile() + "]");	// NOI18N
        for(int i=0; i<this.sizeObjectFile(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getObjectFile(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(OBJECT_FILE, i, str, indent);
        }
        str.append(indent);
		str.append(DEFAULT_OBJECT_NAME + "[" + this.sizeDefaultObjectName() + "]");	// NOI18N
        for(int i=0; i<this.sizeDefaultObjectName(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getDefaultObjectName(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(DEFAULT_OBJECT_NAME, i, str, indent);
        }
        str.append(indent);
		str.append(DOCUMENT_ROOT + "[" + this.sizeDocumentRoot() + "]");	// NOI18N
        for(int i=0; i<this.sizeDocumentRoot(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getDocumentRoot(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(DOCUMENT_ROOT, i, str, indent);
        }
        str.append(indent);
		str.append(AUTH_DB + "[" + this.sizeAuthDb() + "]");	// NOI18N
        for(int i=0; i<this.sizeAuthDb(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			// Bean-valued properties recurse with indent plus a tab, so nesting depth shows as
			// indentation.
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getAuthDb(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(AUTH_DB, i, str, indent);
        }
        str.append(indent);
		str.append(ACL_FILE + "[" + this.sizeAclFile() + "]");	// NOI18N
        for(int i=0; i<this.sizeAclFile(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getAclFile(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(ACL_FILE, i, str, indent);
        }
        str.append(indent);
		str.append(MIME_FILE + "[" + this.sizeMimeFile() + "]");	// NOI18N
        for(int i=0; i<this.sizeMimeFile(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getMimeFile(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(MIME_FILE, i, str, indent);
        }
        str.append(indent);
		str.append(ACCESS_LOG + "[" + this.sizeAccessLog() + "]");	// NOI18N
        for(int i=0; i<this.sizeAccessLog(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getAccessLog(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(ACCESS_LOG, i, str, indent);
        }
        str.append(indent);
		str.append(QOS_LIMITS + "[" + this.sizeQosLimits() + "]");	// NOI18N
        for(int i=0; i<this.sizeQosLimits(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getQosLimits(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(QOS_LIMITS, i, str, indent);
        }        
        str.append(indent);
		str.append(SEARCH_APP + "[" + this.sizeSearchApp() + "]");	// NOI18N
        for(int i=0; i<this.sizeSearchApp(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getSearchApp(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(SEARCH_APP, i, str, indent);
        }
        str.append(indent);
		str.append(SEARCH_COLLECTION + "[" + this.sizeSearchCollection() + "]");	// NOI18N
        for(int i=0; i<this.sizeSearchCollection(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getSearchCollection(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(SEARCH_COLLECTION, i, str, indent);
        }
        str.append(indent);
		str.append(DAV_COLLECTION + "[" + this.sizeDavCollection() + "]");	// NOI18N
        for(int i=0; i<this.sizeDavCollection(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getDavCollection(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(DAV_COLLECTION, i, str, indent);
        }        
        str.append(indent);
		str.append(WEB_APP + "[" + this.sizeWebApp() + "]");	// NOI18N
        for(int i=0; i<this.sizeWebApp(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebApp(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(WEB_APP, i, str, indent);
        }
        str.append(indent);
		str.append(SINGLE_SIGN_ON + "[" + this.sizeSingleSignOn() + "]");	// NOI18N
        for(int i=0; i<this.sizeSingleSignOn(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getSingleSignOn(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(SINGLE_SIGN_ON, i, str, indent);
        }
        str.append(indent);
		str.append(LOG_FILE + "[" + this.sizeLogFile() + "]");	// NOI18N
        for(int i=0; i<this.sizeLogFile(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getLogFile(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(LOG_FILE, i, str, indent);
        }
        str.append(indent);
		str.append(CONFIG_FILE + "[" + this.sizeConfigFile() + "]");	// NOI18N
        for(int i=0; i<this.sizeConfigFile(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			o = this.getConfigFile(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
	        this.dumpAttributes(CONFIG_FILE, i, str, indent);
        }
        str.append(indent);
		str.append(LOCALIZATION + "[" + this.sizeLocalization() + "]");	// NOI18N
        for(int i=0; i<this.sizeLocalization(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getLocalization(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(LOCALIZATION, i, str, indent);
        }        
        str.append(indent);
		str.append(VARIABLE + "[" + this.sizeVariable() + "]");	// NOI18N
        for(int i=0; i<this.sizeVariable(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getVariable(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(VARIABLE, i, str, indent);
        }        
        str.append(indent);
		str.append(VIRTUAL_SERVER_EXTENSION_ELEMENT + "[" + this.sizeVirtualServerExtensionElement() + "]");	// NOI18N
        for(int i=0; i<this.sizeVirtualServerExtensionElement(); i++)
        {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getVirtualServerExtensionElement(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent + "\tnull");	// NOI18N
	        this.dumpAttributes(VIRTUAL_SERVER_EXTENSION_ELEMENT, i, str, indent);
        }        
	}
        
    /**
     * Convenience wrapper that returns the whole dump as a String, headed by the type name.
     */
    public String dumpBeanNode(){
        StringBuffer str = new StringBuffer();
        str.append("VirtualServerType\n");	// NOI18N
        // The indent starts with a newline, so every property header and value line begins on its
        // own line below the "VirtualServerType" heading.
        this.dump(str, "\n  ");	// NOI18N
        return str.toString();
    }

}
