package com.sun.webserver.init;

import com.meltatra.ias.security.NssStore;
import com.sun.web.resource.ResourceManager;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.util.InstanceEnvironment;

import java.io.FileInputStream;

import javax.naming.Context;

/**
 * Class for user accessible web-container configuration and runtime data
 *
 */
public class ServerContextImpl implements ServerContext {

    // ----------------------------------------------------- Instance Variables

    private String instanceRoot;

    private String installRoot;

    private String instanceName;

    /**
     * Static, so the loader set through any instance is the one every instance returns.
     */
    private static ClassLoader commonClassLoader;

    private ClassLoader lifeCycleClassLoader;

    private Server server;

    private String serverConfigPath = null;

    private String serverXMLPath = null;

    private InstanceEnvironment instanceEnvironment = null;

    private Context namingContext = null;

    private ResourceManager resourceManager = null;

    private NssStore nssStore = null;

    // ------------------------------------------------------------- Properties

    protected void setInstanceRoot(String instanceRoot) {
        this.instanceRoot = instanceRoot;
    }

    protected void setInstallRoot(String installRoot) {
        this.installRoot = installRoot;
    }

    public String getInstanceRoot() {
        return instanceRoot;
    }

    public String getInstallRoot() {
        return installRoot;
    }

    protected void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    /**
     * Gets the server instance name
     * @return The server instance name
     */
    public String getInstanceName() {
        return instanceName;
    }

    /**
     * Gets the location of direactory containing server
     * instances <code>server.xml<code> configuration file (<i>domain-config</i>).
     * @return The String representation of the location of directory
     * containing server instances <code>server.xml<code> configuration file (<i>domain-config</i>).
     */
    public String getServerConfigPath() {
        if (serverConfigPath != null) {
            return serverConfigPath;
        }
        // Built from the instance root and name current at the first call, then cached; later
        // setInstanceRoot or setInstanceName calls do not change it. For example root "/opt/ws"
        // and name "https-a" give "/opt/ws/https-a/config".
        serverConfigPath = new StringBuilder().append(getInstanceRoot()).append("/").append(getInstanceName()).append("/").append("config").toString();

        return serverConfigPath;
    }

    /**
     * Gets the absolute path of the <code>server.xml</code> file.
     * @return The String representation of the absolute path of the
     * <code>server.xml</code> file.
     */
    public String getServerXMLPath() {
        if (serverXMLPath != null) {
            return serverXMLPath;
        }
        // Cached like the config path; with the example above this is
        // "/opt/ws/https-a/config/server.xml".
        serverXMLPath = new StringBuilder().append(getServerConfigPath()).append("/").append("server.xml").toString();

        return serverXMLPath;
    }

    /**
     * @return Returns the JNDI NamingContext
     */
    public Context getNamingContext() {
        return namingContext;
    }

    /**
     * @param namingContext The namingContext to set.
     */
    public void setNamingContext(Context namingContext) {
        this.namingContext = namingContext;
    }

    /**
     * @return Returns the resourceManager.
     */
    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    /**
     * @param resourceManager The resourceManager to set.
     */
    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * @return Returns the root bean of server configuration data
     */
    public Server getConfigBean()
        throws ConfigException {

        if (server != null)
            return server;

        try {
            // The file is parsed only on the first successful call; later calls return the same
            // bean graph.
            server = Server.createGraph(new FileInputStream(getServerXMLPath()));
        } catch (Exception e) {
            // Any failure, including a missing file, is reported as a ConfigException carrying
            // only the original message.
            throw new ConfigException(e.getMessage());
        }

        return server;
    }

    /**
     * Gets the common class loader
     * @return The common class loader
     */
    public ClassLoader getCommonClassLoader() {
        return commonClassLoader;
    }

    protected void setCommonClassLoader(ClassLoader classLoader) {
        commonClassLoader = classLoader;
    }

    /**
     * Gets the parent class loader of the container
     * @return The parent class loader of the container
     */
    public ClassLoader getLifecycleParentClassLoader() {
        return lifeCycleClassLoader;
    }

    protected void setLifecycleParentClassLoader(ClassLoader classLoader) {
        lifeCycleClassLoader = classLoader;
    }

    /**
     * Gets the instance environment
     * @return The instance environment
     */
    public InstanceEnvironment getInstanceEnvironment() {
        // Built from the root and name set at the first call, unless one was already given through
        // setInstanceEnvironment.
        if (instanceEnvironment == null)
            instanceEnvironment = new InstanceEnvironment(instanceRoot, instanceName);

        return instanceEnvironment;
    }

    void setInstanceEnvironment(InstanceEnvironment instanceEnvironment) {
        this.instanceEnvironment = instanceEnvironment;
    }

    /**
     * Set nssStore.
     *
     * @param nssStore NssStore to set
     */
    public void setNssStore(NssStore nssStore) {
        this.nssStore = nssStore;
    }

    /**
     * Return nssStore.
     *
     * @return NssStore instance or null if nssStore not set.
     */
    public NssStore getNssStore() {
        return nssStore;
    }

}
