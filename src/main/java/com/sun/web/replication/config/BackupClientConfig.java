package com.sun.web.replication.config;

import com.sun.web.replication.StoreException;
import com.sun.web.replication.util.LogUtil;
import com.sun.webserver.logging.LogLevels;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

/**
 * Configuration for backup client.
 */
public class BackupClientConfig implements LogUtil {
    /**
     * Raw list of InstanceConfig, kept in insertion order; getInstances returns this same list, so
     * changes through it affect validation and local lookup.
     */
    private ArrayList instances = new ArrayList();
    /**
     * Not read or written by any method of this class.
     */
    private int localHostInstanceIndex = -1;
    private String key;
    private String cipher;
    private boolean async;
    private int replicaDiscoveryMaxHops;
    private int startupDiscoveryTimeout;
    private String protocol;
    private boolean enabled;
    private boolean encrypted; //Indicates whether to encrypt traffic during data-store replication

    /**
     * Is asynchronous data replication enabled.
     *
     * @return true if enabled, false otherwise
     */
    public boolean isAsync() {
        return async;
    }

    /**
     * Set is asynchronous data replication flag.
     *
     * @param async true for asynchronous replication, false otherwise
     */
    public void setAsync(boolean async) {
        this.async = async;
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
     * Get configured discovery max hops.
     *
     * @return configured discovery max hops
     */
    public int getReplicaDiscoveryMaxHops() {
        return replicaDiscoveryMaxHops;
    }

    /**
     * Set data replication discovery max hops.
     *
     * @param replicaDiscoveryMaxHops data replication discovery max hops
     */
    public void setReplicaDiscoveryMaxHops(int replicaDiscoveryMaxHops) {
        this.replicaDiscoveryMaxHops = replicaDiscoveryMaxHops;
    }

    /**
     * Return startup discovery timeout for data replication (ms).
     *
     * @return startup discovery timeout for data replication (ms)
     */
    public int getStartupDiscoveryTimeout() {
        return startupDiscoveryTimeout;
    }

    /**
     * Set startup discovery timeout for data replication (ms).
     *
     * @param startupDiscoveryTimeout data replication discovery timeout
     */
    public void setStartupDiscoveryTimeout(int startupDiscoveryTimeout) {
        this.startupDiscoveryTimeout = startupDiscoveryTimeout;
    }

    /**
     * Add instance to a list of configured instances.
     *
     * @param ic instance configuration to add
     */
    public void addInstance(InstanceConfig ic) {
        instances.add(ic);
    }

    /**
     * Remove instance from configured instances.
     *
     * @param ic instance configuration to remove
     */
    public void removeInstance(InstanceConfig ic) {
        instances.remove(ic);
    }

    /**
     * Return list of configured instances.
     *
     * @return list of configured instances
     */
    public List getInstances() {
        return instances;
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
     * Return configuration for local instance.
     *
     * @return configuration for local instance
     */
    public InstanceConfig getLocalInstance() {
        // If no entry is local, the loop leaves the last instance here, so a non-null result does
        // not by itself mean the local host was found; an empty list returns null.
        InstanceConfig local = null;
        for (Iterator iterator = instances.iterator();
             iterator.hasNext();) {
            local = (InstanceConfig) iterator.next();
            // Stops at the first local entry, so with several flagged entries the earliest one
            // wins.
            if (local.isThisHost()) break;
        }

        return local;
    }

    /**
     * Validate configuration.
     *
     * @return true if configuration is valid, throw exception otherwise
     * @throws StoreException if configuration is invalid
     */
    public boolean validate() throws StoreException {
        // Only the result of the last instance's validate() survives the loop; earlier results are
        // overwritten.
        boolean valid = true;
        boolean found = false;
        HashMap ids = new HashMap();

        // An empty list is a hard failure rather than a false result.
        if (instances == null || instances.size() < 1) {
            String err = RES_BUNDLE.getString(
                "replication.cluster_without_instances"
            );
            throw new StoreException(err);
        }

        String dupMsg = null;
        for (Iterator iterator = instances.iterator(); iterator.hasNext();) {
            InstanceConfig instanceConfig = (InstanceConfig)
                iterator.next();

            String id = instanceConfig.getInstanceId();
            // IDs come from getInstanceId(), which derives "host@port" when none was set, so two
            // entries with the same host and port count as duplicates. A repeated null ID is also
            // caught, since HashMap accepts a null key.
            if (ids.containsKey(id)) {
                String err = RES_BUNDLE.getString(
                    "replication.duplicated_instance"
                );
                dupMsg = MessageFormat.format(err, id);
                LOGGER.log(LogLevels.MISCONFIG, dupMsg);
                // Logged before throwing so the misconfiguration appears in the log even if the
                // caller swallows the exception.
                throw new StoreException(dupMsg);
            }

            ids.put(id, id);

            if (instanceConfig.isThisHost()) {
                found = true;
            }
            // Each InstanceConfig.validate() either returns true or throws, so a host that does
            // not resolve aborts validation here.
            valid = instanceConfig.validate();
        }

        // Exactly which entry is local is not checked; at least one flagged entry is required.
        if (!found) {
            String err = RES_BUNDLE.getString(
                "replication.no_local_instance"
            );
            throw new StoreException(err);
        }

        // A hop count above the number of other instances only draws a warning. Example: 3
        // instances allow up to 2 hops, and 5 only warns.
        if (replicaDiscoveryMaxHops > (instances.size() - 1)) {
            LOGGER.log(Level.WARNING,
                "replication.max_hops.greater_number_instances"
            );
        }
        // Throws NullPointerException if the protocol was never set; ClusterConfig defaults it to
        // "JRMP", so values copied from there are non-null. The comparison is case-sensitive.
        if (!protocol.equals("JRMP")) {
            String err = RES_BUNDLE.getString(
                    "replication.validation.unsupported_protocol");
            String msg = MessageFormat.format(err, protocol);
            throw new StoreException(msg);
        }

        // Reached only after every check above has passed.
        return valid;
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

}
