package com.sun.webserver.config.webapp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import org.netbeans.modules.schema2beans.AttrProp;
import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.GraphManager;
import org.netbeans.modules.schema2beans.Schema2BeansException;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Web Application.
 */
public class WebApp extends BaseBean {

	/**
	 * This list is shared by every WebApp instance. addComparator and removeComparator affect all
	 * graphs at once, including ones already built.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	static public final String DESCRIPTION = "Description";	// NOI18N

	static public final String DISPLAY_NAME = "DisplayName";	// NOI18N

	static public final String ICON = "Icon";	// NOI18N

	static public final String DISTRIBUTABLE = "Distributable";	// NOI18N

	static public final String CONTEXT_PARAM = "ContextParam";	// NOI18N

	static public final String FILTER = "Filter";	// NOI18N

	static public final String FILTER_MAPPING = "FilterMapping";	// NOI18N

	static public final String LISTENER = "Listener";	// NOI18N

	static public final String SERVLET = "Servlet";	// NOI18N

	static public final String SERVLET_MAPPING = "ServletMapping";	// NOI18N

	static public final String SESSION_CONFIG = "SessionConfig";	// NOI18N

	static public final String MIME_MAPPING = "MimeMapping";	// NOI18N

	static public final String WELCOME_FILE_LIST = "WelcomeFileList";	// NOI18N

	static public final String ERROR_PAGE = "ErrorPage";	// NOI18N

	static public final String JSP_CONFIG = "JspConfig";	// NOI18N

	static public final String SECURITY_CONSTRAINT = "SecurityConstraint";	// NOI18N

	static public final String LOGIN_CONFIG = "LoginConfig";	// NOI18N

	static public final String SECURITY_ROLE = "SecurityRole";	// NOI18N

	static public final String ENV_ENTRY = "EnvEntry";	// NOI18N

	static public final String EJB_REF = "EjbRef";	// NOI18N

	static public final String EJB_LOCAL_REF = "EjbLocalRef";	// NOI18N

	static public final String SERVICE_REF = "ServiceRef";	// NOI18N

	static public final String RESOURCE_REF = "ResourceRef";	// NOI18N

	static public final String RESOURCE_ENV_REF = "ResourceEnvRef";	// NOI18N

	static public final String MESSAGE_DESTINATION_REF = "MessageDestinationRef";	// NOI18N

	static public final String MESSAGE_DESTINATION = "MessageDestination";	// NOI18N

	static public final String LOCALE_ENCODING_MAPPING_LIST = "LocaleEncodingMappingList";	// NOI18N

	/**
	 * Starts an empty graph with a freshly created "web-app" root, passing option 1.
	 * createGraph(Node) passes 2 instead.
	 */
	public WebApp() throws Schema2BeansException {
		this(null, 1);
	}

	/**
	 * Property metadata is set up by this(2) before the document is read, so initFromNode can map
	 * elements onto properties.
	 */
	public WebApp(org.w3c.dom.Node doc, int options) throws Schema2BeansException {
		this(2);
		this.initFromNode(doc, options);
	}

	/**
	 * Binds this bean to the "web-app" element of doc. When doc is null, a fresh root element is
	 * created instead. Either way, failure throws Schema2BeansException.
	 */
	protected void initFromNode(org.w3c.dom.Node doc, int options) throws Schema2BeansException {
		// Without a document, start from a fresh root element
		if (doc == null) {
			doc = GraphManager.createRootElementNode("web-app");
			if (doc == null) {
				throw new Schema2BeansException(Common.getMessage(
					"CantCreateDOMRoot_msg", "web-app"));
			}
		}
		// The document must contain a "web-app" element. If it does not, the error names the
		// document's first child, so that child must exist.
		org.w3c.dom.Node n = GraphManager.getElementNode("web-app", doc);
		if (n == null) {
			throw new Schema2BeansException(Common.getMessage(
				"DocRootNotInDOMGraph_msg", "web-app", 
				doc.getFirstChild().getNodeName()));
		}

		// The document is attached to the graph manager before the bean tree is built from it.
		this.graphManager().setXmlDocument(doc);

		this.createBean(n, this.graphManager());
		this.initialize(options);
	}

	/**
	 * Sets up only the property metadata. No XML document is attached yet.
	 */
	public WebApp(int options)
	{
		super(comparators, runtimeVersion);
		this.initOptions(options);
	}

	/**
	 * Registers the root element, every child property and its attributes, in the order they
	 * appear in the element. This order is the order used when elements are written out, so
	 * reordering these calls changes the output.
	 */
	protected void initOptions(int options) {
		// The graph manager is allocated to manage the properties of the bean
		this.graphManager = new GraphManager(this);
		// Replaces any previous graph manager. readObject relies on this to start from a clean
		// manager.
		this.createRoot("web-app", "WebApp",	// NOI18N
		544,
			com.sun.webserver.config.webapp.WebApp.class);

	// The table size must equal the number of createProperty calls below, which is 27. Adding or
	// removing a property means changing this number.
	this.initPropertyTables(27);

	// Each createAttribute call that follows refers to its property by the Java-side name given
	// here, such as "Description", not by the XML name.
	this.createProperty("description", 	// NOI18N
		DESCRIPTION, 
		65840,
		java.lang.String.class);
	this.createAttribute("Description", "id",
		"Id", 513, 	// NOI18N
		null, null);
	this.createAttribute("Description", "xml:lang",
		"XmlLang", 513,	// NOI18N
		null, null);
	this.createProperty("display-name", 	// NOI18N
		DISPLAY_NAME, 
		65840,
		java.lang.String.class);
	this.createAttribute("DisplayName", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createAttribute("DisplayName", "xml:lang",
		"XmlLang", 513,	// NOI18N
		null, null);
	this.createProperty("icon", 	// NOI18N
		ICON, 
		66096,
		com.sun.webserver.config.webapp.IconType.class);
	this.createAttribute("Icon", "xml:lang",
		"XmlLang", 513,	// NOI18N
		null, null);
	this.createAttribute("Icon", "id",
		"Id", 513,	// NOI18N
		  null, null);
	this.createProperty("distributable", 	// NOI18N
		DISTRIBUTABLE, 
		66098,
		com.sun.webserver.config.webapp.EmptyType.class);
	this.createAttribute("Distributable", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("context-param", 	// NOI18N
		CONTEXT_PARAM, 
		66098,
		com.sun.webserver.config.webapp.ParamValueType.class);
	this.createAttribute("ContextParam", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("filter", 	// NOI18N
		FILTER, 
		66098,
		com.sun.webserver.config.webapp.FilterType.class);
	this.createAttribute("Filter", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("filter-mapping", 	// NOI18N
		FILTER_MAPPING, 
		66098,
		com.sun.webserver.config.webapp.FilterMappingType.class);
	this.createAttribute("FilterMapping", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("listener", 	// NOI18N
		LISTENER, 
		66098,
		com.sun.webserver.config.webapp.ListenerType.class);
	this.createAttribute("Listener", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("servlet", 	// NOI18N
		SERVLET, 
		66098,
		com.sun.webserver.config.webapp.ServletType.class);
	this.createAttribute("Servlet", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("servlet-mapping", 	// NOI18N
		SERVLET_MAPPING, 
		66098,
		com.sun.webserver.config.webapp.ServletMappingType.class);
	this.createAttribute("ServletMapping", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("session-config", 	// NOI18N
		SESSION_CONFIG, 
		66098,
		com.sun.webserver.config.webapp.SessionConfigType.class);
	this.createAttribute("SessionConfig", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("mime-mapping", 	// NOI18N
		MIME_MAPPING, 
		66098,
		com.sun.webserver.config.webapp.MimeMappingType.class);
	this.createAttribute("MimeMapping", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("welcome-file-list", 	// NOI18N
		WELCOME_FILE_LIST, 
		66098,
		com.sun.webserver.config.webapp.WelcomeFileListType.class);
	this.createAttribute("WelcomeFileList", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("error-page", 	// NOI18N
		ERROR_PAGE, 
		66098,
		com.sun.webserver.config.webapp.ErrorPageType.class);
	this.createAttribute("ErrorPage", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("jsp-config", 	// NOI18N
		JSP_CONFIG, 
		66098,
		com.sun.webserver.config.webapp.JspConfigType.class);
	this.createAttribute("JspConfig", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("security-constraint", 	// NOI18N
		SECURITY_CONSTRAINT, 
		66098,
		com.sun.webserver.config.webapp.SecurityConstraintType.class);
	this.createAttribute("SecurityConstraint", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("login-config", 	// NOI18N
		LOGIN_CONFIG, 
		66098,
		com.sun.webserver.config.webapp.LoginConfigType.class);
	this.createAttribute("LoginConfig", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("security-role", 	// NOI18N
		SECURITY_ROLE, 
		66098,
		com.sun.webserver.config.webapp.SecurityRoleType.class);
	this.createAttribute("SecurityRole", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("env-entry", 	// NOI18N
		ENV_ENTRY, 
		66098,
		com.sun.webserver.config.webapp.EnvEntryType.class);
	this.createAttribute("EnvEntry", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("ejb-ref", 	// NOI18N
		EJB_REF, 
		66098,
		com.sun.webserver.config.webapp.EjbRefType.class);
	this.createAttribute("EjbRef", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("ejb-local-ref", 	// NOI18N
		EJB_LOCAL_REF, 
		66098,
		com.sun.webserver.config.webapp.EjbLocalRefType.class);
	this.createAttribute("EjbLocalRef", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("service-ref", 	// NOI18N
		SERVICE_REF, 
		66098,
		com.sun.webserver.config.webapp.ServiceRefType.class);
	this.createAttribute("ServiceRef", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("resource-ref", 	// NOI18N
		RESOURCE_REF, 
		66098,
		com.sun.webserver.config.webapp.ResourceRefType.class);
	this.createAttribute("ResourceRef", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("resource-env-ref", 	// NOI18N
		RESOURCE_ENV_REF, 
		66098,
		com.sun.webserver.config.webapp.ResourceEnvRefType.class);
	this.createAttribute("ResourceEnvRef", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("message-destination-ref", 	// NOI18N
		MESSAGE_DESTINATION_REF, 
		66098,
		com.sun.webserver.config.webapp.MessageDestinationRefType.class);
	this.createAttribute("MessageDestinationRef", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("message-destination", 	// NOI18N
		MESSAGE_DESTINATION, 
		66098,
		com.sun.webserver.config.webapp.MessageDestinationType.class);
	this.createAttribute("MessageDestination", "id",
		"Id", 513,	// NOI18N
		 null, null);
	this.createProperty("locale-encoding-mapping-list", 	// NOI18N
		LOCALE_ENCODING_MAPPING_LIST, 
		66098,
		com.sun.webserver.config.webapp.LocaleEncodingMappingListType.class);
	this.createAttribute("LocaleEncodingMappingList", "id",
		"Id", 513,	// NOI18N
		 null, null);
		// The root's version attribute defaults to "2.4" when the document does not supply one.
		this.createAttribute("version", "Version", 257, null, "2.4");
		this.createAttribute("id", "Id", 513, null, null);
		// This sets the default namespace after all properties exist. Both constructor paths reach
		// it.
		this.initialize(options);
	}

	/**
	 * Every root built through initOptions or initFromNode gets this namespace as its default.
	 */
	void initialize(int options) {
		this.setDefaultNamespace("http://java.sun.com/xml/ns/j2ee");	// NOI18N
	}

	// Properties
	

	/**
	 * Accessors for description[]
	 */
	public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

	/**
	 * The whole list is replaced by the array's contents.
	 */
	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(java.lang.String value) {
		// The return value is the position in the list, which later index-based calls can use.
		int positionOfNewItem = this.addValue(DESCRIPTION, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDescription(java.lang.String value) {
		// The entry is matched by reference, as the method comment above says.
		return this.removeValue(DESCRIPTION, value);
	}

	/**
	 * Accessors for display-name[]
	 */
	public void setDisplayName(int index, String value) {
		this.setValue(DISPLAY_NAME, index, value);
	}

	public String getDisplayName(int index) {
		return (String)this.getValue(DISPLAY_NAME, index);
	}

	// Return the number of properties
	public int sizeDisplayName() {
		return this.size(DISPLAY_NAME);
	}

	public void setDisplayName(String[] value) {
		this.setValue(DISPLAY_NAME, value);
	}

	public String[] getDisplayName() {
		return (String[])this.getValues(DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(java.lang.String value) {
		int positionOfNewItem = this.addValue(DISPLAY_NAME, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDisplayName(java.lang.String value) {
		return this.removeValue(DISPLAY_NAME, value);
	}

	/**
	 * Accessors for icon[]
	 */
	public void setIcon(int index, IconType value) {
		this.setValue(ICON, index, value);
	}

	public IconType getIcon(int index) {
		return (IconType)this.getValue(ICON, index);
	}

	// Return the number of properties
	public int sizeIcon() {
		return this.size(ICON);
	}

	public void setIcon(IconType[] value) {
		this.setValue(ICON, value);
	}

	public IconType[] getIcon() {
		return (IconType[])this.getValues(ICON);
	}

	// Add a new element returning its index in the list
	public int addIcon(com.sun.webserver.config.webapp.IconType value) {
		int positionOfNewItem = this.addValue(ICON, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIcon(com.sun.webserver.config.webapp.IconType value) {
		return this.removeValue(ICON, value);
	}

	/**
	 * Accessors for distributable[]
	 */
	public void setDistributable(int index, EmptyType value) {
		this.setValue(DISTRIBUTABLE, index, value);
	}

	public EmptyType getDistributable(int index) {
		return (EmptyType)this.getValue(DISTRIBUTABLE, index);
	}

	// Return the number of properties
	public int sizeDistributable() {
		return this.size(DISTRIBUTABLE);
	}

	public void setDistributable(EmptyType[] value) {
		this.setValue(DISTRIBUTABLE, value);
	}

	public EmptyType[] getDistributable() {
		return (EmptyType[])this.getValues(DISTRIBUTABLE);
	}

	// Add a new element returning its index in the list
	public int addDistributable(com.sun.webserver.config.webapp.EmptyType value) {
		int positionOfNewItem = this.addValue(DISTRIBUTABLE, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeDistributable(com.sun.webserver.config.webapp.EmptyType value) {
		return this.removeValue(DISTRIBUTABLE, value);
	}

	/**
	 * Accessors for context-param[]
	 */
	public void setContextParam(int index, ParamValueType value) {
		this.setValue(CONTEXT_PARAM, index, value);
	}

	public ParamValueType getContextParam(int index) {
		return (ParamValueType)this.getValue(CONTEXT_PARAM, index);
	}

	// Return the number of properties
	public int sizeContextParam() {
		return this.size(CONTEXT_PARAM);
	}

	public void setContextParam(ParamValueType[] value) {
		this.setValue(CONTEXT_PARAM, value);
	}

	public ParamValueType[] getContextParam() {
		return (ParamValueType[])this.getValues(CONTEXT_PARAM);
	}

	// Add a new element returning its index in the list
	public int addContextParam(com.sun.webserver.config.webapp.ParamValueType value) {
		int positionOfNewItem = this.addValue(CONTEXT_PARAM, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeContextParam(com.sun.webserver.config.webapp.ParamValueType value) {
		return this.removeValue(CONTEXT_PARAM, value);
	}

	/**
	 * Accessors for filter[]
	 */
	public void setFilter(int index, FilterType value) {
		this.setValue(FILTER, index, value);
	}

	public FilterType getFilter(int index) {
		return (FilterType)this.getValue(FILTER, index);
	}

	// Return the number of properties
	public int sizeFilter() {
		return this.size(FILTER);
	}

	public void setFilter(FilterType[] value) {
		this.setValue(FILTER, value);
	}

	public FilterType[] getFilter() {
		return (FilterType[])this.getValues(FILTER);
	}

	// Add a new element returning its index in the list
	public int addFilter(com.sun.webserver.config.webapp.FilterType value) {
		int positionOfNewItem = this.addValue(FILTER, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeFilter(com.sun.webserver.config.webapp.FilterType value) {
		return this.removeValue(FILTER, value);
	}

	/**
	 * Accessors for filter-mapping[]
	 */
	public void setFilterMapping(int index, FilterMappingType value) {
		this.setValue(FILTER_MAPPING, index, value);
	}

	public FilterMappingType getFilterMapping(int index) {
		return (FilterMappingType)this.getValue(FILTER_MAPPING, index);
	}

	// Return the number of properties
	public int sizeFilterMapping() {
		return this.size(FILTER_MAPPING);
	}

	public void setFilterMapping(FilterMappingType[] value) {
		this.setValue(FILTER_MAPPING, value);
	}

	public FilterMappingType[] getFilterMapping() {
		return (FilterMappingType[])this.getValues(FILTER_MAPPING);
	}

	// Add a new element returning its index in the list
	public int addFilterMapping(com.sun.webserver.config.webapp.FilterMappingType value) {
		int positionOfNewItem = this.addValue(FILTER_MAPPING, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeFilterMapping(com.sun.webserver.config.webapp.FilterMappingType value) {
		return this.removeValue(FILTER_MAPPING, value);
	}

	/**
	 * Accessors for listener[]
	 */
	public void setListener(int index, ListenerType value) {
		this.setValue(LISTENER, index, value);
	}

	public ListenerType getListener(int index) {
		return (ListenerType)this.getValue(LISTENER, index);
	}

	// Return the number of properties
	public int sizeListener() {
		return this.size(LISTENER);
	}

	public void setListener(ListenerType[] value) {
		this.setValue(LISTENER, value);
	}

	public ListenerType[] getListener() {
		return (ListenerType[])this.getValues(LISTENER);
	}

	// Add a new element returning its index in the list
	public int addListener(com.sun.webserver.config.webapp.ListenerType value) {
		int positionOfNewItem = this.addValue(LISTENER, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeListener(com.sun.webserver.config.webapp.ListenerType value) {
		return this.removeValue(LISTENER, value);
	}

	/**
	 * Accessors for servlet[]
	 */
	public void setServlet(int index, ServletType value) {
		this.setValue(SERVLET, index, value);
	}

	public ServletType getServlet(int index) {
		return (ServletType)this.getValue(SERVLET, index);
	}

	// Return the number of properties
	public int sizeServlet() {
		return this.size(SERVLET);
	}

	public void setServlet(ServletType[] value) {
		this.setValue(SERVLET, value);
	}

	public ServletType[] getServlet() {
		return (ServletType[])this.getValues(SERVLET);
	}

	// Add a new element returning its index in the list
	public int addServlet(com.sun.webserver.config.webapp.ServletType value) {
		int positionOfNewItem = this.addValue(SERVLET, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeServlet(com.sun.webserver.config.webapp.ServletType value) {
		return this.removeValue(SERVLET, value);
	}

	/**
	 * Accessors for servlet-mapping[]
	 */
	public void setServletMapping(int index, ServletMappingType value) {
		this.setValue(SERVLET_MAPPING, index, value);
	}

	public ServletMappingType getServletMapping(int index) {
		return (ServletMappingType)this.getValue(SERVLET_MAPPING, index);
	}

	// Return the number of properties
	public int sizeServletMapping() {
		return this.size(SERVLET_MAPPING);
	}

	public void setServletMapping(ServletMappingType[] value) {
		this.setValue(SERVLET_MAPPING, value);
	}

	public ServletMappingType[] getServletMapping() {
		return (ServletMappingType[])this.getValues(SERVLET_MAPPING);
	}

	// Add a new element returning its index in the list
	public int addServletMapping(com.sun.webserver.config.webapp.ServletMappingType value) {
		int positionOfNewItem = this.addValue(SERVLET_MAPPING, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeServletMapping(com.sun.webserver.config.webapp.ServletMappingType value) {
		return this.removeValue(SERVLET_MAPPING, value);
	}

	/**
	 * Accessors for session-config[]
	 */
	public void setSessionConfig(int index, SessionConfigType value) {
		this.setValue(SESSION_CONFIG, index, value);
	}

	public SessionConfigType getSessionConfig(int index) {
		return (SessionConfigType)this.getValue(SESSION_CONFIG, index);
	}

	// Return the number of properties
	public int sizeSessionConfig() {
		return this.size(SESSION_CONFIG);
	}

	public void setSessionConfig(SessionConfigType[] value) {
		this.setValue(SESSION_CONFIG, value);
	}

	public SessionConfigType[] getSessionConfig() {
		return (SessionConfigType[])this.getValues(SESSION_CONFIG);
	}

	// Add a new element returning its index in the list
	public int addSessionConfig(com.sun.webserver.config.webapp.SessionConfigType value) {
		int positionOfNewItem = this.addValue(SESSION_CONFIG, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeSessionConfig(com.sun.webserver.config.webapp.SessionConfigType value) {
		return this.removeValue(SESSION_CONFIG, value);
	}

	/**
	 * Accessors for mime-mapping[]
	 */
	public void setMimeMapping(int index, MimeMappingType value) {
		this.setValue(MIME_MAPPING, index, value);
	}

	public MimeMappingType getMimeMapping(int index) {
		return (MimeMappingType)this.getValue(MIME_MAPPING, index);
	}

	// Return the number of properties
	public int sizeMimeMapping() {
		return this.size(MIME_MAPPING);
	}

	public void setMimeMapping(MimeMappingType[] value) {
		this.setValue(MIME_MAPPING, value);
	}

	public MimeMappingType[] getMimeMapping() {
		return (MimeMappingType[])this.getValues(MIME_MAPPING);
	}

	// Add a new element returning its index in the list
	public int addMimeMapping(com.sun.webserver.config.webapp.MimeMappingType value) {
		int positionOfNewItem = this.addValue(MIME_MAPPING, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMimeMapping(com.sun.webserver.config.webapp.MimeMappingType value) {
		return this.removeValue(MIME_MAPPING, value);
	}

	/**
	 * Accessors for welcome-file-list[]
	 */
	public void setWelcomeFileList(int index, WelcomeFileListType value) {
		this.setValue(WELCOME_FILE_LIST, index, value);
	}

	public WelcomeFileListType getWelcomeFileList(int index) {
		return (WelcomeFileListType)this.getValue(WELCOME_FILE_LIST, index);
	}

	// Return the number of properties
	public int sizeWelcomeFileList() {
		return this.size(WELCOME_FILE_LIST);
	}

	public void setWelcomeFileList(WelcomeFileListType[] value) {
		this.setValue(WELCOME_FILE_LIST, value);
	}

	public WelcomeFileListType[] getWelcomeFileList() {
		return (WelcomeFileListType[])this.getValues(WELCOME_FILE_LIST);
	}

	// Add a new element returning its index in the list
	public int addWelcomeFileList(com.sun.webserver.config.webapp.WelcomeFileListType value) {
		int positionOfNewItem = this.addValue(WELCOME_FILE_LIST, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeWelcomeFileList(com.sun.webserver.config.webapp.WelcomeFileListType value) {
		return this.removeValue(WELCOME_FILE_LIST, value);
	}

	/**
	 * Accessors for error-page[]
	 */
	public void setErrorPage(int index, ErrorPageType value) {
		this.setValue(ERROR_PAGE, index, value);
	}

	public ErrorPageType getErrorPage(int index) {
		return (ErrorPageType)this.getValue(ERROR_PAGE, index);
	}

	// Return the number of properties
	public int sizeErrorPage() {
		return this.size(ERROR_PAGE);
	}

	public void setErrorPage(ErrorPageType[] value) {
		this.setValue(ERROR_PAGE, value);
	}

	public ErrorPageType[] getErrorPage() {
		return (ErrorPageType[])this.getValues(ERROR_PAGE);
	}

	// Add a new element returning its index in the list
	public int addErrorPage(com.sun.webserver.config.webapp.ErrorPageType value) {
		int positionOfNewItem = this.addValue(ERROR_PAGE, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeErrorPage(com.sun.webserver.config.webapp.ErrorPageType value) {
		return this.removeValue(ERROR_PAGE, value);
	}

	/**
	 * Accessors for jsp-config[]
	 */
	public void setJspConfig(int index, JspConfigType value) {
		this.setValue(JSP_CONFIG, index, value);
	}

	public JspConfigType getJspConfig(int index) {
		return (JspConfigType)this.getValue(JSP_CONFIG, index);
	}

	// Return the number of properties
	public int sizeJspConfig() {
		return this.size(JSP_CONFIG);
	}

	public void setJspConfig(JspConfigType[] value) {
		this.setValue(JSP_CONFIG, value);
	}

	public JspConfigType[] getJspConfig() {
		return (JspConfigType[])this.getValues(JSP_CONFIG);
	}

	// Add a new element returning its index in the list
	public int addJspConfig(com.sun.webserver.config.webapp.JspConfigType value) {
		int positionOfNewItem = this.addValue(JSP_CONFIG, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeJspConfig(com.sun.webserver.config.webapp.JspConfigType value) {
		return this.removeValue(JSP_CONFIG, value);
	}

	/**
	 * Accessors for security-constraint[]
	 */
	public void setSecurityConstraint(int index, SecurityConstraintType value) {
		this.setValue(SECURITY_CONSTRAINT, index, value);
	}

	public SecurityConstraintType getSecurityConstraint(int index) {
		return (SecurityConstraintType)this.getValue(SECURITY_CONSTRAINT, index);
	}

	// Return the number of properties
	public int sizeSecurityConstraint() {
		return this.size(SECURITY_CONSTRAINT);
	}

	public void setSecurityConstraint(SecurityConstraintType[] value) {
		this.setValue(SECURITY_CONSTRAINT, value);
	}

	public SecurityConstraintType[] getSecurityConstraint() {
		return (SecurityConstraintType[])this.getValues(SECURITY_CONSTRAINT);
	}

	// Add a new element returning its index in the list
	public int addSecurityConstraint(com.sun.webserver.config.webapp.SecurityConstraintType value) {
		int positionOfNewItem = this.addValue(SECURITY_CONSTRAINT, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeSecurityConstraint(com.sun.webserver.config.webapp.SecurityConstraintType value) {
		return this.removeValue(SECURITY_CONSTRAINT, value);
	}

	/**
	 * Accessors for login-config[]
	 */
	public void setLoginConfig(int index, LoginConfigType value) {
		this.setValue(LOGIN_CONFIG, index, value);
	}

	public LoginConfigType getLoginConfig(int index) {
		return (LoginConfigType)this.getValue(LOGIN_CONFIG, index);
	}

	// Return the number of properties
	public int sizeLoginConfig() {
		return this.size(LOGIN_CONFIG);
	}

	public void setLoginConfig(LoginConfigType[] value) {
		this.setValue(LOGIN_CONFIG, value);
	}

	public LoginConfigType[] getLoginConfig() {
		return (LoginConfigType[])this.getValues(LOGIN_CONFIG);
	}

	// Add a new element returning its index in the list
	public int addLoginConfig(com.sun.webserver.config.webapp.LoginConfigType value) {
		int positionOfNewItem = this.addValue(LOGIN_CONFIG, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeLoginConfig(com.sun.webserver.config.webapp.LoginConfigType value) {
		return this.removeValue(LOGIN_CONFIG, value);
	}

	/**
	 * Accessors for security-role[]
	 */
	public void setSecurityRole(int index, SecurityRoleType value) {
		this.setValue(SECURITY_ROLE, index, value);
	}

	public SecurityRoleType getSecurityRole(int index) {
		return (SecurityRoleType)this.getValue(SECURITY_ROLE, index);
	}

	// Return the number of properties
	public int sizeSecurityRole() {
		return this.size(SECURITY_ROLE);
	}

	public void setSecurityRole(SecurityRoleType[] value) {
		this.setValue(SECURITY_ROLE, value);
	}

	public SecurityRoleType[] getSecurityRole() {
		return (SecurityRoleType[])this.getValues(SECURITY_ROLE);
	}

	// Add a new element returning its index in the list
	public int addSecurityRole(com.sun.webserver.config.webapp.SecurityRoleType value) {
		int positionOfNewItem = this.addValue(SECURITY_ROLE, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeSecurityRole(com.sun.webserver.config.webapp.SecurityRoleType value) {
		return this.removeValue(SECURITY_ROLE, value);
	}

	/**
	 * Accessors for env-entry[]
	 */
	public void setEnvEntry(int index, EnvEntryType value) {
		this.setValue(ENV_ENTRY, index, value);
	}

	public EnvEntryType getEnvEntry(int index) {
		return (EnvEntryType)this.getValue(ENV_ENTRY, index);
	}

	// Return the number of properties
	public int sizeEnvEntry() {
		return this.size(ENV_ENTRY);
	}

	public void setEnvEntry(EnvEntryType[] value) {
		this.setValue(ENV_ENTRY, value);
	}

	public EnvEntryType[] getEnvEntry() {
		return (EnvEntryType[])this.getValues(ENV_ENTRY);
	}

	// Add a new element returning its index in the list
	public int addEnvEntry(com.sun.webserver.config.webapp.EnvEntryType value) {
		int positionOfNewItem = this.addValue(ENV_ENTRY, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEnvEntry(com.sun.webserver.config.webapp.EnvEntryType value) {
		return this.removeValue(ENV_ENTRY, value);
	}

	/**
	 * Accessors for ejb-ref[]
	 */
	public void setEjbRef(int index, EjbRefType value) {
		this.setValue(EJB_REF, index, value);
	}

	public EjbRefType getEjbRef(int index) {
		return (EjbRefType)this.getValue(EJB_REF, index);
	}

	// Return the number of properties
	public int sizeEjbRef() {
		return this.size(EJB_REF);
	}

	public void setEjbRef(EjbRefType[] value) {
		this.setValue(EJB_REF, value);
	}

	public EjbRefType[] getEjbRef() {
		return (EjbRefType[])this.getValues(EJB_REF);
	}

	// Add a new element returning its index in the list
	public int addEjbRef(com.sun.webserver.config.webapp.EjbRefType value) {
		int positionOfNewItem = this.addValue(EJB_REF, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEjbRef(com.sun.webserver.config.webapp.EjbRefType value) {
		return this.removeValue(EJB_REF, value);
	}

	/**
	 * Accessors for ejb-local-ref[]
	 */
	public void setEjbLocalRef(int index, EjbLocalRefType value) {
		this.setValue(EJB_LOCAL_REF, index, value);
	}

	public EjbLocalRefType getEjbLocalRef(int index) {
		return (EjbLocalRefType)this.getValue(EJB_LOCAL_REF, index);
	}

	// Return the number of properties
	public int sizeEjbLocalRef() {
		return this.size(EJB_LOCAL_REF);
	}

	public void setEjbLocalRef(EjbLocalRefType[] value) {
		this.setValue(EJB_LOCAL_REF, value);
	}

	public EjbLocalRefType[] getEjbLocalRef() {
		return (EjbLocalRefType[])this.getValues(EJB_LOCAL_REF);
	}

	// Add a new element returning its index in the list
	public int addEjbLocalRef(com.sun.webserver.config.webapp.EjbLocalRefType value) {
		int positionOfNewItem = this.addValue(EJB_LOCAL_REF, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEjbLocalRef(com.sun.webserver.config.webapp.EjbLocalRefType value) {
		return this.removeValue(EJB_LOCAL_REF, value);
	}

	/**
	 * Accessors for service-ref[]
	 */
	public void setServiceRef(int index, ServiceRefType value) {
		this.setValue(SERVICE_REF, index, value);
	}

	public ServiceRefType getServiceRef(int index) {
		return (ServiceRefType)this.getValue(SERVICE_REF, index);
	}

	// Return the number of properties
	public int sizeServiceRef() {
		return this.size(SERVICE_REF);
	}

	public void setServiceRef(ServiceRefType[] value) {
		this.setValue(SERVICE_REF, value);
	}

	public ServiceRefType[] getServiceRef() {
		return (ServiceRefType[])this.getValues(SERVICE_REF);
	}

	// Add a new element returning its index in the list
	public int addServiceRef(com.sun.webserver.config.webapp.ServiceRefType value) {
		int positionOfNewItem = this.addValue(SERVICE_REF, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeServiceRef(com.sun.webserver.config.webapp.ServiceRefType value) {
		return this.removeValue(SERVICE_REF, value);
	}

	/**
	 * Accessors for resource-ref[]
	 */
	public void setResourceRef(int index, ResourceRefType value) {
		this.setValue(RESOURCE_REF, index, value);
	}

	public ResourceRefType getResourceRef(int index) {
		return (ResourceRefType)this.getValue(RESOURCE_REF, index);
	}

	// Return the number of properties
	public int sizeResourceRef() {
		return this.size(RESOURCE_REF);
	}

	public void setResourceRef(ResourceRefType[] value) {
		this.setValue(RESOURCE_REF, value);
	}

	public ResourceRefType[] getResourceRef() {
		return (ResourceRefType[])this.getValues(RESOURCE_REF);
	}

	// Add a new element returning its index in the list
	public int addResourceRef(com.sun.webserver.config.webapp.ResourceRefType value) {
		int positionOfNewItem = this.addValue(RESOURCE_REF, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeResourceRef(com.sun.webserver.config.webapp.ResourceRefType value) {
		return this.removeValue(RESOURCE_REF, value);
	}

	/**
	 * Accessors for resource-env-ref[]
	 */
	public void setResourceEnvRef(int index, ResourceEnvRefType value) {
		this.setValue(RESOURCE_ENV_REF, index, value);
	}

	public ResourceEnvRefType getResourceEnvRef(int index) {
		return (ResourceEnvRefType)this.getValue(RESOURCE_ENV_REF, index);
	}

	// Return the number of properties
	public int sizeResourceEnvRef() {
		return this.size(RESOURCE_ENV_REF);
	}

	public void setResourceEnvRef(ResourceEnvRefType[] value) {
		this.setValue(RESOURCE_ENV_REF, value);
	}

	public ResourceEnvRefType[] getResourceEnvRef() {
		return (ResourceEnvRefType[])this.getValues(RESOURCE_ENV_REF);
	}

	// Add a new element returning its index in the list
	public int addResourceEnvRef(com.sun.webserver.config.webapp.ResourceEnvRefType value) {
		int positionOfNewItem = this.addValue(RESOURCE_ENV_REF, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeResourceEnvRef(com.sun.webserver.config.webapp.ResourceEnvRefType value) {
		return this.removeValue(RESOURCE_ENV_REF, value);
	}

	/**
	 * Accessors for message-destination-ref[]
	 */
	public void setMessageDestinationRef(int index, MessageDestinationRefType value) {
		this.setValue(MESSAGE_DESTINATION_REF, index, value);
	}

	public MessageDestinationRefType getMessageDestinationRef(int index) {
		return (MessageDestinationRefType)this.getValue(MESSAGE_DESTINATION_REF, index);
	}

	// Return the number of properties
	public int sizeMessageDestinationRef() {
		return this.size(MESSAGE_DESTINATION_REF);
	}

	public void setMessageDestinationRef(MessageDestinationRefType[] value) {
		this.setValue(MESSAGE_DESTINATION_REF, value);
	}

	public MessageDestinationRefType[] getMessageDestinationRef() {
		return (MessageDestinationRefType[])this.getValues(MESSAGE_DESTINATION_REF);
	}

	// Add a new element returning its index in the list
	public int addMessageDestinationRef(com.sun.webserver.config.webapp.MessageDestinationRefType value) {
		int positionOfNewItem = this.addValue(MESSAGE_DESTINATION_REF, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMessageDestinationRef(com.sun.webserver.config.webapp.MessageDestinationRefType value) {
		return this.removeValue(MESSAGE_DESTINATION_REF, value);
	}

	/**
	 * Accessors for message-destination[]
	 */
	public void setMessageDestination(int index, MessageDestinationType value) {
		this.setValue(MESSAGE_DESTINATION, index, value);
	}

	public MessageDestinationType getMessageDestination(int index) {
		return (MessageDestinationType)this.getValue(MESSAGE_DESTINATION, index);
	}

	// Return the number of properties
	public int sizeMessageDestination() {
		return this.size(MESSAGE_DESTINATION);
	}

	public void setMessageDestination(MessageDestinationType[] value) {
		this.setValue(MESSAGE_DESTINATION, value);
	}

	public MessageDestinationType[] getMessageDestination() {
		return (MessageDestinationType[])this.getValues(MESSAGE_DESTINATION);
	}

	// Add a new element returning its index in the list
	public int addMessageDestination(com.sun.webserver.config.webapp.MessageDestinationType value) {
		int positionOfNewItem = this.addValue(MESSAGE_DESTINATION, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeMessageDestination(com.sun.webserver.config.webapp.MessageDestinationType value) {
		return this.removeValue(MESSAGE_DESTINATION, value);
	}

	/**
	 * Accessors for locale-encoding-mapping-list[]
	 */
	public void setLocaleEncodingMappingList(int index, LocaleEncodingMappingListType value) {
		this.setValue(LOCALE_ENCODING_MAPPING_LIST, index, value);
	}

	public LocaleEncodingMappingListType getLocaleEncodingMappingList(int index) {
		return (LocaleEncodingMappingListType)this.getValue(LOCALE_ENCODING_MAPPING_LIST, index);
	}

	// Return the number of properties
	public int sizeLocaleEncodingMappingList() {
		return this.size(LOCALE_ENCODING_MAPPING_LIST);
	}

	public void setLocaleEncodingMappingList(LocaleEncodingMappingListType[] value) {
		this.setValue(LOCALE_ENCODING_MAPPING_LIST, value);
	}

	public LocaleEncodingMappingListType[] getLocaleEncodingMappingList() {
		return (LocaleEncodingMappingListType[])this.getValues(LOCALE_ENCODING_MAPPING_LIST);
	}

	// Add a new element returning its index in the list
	public int addLocaleEncodingMappingList(com.sun.webserver.config.webapp.LocaleEncodingMappingListType value) {
		int positionOfNewItem = this.addValue(LOCALE_ENCODING_MAPPING_LIST, value);
		return positionOfNewItem;
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeLocaleEncodingMappingList(com.sun.webserver.config.webapp.LocaleEncodingMappingListType value) {
		return this.removeValue(LOCALE_ENCODING_MAPPING_LIST, value);
	}

	//
	// Factory methods for the beans referenced by the properties.
	// Use newXXXX methods to create the beans that should be assigned to these
	// properties.
	//
	
	public IconType newIconType() {
		return new IconType();
	}

	public EmptyType newEmptyType() {
		return new EmptyType();
	}

	public ParamValueType newParamValueType() {
		return new ParamValueType();
	}

	public FilterType newFilterType() {
		return new FilterType();
	}

	public FilterMappingType newFilterMappingType() {
		return new FilterMappingType();
	}

	public ListenerType newListenerType() {
		return new ListenerType();
	}

	public ServletType newServletType() {
		return new ServletType();
	}

	public ServletMappingType newServletMappingType() {
		return new ServletMappingType();
	}

	public SessionConfigType newSessionConfigType() {
		return new SessionConfigType();
	}

	public MimeMappingType newMimeMappingType() {
		return new MimeMappingType();
	}

	public WelcomeFileListType newWelcomeFileListType() {
		return new WelcomeFileListType();
	}

	public ErrorPageType newErrorPageType() {
		return new ErrorPageType();
	}

	public JspConfigType newJspConfigType() {
		return new JspConfigType();
	}

	public SecurityConstraintType newSecurityConstraintType() {
		return new SecurityConstraintType();
	}

	public LoginConfigType newLoginConfigType() {
		return new LoginConfigType();
	}

	public SecurityRoleType newSecurityRoleType() {
		return new SecurityRoleType();
	}

	public EnvEntryType newEnvEntryType() {
		return new EnvEntryType();
	}

	public EjbRefType newEjbRefType() {
		return new EjbRefType();
	}

	public EjbLocalRefType newEjbLocalRefType() {
		return new EjbLocalRefType();
	}

	public ServiceRefType newServiceRefType() {
		return new ServiceRefType();
	}

	public ResourceRefType newResourceRefType() {
		return new ResourceRefType();
	}

	public ResourceEnvRefType newResourceEnvRefType() {
		return new ResourceEnvRefType();
	}

	public MessageDestinationRefType newMessageDestinationRefType() {
		return new MessageDestinationRefType();
	}

	public MessageDestinationType newMessageDestinationType() {
		return new MessageDestinationType();
	}

	public LocaleEncodingMappingListType newLocaleEncodingMappingListType() {
		return new LocaleEncodingMappingListType();
	}

	//
	public static void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}
	
	// Factory method to create a graph from a DOM tree
	public static WebApp createGraph(org.w3c.dom.Node doc) throws Schema2BeansException {
		return new WebApp(doc, 2);
	}
	
	// Factory method to create a graph from a file
	public static WebApp createGraph(File f) throws Schema2BeansException, java.io.IOException {
		// The stream is closed in the finally block, whether parsing succeeds or throws.
		InputStream in = new FileInputStream(f);
		try {
			return WebApp.createGraph(in, false);
		}
		finally {	
			in.close();
		}
	}
	
	// Factory method to create a graph from an InputStream
	public static WebApp createGraph(InputStream in) throws Schema2BeansException {
		return WebApp.createGraph(in, false);
	}
	
	// Factory method to create a graph from an InputStream
	public static WebApp createGraph(InputStream in, boolean validate)
			throws Schema2BeansException {
		return WebApp.createGraph(
			GraphManager.createXmlDocument(in, validate));
	}
	
	/**
	 * Builds an empty graph. The checked exception from construction is rethrown unchecked, so
	 * callers see a RuntimeException if the root cannot be created.
	 */
	public static WebApp createGraph() {
		WebApp aBean = null;
		try {
			aBean = new WebApp();
		}
		catch (org.netbeans.modules.schema2beans.Schema2BeansException ee) {
			throw new RuntimeException(ee);
		}

		return aBean;
	}
	
	//
	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		// Validating property display-name
		for (int _index = 0; _index < sizeDisplayName(); ++_index) {
			if (getDisplayName(_index) == null) {
			}
			else
			if (restrictionFailure)
				throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);		// NOI18N
		}
		// Validating property icon
		for (int _index = 0; _index < sizeIcon(); ++_index) {
			// A null slot in the list is allowed and not treated as a failure.
			IconType element = (IconType)getIcon(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property distributable
		for (int _index = 0; _index < sizeDistributable(); ++_index) {
			EmptyType element = (EmptyType)getDistributable(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property context-param
		for (int _index = 0; _index < sizeContextParam(); ++_index) {
			ParamValueType element = (ParamValueType)getContextParam(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property filter
		for (int _index = 0; _index < sizeFilter(); ++_index) {
			FilterType element = (FilterType)getFilter(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property filter-mapping
		for (int _index = 0; _index < sizeFilterMapping(); ++_index) {
			FilterMappingType element = (FilterMappingType)getFilterMapping(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property listener
		for (int _index = 0; _index < sizeListener(); ++_index) {
			ListenerType element = (ListenerType)getListener(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property servlet
		for (int _index = 0; _index < sizeServlet(); ++_index) {
			ServletType element = (ServletType)getServlet(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property servlet-mapping
		for (int _index = 0; _index < sizeServletMapping(); ++_index) {
			ServletMappingType element = (ServletMappingType)getServletMapping(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property session-config
		for (int _index = 0; _index < sizeSessionConfig(); ++_index) {
			SessionConfigType element = (SessionConfigType)getSessionConfig(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property mime-mapping
		for (int _index = 0; _index < sizeMimeMapping(); ++_index) {
			MimeMappingType element = (MimeMappingType)getMimeMapping(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property welcome-file-list
		for (int _index = 0; _index < sizeWelcomeFileList(); ++_index) {
			WelcomeFileListType element = (WelcomeFileListType)getWelcomeFileList(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property error-page
		for (int _index = 0; _index < sizeErrorPage(); ++_index) {
			ErrorPageType element = (ErrorPageType)getErrorPage(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property jsp-config
		for (int _index = 0; _index < sizeJspConfig(); ++_index) {
			JspConfigType element = (JspConfigType)getJspConfig(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property security-constraint
		for (int _index = 0; _index < sizeSecurityConstraint(); ++_index) {
			SecurityConstraintType element = (SecurityConstraintType)getSecurityConstraint(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property login-config
		for (int _index = 0; _index < sizeLoginConfig(); ++_index) {
			LoginConfigType element = (LoginConfigType)getLoginConfig(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property security-role
		for (int _index = 0; _index < sizeSecurityRole(); ++_index) {
			SecurityRoleType element = (SecurityRoleType)getSecurityRole(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property env-entry
		for (int _index = 0; _index < sizeEnvEntry(); ++_index) {
			EnvEntryType element = (EnvEntryType)getEnvEntry(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property ejb-ref
		for (int _index = 0; _index < sizeEjbRef(); ++_index) {
			EjbRefType element = (EjbRefType)getEjbRef(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property ejb-local-ref
		for (int _index = 0; _index < sizeEjbLocalRef(); ++_index) {
			EjbLocalRefType element = (EjbLocalRefType)getEjbLocalRef(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property service-ref
		for (int _index = 0; _index < sizeServiceRef(); ++_index) {
			ServiceRefType element = (ServiceRefType)getServiceRef(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property resource-ref
		for (int _index = 0; _index < sizeResourceRef(); ++_index) {
			ResourceRefType element = (ResourceRefType)getResourceRef(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property resource-env-ref
		for (int _index = 0; _index < sizeResourceEnvRef(); ++_index) {
			ResourceEnvRefType element = (ResourceEnvRefType)getResourceEnvRef(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property message-destination-ref
		for (int _index = 0; _index < sizeMessageDestinationRef(); ++_index) {
			MessageDestinationRefType element = (MessageDestinationRefType)getMessageDestinationRef(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property message-destination
		for (int _index = 0; _index < sizeMessageDestination(); ++_index) {
			MessageDestinationType element = (MessageDestinationType)getMessageDestination(_index);
			if (element != null)
			{
				element.validate();
			}
		}
		// Validating property locale-encoding-mapping-list
		for (int _index = 0; _index < sizeLocaleEncodingMappingList(); ++_index) {
			LocaleEncodingMappingListType element = (LocaleEncodingMappingListType)getLocaleEncodingMappingList(_index);
			if (element != null)
			{
				element.validate();
			}
		}
	}
	
	//
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The non-transient fields go first, then the XML text of the whole graph. readObject must
		// consume them in this order.
		out.defaultWriteObject();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		write(baos);
		byte[] buffer = baos.toByteArray();

		// The XML text is written in chunks small enough for writeUTF
		final int chunkSize = 65535;
		// The text is split on whole characters, so that each chunk's encoded length stays
		// within chunkSize bytes. An empty document gives no chunks.
		String text = new String(buffer);
		Vector chunks = new Vector();
		int start = 0;
		int encodedLength = 0;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			int len = (c >= 0x0001 && c <= 0x007F) ? 1 : (c <= 0x07FF ? 2 : 3);
			if (encodedLength + len > chunkSize) {
				chunks.add(text.substring(start, i));
				start = i;
				encodedLength = 0;
			}
			encodedLength += len;
		}
		if (start < text.length()) {
			chunks.add(text.substring(start));
		}

		out.writeInt(chunks.size());
		// The chunk size is stored so the reader can size its buffer. Changing chunkSize changes
		// the stream format.
		out.writeInt(chunkSize);

		for (int i=0; i < chunks.size(); ++i) {
			out.writeUTF((String)chunks.get(i));
		}
	}

	/**
	 * This rebuilds the bean from the XML text written by writeObject rather than from serialized
	 * graph state. The order of steps here mirrors writeObject.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// allocate data fields from persisted version
			in.defaultReadObject();
			// allocate manager and create metadata structures
			init(comparators, runtimeVersion);

			// These must be read in the same order writeObject wrote them: count first, then size.
			int chunks = in.readInt();
			int chunkSize = in.readInt();
			// This is only an initial capacity. With 3 chunks of size 65535 it reserves 196605
			// characters, while the actual text may be shorter.
			StringBuffer sb = new StringBuffer(chunks * chunkSize);
			for (int i=0; i < chunks; ++i) {
				sb.append(in.readUTF());
			}
			// The text is parsed without validation, as the createGraph overloads do by default.
			Document document = GraphManager.createXmlDocument(new ByteArrayInputStream(sb.toString().getBytes()), false);

			// initialize the manager using the existing XML document
			initOptions(2);
			// Metadata is set up by initOptions before the parsed document is bound to it.
			// Swapping these two calls would bind a document to an uninitialised property table.
			initFromNode(document, 2);
		} catch (Schema2BeansException se) {
			// The checked bean exception cannot leave readObject, so it is rethrown unchecked.
			throw new RuntimeException(se);
		}
	}
	
	//
	/**
	 *	<xsd:annotation><xsd:documentation>
	 *		Specifies the locations of the XML Schema for the
	 *		deployment descriptor.
	 *		This cannot be used to specify the J2EE deployment
	 *		descriptor schema itself.
	 *		</xsd:documentation></xsd:annotation>
	 *
	 */
	public void _setSchemaLocation(String loc) {
		// Retrieve the XSI namespace attribute node
		AttrProp p = (AttrProp)beanProp().getAttrProp("xsi:schemaLocation", true);
		// A null lookup means the attribute has never been defined on this bean, so it is created
		// here with loc as its default.
		if (p == null) {
			this.createAttribute("xmlns:xsi","xmlns:xsi", 513, null, "http://www.w3.org/2001/XMLSchema-instance");
			this.setAttributeValue("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
			this.createAttribute("xsi:schemaLocation","xsi:schemaLocation", 513, null, loc);
		}
		this.setAttributeValue("xsi:schemaLocation", loc);
	}
	
	//
	/**
	 *	<xsd:annotation><xsd:documentation>
	 *		Specifies the locations of the XML Schema for the
	 *		deployment descriptor.
	 *		This cannot be used to specify the J2EE deployment
	 *		descriptor schema itself.
	 *		</xsd:documentation></xsd:annotation>
	 *
	 */
	public String _getSchemaLocation() {
		AttrProp p = (AttrProp)beanProp().getAttrProp("xsi:schemaLocation", true);
		if (p == null) {
			this.createAttribute("xmlns:xsi","xmlns:xsi", 513, null, "http://www.w3.org/2001/XMLSchema-instance");
			this.setAttributeValue("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
			this.createAttribute("xsi:schemaLocation","xsi:schemaLocation", 513, null, null);
		}
		return (String)this.getAttributeValue("xsi:schemaLocation");
	}
	
	
	@Override
	public void dump(StringBuffer str, String indent){
		str.append(indent);
	str.append("Description["+this.sizeDescription()+"]");	// NOI18N
	for(int i=0; i<this.sizeDescription(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	str.append(indent+"\t");
	str.append("<");
	String description = this.getDescription(i);
	str.append(description==null ? "null" : description.trim());
	str.append(">\n");
	this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
	str.append(indent);
	str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDisplayName(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	str.append(indent+"\t");
	str.append("<");
	String displayName = this.getDisplayName(i);
	str.append(displayName==null ? "null" : displayName.trim());
	str.append(">\n");
	this.dumpAttributes(DISPLAY_NAME, i, str, indent);
		}
	str.append(indent);
	str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
	for(int i=0; i<this.sizeIcon(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	// Child beans dump themselves with one more tab of indentation.
	IconType icon = this.getIcon(i);
	if(icon!=null)
		icon.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(ICON, i, str, indent);
		}
	str.append(indent);
	str.append("Distributable["+this.sizeDistributable()+"]");	// NOI18N
	for(int i=0; i<this.sizeDistributable(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	EmptyType distributable = this.getDistributable(i);
	if(distributable!=null)
		distributable.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(DISTRIBUTABLE, i, str, indent);
		}
	str.append(indent);
	str.append("ContextParam["+this.sizeContextParam()+"]");	// NOI18N
	for(int i=0; i<this.sizeContextParam(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ParamValueType contextParam = this.getContextParam(i);
	if(contextParam!=null)
		contextParam.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(CONTEXT_PARAM, i, str, indent);
		}
	str.append(indent);
	str.append("Filter["+this.sizeFilter()+"]");	// NOI18N
	for(int i=0; i<this.sizeFilter(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	FilterType filter = this.getFilter(i);
	if(filter!=null)
		filter.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(FILTER, i, str, indent);
		}
	str.append(indent);
	str.append("FilterMapping["+this.sizeFilterMapping()+"]");	// NOI18N
	for(int i=0; i<this.sizeFilterMapping(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	FilterMappingType filterMapping = this.getFilterMapping(i);
	if(filterMapping!=null)
		filterMapping.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(FILTER_MAPPING, i, str, indent);
		}
	str.append(indent);
	str.append("Listener["+this.sizeListener()+"]");	// NOI18N
	for(int i=0; i<this.sizeListener(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ListenerType listener = this.getListener(i);
	if(listener!=null)
		listener.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(LISTENER, i, str, indent);
		}
	str.append(indent);
	str.append("Servlet["+this.sizeServlet()+"]");	// NOI18N
	for(int i=0; i<this.sizeServlet(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ServletType servlet = this.getServlet(i);
	if(servlet!=null)
		servlet.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(SERVLET, i, str, indent);
		}
	str.append(indent);
	str.append("ServletMapping["+this.sizeServletMapping()+"]");	// NOI18N
	for(int i=0; i<this.sizeServletMapping(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ServletMappingType servletMapping = this.getServletMapping(i);
	if(servletMapping!=null)
		servletMapping.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(SERVLET_MAPPING, i, str, indent);
		}
	str.append(indent);
	str.append("SessionConfig["+this.sizeSessionConfig()+"]");	// NOI18N
	for(int i=0; i<this.sizeSessionConfig(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	SessionConfigType sessionConfig = this.getSessionConfig(i);
	if(sessionConfig!=null)
		sessionConfig.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(SESSION_CONFIG, i, str, indent);
		}
	str.append(indent);
	str.append("MimeMapping["+this.sizeMimeMapping()+"]");	// NOI18N
	for(int i=0; i<this.sizeMimeMapping(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	MimeMappingType mimeMapping = this.getMimeMapping(i);
	if(mimeMapping!=null)
		mimeMapping.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(MIME_MAPPING, i, str, indent);
		}
	str.append(indent);
	str.append("WelcomeFileList["+this.sizeWelcomeFileList()+"]");	// NOI18N
	for(int i=0; i<this.sizeWelcomeFileList(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	WelcomeFileListType welcomeFileList = this.getWelcomeFileList(i);
	if(welcomeFileList!=null)
		welcomeFileList.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(WELCOME_FILE_LIST, i, str, indent);
		}
	str.append(indent);
	str.append("ErrorPage["+this.sizeErrorPage()+"]");	// NOI18N
	for(int i=0; i<this.sizeErrorPage(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ErrorPageType errorPage = this.getErrorPage(i);
	if(errorPage!=null)
		errorPage.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(ERROR_PAGE, i, str, indent);
		}
	str.append(indent);
	str.append("JspConfig["+this.sizeJspConfig()+"]");	// NOI18N
	for(int i=0; i<this.sizeJspConfig(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	JspConfigType jspConfig = this.getJspConfig(i);
	if(jspConfig!=null)
		jspConfig.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(JSP_CONFIG, i, str, indent);
		}
	str.append(indent);
	str.append("SecurityConstraint["+this.sizeSecurityConstraint()+"]");	// NOI18N
	for(int i=0; i<this.sizeSecurityConstraint(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	SecurityConstraintType securityConstraint = this.getSecurityConstraint(i);
	if(securityConstraint!=null)
		securityConstraint.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(SECURITY_CONSTRAINT, i, str, indent);
		}
	str.append(indent);
	str.append("LoginConfig["+this.sizeLoginConfig()+"]");	// NOI18N
	for(int i=0; i<this.sizeLoginConfig(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	LoginConfigType loginConfig = this.getLoginConfig(i);
	if(loginConfig!=null)
		loginConfig.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(LOGIN_CONFIG, i, str, indent);
		}
	str.append(indent);
	str.append("SecurityRole["+this.sizeSecurityRole()+"]");	// NOI18N
	for(int i=0; i<this.sizeSecurityRole(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	SecurityRoleType securityRole = this.getSecurityRole(i);
	if(securityRole!=null)
		securityRole.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(SECURITY_ROLE, i, str, indent);
		}
	str.append(indent);
	str.append("EnvEntry["+this.sizeEnvEntry()+"]");	// NOI18N
	for(int i=0; i<this.sizeEnvEntry(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	EnvEntryType envEntry = this.getEnvEntry(i);
	if(envEntry!=null)
		envEntry.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(ENV_ENTRY, i, str, indent);
		}
	str.append(indent);
	str.append("EjbRef["+this.sizeEjbRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeEjbRef(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	EjbRefType ejbRef = this.getEjbRef(i);
	if(ejbRef!=null)
		ejbRef.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(EJB_REF, i, str, indent);
		}
	str.append(indent);
	str.append("EjbLocalRef["+this.sizeEjbLocalRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeEjbLocalRef(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	EjbLocalRefType ejbLocalRef = this.getEjbLocalRef(i);
	if(ejbLocalRef!=null)
		ejbLocalRef.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(EJB_LOCAL_REF, i, str, indent);
		}
	str.append(indent);
	str.append("ServiceRef["+this.sizeServiceRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeServiceRef(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ServiceRefType serviceRef = this.getServiceRef(i);
	if(serviceRef!=null)
		serviceRef.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(SERVICE_REF, i, str, indent);
		}
	str.append(indent);
	str.append("ResourceRef["+this.sizeResourceRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeResourceRef(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ResourceRefType resourceRef = this.getResourceRef(i);
	if(resourceRef!=null)
		resourceRef.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(RESOURCE_REF, i, str, indent);
		}
	str.append(indent);
	str.append("ResourceEnvRef["+this.sizeResourceEnvRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeResourceEnvRef(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	ResourceEnvRefType resourceEnvRef = this.getResourceEnvRef(i);
	if(resourceEnvRef!=null)
		resourceEnvRef.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(RESOURCE_ENV_REF, i, str, indent);
		}
	str.append(indent);
	str.append("MessageDestinationRef["+this.sizeMessageDestinationRef()+"]");	// NOI18N
	for(int i=0; i<this.sizeMessageDestinationRef(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	MessageDestinationRefType messageDestinationRef = this.getMessageDestinationRef(i);
	if(messageDestinationRef!=null)
		messageDestinationRef.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(MESSAGE_DESTINATION_REF, i, str, indent);
		}
	str.append(indent);
	str.append("MessageDestination["+this.sizeMessageDestination()+"]");	// NOI18N
	for(int i=0; i<this.sizeMessageDestination(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	MessageDestinationType messageDestination = this.getMessageDestination(i);
	if(messageDestination!=null)
		messageDestination.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(MESSAGE_DESTINATION, i, str, indent);
		}
	str.append(indent);
	str.append("LocaleEncodingMappingList["+this.sizeLocaleEncodingMappingList()+"]");	// NOI18N
	for(int i=0; i<this.sizeLocaleEncodingMappingList(); i++)
		{
	str.append(indent+"\t");
	str.append("#"+i+":");
	LocaleEncodingMappingListType localeEncodingMappingList = this.getLocaleEncodingMappingList(i);
	if(localeEncodingMappingList!=null)
		localeEncodingMappingList.dump(str, indent + "\t");
	else
		str.append(indent+"\tnull");
	this.dumpAttributes(LOCALE_ENCODING_MAPPING_LIST, i, str, indent);
		}
	}

	@Override
	public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("WebApp\n");	// NOI18N
	this.dump(str, "\n  ");	// NOI18N
	return str.toString();
	}
}
