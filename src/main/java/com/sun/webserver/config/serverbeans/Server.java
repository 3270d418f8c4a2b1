package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.util.Vector;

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
 * Root bean for a "server" XML document. Each child element is a named property held by the base
 * bean, and every property here is list-valued: it is read and written by index, with a size, and
 * added or removed by reference.
 */
public class Server extends ConfigBean
{
    /**
     * Shared by every Server instance. Comparators added through addComparator are passed to each
     * bean built afterwards and to each deserialized bean.
     */
    static Vector comparators = new Vector();

    private static final Version runtimeVersion = new Version(5, 0, 0);

    // List of all elements
    public static final String DEFAULT_AUTH_DB_NAME = "DefaultAuthDbName";
    public static final String DEFAULT_AUTH_REALM_NAME = "DefaultAuthRealmName";
    public static final String DEFAULT_SOAP_AUTH_PROVIDER_NAME = "DefaultSoapAuthProviderName";
    public static final String CLUSTER = "Cluster";
    public static final String LOG = "Log";
    public static final String PLATFORM = "Platform";
    public static final String USER = "User";
    public static final String TEMP_PATH = "TempPath";
    public static final String VARIABLE = "Variable";
    public static final String LOCALIZATION = "Localization";
    public static final String HTTP = "Http";
    public static final String CONFIG_FILE = "ConfigFile";
    public static final String KEEP_ALIVE = "KeepAlive";
    public static final String THREAD_POOL = "ThreadPool";
    public static final String PKCS11 = "Pkcs11";
    public static final String STATS = "Stats";
    public static final String CGI = "Cgi";
    public static final String QOS = "Qos";
    public static final String DNS = "Dns";
    public static final String DNS_CACHE = "DnsCache";
    public static final String FILE_CACHE = "FileCache";
    public static final String ACL_CACHE = "AclCache";
    public static final String SSL_SESSION_CACHE = "SslSessionCache";
    public static final String ACCESS_LOG_BUFFER = "AccessLogBuffer";
    public static final String DAV = "Dav";
    public static final String SNMP = "Snmp";
    public static final String QOS_LIMITS = "QosLimits";
    public static final String AUDIT_ACCESSES = "AuditAccesses";
    public static final String JVM = "Jvm";
    public static final String SERVLET_CONTAINER = "ServletContainer";
    public static final String LIFECYCLE_MODULE = "LifecycleModule";
    public static final String CUSTOM_RESOURCE = "CustomResource";
    public static final String EXTERNAL_JNDI_RESOURCE = "ExternalJndiResource";
    public static final String JDBC_RESOURCE = "JdbcResource";
    public static final String MAIL_RESOURCE = "MailResource";
    public static final String SOAP_AUTH_PROVIDER = "SoapAuthProvider";
    public static final String AUTH_REALM = "AuthRealm";
    public static final String AUTH_DB = "AuthDb";
    public static final String ACL_FILE = "AclFile";
    public static final String KRB5_KEYTAB_FILE = "Krb5KeytabFile";
    public static final String MIME_FILE = "MimeFile";
    public static final String ACCESS_LOG = "AccessLog";
    public static final String HTTP_LISTENER = "HttpListener";
    public static final String VIRTUAL_SERVER = "VirtualServer";
    public static final String EVENT = "Event";
    public static final String SERVER_EXTENSION_ELEMENT = "ServerExtensionElement";

    public Server() throws Schema2BeansException
    {
	this(null, 1);
    }

    /**
     * Builds the bean tree from an existing DOM node. With a null node it builds a new, empty
     * "server" document instead.
     */
    public Server(Node doc, int options) throws Schema2BeansException
    {
	this(2);
	this.initFromNode(doc, options);
    }

    /**
     * Binds this bean to a DOM graph and fills its properties from the "server" element.
     */
    protected void initFromNode(Node doc, int options) throws Schema2BeansException
    {
	// With no document supplied, a fresh root element is created so the bean always has a backing
	// DOM.
	if (doc == null)
	{
	    doc = GraphManager.createRootElementNode("server");	// NOI18N
	    if (doc == null)
		throw new Schema2BeansException(Common.getMessage(
			"CantCreateDOMRoot_msg", "server" ));	// NOI18N
	}

	// The supplied node must contain a "server" element. Any other root fails here rather than
	// producing an empty bean.
	Node n = GraphManager.getElementNode("server", doc);	// NOI18N
	if (n == null)
	    throw new Schema2BeansException(Common.getMessage(
	       "DocRootNotInDOMGraph_msg", "server",		// NOI18N
	       doc.getFirstChild().getNodeName() ));
	// The document is registered before createBean runs, so the recursion builds children against
	// this graph.
	graphManager.setXmlDocument(doc);

	// Entry point of the createBeans() recursion
	this.createBean(n, this.graphManager());

	this.initialize(options);
    }

    /**
     * Registers the shared comparators and the runtime version, then declares the property layout.
     * It does not read any document.
     */
    public Server(int options)
    {
	super(comparators, runtimeVersion);
	this.initOptions(options);
    }

    /**
     * Declares the root element and all child properties in schema order. readObject calls this
     * again to rebuild the tables after deserialization.
     */
    protected void initOptions(int options)
    {
	// Root bean specific code
	graphManager = new GraphManager(this);
	this.createRoot("server", "Server", 544, Server.class);	// NOI18N

	// Properties
	this.initPropertyTables(46);
	this.createProperty("default-auth-db-name", DEFAULT_AUTH_DB_NAME,
			65842, String.class);
	this.createProperty("default-auth-realm-name", DEFAULT_AUTH_REALM_NAME,
			65842, String.class);
	this.createProperty("default-soap-auth-provider-name", DEFAULT_SOAP_AUTH_PROVIDER_NAME,
			65842, String.class);
	this.createProperty("cluster", CLUSTER,
			66098, ClusterType.class);
	this.createProperty("log", LOG,
			66098, LogType.class);
	this.createProperty("platform", PLATFORM,
			65842, BigInteger.class);
	this.createProperty("user", USER,
			65842, String.class);
	this.createProperty("temp-path", TEMP_PATH,
			65842, String.class);
	this.createProperty("variable", VARIABLE,
			66098, VariableType.class);
	this.createProperty("localization", LOCALIZATION,
			66098, LocalizationType.class);
	this.createProperty("http", HTTP,
			66098, HttpType.class);
	this.createProperty("config-file", CONFIG_FILE,
			65842, String.class);
	this.createProperty("keep-alive", KEEP_ALIVE,
			66098, KeepAliveType.class);
	this.createProperty("thread-pool", THREAD_POOL,
			66098, ThreadPoolType.class);
	this.createProperty("pkcs11", PKCS11,
			66098, Pkcs11Type.class);
	this.createProperty("stats", STATS,
			66098, StatsType.class);
	this.createProperty("cgi", CGI,
			66098, CgiType.class);
	this.createProperty("qos", QOS,
			66098, QosType.class);
	this.createProperty("dns", DNS,
			66098, DnsType.class);
	this.createProperty("dns-cache", DNS_CACHE,
			66098, DnsCacheType.class);
	this.createProperty("file-cache", FILE_CACHE,
			66098, FileCacheType.class);
	this.createProperty("acl-cache", ACL_CACHE,
			66098, AclCacheType.class);
	this.createProperty("ssl-session-cache", SSL_SESSION_CACHE,
			66098, SslSessionCacheType.class);
	this.createProperty("access-log-buffer", ACCESS_LOG_BUFFER,
			66098, AccessLogBufferType.class);
	this.createProperty("dav", DAV,
			66098, DavType.class);
	this.createProperty("snmp", SNMP,
			66098, SnmpType.class);
	this.createProperty("qos-limits", QOS_LIMITS,
			66098, QosLimitsType.class);
	this.createProperty("audit-accesses", AUDIT_ACCESSES,
			65842, Boolean.class);
	this.createProperty("jvm", JVM,
			66098, JvmType.class);
	this.createProperty("servlet-container", SERVLET_CONTAINER,
			66098, ServletContainerType.class);
	this.createProperty("lifecycle-module", LIFECYCLE_MODULE,
			66098, LifecycleModuleType.class);
	this.createProperty("custom-resource", CUSTOM_RESOURCE,
			66098, CustomResourceType.class);
	this.createProperty("external-jndi-resource", EXTERNAL_JNDI_RESOURCE,
			66098, ExternalJndiResourceType.class);
	this.createProperty("jdbc-resource", JDBC_RESOURCE,
			66098, JdbcResourceType.class);
	this.createProperty("mail-resource", MAIL_RESOURCE,
			66098, MailResourceType.class);
	this.createProperty("soap-auth-provider", SOAP_AUTH_PROVIDER,
			66098, SoapAuthProviderType.class);
	this.createProperty("auth-realm", AUTH_REALM,
			66098, AuthRealmType.class);
	this.createProperty("auth-db", AUTH_DB,
			66098, AuthDbType.class);
	this.createProperty("acl-file", ACL_FILE,
			65842, String.class);
	this.createProperty("krb5-keytab-file", KRB5_KEYTAB_FILE,
			65842, String.class);
	this.createProperty("mime-file", MIME_FILE,
			65842, String.class);
	this.createProperty("access-log", ACCESS_LOG,
			66098, AccessLogType.class);
	this.createProperty("http-listener", HTTP_LISTENER,
			66098, HttpListenerType.class);
	this.createProperty("virtual-server", VIRTUAL_SERVER,
			66098, VirtualServerType.class);
	this.createProperty("event", EVENT,
			66098, EventType.class);
	this.createProperty("server-extension-element", SERVER_EXTENSION_ELEMENT,
			66098, ServerExtensionElementType.class);
	this.initialize(options);
    }

    // No additional initialization is needed
    void initialize(int options)
    {
    }

    // This attribute is an array, possibly empty
    public void setDefaultAuthDbName(int index, String value)
    {
	this.setValue(DEFAULT_AUTH_DB_NAME, index, value);
    }

    public String getDefaultAuthDbName(int index)
    {
	String ret = (String) this.getValue(DEFAULT_AUTH_DB_NAME, index);
	return ret;
    }

    // Return the number of properties
    public int sizeDefaultAuthDbName()
    {
	return this.size(DEFAULT_AUTH_DB_NAME);
    }

    public void setDefaultAuthDbName(String[] value)
    {
	this.setValue(DEFAULT_AUTH_DB_NAME, value);
    }

    public String[] getDefaultAuthDbName()
    {
	String[] ret = (String[]) this.getValues(DEFAULT_AUTH_DB_NAME);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addDefaultAuthDbName(String value)
    {
	int positionOfNewItem = this.addValue(DEFAULT_AUTH_DB_NAME, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeDefaultAuthDbName(String value)
    {
	return this.removeValue(DEFAULT_AUTH_DB_NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setDefaultAuthRealmName(int index, String value)
    {
	this.setValue(DEFAULT_AUTH_REALM_NAME, index, value);
    }

    public String getDefaultAuthRealmName(int index)
    {
	String ret = (String) this.getValue(DEFAULT_AUTH_REALM_NAME, index);
	return ret;
    }

    // Return the number of properties
    public int sizeDefaultAuthRealmName()
    {
	return this.size(DEFAULT_AUTH_REALM_NAME);
    }

    public void setDefaultAuthRealmName(String[] value)
    {
	this.setValue(DEFAULT_AUTH_REALM_NAME, value);
    }

    public String[] getDefaultAuthRealmName()
    {
	String[] ret = (String[]) this.getValues(DEFAULT_AUTH_REALM_NAME);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addDefaultAuthRealmName(String value)
    {
	int positionOfNewItem = this.addValue(DEFAULT_AUTH_REALM_NAME, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeDefaultAuthRealmName(String value)
    {
	return this.removeValue(DEFAULT_AUTH_REALM_NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setDefaultSoapAuthProviderName(int index, String value)
    {
	this.setValue(DEFAULT_SOAP_AUTH_PROVIDER_NAME, index, value);
    }

    public String getDefaultSoapAuthProviderName(int index)
    {
	String ret = (String) this.getValue(DEFAULT_SOAP_AUTH_PROVIDER_NAME, index);
	return ret;
    }

    // Return the number of properties
    public int sizeDefaultSoapAuthProviderName()
    {
	return this.size(DEFAULT_SOAP_AUTH_PROVIDER_NAME);
    }

    public void setDefaultSoapAuthProviderName(String[] value)
    {
	this.setValue(DEFAULT_SOAP_AUTH_PROVIDER_NAME, value);
    }

    public String[] getDefaultSoapAuthProviderName()
    {
	String[] ret = (String[]) this.getValues(DEFAULT_SOAP_AUTH_PROVIDER_NAME);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addDefaultSoapAuthProviderName(String value)
    {
	int positionOfNewItem = this.addValue(DEFAULT_SOAP_AUTH_PROVIDER_NAME, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeDefaultSoapAuthProviderName(String value)
    {
	return this.removeValue(DEFAULT_SOAP_AUTH_PROVIDER_NAME, value);
    }

    // This attribute is an array, possibly empty
    public void setCluster(int index, ClusterType value)
    {
	this.setValue(CLUSTER, index, value);
    }

    public ClusterType getCluster(int index)
    {
	return (ClusterType) this.getValue(CLUSTER, index);
    }

    // Return the number of properties
    public int sizeCluster()
    {
	return this.size(CLUSTER);
    }

    public void setCluster(ClusterType[] value)
    {
	this.setValue(CLUSTER, value);
    }

    public ClusterType[] getCluster()
    {
	return (ClusterType[]) this.getValues(CLUSTER);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addCluster(ClusterType value)
    {
	int positionOfNewItem = this.addValue(CLUSTER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeCluster(ClusterType value)
    {
	return this.removeValue(CLUSTER, value);
    }

    // This attribute is an array, possibly empty
    public void setLog(int index, LogType value)
    {
	this.setValue(LOG, index, value);
    }

    public LogType getLog(int index)
    {
	return (LogType) this.getValue(LOG, index);
    }

    // Return the number of properties
    public int sizeLog()
    {
	return this.size(LOG);
    }

    public void setLog(LogType[] value)
    {
	this.setValue(LOG, value);
    }

    public LogType[] getLog()
    {
	return (LogType[]) this.getValues(LOG);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addLog(LogType value)
    {
	int positionOfNewItem = this.addValue(LOG, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeLog(LogType value)
    {
	return this.removeValue(LOG, value);
    }

    // This attribute is an array, possibly empty
    public void setPlatform(int index, BigInteger value)
    {
	this.setValue(PLATFORM, index, value);
    }

    public BigInteger getPlatform(int index)
    {
	BigInteger ret = (BigInteger) this.getValue(PLATFORM, index);
	return ret;
    }

    // Return the number of properties
    public int sizePlatform()
    {
	return this.size(PLATFORM);
    }

    public void setPlatform(BigInteger[] value)
    {
	this.setValue(PLATFORM, value);
    }

    public BigInteger[] getPlatform()
    {
	BigInteger[] ret = (BigInteger[]) this.getValues(PLATFORM);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addPlatform(BigInteger value)
    {
	int positionOfNewItem = this.addValue(PLATFORM, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removePlatform(BigInteger value)
    {
	return this.removeValue(PLATFORM, value);
    }

    // This attribute is an array, possibly empty
    public void setUser(int index, String value)
    {
	this.setValue(USER, index, value);
    }

    public String getUser(int index)
    {
	String ret = (String) this.getValue(USER, index);
	return ret;
    }

    // Return the number of properties
    public int sizeUser()
    {
	return this.size(USER);
    }

    public void setUser(String[] value)
    {
	this.setValue(USER, value);
    }

    public String[] getUser()
    {
	String[] ret = (String[]) this.getValues(USER);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addUser(String value)
    {
	int positionOfNewItem = this.addValue(USER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeUser(String value)
    {
	return this.removeValue(USER, value);
    }

    // This attribute is an array, possibly empty
    public void setTempPath(int index, String value)
    {
	this.setValue(TEMP_PATH, index, value);
    }

    public String getTempPath(int index)
    {
	String ret = (String) this.getValue(TEMP_PATH, index);
	return ret;
    }

    // Return the number of properties
    public int sizeTempPath()
    {
	return this.size(TEMP_PATH);
    }

    public void setTempPath(String[] value)
    {
	this.setValue(TEMP_PATH, value);
    }

    public String[] getTempPath()
    {
	String[] ret = (String[]) this.getValues(TEMP_PATH);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addTempPath(String value)
    {
	int positionOfNewItem = this.addValue(TEMP_PATH, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeTempPath(String value)
    {
	return this.removeValue(TEMP_PATH, value);
    }

    // This attribute is an array, possibly empty
    public void setVariable(int index, VariableType value)
    {
	this.setValue(VARIABLE, index, value);
    }

    public VariableType getVariable(int index)
    {
	return (VariableType) this.getValue(VARIABLE, index);
    }

    // Return the number of properties
    public int sizeVariable()
    {
	return this.size(VARIABLE);
    }

    public void setVariable(VariableType[] value)
    {
	this.setValue(VARIABLE, value);
    }

    public VariableType[] getVariable()
    {
	return (VariableType[]) this.getValues(VARIABLE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addVariable(VariableType value)
    {
	int positionOfNewItem = this.addValue(VARIABLE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeVariable(VariableType value)
    {
	return this.removeValue(VARIABLE, value);
    }

    // This attribute is an array, possibly empty
    public void setLocalization(int index, LocalizationType value)
    {
	this.setValue(LOCALIZATION, index, value);
    }

    public LocalizationType getLocalization(int index)
    {
	return (LocalizationType) this.getValue(LOCALIZATION, index);
    }

    // Return the number of properties
    public int sizeLocalization()
    {
	return this.size(LOCALIZATION);
    }

    public void setLocalization(LocalizationType[] value)
    {
	this.setValue(LOCALIZATION, value);
    }

    public LocalizationType[] getLocalization()
    {
	return (LocalizationType[]) this.getValues(LOCALIZATION);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addLocalization(LocalizationType value)
    {
	int positionOfNewItem = this.addValue(LOCALIZATION, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeLocalization(LocalizationType value)
    {
	return this.removeValue(LOCALIZATION, value);
    }

    // This attribute is an array, possibly empty
    public void setHttp(int index, HttpType value)
    {
	this.setValue(HTTP, index, value);
    }

    public HttpType getHttp(int index)
    {
	return (HttpType) this.getValue(HTTP, index);
    }

    // Return the number of properties
    public int sizeHttp()
    {
	return this.size(HTTP);
    }

    public void setHttp(HttpType[] value)
    {
	this.setValue(HTTP, value);
    }

    public HttpType[] getHttp()
    {
	return (HttpType[]) this.getValues(HTTP);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addHttp(HttpType value)
    {
	int positionOfNewItem = this.addValue(HTTP, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeHttp(HttpType value)
    {
	return this.removeValue(HTTP, value);
    }

    // This attribute is an array, possibly empty
    public void setConfigFile(int index, String value)
    {
	this.setValue(CONFIG_FILE, index, value);
    }

    public String getConfigFile(int index)
    {
	String ret = (String) this.getValue(CONFIG_FILE, index);
	return ret;
    }

    // Return the number of properties
    public int sizeConfigFile()
    {
	return this.size(CONFIG_FILE);
    }

    public void setConfigFile(String[] value)
    {
	this.setValue(CONFIG_FILE, value);
    }

    public String[] getConfigFile()
    {
	String[] ret = (String[]) this.getValues(CONFIG_FILE);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addConfigFile(String value)
    {
	int positionOfNewItem = this.addValue(CONFIG_FILE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeConfigFile(String value)
    {
	return this.removeValue(CONFIG_FILE, value);
    }

    // This attribute is an array, possibly empty
    public void setKeepAlive(int index, KeepAliveType value)
    {
	this.setValue(KEEP_ALIVE, index, value);
    }

    public KeepAliveType getKeepAlive(int index)
    {
	return (KeepAliveType) this.getValue(KEEP_ALIVE, index);
    }

    // Return the number of properties
    public int sizeKeepAlive()
    {
	return this.size(KEEP_ALIVE);
    }

    public void setKeepAlive(KeepAliveType[] value)
    {
	this.setValue(KEEP_ALIVE, value);
    }

    public KeepAliveType[] getKeepAlive()
    {
	return (KeepAliveType[]) this.getValues(KEEP_ALIVE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addKeepAlive(KeepAliveType value)
    {
	int positionOfNewItem = this.addValue(KEEP_ALIVE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeKeepAlive(KeepAliveType value)
    {
	return this.removeValue(KEEP_ALIVE, value);
    }

    // This attribute is an array, possibly empty
    public void setThreadPool(int index, ThreadPoolType value)
    {
	this.setValue(THREAD_POOL, index, value);
    }

    public ThreadPoolType getThreadPool(int index)
    {
	return (ThreadPoolType) this.getValue(THREAD_POOL, index);
    }

    // Return the number of properties
    public int sizeThreadPool()
    {
	return this.size(THREAD_POOL);
    }

    public void setThreadPool(ThreadPoolType[] value)
    {
	this.setValue(THREAD_POOL, value);
    }

    public ThreadPoolType[] getThreadPool()
    {
	return (ThreadPoolType[]) this.getValues(THREAD_POOL);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addThreadPool(ThreadPoolType value)
    {
	int positionOfNewItem = this.addValue(THREAD_POOL, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeThreadPool(ThreadPoolType value)
    {
	return this.removeValue(THREAD_POOL, value);
    }

    // This attribute is an array, possibly empty
    public void setPkcs11(int index, Pkcs11Type value)
    {
	this.setValue(PKCS11, index, value);
    }

    public Pkcs11Type getPkcs11(int index)
    {
	return (Pkcs11Type) this.getValue(PKCS11, index);
    }

    // Return the number of properties
    public int sizePkcs11()
    {
	return this.size(PKCS11);
    }

    public void setPkcs11(Pkcs11Type[] value)
    {
	this.setValue(PKCS11, value);
    }

    public Pkcs11Type[] getPkcs11()
    {
	return (Pkcs11Type[]) this.getValues(PKCS11);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addPkcs11(Pkcs11Type value)
    {
	int positionOfNewItem = this.addValue(PKCS11, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removePkcs11(Pkcs11Type value)
    {
	return this.removeValue(PKCS11, value);
    }

    // This attribute is an array, possibly empty
    public void setStats(int index, StatsType value)
    {
	this.setValue(STATS, index, value);
    }

    public StatsType getStats(int index)
    {
	return (StatsType) this.getValue(STATS, index);
    }

    // Return the number of properties
    public int sizeStats()
    {
	return this.size(STATS);
    }

    public void setStats(StatsType[] value)
    {
	this.setValue(STATS, value);
    }

    public StatsType[] getStats()
    {
	return (StatsType[]) this.getValues(STATS);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addStats(StatsType value)
    {
	int positionOfNewItem = this.addValue(STATS, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeStats(StatsType value)
    {
	return this.removeValue(STATS, value);
    }

    // This attribute is an array, possibly empty
    public void setCgi(int index, CgiType value)
    {
	this.setValue(CGI, index, value);
    }

    public CgiType getCgi(int index)
    {
	return (CgiType) this.getValue(CGI, index);
    }

    // Return the number of properties
    public int sizeCgi()
    {
	return this.size(CGI);
    }

    public void setCgi(CgiType[] value)
    {
	this.setValue(CGI, value);
    }

    public CgiType[] getCgi()
    {
	return (CgiType[]) this.getValues(CGI);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addCgi(CgiType value)
    {
	int positionOfNewItem = this.addValue(CGI, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeCgi(CgiType value)
    {
	return this.removeValue(CGI, value);
    }

    // This attribute is an array, possibly empty
    public void setQos(int index, QosType value)
    {
	this.setValue(QOS, index, value);
    }

    public QosType getQos(int index)
    {
	return (QosType) this.getValue(QOS, index);
    }

    // Return the number of properties
    public int sizeQos()
    {
	return this.size(QOS);
    }

    public void setQos(QosType[] value)
    {
	this.setValue(QOS, value);
    }

    public QosType[] getQos()
    {
	return (QosType[]) this.getValues(QOS);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addQos(QosType value)
    {
	int positionOfNewItem = this.addValue(QOS, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeQos(QosType value)
    {
	return this.removeValue(QOS, value);
    }

    // This attribute is an array, possibly empty
    public void setDns(int index, DnsType value)
    {
	this.setValue(DNS, index, value);
    }

    public DnsType getDns(int index)
    {
	return (DnsType) this.getValue(DNS, index);
    }

    // Return the number of properties
    public int sizeDns()
    {
	return this.size(DNS);
    }

    public void setDns(DnsType[] value)
    {
	this.setValue(DNS, value);
    }

    public DnsType[] getDns()
    {
	return (DnsType[]) this.getValues(DNS);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addDns(DnsType value)
    {
	int positionOfNewItem = this.addValue(DNS, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeDns(DnsType value)
    {
	return this.removeValue(DNS, value);
    }

    // This attribute is an array, possibly empty
    public void setDnsCache(int index, DnsCacheType value)
    {
	this.setValue(DNS_CACHE, index, value);
    }

    public DnsCacheType getDnsCache(int index)
    {
	return (DnsCacheType) this.getValue(DNS_CACHE, index);
    }

    // Return the number of properties
    public int sizeDnsCache()
    {
	return this.size(DNS_CACHE);
    }

    public void setDnsCache(DnsCacheType[] value)
    {
	this.setValue(DNS_CACHE, value);
    }

    public DnsCacheType[] getDnsCache()
    {
	return (DnsCacheType[]) this.getValues(DNS_CACHE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addDnsCache(DnsCacheType value)
    {
	int positionOfNewItem = this.addValue(DNS_CACHE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeDnsCache(DnsCacheType value)
    {
	return this.removeValue(DNS_CACHE, value);
    }

    // This attribute is an array, possibly empty
    public void setFileCache(int index, FileCacheType value)
    {
	this.setValue(FILE_CACHE, index, value);
    }

    public FileCacheType getFileCache(int index)
    {
	return (FileCacheType) this.getValue(FILE_CACHE, index);
    }

    // Return the number of properties
    public int sizeFileCache()
    {
	return this.size(FILE_CACHE);
    }

    public void setFileCache(FileCacheType[] value)
    {
	this.setValue(FILE_CACHE, value);
    }

    public FileCacheType[] getFileCache()
    {
	return (FileCacheType[]) this.getValues(FILE_CACHE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addFileCache(FileCacheType value)
    {
	int positionOfNewItem = this.addValue(FILE_CACHE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeFileCache(FileCacheType value)
    {
	return this.removeValue(FILE_CACHE, value);
    }

    // This attribute is an array, possibly empty
    public void setAclCache(int index, AclCacheType value)
    {
	this.setValue(ACL_CACHE, index, value);
    }

    public AclCacheType getAclCache(int index)
    {
	return (AclCacheType) this.getValue(ACL_CACHE, index);
    }

    // Return the number of properties
    public int sizeAclCache()
    {
	return this.size(ACL_CACHE);
    }

    public void setAclCache(AclCacheType[] value)
    {
	this.setValue(ACL_CACHE, value);
    }

    public AclCacheType[] getAclCache()
    {
	return (AclCacheType[]) this.getValues(ACL_CACHE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAclCache(AclCacheType value)
    {
	int positionOfNewItem = this.addValue(ACL_CACHE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAclCache(AclCacheType value)
    {
	return this.removeValue(ACL_CACHE, value);
    }

    // This attribute is an array, possibly empty
    public void setSslSessionCache(int index, SslSessionCacheType value)
    {
	this.setValue(SSL_SESSION_CACHE, index, value);
    }

    public SslSessionCacheType getSslSessionCache(int index)
    {
	return (SslSessionCacheType) this.getValue(SSL_SESSION_CACHE, index);
    }

    // Return the number of properties
    public int sizeSslSessionCache()
    {
	return this.size(SSL_SESSION_CACHE);
    }

    public void setSslSessionCache(SslSessionCacheType[] value)
    {
	this.setValue(SSL_SESSION_CACHE, value);
    }

    public SslSessionCacheType[] getSslSessionCache()
    {
	return (SslSessionCacheType[]) this.getValues(SSL_SESSION_CACHE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addSslSessionCache(SslSessionCacheType value)
    {
	int positionOfNewItem = this.addValue(SSL_SESSION_CACHE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeSslSessionCache(SslSessionCacheType value)
    {
	return this.removeValue(SSL_SESSION_CACHE, value);
    }

    // This attribute is an array, possibly empty
    public void setAccessLogBuffer(int index, AccessLogBufferType value)
    {
	this.setValue(ACCESS_LOG_BUFFER, index, value);
    }

    public AccessLogBufferType getAccessLogBuffer(int index)
    {
	return (AccessLogBufferType) this.getValue(ACCESS_LOG_BUFFER, index);
    }

    // Return the number of properties
    public int sizeAccessLogBuffer()
    {
	return this.size(ACCESS_LOG_BUFFER);
    }

    public void setAccessLogBuffer(AccessLogBufferType[] value)
    {
	this.setValue(ACCESS_LOG_BUFFER, value);
    }

    public AccessLogBufferType[] getAccessLogBuffer()
    {
	return (AccessLogBufferType[]) this.getValues(ACCESS_LOG_BUFFER);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAccessLogBuffer(AccessLogBufferType value)
    {
	int positionOfNewItem = this.addValue(ACCESS_LOG_BUFFER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAccessLogBuffer(AccessLogBufferType value)
    {
	return this.removeValue(ACCESS_LOG_BUFFER, value);
    }

    // This attribute is an array, possibly empty
    public void setDav(int index, DavType value)
    {
	this.setValue(DAV, index, value);
    }

    public DavType getDav(int index)
    {
	return (DavType) this.getValue(DAV, index);
    }

    // Return the number of properties
    public int sizeDav()
    {
	return this.size(DAV);
    }

    public void setDav(DavType[] value)
    {
	this.setValue(DAV, value);
    }

    public DavType[] getDav()
    {
	return (DavType[]) this.getValues(DAV);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addDav(DavType value)
    {
	int positionOfNewItem = this.addValue(DAV, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeDav(DavType value)
    {
	return this.removeValue(DAV, value);
    }

    // This attribute is an array, possibly empty
    public void setSnmp(int index, SnmpType value)
    {
	this.setValue(SNMP, index, value);
    }

    public SnmpType getSnmp(int index)
    {
	return (SnmpType) this.getValue(SNMP, index);
    }

    // Return the number of properties
    public int sizeSnmp()
    {
	return this.size(SNMP);
    }

    public void setSnmp(SnmpType[] value)
    {
	this.setValue(SNMP, value);
    }

    public SnmpType[] getSnmp()
    {
	return (SnmpType[]) this.getValues(SNMP);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addSnmp(SnmpType value)
    {
	int positionOfNewItem = this.addValue(SNMP, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeSnmp(SnmpType value)
    {
	return this.removeValue(SNMP, value);
    }

    // This attribute is an array, possibly empty
    public void setQosLimits(int index, QosLimitsType value)
    {
	this.setValue(QOS_LIMITS, index, value);
    }

    public QosLimitsType getQosLimits(int index)
    {
	return (QosLimitsType) this.getValue(QOS_LIMITS, index);
    }

    // Return the number of properties
    public int sizeQosLimits()
    {
	return this.size(QOS_LIMITS);
    }

    public void setQosLimits(QosLimitsType[] value)
    {
	this.setValue(QOS_LIMITS, value);
    }

    public QosLimitsType[] getQosLimits()
    {
	return (QosLimitsType[]) this.getValues(QOS_LIMITS);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addQosLimits(QosLimitsType value)
    {
	int positionOfNewItem = this.addValue(QOS_LIMITS, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeQosLimits(QosLimitsType value)
    {
	return this.removeValue(QOS_LIMITS, value);
    }

    // This attribute is an array, possibly empty
    public void setAuditAccesses(int index, Boolean value)
    {
	this.setValue(AUDIT_ACCESSES, index, value);
    }

    public Boolean getAuditAccesses(int index)
    {
	Boolean ret = (Boolean) this.getValue(AUDIT_ACCESSES, index);
	return ret;
    }

    // Return the number of properties
    public int sizeAuditAccesses()
    {
	return this.size(AUDIT_ACCESSES);
    }

    public void setAuditAccesses(Boolean[] value)
    {
	this.setValue(AUDIT_ACCESSES, value);
    }

    public Boolean[] getAuditAccesses()
    {
	Boolean[] ret = (Boolean[]) this.getValues(AUDIT_ACCESSES);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAuditAccesses(Boolean value)
    {
	int positionOfNewItem = this.addValue(AUDIT_ACCESSES, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAuditAccesses(Boolean value)
    {
	return this.removeValue(AUDIT_ACCESSES, value);
    }

    // This attribute is an array, possibly empty
    public void setJvm(int index, JvmType value)
    {
	this.setValue(JVM, index, value);
    }

    public JvmType getJvm(int index)
    {
	return (JvmType) this.getValue(JVM, index);
    }

    // Return the number of properties
    public int sizeJvm()
    {
	return this.size(JVM);
    }

    public void setJvm(JvmType[] value)
    {
	this.setValue(JVM, value);
    }

    public JvmType[] getJvm()
    {
	return (JvmType[]) this.getValues(JVM);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addJvm(JvmType value)
    {
	int positionOfNewItem = this.addValue(JVM, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeJvm(JvmType value)
    {
	return this.removeValue(JVM, value);
    }

    // This attribute is an array, possibly empty
    public void setServletContainer(int index, ServletContainerType value)
    {
	this.setValue(SERVLET_CONTAINER, index, value);
    }

    public ServletContainerType getServletContainer(int index)
    {
	return (ServletContainerType) this.getValue(SERVLET_CONTAINER, index);
    }

    // Return the number of properties
    public int sizeServletContainer()
    {
	return this.size(SERVLET_CONTAINER);
    }

    public void setServletContainer(ServletContainerType[] value)
    {
	this.setValue(SERVLET_CONTAINER, value);
    }

    public ServletContainerType[] getServletContainer()
    {
	return (ServletContainerType[]) this.getValues(SERVLET_CONTAINER);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addServletContainer(ServletContainerType value)
    {
	int positionOfNewItem = this.addValue(SERVLET_CONTAINER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeServletContainer(ServletContainerType value)
    {
	return this.removeValue(SERVLET_CONTAINER, value);
    }

    // This attribute is an array, possibly empty
    public void setLifecycleModule(int index, LifecycleModuleType value)
    {
	this.setValue(LIFECYCLE_MODULE, index, value);
    }

    public LifecycleModuleType getLifecycleModule(int index)
    {
	return (LifecycleModuleType) this.getValue(LIFECYCLE_MODULE, index);
    }

    // Return the number of properties
    public int sizeLifecycleModule()
    {
	return this.size(LIFECYCLE_MODULE);
    }

    public void setLifecycleModule(LifecycleModuleType[] value)
    {
	this.setValue(LIFECYCLE_MODULE, value);
    }

    public LifecycleModuleType[] getLifecycleModule()
    {
	return (LifecycleModuleType[]) this.getValues(LIFECYCLE_MODULE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addLifecycleModule(LifecycleModuleType value)
    {
	int positionOfNewItem = this.addValue(LIFECYCLE_MODULE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeLifecycleModule(LifecycleModuleType value)
    {
	return this.removeValue(LIFECYCLE_MODULE, value);
    }

    // This attribute is an array, possibly empty
    public void setCustomResource(int index, CustomResourceType value)
    {
	this.setValue(CUSTOM_RESOURCE, index, value);
    }

    public CustomResourceType getCustomResource(int index)
    {
	return (CustomResourceType) this.getValue(CUSTOM_RESOURCE, index);
    }

    // Return the number of properties
    public int sizeCustomResource()
    {
	return this.size(CUSTOM_RESOURCE);
    }

    public void setCustomResource(CustomResourceType[] value)
    {
	this.setValue(CUSTOM_RESOURCE, value);
    }

    public CustomResourceType[] getCustomResource()
    {
	return (CustomResourceType[]) this.getValues(CUSTOM_RESOURCE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addCustomResource(CustomResourceType value)
    {
	int positionOfNewItem = this.addValue(CUSTOM_RESOURCE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeCustomResource(CustomResourceType value)
    {
	return this.removeValue(CUSTOM_RESOURCE, value);
    }

    // This attribute is an array, possibly empty
    public void setExternalJndiResource(int index, ExternalJndiResourceType value)
    {
	this.setValue(EXTERNAL_JNDI_RESOURCE, index, value);
    }

    public ExternalJndiResourceType getExternalJndiResource(int index)
    {
	return (ExternalJndiResourceType) this.getValue(EXTERNAL_JNDI_RESOURCE, index);
    }

    // Return the number of properties
    public int sizeExternalJndiResource()
    {
	return this.size(EXTERNAL_JNDI_RESOURCE);
    }

    public void setExternalJndiResource(ExternalJndiResourceType[] value)
    {
	this.setValue(EXTERNAL_JNDI_RESOURCE, value);
    }

    public ExternalJndiResourceType[] getExternalJndiResource()
    {
	return (ExternalJndiResourceType[]) this.getValues(EXTERNAL_JNDI_RESOURCE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addExternalJndiResource(ExternalJndiResourceType value)
    {
	int positionOfNewItem = this.addValue(EXTERNAL_JNDI_RESOURCE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeExternalJndiResource(ExternalJndiResourceType value)
    {
	return this.removeValue(EXTERNAL_JNDI_RESOURCE, value);
    }

    // This attribute is an array, possibly empty
    public void setJdbcResource(int index, JdbcResourceType value)
    {
	this.setValue(JDBC_RESOURCE, index, value);
    }

    public JdbcResourceType getJdbcResource(int index)
    {
	return (JdbcResourceType) this.getValue(JDBC_RESOURCE, index);
    }

    // Return the number of properties
    public int sizeJdbcResource()
    {
	return this.size(JDBC_RESOURCE);
    }

    public void setJdbcResource(JdbcResourceType[] value)
    {
	this.setValue(JDBC_RESOURCE, value);
    }

    public JdbcResourceType[] getJdbcResource()
    {
	return (JdbcResourceType[]) this.getValues(JDBC_RESOURCE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addJdbcResource(JdbcResourceType value)
    {
	int positionOfNewItem = this.addValue(JDBC_RESOURCE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeJdbcResource(JdbcResourceType value)
    {
	return this.removeValue(JDBC_RESOURCE, value);
    }

    // This attribute is an array, possibly empty
    public void setMailResource(int index, MailResourceType value)
    {
	this.setValue(MAIL_RESOURCE, index, value);
    }

    public MailResourceType getMailResource(int index)
    {
	return (MailResourceType) this.getValue(MAIL_RESOURCE, index);
    }

    // Return the number of properties
    public int sizeMailResource()
    {
	return this.size(MAIL_RESOURCE);
    }

    public void setMailResource(MailResourceType[] value)
    {
	this.setValue(MAIL_RESOURCE, value);
    }

    public MailResourceType[] getMailResource()
    {
	return (MailResourceType[]) this.getValues(MAIL_RESOURCE);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addMailResource(MailResourceType value)
    {
	int positionOfNewItem = this.addValue(MAIL_RESOURCE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeMailResource(MailResourceType value)
    {
	return this.removeValue(MAIL_RESOURCE, value);
    }

    // This attribute is an array, possibly empty
    public void setSoapAuthProvider(int index, SoapAuthProviderType value)
    {
	this.setValue(SOAP_AUTH_PROVIDER, index, value);
    }

    public SoapAuthProviderType getSoapAuthProvider(int index)
    {
	return (SoapAuthProviderType) this.getValue(SOAP_AUTH_PROVIDER, index);
    }

    // Return the number of properties
    public int sizeSoapAuthProvider()
    {
	return this.size(SOAP_AUTH_PROVIDER);
    }

    public void setSoapAuthProvider(SoapAuthProviderType[] value)
    {
	this.setValue(SOAP_AUTH_PROVIDER, value);
    }

    public SoapAuthProviderType[] getSoapAuthProvider()
    {
	return (SoapAuthProviderType[]) this.getValues(SOAP_AUTH_PROVIDER);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addSoapAuthProvider(SoapAuthProviderType value)
    {
	int positionOfNewItem = this.addValue(SOAP_AUTH_PROVIDER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeSoapAuthProvider(SoapAuthProviderType value)
    {
	return this.removeValue(SOAP_AUTH_PROVIDER, value);
    }

    // This attribute is an array, possibly empty
    public void setAuthRealm(int index, AuthRealmType value)
    {
	this.setValue(AUTH_REALM, index, value);
    }

    public AuthRealmType getAuthRealm(int index)
    {
	return (AuthRealmType) this.getValue(AUTH_REALM, index);
    }

    // Return the number of properties
    public int sizeAuthRealm()
    {
	return this.size(AUTH_REALM);
    }

    public void setAuthRealm(AuthRealmType[] value)
    {
	this.setValue(AUTH_REALM, value);
    }

    public AuthRealmType[] getAuthRealm()
    {
	return (AuthRealmType[]) this.getValues(AUTH_REALM);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAuthRealm(AuthRealmType value)
    {
	int positionOfNewItem = this.addValue(AUTH_REALM, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAuthRealm(AuthRealmType value)
    {
	return this.removeValue(AUTH_REALM, value);
    }

    // This attribute is an array, possibly empty
    public void setAuthDb(int index, AuthDbType value)
    {
	this.setValue(AUTH_DB, index, value);
    }

    public AuthDbType getAuthDb(int index)
    {
	return (AuthDbType) this.getValue(AUTH_DB, index);
    }

    // Return the number of properties
    public int sizeAuthDb()
    {
	return this.size(AUTH_DB);
    }

    public void setAuthDb(AuthDbType[] value)
    {
	this.setValue(AUTH_DB, value);
    }

    public AuthDbType[] getAuthDb()
    {
	return (AuthDbType[]) this.getValues(AUTH_DB);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAuthDb(AuthDbType value)
    {
	int positionOfNewItem = this.addValue(AUTH_DB, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAuthDb(AuthDbType value)
    {
	return this.removeValue(AUTH_DB, value);
    }

    // This attribute is an array, possibly empty
    public void setAclFile(int index, String value)
    {
	this.setValue(ACL_FILE, index, value);
    }

    public String getAclFile(int index)
    {
	String ret = (String) this.getValue(ACL_FILE, index);
	return ret;
    }

    // Return the number of properties
    public int sizeAclFile()
    {
	return this.size(ACL_FILE);
    }

    public void setAclFile(String[] value)
    {
	this.setValue(ACL_FILE, value);
    }

    public String[] getAclFile()
    {
	String[] ret = (String[]) this.getValues(ACL_FILE);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAclFile(String value)
    {
	int positionOfNewItem = this.addValue(ACL_FILE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAclFile(String value)
    {
	return this.removeValue(ACL_FILE, value);
    }

    // This attribute is an array, possibly empty
    public void setKrb5KeytabFile(int index, String value)
    {
	this.setValue(KRB5_KEYTAB_FILE, index, value);
    }

    public String getKrb5KeytabFile(int index)
    {
	String ret = (String) this.getValue(KRB5_KEYTAB_FILE, index);
	return ret;
    }

    // Return the number of properties
    public int sizeKrb5KeytabFile()
    {
	return this.size(KRB5_KEYTAB_FILE);
    }

    public void setKrb5KeytabFile(String[] value)
    {
	this.setValue(KRB5_KEYTAB_FILE, value);
    }

    public String[] getKrb5KeytabFile()
    {
	String[] ret = (String[]) this.getValues(KRB5_KEYTAB_FILE);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addKrb5KeytabFile(String value)
    {
	int positionOfNewItem = this.addValue(KRB5_KEYTAB_FILE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeKrb5KeytabFile(String value)
    {
	return this.removeValue(KRB5_KEYTAB_FILE, value);
    }

    // This attribute is an array, possibly empty
    public void setMimeFile(int index, String value)
    {
	this.setValue(MIME_FILE, index, value);
    }

    public String getMimeFile(int index)
    {
	String ret = (String) this.getValue(MIME_FILE, index);
	return ret;
    }

    // Return the number of properties
    public int sizeMimeFile()
    {
	return this.size(MIME_FILE);
    }

    public void setMimeFile(String[] value)
    {
	this.setValue(MIME_FILE, value);
    }

    public String[] getMimeFile()
    {
	String[] ret = (String[]) this.getValues(MIME_FILE);
	return ret;
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addMimeFile(String value)
    {
	int positionOfNewItem = this.addValue(MIME_FILE, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeMimeFile(String value)
    {
	return this.removeValue(MIME_FILE, value);
    }

    // This attribute is an array, possibly empty
    public void setAccessLog(int index, AccessLogType value)
    {
	this.setValue(ACCESS_LOG, index, value);
    }

    public AccessLogType getAccessLog(int index)
    {
	return (AccessLogType) this.getValue(ACCESS_LOG, index);
    }

    // Return the number of properties
    public int sizeAccessLog()
    {
	return this.size(ACCESS_LOG);
    }

    public void setAccessLog(AccessLogType[] value)
    {
	this.setValue(ACCESS_LOG, value);
    }

    public AccessLogType[] getAccessLog()
    {
	return (AccessLogType[]) this.getValues(ACCESS_LOG);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addAccessLog(AccessLogType value)
    {
	int positionOfNewItem = this.addValue(ACCESS_LOG, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeAccessLog(AccessLogType value)
    {
	return this.removeValue(ACCESS_LOG, value);
    }

    // This attribute is an array, possibly empty
    public void setHttpListener(int index, HttpListenerType value)
    {
	this.setValue(HTTP_LISTENER, index, value);
    }

    public HttpListenerType getHttpListener(int index)
    {
	return (HttpListenerType) this.getValue(HTTP_LISTENER, index);
    }

    // Return the number of properties
    public int sizeHttpListener()
    {
	return this.size(HTTP_LISTENER);
    }

    public void setHttpListener(HttpListenerType[] value)
    {
	this.setValue(HTTP_LISTENER, value);
    }

    public HttpListenerType[] getHttpListener()
    {
	return (HttpListenerType[]) this.getValues(HTTP_LISTENER);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addHttpListener(HttpListenerType value)
    {
	int positionOfNewItem = this.addValue(HTTP_LISTENER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeHttpListener(HttpListenerType value)
    {
	return this.removeValue(HTTP_LISTENER, value);
    }

    // This attribute is an array, possibly empty
    public void setVirtualServer(int index, VirtualServerType value)
    {
	this.setValue(VIRTUAL_SERVER, index, value);
    }

    public VirtualServerType getVirtualServer(int index)
    {
	return (VirtualServerType) this.getValue(VIRTUAL_SERVER, index);
    }

    // Return the number of properties
    public int sizeVirtualServer()
    {
	return this.size(VIRTUAL_SERVER);
    }

    public void setVirtualServer(VirtualServerType[] value)
    {
	this.setValue(VIRTUAL_SERVER, value);
    }

    public VirtualServerType[] getVirtualServer()
    {
	return (VirtualServerType[]) this.getValues(VIRTUAL_SERVER);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addVirtualServer(VirtualServerType value)
    {
	int positionOfNewItem = this.addValue(VIRTUAL_SERVER, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeVirtualServer(VirtualServerType value)
    {
	return this.removeValue(VIRTUAL_SERVER, value);
    }

    // This attribute is an array, possibly empty
    public void setEvent(int index, EventType value)
    {
	this.setValue(EVENT, index, value);
    }

    public EventType getEvent(int index)
    {
	return (EventType) this.getValue(EVENT, index);
    }

    // Return the number of properties
    public int sizeEvent()
    {
	return this.size(EVENT);
    }

    public void setEvent(EventType[] value)
    {
	this.setValue(EVENT, value);
    }

    public EventType[] getEvent()
    {
	return (EventType[]) this.getValues(EVENT);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addEvent(EventType value)
    {
	int positionOfNewItem = this.addValue(EVENT, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeEvent(EventType value)
    {
	return this.removeValue(EVENT, value);
    }

    // This attribute is an array, possibly empty
    public void setServerExtensionElement(int index, ServerExtensionElementType value)
    {
	this.setValue(SERVER_EXTENSION_ELEMENT, index, value);
    }

    public ServerExtensionElementType getServerExtensionElement(int index)
    {
	return (ServerExtensionElementType) this.getValue(SERVER_EXTENSION_ELEMENT, index);
    }

    // Return the number of properties
    public int sizeServerExtensionElement()
    {
	return this.size(SERVER_EXTENSION_ELEMENT);
    }

    public void setServerExtensionElement(ServerExtensionElementType[] value)
    {
	this.setValue(SERVER_EXTENSION_ELEMENT, value);
    }

    public ServerExtensionElementType[] getServerExtensionElement()
    {
	return (ServerExtensionElementType[]) this.getValues(SERVER_EXTENSION_ELEMENT);
    }

    /**
     * Add a new element returning its index in the list.
     */
    public int addServerExtensionElement(ServerExtensionElementType value)
    {
	int positionOfNewItem = this.addValue(SERVER_EXTENSION_ELEMENT, value);
	return positionOfNewItem;
    }

    /**
     * Remove an element using its reference.
     * Returns the index the element had in the list.
     */
    public int removeServerExtensionElement(ServerExtensionElementType value)
    {
	return this.removeValue(SERVER_EXTENSION_ELEMENT, value);
    }


    public ClusterType newClusterType()
    {
	return new ClusterType();
    }

    public LogType newLogType()
    {
	return new LogType();
    }

    public VariableType newVariableType()
    {
	return new VariableType();
    }

    public LocalizationType newLocalizationType()
    {
	return new LocalizationType();
    }

    public HttpType newHttpType()
    {
	return new HttpType();
    }

    public KeepAliveType newKeepAliveType()
    {
	return new KeepAliveType();
    }

    public ThreadPoolType newThreadPoolType()
    {
	return new ThreadPoolType();
    }

    public Pkcs11Type newPkcs11Type()
    {
	return new Pkcs11Type();
    }

    public StatsType newStatsType()
    {
	return new StatsType();
    }

    public CgiType newCgiType()
    {
	return new CgiType();
    }

    public QosType newQosType()
    {
	return new QosType();
    }

    public DnsType newDnsType()
    {
	return new DnsType();
    }

    public DnsCacheType newDnsCacheType()
    {
	return new DnsCacheType();
    }

    public FileCacheType newFileCacheType()
    {
	return new FileCacheType();
    }

    public AclCacheType newAclCacheType()
    {
	return new AclCacheType();
    }

    public SslSessionCacheType newSslSessionCacheType()
    {
	return new SslSessionCacheType();
    }

    public AccessLogBufferType newAccessLogBufferType()
    {
	return new AccessLogBufferType();
    }

    public DavType newDavType()
    {
	return new DavType();
    }

    public SnmpType newSnmpType()
    {
	return new SnmpType();
    }

    public QosLimitsType newQosLimitsType()
    {
	return new QosLimitsType();
    }

    public JvmType newJvmType()
    {
	return new JvmType();
    }

    public ServletContainerType newServletContainerType()
    {
	return new ServletContainerType();
    }

    public LifecycleModuleType newLifecycleModuleType()
    {
	return new LifecycleModuleType();
    }

    public CustomResourceType newCustomResourceType()
    {
	return new CustomResourceType();
    }

    public ExternalJndiResourceType newExternalJndiResourceType()
    {
	return new ExternalJndiResourceType();
    }

    public JdbcResourceType newJdbcResourceType()
    {
	return new JdbcResourceType();
    }

    public MailResourceType newMailResourceType()
    {
	return new MailResourceType();
    }

    public SoapAuthProviderType newSoapAuthProviderType()
    {
	return new SoapAuthProviderType();
    }

    public AuthRealmType newAuthRealmType()
    {
	return new AuthRealmType();
    }

    public AuthDbType newAuthDbType()
    {
	return new AuthDbType();
    }

    public AccessLogType newAccessLogType()
    {
	return new AccessLogType();
    }

    public HttpListenerType newHttpListenerType()
    {
	return new HttpListenerType();
    }

    public VirtualServerType newVirtualServerType()
    {
	return new VirtualServerType();
    }

    public EventType newEventType()
    {
	return new EventType();
    }

    public ServerExtensionElementType newServerExtensionElementType()
    {
	return new ServerExtensionElementType();
    }


    /**
     * Changes the static list, so it affects all Server beans created from then on, not only one.
     */
    public static void addComparator(BeanComparator c)
    {
	comparators.add(c);
    }
    public static void removeComparator(BeanComparator c)
    {
	comparators.remove(c);
    }
    //
    // This subroutine allow you to traverse the whole graph
    //
    public static Server createGraph(Node doc) throws Schema2BeansException
    {
	return new Server(doc, 2);
    }

    /**
     * The stream is closed in the finally block, so the file is released even when parsing throws.
     * A null result never escapes, because any failure propagates as an exception.
     */
    public static Server createGraph(File f) throws Schema2BeansException, IOException
    {
	InputStream in = new FileInputStream( f );
	Server s = null;
	try
	{
	    s = createGraph( in, false );
	}
	finally
	{
	    in.close();
	    in = null;
	}
	return s;
    }

    public static Server createGraph(InputStream in) throws Schema2BeansException
    {
	return createGraph( in, false );
    }

    /**
     * When validate is true, the XML is checked during parsing, before any beans are built.
     */
    public static Server createGraph(InputStream in, boolean validate) throws Schema2BeansException
    {
	return createGraph( GraphManager.createXmlDocument( in, validate ) );
    }

    /**
     * Builds an empty document. The checked exception is rethrown unchecked so that callers need
     * no try block.
     */
    public static Server createGraph()
    {
	try
	{
	    return new Server();
	}
	catch (Schema2BeansException ex)
	{
	    throw new RuntimeException(ex);
	}
    }


      /**
       * Supplies a default for a property given either its XML name or its bean name. Unlisted
       * names yield null.
       */
      public  Object getDefaultValue( String propName )
      {
	  // Any Throwable, including one from the XPath evaluation, turns into a null return. The
	  // return value therefore cannot tell an unknown property from a failure.
	  try {
		Object 	defObj	= null;
		// A servlet-container default exists only when some jvm element has no ancestor, and is
		// not itself, marked enabled='false'. Otherwise control falls through and the method
		// returns null.
		if ((propName.equals("servlet-container") || propName.equals("ServletContainer")) && xpathEvaluateBoolean("/server/jvm[not(ancestor-or-self::*[enabled = 'false'])]", _getDocumentObj())){
                defObj	= new ServletContainerType();
		this.addValue("servlet-container", (BaseBean)defObj);
		return	defObj;
		}

		// Simple-typed defaults (String, BigInteger, Boolean) are returned without being added to
		// the graph, unlike the bean-typed defaults.
		if (propName.equals("default-auth-db-name") || propName.equals("DefaultAuthDbName")){
                defObj	= new String("default");
		return	defObj;
		}

		if (propName.equals("log") || propName.equals("Log")){
		defObj	= new LogType();
		this.addValue("log", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("platform") || propName.equals("Platform")){
                defObj	= new BigInteger("32");
		return	defObj;
		}

		if (propName.equals("localization") || propName.equals("Localization")){
		defObj	= new LocalizationType();
		this.addValue("localization", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("http") || propName.equals("Http")){
		defObj	= new HttpType();
		this.addValue("http", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("keep-alive") || propName.equals("KeepAlive")){
		defObj	= new KeepAliveType();
		this.addValue("keep-alive", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("thread-pool") || propName.equals("ThreadPool")){
		defObj	= new ThreadPoolType();
		this.addValue("thread-pool", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("pkcs11") || propName.equals("Pkcs11")){
                // A pkcs11 element is always added. It is left enabled only if a
                // soap-auth-provider, an SSL listener or a client-cert-nickname auth-db property
                // is active; otherwise enabled is set to false.
                if (xpathEvaluateBoolean("(/server/soap-auth-provider|/server/http-listener/ssl|/server/auth-db/property[name = 'client-cert-nickname'])[not(ancestor-or-self::*[enabled = 'false'])]", _getDocumentObj())){
				defObj	= new Pkcs11Type();
				this.addValue("pkcs11", (BaseBean)defObj);
				return	defObj;
				}

				defObj	= new Pkcs11Type();
				this.addValue("pkcs11", (BaseBean)defObj);
				((BaseBean)defObj).addValue("enabled", new Boolean("false"));
				return	defObj;
		}

		if (propName.equals("stats") || propName.equals("Stats")){
		defObj	= new StatsType();
		this.addValue("stats", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("cgi") || propName.equals("Cgi")){
		defObj	= new CgiType();
		this.addValue("cgi", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("qos") || propName.equals("Qos")){
                // qos stays enabled only when an active qos-limits element exists at the server or
                // virtual-server level. Otherwise the added qos element is disabled.
                if (xpathEvaluateBoolean("(/server/qos-limits|/server/virtual-server/qos-limits)[not(ancestor-or-self::*[enabled = 'false'])]", _getDocumentObj())){
				defObj	= new QosType();
				this.addValue("qos", (BaseBean)defObj);
				return	defObj;
				}

				defObj	= new QosType();
				this.addValue("qos", (BaseBean)defObj);
				((BaseBean)defObj).addValue("enabled", new Boolean("false"));
				return	defObj;
		}

		// The dns default and the qos-limits default are always added in a disabled state.
		if (propName.equals("dns") || propName.equals("Dns")){
		defObj	= new DnsType();
		this.addValue("dns", (BaseBean)defObj);
		((BaseBean)defObj).addValue("enabled", new Boolean("false"));
		return	defObj;
		}

		if (propName.equals("dns-cache") || propName.equals("DnsCache")){
		defObj	= new DnsCacheType();
		this.addValue("dns-cache", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("file-cache") || propName.equals("FileCache")){
		defObj	= new FileCacheType();
		this.addValue("file-cache", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("acl-cache") || propName.equals("AclCache")){
		defObj	= new AclCacheType();
		this.addValue("acl-cache", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("ssl-session-cache") || propName.equals("SslSessionCache")){
		defObj	= new SslSessionCacheType();
		this.addValue("ssl-session-cache", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("access-log-buffer") || propName.equals("AccessLogBuffer")){
		defObj	= new AccessLogBufferType();
		this.addValue("access-log-buffer", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("dav") || propName.equals("Dav")){
		defObj	= new DavType();
		this.addValue("dav", (BaseBean)defObj);
		return	defObj;
		}

		if (propName.equals("qos-limits") || propName.equals("QosLimits")){
		defObj	= new QosLimitsType();
		this.addValue("qos-limits", (BaseBean)defObj);
		((BaseBean)defObj).addValue("enabled", new Boolean("false"));
		return	defObj;
		}

		if (propName.equals("audit-accesses") || propName.equals("AuditAccesses")){
                defObj	= new Boolean("false");
		return	defObj;
		}

		if (propName.equals("krb5-keytab-file") || propName.equals("Krb5KeytabFile")){
                defObj	= new String("keytab");
		return	defObj;
		}
		return	defObj;
	  } catch (Throwable t) {
	    return	null;
	  }
      }

    /**
     * Lists the properties that may repeat, matched by XML or bean name. Every other name,
     * including unknown ones, reports false.
     */
    public boolean isMultiple(String propName) {
	if (propName.equals("variable") || propName.equals("Variable")) return true;

	if (propName.equals("config-file") || propName.equals("ConfigFile")) return true;

	if (propName.equals("lifecycle-module") || propName.equals("LifecycleModule")) return true;

	if (propName.equals("custom-resource") || propName.equals("CustomResource")) return true;

	if (propName.equals("external-jndi-resource") || propName.equals("ExternalJndiResource")) return true;

	if (propName.equals("jdbc-resource") || propName.equals("JdbcResource")) return true;

	if (propName.equals("mail-resource") || propName.equals("MailResource")) return true;

	if (propName.equals("soap-auth-provider") || propName.equals("SoapAuthProvider")) return true;

	if (propName.equals("auth-realm") || propName.equals("AuthRealm")) return true;

	if (propName.equals("auth-db") || propName.equals("AuthDb")) return true;

	if (propName.equals("acl-file") || propName.equals("AclFile")) return true;

	if (propName.equals("mime-file") || propName.equals("MimeFile")) return true;

	if (propName.equals("access-log") || propName.equals("AccessLog")) return true;

	if (propName.equals("http-listener") || propName.equals("HttpListener")) return true;

	if (propName.equals("virtual-server") || propName.equals("VirtualServer")) return true;

	if (propName.equals("event") || propName.equals("Event")) return true;
	  return	false;
  }

    /**
     * Returns a /server/... path only for the simple-typed elements. Bean-typed and unknown
     * properties yield null.
     */
    public String getDocumentation(String propName) {

	if (propName.equals("default-auth-db-name") || propName.equals("DefaultAuthDbName")) {
	    return "/server/default-auth-db-name";
	}

	if (propName.equals("default-auth-realm-name") || propName.equals("DefaultAuthRealmName")) {
	    return "/server/default-auth-realm-name";
	}

	if (propName.equals("default-soap-auth-provider-name") || propName.equals("DefaultSoapAuthProviderName")) {
	    return "/server/default-soap-auth-provider-name";
	}

	if (propName.equals("platform") || propName.equals("Platform")) {
	    return "/server/platform";
	}

	if (propName.equals("user") || propName.equals("User")) {
	    return "/server/user";
	}

	if (propName.equals("temp-path") || propName.equals("TempPath")) {
	    return "/server/temp-path";
	}

	if (propName.equals("config-file") || propName.equals("ConfigFile")) {
	    return "/server/config-file";
	}

	if (propName.equals("acl-file") || propName.equals("AclFile")) {
	    return "/server/acl-file";
	}

	if (propName.equals("krb5-keytab-file") || propName.equals("Krb5KeytabFile")) {
	    return "/server/krb5-keytab-file";
	}

	if (propName.equals("mime-file") || propName.equals("MimeFile")) {
	    return "/server/mime-file";
	}
	  return	null;
  }


    /**
     * Checks each simple value against its schema restriction and recurses into each child bean.
     * It stops at the first failure, and null entries are skipped.
     */
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Properties
	for (int _index = 0; _index < this.sizeDefaultAuthDbName(); ++_index) {
		String element = this.getDefaultAuthDbName(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// Match at least one pattern in the group
		    if ( !element.matches("\\S+") ) {
			restrictionFailure = true;
		    }
		if (restrictionFailure)
		    throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "defaultAuthDbName", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeDefaultAuthRealmName(); ++_index) {
		String element = this.getDefaultAuthRealmName(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// Match at least one pattern in the group
		    if ( !element.matches("\\S+") ) {
			restrictionFailure = true;
		    }
		if (restrictionFailure)
		    throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "defaultAuthRealmName", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeDefaultSoapAuthProviderName(); ++_index) {
		String element = this.getDefaultSoapAuthProviderName(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// Match at least one pattern in the group
		    if ( !element.matches("\\S+") ) {
			restrictionFailure = true;
		    }
		if (restrictionFailure)
		    throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "defaultSoapAuthProviderName", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeCluster(); ++_index) {
		ClusterType element = this.getCluster(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeLog(); ++_index) {
		LogType element = this.getLog(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizePlatform(); ++_index) {
		BigInteger element = this.getPlatform(_index);
	    if (element != null) {
		// Platform must equal exactly 32 or 64. BigInteger.equals compares the value, so 32 passes
		// and 48 throws ENUM_RESTRICTION.
		restrictionPassed = false;
		// Enumeration test
		BigInteger tmpAry[] = { 
			new BigInteger("32"),
			new BigInteger("64")
		};
		for (int _tindex = 0; _tindex < tmpAry.length; ++_tindex) {
			if (tmpAry[_tindex].equals(element)) {
				restrictionPassed = true;
				break;
			}
		}
		if (restrictionPassed != true)
		    throw new ValidateException("element enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "platform", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeUser(); ++_index) {
		String element = this.getUser(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// MinLength restriction
		if (element.length() < 1)
			restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "user", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeTempPath(); ++_index) {
		String element = this.getTempPath(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// MinLength restriction
		if (element.length() < 1)
			restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "tempPath", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeVariable(); ++_index) {
		VariableType element = this.getVariable(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeLocalization(); ++_index) {
		LocalizationType element = this.getLocalization(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeHttp(); ++_index) {
		HttpType element = this.getHttp(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeConfigFile(); ++_index) {
		String element = this.getConfigFile(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// MinLength restriction
		if (element.length() < 1)
			restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "configFile", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeKeepAlive(); ++_index) {
		KeepAliveType element = this.getKeepAlive(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeThreadPool(); ++_index) {
		ThreadPoolType element = this.getThreadPool(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizePkcs11(); ++_index) {
		Pkcs11Type element = this.getPkcs11(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeStats(); ++_index) {
		StatsType element = this.getStats(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeCgi(); ++_index) {
		CgiType element = this.getCgi(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeQos(); ++_index) {
		QosType element = this.getQos(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeDns(); ++_index) {
		DnsType element = this.getDns(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeDnsCache(); ++_index) {
		DnsCacheType element = this.getDnsCache(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeFileCache(); ++_index) {
		FileCacheType element = this.getFileCache(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeAclCache(); ++_index) {
		AclCacheType element = this.getAclCache(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeSslSessionCache(); ++_index) {
		SslSessionCacheType element = this.getSslSessionCache(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeAccessLogBuffer(); ++_index) {
		AccessLogBufferType element = this.getAccessLogBuffer(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeDav(); ++_index) {
		DavType element = this.getDav(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeSnmp(); ++_index) {
		SnmpType element = this.getSnmp(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeQosLimits(); ++_index) {
		QosLimitsType element = this.getQosLimits(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeJvm(); ++_index) {
		JvmType element = this.getJvm(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeServletContainer(); ++_index) {
		ServletContainerType element = this.getServletContainer(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeLifecycleModule(); ++_index) {
		LifecycleModuleType element = this.getLifecycleModule(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeCustomResource(); ++_index) {
		CustomResourceType element = this.getCustomResource(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeExternalJndiResource(); ++_index) {
		ExternalJndiResourceType element = this.getExternalJndiResource(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeJdbcResource(); ++_index) {
		JdbcResourceType element = this.getJdbcResource(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeMailResource(); ++_index) {
		MailResourceType element = this.getMailResource(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeSoapAuthProvider(); ++_index) {
		SoapAuthProviderType element = this.getSoapAuthProvider(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeAuthRealm(); ++_index) {
		AuthRealmType element = this.getAuthRealm(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeAuthDb(); ++_index) {
		AuthDbType element = this.getAuthDb(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeAclFile(); ++_index) {
		String element = this.getAclFile(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// MinLength restriction
		if (element.length() < 1)
			restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "aclFile", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeKrb5KeytabFile(); ++_index) {
		String element = this.getKrb5KeytabFile(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// MinLength restriction
		if (element.length() < 1)
			restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "krb5KeytabFile", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeMimeFile(); ++_index) {
		String element = this.getMimeFile(_index);
	    if (element != null) {
		restrictionPassed = false;
		restrictionFailure = false;
		// MinLength restriction
		if (element.length() < 1)
			restrictionFailure = true;
		if (restrictionFailure)
		    throw new ValidateException("element minLength (1)", ValidateException.FailureType.DATA_RESTRICTION, "mimeFile", this);	    // NOI18N
	    }
	}
	for (int _index = 0; _index < this.sizeAccessLog(); ++_index) {
		AccessLogType element = this.getAccessLog(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeHttpListener(); ++_index) {
		HttpListenerType element = this.getHttpListener(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeVirtualServer(); ++_index) {
		VirtualServerType element = this.getVirtualServer(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeEvent(); ++_index) {
		EventType element = this.getEvent(_index);
	    if (element != null) {
		element.validate();
	    }
	}
	for (int _index = 0; _index < this.sizeServerExtensionElement(); ++_index) {
		ServerExtensionElementType element = this.getServerExtensionElement(_index);
	    if (element != null) {
		element.validate();
	    }
	}
    }

    /**
     * Serializes the DOM as XML text after the default fields, because the graph itself is not
     * written by defaultWriteObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
	out.defaultWriteObject();

	// convert the document into a serializable string buffer
	ByteArrayOutputStream baos = new ByteArrayOutputStream();
	// save and write out the document
	write(baos);
	byte [] buf = baos.toByteArray();
	baos = null;
	// The bytes are decoded as a whole with the platform default charset, and readObject
	// re-encodes them the same way.
	String xml = new String(buf);
	buf = null;

	// stay within the writeUTF length limit by storing the data in chunks; each char takes at
	// most 3 bytes in writeUTF, so a chunk never exceeds 65535 bytes
	int chunkSize = 65535 / 3;
	int fullChunks = xml.length() / chunkSize;
	int partialChunk = xml.length() % chunkSize;
	// A partial chunk adds one to the count only when the length is not an exact multiple of
	// the chunk size. An empty buffer writes a count of 0.
	out.writeInt(fullChunks+(0==partialChunk?0:1));
	// The chunk size is stored so readObject can presize its buffer; the two ints must stay in
	// this order.
	out.writeInt(chunkSize);    // write out chunk size
	int i;
	int start = 0;
	for(i=0; i<fullChunks; i++) {
	    out.writeUTF(xml.substring(start, start + chunkSize));
	    start += chunkSize;
	}
	if(partialChunk > 0) {
	    out.writeUTF(xml.substring(start));
	}
    }

    /**
     * Mirrors writeObject. It reads the default fields, then the chunk count and chunk size, then
     * the chunks, and rebuilds the graph from the rejoined XML.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	try {
                // restore non-transient values to this object
            in.defaultReadObject();

	    // The transient comparator list and version must be restored before the property tables
	    // are rebuilt.
	    init(comparators, runtimeVersion);

	    // restore the document from the saved string buffer
	    int chunks = in.readInt();
	    int chunkSize = in.readInt();
	    // The buffer is presized to count times chunk size, which is an upper bound on the text
	    // length.
	    StringBuffer sb = new StringBuffer(chunks * chunkSize);
	    int i;
	    for(i=0; i<chunks; i++) {
		sb.append(in.readUTF());
	    }
	    Document doc = GraphManager.createXmlDocument(
		    new ByteArrayInputStream(
			sb.toString().getBytes()), false);
	    sb = null;
	    // Property tables are recreated before initFromNode, which needs them to map the parsed
	    // elements onto properties.
	    this.initOptions(2);
	    this.initFromNode(doc, 2);
	} catch(Schema2BeansException e) {
	    throw new RuntimeException(e);
	}
    }

      /**
       * Creates the xmlns:xsi and xsi:schemaLocation attribute declarations the first time only.
       * Every call then overwrites the location value.
       */
      public  void _setSchemaLocation( String loc ){
	if(this.beanProp().getAttrProp( "xsi:schemaLocation", true ) == null) {
	  this.createAttribute( "xmlns:xsi", "xmlns:xsi", 
	    513,
	    null, "http://www.w3.org/2001/XMLSchema-instance");
	  this.setAttributeValue("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

          this.createAttribute( "xsi:schemaLocation", "xsi:schemaLocation", 
            513, null, loc );

	
	}
	this.setAttributeValue(  "xsi:schemaLocation",  loc);
    }

      /**
       * Has the same first-use side effect as the setter. Before any location is set it declares
       * the attribute with no default and returns its current value.
       */
      public  String _getSchemaLocation(){

	if(this.beanProp().getAttrProp( "xsi:schemaLocation", true ) == null) {
	  this.createAttribute( "xmlns:xsi", "xmlns:xsi", 
	    513,null, "http://www.w3.org/2001/XMLSchema-instance"); 
	  this.setAttributeValue( "xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
          this.createAttribute( "xsi:schemaLocation", "xsi:schemaLocation", 
            513, null, null );
	 }
      return this.getAttributeValue( "xsi:schemaLocation" );
      }

    /**
     * Writes each property as Name[count], then one entry per index. Simple values are trimmed and
     * shown in angle brackets, null entries print "null", and bean entries dump recursively with
     * an extra tab of indent.
     */
    public void dump(StringBuffer str, String indent)
    {
	String s;
	BaseBean n;

	str.append(indent);
	str.append("DefaultAuthDbName["+this.sizeDefaultAuthDbName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDefaultAuthDbName(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getDefaultAuthDbName(i)==null?"null":this.getDefaultAuthDbName(i).toString().trim()).append(">\n");
	    s = "DefaultAuthDbName";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("DefaultAuthRealmName["+this.sizeDefaultAuthRealmName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDefaultAuthRealmName(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getDefaultAuthRealmName(i)==null?"null":this.getDefaultAuthRealmName(i).toString().trim()).append(">\n");
	    s = "DefaultAuthRealmName";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("DefaultSoapAuthProviderName["+this.sizeDefaultSoapAuthProviderName()+"]");	// NOI18N
	for(int i=0; i<this.sizeDefaultSoapAuthProviderName(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getDefaultSoapAuthProviderName(i)==null?"null":this.getDefaultSoapAuthProviderName(i).toString().trim()).append(">\n");
	    s = "DefaultSoapAuthProviderName";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Cluster["+this.sizeCluster()+"]");	// NOI18N
	for(int i=0; i<this.sizeCluster(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getCluster(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Cluster";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Log["+this.sizeLog()+"]");	// NOI18N
	for(int i=0; i<this.sizeLog(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getLog(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Log";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Platform["+this.sizePlatform()+"]");	// NOI18N
	for(int i=0; i<this.sizePlatform(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getPlatform(i)==null?"null":this.getPlatform(i).toString().trim()).append(">\n");
	    s = "Platform";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("User["+this.sizeUser()+"]");	// NOI18N
	for(int i=0; i<this.sizeUser(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getUser(i)==null?"null":this.getUser(i).toString().trim()).append(">\n");
	    s = "User";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("TempPath["+this.sizeTempPath()+"]");	// NOI18N
	for(int i=0; i<this.sizeTempPath(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getTempPath(i)==null?"null":this.getTempPath(i).toString().trim()).append(">\n");
	    s = "TempPath";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Variable["+this.sizeVariable()+"]");	// NOI18N
	for(int i=0; i<this.sizeVariable(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getVariable(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Variable";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Localization["+this.sizeLocalization()+"]");	// NOI18N
	for(int i=0; i<this.sizeLocalization(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getLocalization(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Localization";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Http["+this.sizeHttp()+"]");	// NOI18N
	for(int i=0; i<this.sizeHttp(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getHttp(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Http";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("ConfigFile["+this.sizeConfigFile()+"]");	// NOI18N
	for(int i=0; i<this.sizeConfigFile(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getConfigFile(i)==null?"null":this.getConfigFile(i).toString().trim()).append(">\n");
	    s = "ConfigFile";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("KeepAlive["+this.sizeKeepAlive()+"]");	// NOI18N
	for(int i=0; i<this.sizeKeepAlive(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getKeepAlive(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "KeepAlive";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("ThreadPool["+this.sizeThreadPool()+"]");	// NOI18N
	for(int i=0; i<this.sizeThreadPool(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getThreadPool(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "ThreadPool";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Pkcs11["+this.sizePkcs11()+"]");	// NOI18N
	for(int i=0; i<this.sizePkcs11(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getPkcs11(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Pkcs11";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Stats["+this.sizeStats()+"]");	// NOI18N
	for(int i=0; i<this.sizeStats(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getStats(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Stats";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Cgi["+this.sizeCgi()+"]");	// NOI18N
	for(int i=0; i<this.sizeCgi(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getCgi(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Cgi";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Qos["+this.sizeQos()+"]");	// NOI18N
	for(int i=0; i<this.sizeQos(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getQos(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Qos";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Dns["+this.sizeDns()+"]");	// NOI18N
	for(int i=0; i<this.sizeDns(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getDns(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Dns";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("DnsCache["+this.sizeDnsCache()+"]");	// NOI18N
	for(int i=0; i<this.sizeDnsCache(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getDnsCache(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "DnsCache";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("FileCache["+this.sizeFileCache()+"]");	// NOI18N
	for(int i=0; i<this.sizeFileCache(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getFileCache(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "FileCache";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AclCache["+this.sizeAclCache()+"]");	// NOI18N
	for(int i=0; i<this.sizeAclCache(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getAclCache(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "AclCache";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("SslSessionCache["+this.sizeSslSessionCache()+"]");	// NOI18N
	for(int i=0; i<this.sizeSslSessionCache(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getSslSessionCache(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "SslSessionCache";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AccessLogBuffer["+this.sizeAccessLogBuffer()+"]");	// NOI18N
	for(int i=0; i<this.sizeAccessLogBuffer(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getAccessLogBuffer(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "AccessLogBuffer";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Dav["+this.sizeDav()+"]");	// NOI18N
	for(int i=0; i<this.sizeDav(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getDav(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Dav";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Snmp["+this.sizeSnmp()+"]");	// NOI18N
	for(int i=0; i<this.sizeSnmp(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getSnmp(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Snmp";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("QosLimits["+this.sizeQosLimits()+"]");	// NOI18N
	for(int i=0; i<this.sizeQosLimits(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getQosLimits(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "QosLimits";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AuditAccesses["+this.sizeAuditAccesses()+"]");	// NOI18N
	for(int i=0; i<this.sizeAuditAccesses(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getAuditAccesses(i)==null?"null":this.getAuditAccesses(i).toString().trim()).append(">\n");
	    s = "AuditAccesses";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Jvm["+this.sizeJvm()+"]");	// NOI18N
	for(int i=0; i<this.sizeJvm(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getJvm(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Jvm";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("ServletContainer["+this.sizeServletContainer()+"]");	// NOI18N
	for(int i=0; i<this.sizeServletContainer(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getServletContainer(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "ServletContainer";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("LifecycleModule["+this.sizeLifecycleModule()+"]");	// NOI18N
	for(int i=0; i<this.sizeLifecycleModule(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getLifecycleModule(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "LifecycleModule";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("CustomResource["+this.sizeCustomResource()+"]");	// NOI18N
	for(int i=0; i<this.sizeCustomResource(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getCustomResource(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "CustomResource";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("ExternalJndiResource["+this.sizeExternalJndiResource()+"]");	// NOI18N
	for(int i=0; i<this.sizeExternalJndiResource(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getExternalJndiResource(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "ExternalJndiResource";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("JdbcResource["+this.sizeJdbcResource()+"]");	// NOI18N
	for(int i=0; i<this.sizeJdbcResource(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getJdbcResource(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "JdbcResource";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("MailResource["+this.sizeMailResource()+"]");	// NOI18N
	for(int i=0; i<this.sizeMailResource(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getMailResource(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "MailResource";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("SoapAuthProvider["+this.sizeSoapAuthProvider()+"]");	// NOI18N
	for(int i=0; i<this.sizeSoapAuthProvider(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getSoapAuthProvider(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "SoapAuthProvider";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AuthRealm["+this.sizeAuthRealm()+"]");	// NOI18N
	for(int i=0; i<this.sizeAuthRealm(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getAuthRealm(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "AuthRealm";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AuthDb["+this.sizeAuthDb()+"]");	// NOI18N
	for(int i=0; i<this.sizeAuthDb(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getAuthDb(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "AuthDb";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AclFile["+this.sizeAclFile()+"]");	// NOI18N
	for(int i=0; i<this.sizeAclFile(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getAclFile(i)==null?"null":this.getAclFile(i).toString().trim()).append(">\n");
	    s = "AclFile";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Krb5KeytabFile["+this.sizeKrb5KeytabFile()+"]");	// NOI18N
	for(int i=0; i<this.sizeKrb5KeytabFile(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getKrb5KeytabFile(i)==null?"null":this.getKrb5KeytabFile(i).toString().trim()).append(">\n");
	    s = "Krb5KeytabFile";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("MimeFile["+this.sizeMimeFile()+"]");	// NOI18N
	for(int i=0; i<this.sizeMimeFile(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    str.append(indent+"\t");
	    str.append("<").append(this.getMimeFile(i)==null?"null":this.getMimeFile(i).toString().trim()).append(">\n");
	    s = "MimeFile";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("AccessLog["+this.sizeAccessLog()+"]");	// NOI18N
	for(int i=0; i<this.sizeAccessLog(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getAccessLog(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "AccessLog";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("HttpListener["+this.sizeHttpListener()+"]");	// NOI18N
	for(int i=0; i<this.sizeHttpListener(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getHttpListener(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "HttpListener";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("VirtualServer["+this.sizeVirtualServer()+"]");	// NOI18N
	for(int i=0; i<this.sizeVirtualServer(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getVirtualServer(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "VirtualServer";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("Event["+this.sizeEvent()+"]");	// NOI18N
	for(int i=0; i<this.sizeEvent(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getEvent(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "Event";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
	str.append(indent);
	str.append("ServerExtensionElement["+this.sizeServerExtensionElement()+"]");	// NOI18N
	for(int i=0; i<this.sizeServerExtensionElement(); i++)
	{
	    str.append(indent+"\t");
	    str.append("#"+i+":");
	    n = (BaseBean) this.getServerExtensionElement(i);
	    if (n != null)
		n.dump(str, indent + "\t");	// NOI18N
	    else
		str.append(indent+"\tnull");	// NOI18N
	    s = "ServerExtensionElement";	// NOI18N
	    this.dumpAttributes(s, i, str, indent);
	}
    }
    /**
     * The leading "\n  " indent puts each property on its own line beneath the "Server" header.
     */
    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("Server\n");
	this.dump(str, "\n  ");
	return str.toString();
    }
}
