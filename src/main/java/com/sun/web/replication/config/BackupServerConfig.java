package com.sun.web.replication.config;

import com.sun.web.replication.StoreException;
import com.sun.web.replication.util.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;

/**
 * Configuration for backup server, the listener of the local instance that
 * holds the data replicated from the other instances.
 */
public class BackupServerConfig implements LogUtil {
    private String host;
    /**
     * Resolved from host by validate, or by the first getInetAddress call.
     */
    private InetAddress inetAddress;
    private int port;
    private String protocol;
    private String key;
    private String cipher;
    private boolean enabled;
    private boolean encrypted;
    private String instanceId;
    private int startupDiscoveryTimeout;

    /**
     * Return host address the backup server listens on.
     *
     * @return host address
     */
    public String getHost() {
        return host;
    }

    /**
     * Set host address the backup server listens on.
     *
     * @param host host name or address
     */
    public void setHost(String host) {
        this.host = host;
        // Drops the cached address so the next lookup resolves the new host.
        inetAddress = null;
    }

    /**
     * Return the address of the configured host.
     *
     * @return address of the host, or null if the host cannot be resolved
     */
    public InetAddress getInetAddress() {
        // Only a successful lookup is cached; after a failure every call tries the lookup again.
        if (inetAddress == null) {
            try {
                // A null host resolves to the loopback address.
                inetAddress = InetAddress.getByName(host);
            } catch (UnknownHostException e) {
                // validate() reports an unresolvable host
                return null;
            }
        }
        return inetAddress;
    }

    /**
     * Return listen port.
     *
     * @return port
     */
    public int getPort() {
        return port;
    }

    /**
     * Set listen port.
     *
     * @param port port number
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Get configured protocol for replication.
     *
     * @return configured protocol for replication
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Set protocol used for data replication.
     *
     * @param protocol protocol name
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Return configured key.
     *
     * @return configured key
     */
    public String getKey() {
        return key;
    }

    /**
     * Set configured key.
     *
     * @param key cluster security key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Return configured cipher for data replication.
     *
     * @return configured cipher for data replication
     */
    public String getCipher() {
        return cipher;
    }

    /**
     * Set cipher for data replication.
     *
     * @param cipher cipher for data replication
     */
    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    /**
     * Is data replication enabled.
     *
     * @return true if data replication is enabled, false otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enabled.
     *
     * @param enabled true for replication enabled, false otherwise
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Is data replication encrypted.
     *
     * @return true if data replication needs to be encrypted, false otherwise
     */
    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Set data replication encryption flag.
     *
     * @param encrypted true if data replication needs to be encrypted
     */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Return instance ID of the local instance.
     *
     * @return instance ID
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Set instance ID of the local instance.
     *
     * @param instanceId instance ID
     */
    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Return startup discovery timeout for data replication (seconds).
     *
     * @return startup discovery timeout for data replication
     */
    public int getStartupDiscoveryTimeout() {
        return startupDiscoveryTimeout;
    }

    /**
     * Set startup discovery timeout for data replication (seconds).
     *
     * @param startupDiscoveryTimeout data replication discovery timeout
     */
    public void setStartupDiscoveryTimeout(int startupDiscoveryTimeout) {
        this.startupDiscoveryTimeout = startupDiscoveryTimeout;
    }

    /**
     * Validate configuration.
     *
     * @return true if configuration is valid, throw exception otherwise
     * @throws StoreException if configuration is invalid
     */
    public boolean validate() throws StoreException {
        try {
            // Always resolves again and replaces the cached address, even if one is set.
            inetAddress = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            // The message names the instance, not the host.
            String err = RES_BUNDLE.getString(
                    "replication.validation.invalid_address_for_instance");
            String msg = MessageFormat.format(err, instanceId);
            throw new StoreException(msg, e);
        }

        // Same rule as the client side: only JRMP is served.
        if (!"JRMP".equals(protocol)) {
            // The comparison is case-sensitive, and a null protocol fails too and shows as "null"
            // in the message.
            String err = RES_BUNDLE.getString(
                    "replication.validation.unsupported_protocol");
            String msg = MessageFormat.format(err, protocol);
            throw new StoreException(msg);
        }

        // Never returns false; an invalid configuration always throws.
        return true;
    }
}
