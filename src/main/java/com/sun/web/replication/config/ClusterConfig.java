package com.sun.web.replication.config;

/**
 * Cluster configuration.
 */
public class ClusterConfig {
    private boolean enabled;
    private int port;
    private String key;
    private String protocol;
    private String cipher;
    private boolean async;
    private boolean getAttributeTriggersReplication;
    private int maxHops;
    private boolean encrypted;
    private int discoveryTimeout;
    private String cookieName;
    private String userSpecifiedCipher;

    /**
     * Create cluster configuration with default values.
     */
    public ClusterConfig() {
        // These defaults apply until the lifecycle listener overwrites them from the cluster bean;
        // fields it copies only when non-null (key, protocol, discovery timeout) keep these values
        // otherwise.
        async = false;
        // Enabled by default, so attribute reads trigger replication unless configured otherwise.
        getAttributeTriggersReplication = true;
        // Enabled by default; the listener replaces this with the bean's enabled flag before
        // anything else reads it.
        enabled = true;
        encrypted = false;
        cookieName = null;
        key = null;
        // This is the only protocol BackupClientConfig.validate() accepts, so changing this
        // default makes validation fail unless configuration supplies "JRMP".
        protocol = "JRMP";
        // Stays null until the listener sets either the configured cipher or its AES default.
        cipher = null;
        userSpecifiedCipher = null;
        // Zero means no port; instances without their own port inherit this value.
        port = 0;
        // Zero keeps any non-numeric configured value from changing the hop count; the listener
        // logs this default in its warning.
        maxHops = 0;
        discoveryTimeout = 0;

    }
    /**
     * Is asynchronous replication enabled.
     * @return true if enabled, false otherwise
     */
    public boolean isAsync() {
        return async;
    }

    /**
     * Set replication mode.
     * @param async asynchronous replication mode
     */
    public void setAsync(boolean async) {
        this.async = async;
    }

    /**
     * Return configured cipher.
     * @return cipher
     */
    public String getCipher() {
        return cipher;
    }

    /**
     * Set cipher for data replication.
     *
     * @param cipher cipher to be used in encrypted replication traffic
     */
    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    /**
     * Is replication enabled.
     *
     * @return true if enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enabled.
     *
     * @param enabled true if replication is enabled, false otherwise
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Return configured security key.
     *
     * @return configured security key
     */
    public String getKey() {
        return key;
    }

    /**
     * Set configured security key.
     *
     * @param key configured security key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Return configured port for data replication.
     *
     * @return configured port for data replication
     */
    public int getPort() {
        return port;
    }

    /**
     * Set data replication port.
     *
     * @param port data replication port
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Get startup discovery timeout (ms).
     *
     * @return startup discovery timeout (ms)
     */
    public int getDiscoveryTimeout() {
        return discoveryTimeout;
    }

    /**
     * Set startup discovery timeout (ms).
     *
     * @param discoveryTimeout startup discovery timeout (ms)
     */
    public void setDiscoveryTimeout(int discoveryTimeout) {
        this.discoveryTimeout = discoveryTimeout;
    }

    /**
     * @return the encrypted
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * @param encrypted the encrypted to set
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * @return the getAttributeTriggersReplication
     */
    public boolean isGetAttributeTriggersReplication() {
        return getAttributeTriggersReplication;
    }

    /**
     * @param getAttributeTriggersReplication the getAttributeTriggersReplication to set
     */
    public void setGetAttributeTriggersReplication(boolean getAttributeTriggersReplication) {
        this.getAttributeTriggersReplication = getAttributeTriggersReplication;
    }

    /**
     * @return the maxHops
     */
    public int getMaxHops() {
        return maxHops;
    }

    /**
     * @param maxHops the maxHops to set
     */
    public void setMaxHops(int maxHops) {
        this.maxHops = maxHops;
    }

    /**
     * Return configured protocol for replication.
     *
     * @return configured protocol for replication
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Set protocol for data replication.
     *
     * @param protocol protocol for data replication
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the cookieName
     */
    public String getCookieName() {
        return cookieName;
    }

    /**
     * @param cookieName the cookieName to set
     */
    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    /**
     * @return the userSpecifiedCipher
     */
    public String getUserSpecifiedCipher() {
        return userSpecifiedCipher;
    }

    /**
     * @param userSpecifiedCipher the userSpecifiedCipher to set
     */
    public void setUserSpecifiedCipher(String userSpecifiedCipher) {
        this.userSpecifiedCipher = userSpecifiedCipher;
    }

    
}
