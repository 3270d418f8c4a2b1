package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.GraphManager;
import org.netbeans.modules.schema2beans.Schema2BeansException;
import org.netbeans.modules.schema2beans.ValidateException;

public class SunWebApp extends BaseBean {

	static Vector comparators = new Vector();

	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);

	public static final String ERRORURL = "ErrorUrl";
	public static final String HTTPSERVLETSECURITYPROVIDER = "HttpservletSecurityProvider";

	public static final String CONTEXT_ROOT = "ContextRoot";
	public static final String SECURITY_ROLE_MAPPING = "SecurityRoleMapping";
	public static final String SERVLET = "Servlet";
	public static final String IDEMPOTENT_URL_PATTERN = "IdempotentUrlPattern";
		public static final String IDEMPOTENTURLPATTERNURLPATTERN = "IdempotentUrlPatternUrlPattern";
		public static final String IDEMPOTENTURLPATTERNNUMOFRETRIES = "IdempotentUrlPatternNumOfRetries";
	public static final String SESSION_CONFIG = "SessionConfig";
	public static final String EJB_REF = "EjbRef";
	public static final String RESOURCE_REF = "ResourceRef";
	public static final String RESOURCE_ENV_REF = "ResourceEnvRef";
	public static final String SERVICE_REF = "ServiceRef";
	public static final String MESSAGE_DESTINATION_REF = "MessageDestinationRef";
	public static final String CACHE = "Cache";
	public static final String CLASS_LOADER = "WebClassLoader";
	public static final String JSP_CONFIG = "JspConfig";
	public static final String LOCALE_CHARSET_INFO = "LocaleCharsetInfo";
	public static final String PARAMETER_ENCODING = "ParameterEncoding";
		public static final String PARAMETERENCODINGFORMHINTFIELD = "ParameterEncodingFormHintField";
		public static final String PARAMETERENCODINGDEFAULTCHARSET = "ParameterEncodingDefaultCharset";
	public static final String PROPERTY = "WebProperty";
	public static final String MESSAGE_DESTINATION = "MessageDestination";
	public static final String WEBSERVICE_DESCRIPTION = "WebserviceDescription";

	public SunWebApp() throws Schema2BeansException {
		// Options value 1 asks for defaults, so an empty graph starts with ErrorUrl set to "" and
		// passes the null check in validate().
		this(null, 1);
	}

	public SunWebApp(org.w3c.dom.Node doc, int options) throws Schema2BeansException {
		// Builds the property tables first, with option 2 so no defaults are applied, then fills
		// them from the DOM.
		this(2);
		this.initFromNode(doc, options);
	}

	protected void initFromNode(org.w3c.dom.Node doc, int options) throws Schema2BeansException {
		// With no node, a fresh document with an empty sun-web-app root is created, so an empty
		// graph can still be written out.
		if (doc == null) {
			doc = GraphManager.createRootElementNode("sun-web-app");
			if (doc == null) {
				throw new Schema2BeansException(Common.getMessage("CantCreateDOMRoot_msg", "sun-web-app")); //NOI18N
			}
		}
		org.w3c.dom.Node n = GraphManager.getElementNode("sun-web-app", doc);
		if (n == null) {
			// The message names the first child of the document, which assumes the node given has
			// at least one child.
			throw new Schema2BeansException(Common.getMessage("DocRootNotInDOMGraph_msg", "sun-web-app", doc.getFirstChild().getNodeName())); //NOI18N
		}
		// The document is attached before createBean walks it, so the beans built are bound to
		// this graph.
		graphManager.setXmlDocument(doc);

		// Entry point of the createBeans() recursive calls
		this.createBean(n, this.graphManager());
		// Defaults are applied after parsing, so with option 1 ErrorUrl is overwritten with ""
		// even when the document gave a value.
		this.initialize(options);
	}

	public SunWebApp(int options) {
		// The comparators Vector is static, so comparators added through addComparator apply to
		// every SunWebApp instance.
		super(comparators, runtimeVersion);
		this.initOptions(options);
	}

	protected void initOptions(int options) {
		// Root bean whose XML root element name is "sun-web-app"
		this.graphManager = new GraphManager(this);
		// The root element name must match the name looked up in initFromNode and
		// _setSchemaLocation, or parsing a document fails.
		this.createRoot("sun-web-app", "SunWebApp", 544, SunWebApp.class);

		// The table is sized for the properties and attributes declared below; adding a property
		// means revisiting this count.
		this.initPropertyTables(18);

		// Properties
		this.createProperty("context-root", CONTEXT_ROOT, 65808, java.lang.String.class);
		this.createProperty("security-role-mapping", SECURITY_ROLE_MAPPING, 66096, SecurityRoleMapping.class);
		this.createProperty("servlet", SERVLET, 66096, Servlet.class);
		this.createProperty("idempotent-url-pattern", IDEMPOTENT_URL_PATTERN, 66352, Boolean.class);
			// Attributes declared right after a property belong to that property's element, not to
			// the root.
			this.createAttribute(IDEMPOTENT_URL_PATTERN, "url-pattern", "UrlPattern", 257, null, null);
			// NumOfRetries defaults to "-1" when the attribute is absent.
			this.createAttribute(IDEMPOTENT_URL_PATTERN, "num-of-retries", "NumOfRetries", 1, null, "-1");
		this.createProperty("session-config", SESSION_CONFIG, 66064, SessionConfig.class);
		this.createProperty("ejb-ref", EJB_REF, 66096, EjbRef.class);
		this.createProperty("resource-ref", RESOURCE_REF, 66096, ResourceRef.class);
		this.createProperty("resource-env-ref", RESOURCE_ENV_REF, 66096, ResourceEnvRef.class);
		this.createProperty("service-ref", SERVICE_REF, 66096, ServiceRef.class);
		this.createProperty("message-destination-ref", MESSAGE_DESTINATION_REF, 66096, MessageDestinationRef.class);
		this.createProperty("cache", CACHE, 66064, Cache.class);
			// Cache defaults are 4096 entries, a 30 second timeout, and enabled set to "true".
			this.createAttribute(CACHE, "max-entries", "MaxEntries", 1, null, "4096");
			this.createAttribute(CACHE, "timeout-in-seconds", "TimeoutInSeconds", 1, null, "30");
			this.createAttribute(CACHE, "enabled", "Enabled", 1, null, "true");
		this.createProperty("class-loader", CLASS_LOADER, 66064, WebClassLoader.class);
			this.createAttribute(CLASS_LOADER, "extra-class-path", "ExtraClassPath", 513, null, null);
			this.createAttribute(CLASS_LOADER, "delegate", "Delegate", 1, null, "true");
			this.createAttribute(CLASS_LOADER, "dynamic-reload-interval", "DynamicReloadInterval", 513, null, null);
		this.createProperty("jsp-config", JSP_CONFIG, 66064, JspConfig.class);
		this.createProperty("locale-charset-info", LOCALE_CHARSET_INFO, 66064, LocaleCharsetInfo.class);
			this.createAttribute(LOCALE_CHARSET_INFO, "default-locale", "DefaultLocale", 513, null, null);
		this.createProperty("parameter-encoding", PARAMETER_ENCODING, 66320, Boolean.class);
			this.createAttribute(PARAMETER_ENCODING, "form-hint-field", "FormHintField", 513, null, null);
			this.createAttribute(PARAMETER_ENCODING, "default-charset", "DefaultCharset", 513, null, null);
		this.createProperty("property", PROPERTY, 66096, WebProperty.class);
			this.createAttribute(PROPERTY, "name", "Name", 257, null, null);
			this.createAttribute(PROPERTY, "value", "Value", 257, null, null);
		this.createProperty("message-destination", MESSAGE_DESTINATION, 66096, MessageDestination.class);
		this.createProperty("webservice-description", WEBSERVICE_DESCRIPTION, 66096, WebserviceDescription.class);
		// ErrorUrl is an attribute of the root element; its default "" matches
		// fetchDefaultErrorUrl.
		this.createAttribute("error-url", ERRORURL, 1, null, "");
		this.createAttribute("httpservlet-security-provider", HTTPSERVLETSECURITYPROVIDER, 513, null, null);
		this.initialize(options);
	}

	// Applies default values when option bit 1 is set
	void initialize(int options) {

// Only bit 1 triggers defaults, so the constructors that pass 2 (parsing and deserialization) keep
// whatever the document holds and don't overwrite ErrorUrl.
if ((options & 1) == 1) {
		this.setErrorUrl("");
}
	}

	// Setting the attribute ErrorUrl
	public void setErrorUrl(java.lang.String value) {
		this.setAttributeValue(ERRORURL, value);
	}

	public java.lang.String getErrorUrl() {
		return (java.lang.String)getAttributeValue(ERRORURL);
	}

	public String fetchDefaultErrorUrl() {
		return "";
	}

	// Setting the attribute HttpservletSecurityProvider
	public void setHttpservletSecurityProvider(java.lang.String value) {
		this.setAttributeValue(HTTPSERVLETSECURITYPROVIDER, value);
	}

	public java.lang.String getHttpservletSecurityProvider() {
		return (java.lang.String)getAttributeValue(HTTPSERVLETSECURITYPROVIDER);
	}

	// Setting the value of the property data
	public void setContextRoot(java.lang.String value) {
		this.setValue(CONTEXT_ROOT, value);
	}

	// Return the value of the property data
	public java.lang.String getContextRoot() {
		return (java.lang.String)this.getValue(CONTEXT_ROOT);
	}

	// This attribute is an array, possibly empty
	public void setSecurityRoleMapping(int index, SecurityRoleMapping value) {
		this.setValue(SECURITY_ROLE_MAPPING, index, value);
	}

	public SecurityRoleMapping getSecurityRoleMapping(int index) {
		return (SecurityRoleMapping)this.getValue(SECURITY_ROLE_MAPPING, index);
	}

	// Return the number of properties
	public int sizeSecurityRoleMapping() {
		return this.size(SECURITY_ROLE_MAPPING);
	}

	public void setSecurityRoleMapping(SecurityRoleMapping[] value) {
		this.setValue(SECURITY_ROLE_MAPPING, value);
	}

	public SecurityRoleMapping[] getSecurityRoleMapping() {
		return (SecurityRoleMapping[])this.getValues(SECURITY_ROLE_MAPPING);
	}

	// Add a new element returning its index in the list
	public int addSecurityRoleMapping(com.sun.webserver.config.sunwebbeans.SecurityRoleMapping value) {
		return this.addValue(SECURITY_ROLE_MAPPING, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeSecurityRoleMapping(SecurityRoleMapping value) {
		return this.removeValue(SECURITY_ROLE_MAPPING, value);
	}

	// This attribute is an array, possibly empty
	public void setServlet(int index, Servlet value) {
		this.setValue(SERVLET, index, value);
	}

	public Servlet getServlet(int index) {
		return (Servlet)this.getValue(SERVLET, index);
	}

	// Return the number of properties
	public int sizeServlet() {
		return this.size(SERVLET);
	}

	public void setServlet(Servlet[] value) {
		this.setValue(SERVLET, value);
	}

	public Servlet[] getServlet() {
		return (Servlet[])this.getValues(SERVLET);
	}

	// Add a new element returning its index in the list
	public int addServlet(com.sun.webserver.config.sunwebbeans.Servlet value) {
		return this.addValue(SERVLET, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeServlet(Servlet value) {
		return this.removeValue(SERVLET, value);
	}

	// This attribute is an array, possibly empty
	public void setIdempotentUrlPattern(int index, boolean value) {
		this.setValue(IDEMPOTENT_URL_PATTERN, index, value?Boolean.TRUE:Boolean.FALSE);
	}

	public boolean isIdempotentUrlPattern(int index) {
		Boolean ret = (Boolean)this.getValue(IDEMPOTENT_URL_PATTERN, index);
		// A missing entry reads as the library's default boolean scalar instead of throwing.
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	// Return the number of properties
	public int sizeIdempotentUrlPattern() {
		return this.size(IDEMPOTENT_URL_PATTERN);
	}

	public void setIdempotentUrlPattern(boolean[] value) {
		Boolean[] d = null;
		if (value != null) {
			d = new Boolean[value.length];
			for (int i = 0; i < value.length; ++i) {
				d[i] = (Boolean)(value[i]?Boolean.TRUE:Boolean.FALSE);
			}
		}
		this.setValue(IDEMPOTENT_URL_PATTERN, d);
	}

	/**
	 * Returns null instead of an empty array when the library reports no values.
	 */
	public boolean[] getIdempotentUrlPattern() {
		Boolean[] d = (Boolean[])this.getValues(IDEMPOTENT_URL_PATTERN);
		boolean[] ret = null;
		if (d != null) {
			ret = new boolean[d.length];
			for (int i = 0; i < d.length; ++i) {
				// Unboxing assumes no null entries, because every setter here stores Boolean.TRUE
				// or Boolean.FALSE and never null.
				ret[i] = d[i].booleanValue();
			}
		}
		return ret;
	}

	// Add a new element returning its index in the list
	public int addIdempotentUrlPattern(boolean value) {
		return this.addValue(IDEMPOTENT_URL_PATTERN, value?Boolean.TRUE:Boolean.FALSE);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIdempotentUrlPattern(boolean value) {
		// Removes by Boolean value, which takes out the first entry that is equal, not one that
		// was chosen by position.
		return this.removeValue(IDEMPOTENT_URL_PATTERN, value?Boolean.TRUE:Boolean.FALSE);
	}

	public void removeIdempotentUrlPattern(int index) {
		this.removeValue(IDEMPOTENT_URL_PATTERN, index);
	}

	// This attribute is an array, possibly empty
	public void setIdempotentUrlPatternUrlPattern(int index, java.lang.String value) {
// Attributes need an element to live on, so the first element is created when the list is empty;
// an index above 0 still needs that element to exist already.
if (this.size(IDEMPOTENT_URL_PATTERN) == 0) {
	this.addValue(IDEMPOTENT_URL_PATTERN, Boolean.TRUE);
}
		// Setting an attribute forces the element's value to true.
		this.setValue(IDEMPOTENT_URL_PATTERN, index, Boolean.TRUE);
		this.setAttributeValue(IDEMPOTENT_URL_PATTERN, index, "UrlPattern", value);
	}

	public java.lang.String getIdempotentUrlPatternUrlPattern(int index) {
		java.lang.String ret = null;
		// An empty list returns null instead of passing an index that doesn't exist to the
		// library.
		if (this.size(IDEMPOTENT_URL_PATTERN) == 0)
			return null;
		ret = (java.lang.String)this.getAttributeValue(IDEMPOTENT_URL_PATTERN, index, "UrlPattern");
		return ret;
	}

	// Return the number of properties
	public int sizeIdempotentUrlPatternUrlPattern() {
		// The count is the number of IdempotentUrlPattern elements, because each one carries a
		// single UrlPattern attribute.
		return this.size(IDEMPOTENT_URL_PATTERN);
	}

	// This attribute is an array, possibly empty
	public void setIdempotentUrlPatternNumOfRetries(int index, java.lang.String value) {
if (this.size(IDEMPOTENT_URL_PATTERN) == 0) {
	this.addValue(IDEMPOTENT_URL_PATTERN, Boolean.TRUE);
}
		this.setValue(IDEMPOTENT_URL_PATTERN, index, Boolean.TRUE);
		this.setAttributeValue(IDEMPOTENT_URL_PATTERN, index, "NumOfRetries", value);
	}

	public java.lang.String getIdempotentUrlPatternNumOfRetries(int index) {
		java.lang.String ret = null;
		if (this.size(IDEMPOTENT_URL_PATTERN) == 0)
			return null;
		ret = (java.lang.String)this.getAttributeValue(IDEMPOTENT_URL_PATTERN, index, "NumOfRetries");
		return ret;
	}

	// Return the number of properties
	public int sizeIdempotentUrlPatternNumOfRetries() {
		return this.size(IDEMPOTENT_URL_PATTERN);
	}

	// Setting the value of the property data
	public void setSessionConfig(SessionConfig value) {
		this.setValue(SESSION_CONFIG, value);
	}

	// Return the value of the property data
	public SessionConfig getSessionConfig() {
		return (SessionConfig)this.getValue(SESSION_CONFIG);
	}

	// This attribute is an array, possibly empty
	public void setEjbRef(int index, EjbRef value) {
		this.setValue(EJB_REF, index, value);
	}

	public EjbRef getEjbRef(int index) {
		return (EjbRef)this.getValue(EJB_REF, index);
	}

	// Return the number of properties
	public int sizeEjbRef() {
		return this.size(EJB_REF);
	}

	public void setEjbRef(EjbRef[] value) {
		this.setValue(EJB_REF, value);
	}

	public EjbRef[] getEjbRef() {
		return (EjbRef[])this.getValues(EJB_REF);
	}

	// Add a new element returning its index in the list
	public int addEjbRef(com.sun.webserver.config.sunwebbeans.EjbRef value) {
		return this.addValue(EJB_REF, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEjbRef(EjbRef value) {
		return this.removeValue(EJB_REF, value);
	}

	// This attribute is an array, possibly empty
	public void setResourceRef(int index, ResourceRef value) {
		this.setValue(RESOURCE_REF, index, value);
	}

	public ResourceRef getResourceRef(int index) {
		return (ResourceRef)this.getValue(RESOURCE_REF, index);
	}

	// Return the number of properties
	public int sizeResourceRef() {
		return this.size(RESOURCE_REF);
	}

	public void setResourceRef(ResourceRef[] value) {
		this.setValue(RESOURCE_REF, value);
	}

	public ResourceRef[] getResourceRef() {
		return (ResourceRef[])this.getValues(RESOURCE_REF);
	}

	// Add a new element returning its index in the list
	public int addResourceRef(com.sun.webserver.config.sunwebbeans.ResourceRef value) {
		return this.addValue(RESOURCE_REF, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeResourceRef(ResourceRef value) {
		return this.removeValue(RESOURCE_REF, value);
	}

	// This attribute is an array, possibly empty
	public void setResourceEnvRef(int index, ResourceEnvRef value) {
		this.setValue(RESOURCE_ENV_REF, index, value);
	}

	public ResourceEnvRef getResourceEnvRef(int index) {
		return (ResourceEnvRef)this.getValue(RESOURCE_ENV_REF, index);
	}

	// Return the number of properties
	public int sizeResourceEnvRef() {
		return this.size(RESOURCE_ENV_REF);
	}

	public void setResourceEnvRef(ResourceEnvRef[] value) {
		this.setValue(RESOURCE_ENV_REF, value);
	}

	public ResourceEnvRef[] getResourceEnvRef() {
		return (ResourceEnvRef[])this.getValues(RESOURCE_ENV_REF);
	}

	// Add a new element returning its index in the list
	public int addResourceEnvRef(com.sun.webserver.config.sunwebbeans.ResourceEnvRef value) {
		return this.addValue(RESOURCE_ENV_REF, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeResourceEnvRef(ResourceEnvRef value) {
		return this.removeValue(RESOURCE_ENV_REF, value);
	}

	// This attribute is an array, possibly empty
	public void setServiceRef(int index, ServiceRef value) {
		this.setValue(SERVICE_REF, index, value);
	}

	public ServiceRef getServiceRef(int index) {
		return (ServiceRef)this.getValue(SERVICE_REF, index);
	}

	// Return the number of properties
	public int sizeServiceRef() {
		return this.size(SERVICE_REF);
	}

	public void setServiceRef(ServiceRef[] value) {
		this.setValue(SERVICE_REF, value);
	}

	public ServiceRef[] getServiceRef() {
		return (ServiceRef[])this.getValues(SERVICE_REF);
	}

	// Add a new element returning its index in the list
	public int addServiceRef(com.sun.webserver.config.sunwebbeans.ServiceRef value) {
		return this.addValue(SERVICE_REF, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeServiceRef(ServiceRef value) {
		return this.removeValue(SERVICE_REF, value);
	}

	// This attribute is an array, possibly empty
	public void setMessageDestinationRef(int index, MessageDestinationRef value) {
		this.setValue(MESSAGE_DESTINATION_REF, index, value);
	}

	public MessageDestinationRef getMessageDestinationRef(int index) {
		return (MessageDestinationRef)this.getValue(MESSAGE_DESTINATION_REF, index);
	}

	// Return the number of properties
	public int sizeMessageDestinationRef() {
		return this.size(MESSAGE_DESTINATION_REF);
	}

	public void setMessageDestinationRef(MessageDestinationRef[] value) {
		this.setValue(MESSAGE_DESTINATION_REF, value);
	}

	public MessageDestinationRef[] getMessageDestinationRef() {
		return (MessageDestinationRef[])this.getValues(MESSAGE_DESTINATION_REF);
	}

	// Add a new element returning its index in the list
	public int addMessageDestinationRef(com.sun.webserver.config.sunwebbeans.MessageDestinationRef value) {
		return this.addValue(MESSAGE_DESTINATION_REF, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMessageDestinationRef(MessageDestinationRef value) {
		return this.removeValue(MESSAGE_DESTINATION_REF, value);
	}

	// Setting the value of the property data
	public void setCache(Cache value) {
		this.setValue(CACHE, value);
	}

	// Return the value of the property data
	public Cache getCache() {
		return (Cache)this.getValue(CACHE);
	}

	// Setting the value of the property data
	public void setWebClassLoader(WebClassLoader value) {
		this.setValue(CLASS_LOADER, value);
	}

	// Return the value of the property data
	public WebClassLoader getWebClassLoader() {
		return (WebClassLoader)this.getValue(CLASS_LOADER);
	}

	// Setting the value of the property data
	public void setJspConfig(JspConfig value) {
		this.setValue(JSP_CONFIG, value);
	}

	// Return the value of the property data
	public JspConfig getJspConfig() {
		return (JspConfig)this.getValue(JSP_CONFIG);
	}

	// Setting the value of the property data
	public void setLocaleCharsetInfo(LocaleCharsetInfo value) {
		this.setValue(LOCALE_CHARSET_INFO, value);
	}

	// Return the value of the property data
	public LocaleCharsetInfo getLocaleCharsetInfo() {
		return (LocaleCharsetInfo)this.getValue(LOCALE_CHARSET_INFO);
	}

	public void setParameterEncoding(boolean value) {
		this.setValue(PARAMETER_ENCODING, value?Boolean.TRUE:Boolean.FALSE);
	}

	public boolean isParameterEncoding() {
		Boolean ret = (Boolean)this.getValue(PARAMETER_ENCODING);
		// A missing ParameterEncoding element reads as the library's default boolean scalar.
		return ret == null? ((Boolean)org.netbeans.modules.schema2beans.Common.defaultScalarValue(org.netbeans.modules.schema2beans.Common.TYPE_BOOLEAN)).booleanValue():ret.booleanValue();
	}

	public boolean fetchDefaultParameterEncoding() {
		return false;
	}

	// Setting the attribute FormHintField
	public void setParameterEncodingFormHintField(String value) {
// The element is created as true before the attribute is stored, because attributes can't exist
// without their element.
if (this.size(PARAMETER_ENCODING) == 0) {
	this.setValue(PARAMETER_ENCODING, Boolean.TRUE);
}
		this.setAttributeValue(PARAMETER_ENCODING, "FormHintField", value);
	}

	public String getParameterEncodingFormHintField() {
		// With no ParameterEncoding element, null is returned instead of the attribute default.
		if (this.size(PARAMETER_ENCODING) == 0)
			return null;
		return (String)this.getAttributeValue(PARAMETER_ENCODING, "FormHintField");
	}

	// Setting the attribute DefaultCharset
	public void setParameterEncodingDefaultCharset(String value) {
if (this.size(PARAMETER_ENCODING) == 0) {
	this.setValue(PARAMETER_ENCODING, Boolean.TRUE);
}
		this.setAttributeValue(PARAMETER_ENCODING, "DefaultCharset", value);
	}

	public String getParameterEncodingDefaultCharset() {
		if (this.size(PARAMETER_ENCODING) == 0)
			return null;
		return (String)this.getAttributeValue(PARAMETER_ENCODING, "DefaultCharset");
	}

	// This attribute is an array, possibly empty
	public void setWebProperty(int index, WebProperty value) {
		this.setValue(PROPERTY, index, value);
	}

	public WebProperty getWebProperty(int index) {
		return (WebProperty)this.getValue(PROPERTY, index);
	}

	// Return the number of properties
	public int sizeWebProperty() {
		return this.size(PROPERTY);
	}

	public void setWebProperty(WebProperty[] value) {
		this.setValue(PROPERTY, value);
	}

	public WebProperty[] getWebProperty() {
		return (WebProperty[])this.getValues(PROPERTY);
	}

	// Add a new element returning its index in the list
	public int addWebProperty(com.sun.webserver.config.sunwebbeans.WebProperty value) {
		return this.addValue(PROPERTY, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeWebProperty(WebProperty value) {
		return this.removeValue(PROPERTY, value);
	}

	// This attribute is an array, possibly empty
	public void setMessageDestination(int index, MessageDestination value) {
		this.setValue(MESSAGE_DESTINATION, index, value);
	}

	public MessageDestination getMessageDestination(int index) {
		return (MessageDestination)this.getValue(MESSAGE_DESTINATION, index);
	}

	// Return the number of properties
	public int sizeMessageDestination() {
		return this.size(MESSAGE_DESTINATION);
	}

	public void setMessageDestination(MessageDestination[] value) {
		this.setValue(MESSAGE_DESTINATION, value);
	}

	public MessageDestination[] getMessageDestination() {
		return (MessageDestination[])this.getValues(MESSAGE_DESTINATION);
	}

	// Add a new element returning its index in the list
	public int addMessageDestination(com.sun.webserver.config.sunwebbeans.MessageDestination value) {
		return this.addValue(MESSAGE_DESTINATION, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMessageDestination(MessageDestination value) {
		return this.removeValue(MESSAGE_DESTINATION, value);
	}

	// This attribute is an array, possibly empty
	public void setWebserviceDescription(int index, WebserviceDescription value) {
		this.setValue(WEBSERVICE_DESCRIPTION, index, value);
	}

	public WebserviceDescription getWebserviceDescription(int index) {
		return (WebserviceDescription)this.getValue(WEBSERVICE_DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeWebserviceDescription() {
		return this.size(WEBSERVICE_DESCRIPTION);
	}

	public void setWebserviceDescription(WebserviceDescription[] value) {
		this.setValue(WEBSERVICE_DESCRIPTION, value);
	}

	public WebserviceDescription[] getWebserviceDescription() {
		return (WebserviceDescription[])this.getValues(WEBSERVICE_DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addWebserviceDescription(com.sun.webserver.config.sunwebbeans.WebserviceDescription value) {
		return this.addValue(WEBSERVICE_DESCRIPTION, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeWebserviceDescription(WebserviceDescription value) {
		return this.removeValue(WEBSERVICE_DESCRIPTION, value);
	}

	// Create a new bean using it's default constructor
	public SecurityRoleMapping newSecurityRoleMapping() {
		return new SecurityRoleMapping();
	}

	// Create a new bean using it's default constructor
	public Servlet newServlet() {
		return new Servlet();
	}

	// Create a new bean using it's default constructor
	public SessionConfig newSessionConfig() {
		return new SessionConfig();
	}

	// Create a new bean using it's default constructor
	public EjbRef newEjbRef() {
		return new EjbRef();
	}

	// Create a new bean using it's default constructor
	public ResourceRef newResourceRef() {
		return new ResourceRef();
	}

	// Create a new bean using it's default constructor
	public ResourceEnvRef newResourceEnvRef() {
		return new ResourceEnvRef();
	}

	// Create a new bean using it's default constructor
	public ServiceRef newServiceRef() {
		return new ServiceRef();
	}

	// Create a new bean using it's default constructor
	public MessageDestinationRef newMessageDestinationRef() {
		return new MessageDestinationRef();
	}

	// Create a new bean using it's default constructor
	public Cache newCache() {
		return new Cache();
	}

	// Create a new bean using it's default constructor
	public WebClassLoader newWebClassLoader() {
		return new WebClassLoader();
	}

	// Create a new bean using it's default constructor
	public JspConfig newJspConfig() {
		return new JspConfig();
	}

	// Create a new bean using it's default constructor
	public LocaleCharsetInfo newLocaleCharsetInfo() {
		return new LocaleCharsetInfo();
	}

	// Create a new bean using it's default constructor
	public WebProperty newWebProperty() {
		return new WebProperty();
	}

	// Create a new bean using it's default constructor
	public MessageDestination newMessageDestination() {
		return new MessageDestination();
	}

	// Create a new bean using it's default constructor
	public WebserviceDescription newWebserviceDescription() {
		return new WebserviceDescription();
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	// Factory method to create a graph from a DOM tree
	public static SunWebApp createGraph(org.w3c.dom.Node doc) throws Schema2BeansException {
		// Option 2 keeps the parsed values and applies no defaults.
		return new SunWebApp(doc, 2);
	}

	// Factory method to create a graph from an XML file
	public static SunWebApp createGraph(java.io.File f) throws Schema2BeansException, java.io.IOException {
        // The stream is closed even if parsing fails; validation is off for file input.
        java.io.InputStream in = new java.io.FileInputStream(f);
        try {
            return createGraph(in, false); // NOI18N
        } finally {
            in.close();
        }
    }

	// Factory method to create a graph from an XML document InputStream
	public static SunWebApp createGraph(java.io.InputStream in) throws Schema2BeansException {
		return createGraph(in, false);
	}

	// Factory method to create a graph from an XML document InputStream
	public static SunWebApp createGraph(java.io.InputStream in, boolean validate) throws Schema2BeansException {
		return createGraph(GraphManager.createXmlDocument(in, validate));
	}

	// Create an empty bean graph
	public static SunWebApp createGraph() {
		try {
			return new SunWebApp();
		} catch(Schema2BeansException ex) {
			// The empty constructor declares a checked exception, so failure to create a root is
			// rethrown unchecked here.
			throw new RuntimeException(ex);
		}
	}

	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property errorUrl
		if (getErrorUrl() == null) {
			throw new ValidateException("getErrorUrl() == null", ValidateException.FailureType.NULL_VALUE, "errorUrl", this);		// NOI18N
		}
		// Validating property securityRoleMapping
		for (int _index = 0; _index < sizeSecurityRoleMapping(); ++_index) {
			com.sun.webserver.config.sunwebbeans.SecurityRoleMapping element = getSecurityRoleMapping(_index);
			// Null slots in the lists are skipped, not reported.
			if (element != null) {
				element.validate();
			}
		}
		// Validating property servlet
		for (int _index = 0; _index < sizeServlet(); ++_index) {
			com.sun.webserver.config.sunwebbeans.Servlet element = getServlet(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property sessionConfig
		if (getSessionConfig() != null) {
			getSessionConfig().validate();
		}
		// Validating property ejbRef
		for (int _index = 0; _index < sizeEjbRef(); ++_index) {
			com.sun.webserver.config.sunwebbeans.EjbRef element = getEjbRef(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property resourceRef
		for (int _index = 0; _index < sizeResourceRef(); ++_index) {
			com.sun.webserver.config.sunwebbeans.ResourceRef element = getResourceRef(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property resourceEnvRef
		for (int _index = 0; _index < sizeResourceEnvRef(); ++_index) {
			com.sun.webserver.config.sunwebbeans.ResourceEnvRef element = getResourceEnvRef(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property serviceRef
		for (int _index = 0; _index < sizeServiceRef(); ++_index) {
			com.sun.webserver.config.sunwebbeans.ServiceRef element = getServiceRef(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property messageDestinationRef
		for (int _index = 0; _index < sizeMessageDestinationRef(); ++_index) {
			com.sun.webserver.config.sunwebbeans.MessageDestinationRef element = getMessageDestinationRef(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property cache
		if (getCache() != null) {
			getCache().validate();
		}
		// Validating property webClassLoader
		if (getWebClassLoader() != null) {
			getWebClassLoader().validate();
		}
		// Validating property jspConfig
		if (getJspConfig() != null) {
			getJspConfig().validate();
		}
		// Validating property localeCharsetInfo
		if (getLocaleCharsetInfo() != null) {
			getLocaleCharsetInfo().validate();
		}
		// Validating property webProperty
		for (int _index = 0; _index < sizeWebProperty(); ++_index) {
			com.sun.webserver.config.sunwebbeans.WebProperty element = getWebProperty(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property messageDestination
		for (int _index = 0; _index < sizeMessageDestination(); ++_index) {
			com.sun.webserver.config.sunwebbeans.MessageDestination element = getMessageDestination(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property webserviceDescription
		for (int _index = 0; _index < sizeWebserviceDescription(); ++_index) {
			com.sun.webserver.config.sunwebbeans.WebserviceDescription element = getWebserviceDescription(_index);
			if (element != null) {
				element.validate();
			}
		}
	}

	// Special serializer: output XML as serialization
	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		out.defaultWriteObject();
		java.io.ByteArrayOutputStream ostr = new java.io.ByteArrayOutputStream();
		write(ostr);
		// Bytes become a String with the platform charset, and readObject turns them back with
		// getBytes() in the same charset, so both ends must share one default encoding. The text
		// is cut on whole characters, never inside a multi-byte one.
		String text = new String(ostr.toByteArray());
		// Each chunk goes through writeUTF, whose encoded length must fit in an unsigned 16-bit
		// field; a char takes at most 3 bytes there, so chunks hold at most 0xffff / 3 chars.
		final int chunkSize = 0xffff / 3;
		// Number of full chunks, for example 50000 chars gives 2 full chunks of 21845 and a tail
		// of 6310.
		int lastChunks = text.length() / chunkSize;
		int lastChunkSize = text.length() % chunkSize;
		// The count written includes the partial tail only when one exists, so readObject reads
		// back exactly as many strings as were written.
		out.writeInt(lastChunks + (0==lastChunkSize?0:1));
		out.writeInt(chunkSize);
		int pos = 0;
		for (int i = 0; i < lastChunks; ++i) {
			out.writeUTF(text.substring(pos, pos + chunkSize));
			pos += chunkSize;
		}
		if (lastChunkSize > 0) {
			out.writeUTF(text.substring(pos));
		}
	}

	private void readObject(java.io.ObjectInputStream in) 
		throws java.io.IOException, ClassNotFoundException {
		try {
			in.defaultReadObject();
			// Fields that the base class does not serialize are rebuilt here before the XML is
			// parsed, using the same shared comparators and runtime version as the constructor.
			this.init(comparators, runtimeVersion);
			int chunks = in.readInt();
			int chunkSize = in.readInt();
			// The capacity is only a sizing hint, since the last chunk may be shorter than
			// chunkSize.
			StringBuffer s = new StringBuffer(chunkSize * chunks);
			for (int i = 0; i < chunks; ++i) {
				s.append(in.readUTF());
			}
			org.w3c.dom.Document doc = org.netbeans.modules.schema2beans.GraphManager.createXmlDocument(new java.io.ByteArrayInputStream(s.toString().getBytes()), false);
			// Property tables must be rebuilt before initFromNode, because createBean looks up
			// each child element in these tables.
			initOptions(2);
			this.initFromNode(doc, 2);
		} catch(Schema2BeansException ex) {
			throw new RuntimeException(ex);
		}
	}

	public void _setSchemaLocation(String loc) {
		org.netbeans.modules.schema2beans.AttrProp ap;
		ap = beanProp().getAttrProp("xsi:schemaLocation", true);
		// The xsi namespace declaration and the schemaLocation attribute are registered together
		// on first use, so the written XML always declares the prefix it uses.
		if (ap == null) {
	 		createAttribute("xmlns:xsi", "xmlns:xsi", 513,
					null,
					"http://www.w3.org/2001/XMLSchema-instance");
			setAttributeValue("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
	 		createAttribute("xsi:schemaLocation", "xsi:schemaLocation", 513,
					null,
					loc);
		}
		setAttributeValue("xsi:schemaLocation", loc);
	}

	public String _getSchemaLocation() {
		org.netbeans.modules.schema2beans.AttrProp ap;
		ap = beanProp().getAttrProp("xsi:schemaLocation", true);
		// Reading also registers both attributes when they are missing, so this getter changes the
		// bean's attribute table.
		if (ap == null) {
	 		createAttribute("xmlns:xsi", "xmlns:xsi", 513,
					null,
					"http://www.w3.org/2001/XMLSchema-instance");
			setAttributeValue("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
	 		createAttribute("xsi:schemaLocation", "xsi:schemaLocation", 513,
					null,
					null);
		}
		return (String)getAttributeValue("xsi:schemaLocation");
	}

	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		Object o;
		org.netbeans.modules.schema2beans.BaseBean n;
		s = this.getContextRoot();
		str.append(indent);
		str.append("ContextRoot");
		str.append(indent+"\t");
		str.append("<");
		// Null is shown as the text "null" and other values are trimmed only for display; the
		// stored value stays as it is.
		if (s == null) s = "null";
		else
		s = s.trim();
		str.append(s);
		str.append(">\n");
		this.dumpAttributes(CONTEXT_ROOT, 0, str, indent);

		str.append(indent);
		str.append("SecurityRoleMapping["+this.sizeSecurityRoleMapping()+"]");
		for(int i=0; i<this.sizeSecurityRoleMapping(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getSecurityRoleMapping(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(SECURITY_ROLE_MAPPING, i, str, indent);
		}

		str.append(indent);
		str.append("Servlet["+this.sizeServlet()+"]");
		for(int i=0; i<this.sizeServlet(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getServlet(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(SERVLET, i, str, indent);
		}

		str.append(indent);
		str.append("IdempotentUrlPattern["+this.sizeIdempotentUrlPattern()+"]");
		for(int i=0; i<this.sizeIdempotentUrlPattern(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append(this.isIdempotentUrlPattern(i)?"true":"false");
			this.dumpAttributes(IDEMPOTENT_URL_PATTERN, i, str, indent);
		}

		str.append(indent);
		str.append("SessionConfig");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getSessionConfig();
		if (n != null)
		n.dump(str, indent + "\t");
		else
		str.append(indent+"\t"+"null");
		this.dumpAttributes(SESSION_CONFIG, 0, str, indent);

		str.append(indent);
		str.append("EjbRef["+this.sizeEjbRef()+"]");
		for(int i=0; i<this.sizeEjbRef(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getEjbRef(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(EJB_REF, i, str, indent);
		}

		str.append(indent);
		str.append("ResourceRef["+this.sizeResourceRef()+"]");
		for(int i=0; i<this.sizeResourceRef(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getResourceRef(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(RESOURCE_REF, i, str, indent);
		}

		str.append(indent);
		str.append("ResourceEnvRef["+this.sizeResourceEnvRef()+"]");
		for(int i=0; i<this.sizeResourceEnvRef(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getResourceEnvRef(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(RESOURCE_ENV_REF, i, str, indent);
		}

		str.append(indent);
		str.append("ServiceRef["+this.sizeServiceRef()+"]");
		for(int i=0; i<this.sizeServiceRef(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getServiceRef(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(SERVICE_REF, i, str, indent);
		}

		str.append(indent);
		str.append("MessageDestinationRef["+this.sizeMessageDestinationRef()+"]");
		for(int i=0; i<this.sizeMessageDestinationRef(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getMessageDestinationRef(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(MESSAGE_DESTINATION_REF, i, str, indent);
		}

		str.append(indent);
		str.append("Cache");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getCache();
		if (n != null)
		n.dump(str, indent + "\t");
		else
		str.append(indent+"\t"+"null");
		this.dumpAttributes(CACHE, 0, str, indent);

		str.append(indent);
		str.append("WebClassLoader");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebClassLoader();
		if (n != null)
		n.dump(str, indent + "\t");
		else
		str.append(indent+"\t"+"null");
		this.dumpAttributes(CLASS_LOADER, 0, str, indent);

		str.append(indent);
		str.append("JspConfig");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getJspConfig();
		if (n != null)
		n.dump(str, indent + "\t");
		else
		str.append(indent+"\t"+"null");
		this.dumpAttributes(JSP_CONFIG, 0, str, indent);

		str.append(indent);
		str.append("LocaleCharsetInfo");
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getLocaleCharsetInfo();
		if (n != null)
		n.dump(str, indent + "\t");
		else
		str.append(indent+"\t"+"null");
		this.dumpAttributes(LOCALE_CHARSET_INFO, 0, str, indent);

		str.append(indent);
		str.append("ParameterEncoding");
		str.append(indent+"\t");
		str.append(this.isParameterEncoding()?"true":"false");
		this.dumpAttributes(PARAMETER_ENCODING, 0, str, indent);

		str.append(indent);
		str.append("WebProperty["+this.sizeWebProperty()+"]");
		for(int i=0; i<this.sizeWebProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebProperty(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(PROPERTY, i, str, indent);
		}

		str.append(indent);
		str.append("MessageDestination["+this.sizeMessageDestination()+"]");
		for(int i=0; i<this.sizeMessageDestination(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getMessageDestination(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(MESSAGE_DESTINATION, i, str, indent);
		}

		str.append(indent);
		str.append("WebserviceDescription["+this.sizeWebserviceDescription()+"]");
		for(int i=0; i<this.sizeWebserviceDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getWebserviceDescription(i);
			if (n != null)
			n.dump(str, indent + "\t");
			else
			str.append(indent+"\t"+"null");
			this.dumpAttributes(WEBSERVICE_DESCRIPTION, i, str, indent);
		}
	}

	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SunWebApp\n");
		// The newline inside the indent puts every dumped field on its own line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
