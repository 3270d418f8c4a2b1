package com.sun.web.replication.config;

import com.sun.web.replication.StoreException;
import com.sun.web.replication.util.Digest;
import com.sun.web.replication.util.LogUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;

/**
 * Instance configuration.
 */
public class InstanceConfig implements LogUtil {
    private boolean enabled;
    private String instanceId;
    private String publicId;
    private int port;
    private String host;
    private boolean thisHost;

    /**
     * Is data replication enabled for this instance.
     *
     * @return true if data replication is enabled for this instance, false
     * otherwise
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Set enabled flag.
     *
     * @param enabled true if enabled, false otherwise
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Return host address.
     *
     * @return host address
     */
    public String getHost() {
        return host;
    }

    /**
     * Set host address.
     *
     * @param host host address
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Return instance ID.
     *
     * @return instance ID
     */
    public synchronized String getInstanceId() {
        // The ID is derived once from host and port, so setting host or port after the first call
        // does not change it.
        if (instanceId == null) {
            // Example: host "node1" and port 1234 give "node1@1234".
            instanceId = host + "@" + port;
            // Only a derived ID gets a digest as its public ID; an explicit ID set through
            // setInstanceId is used as its own public ID.
            publicId = Digest.sha(instanceId);
        }

        return instanceId;
    }

    /**
     * Set instance ID.
     *
     * @param instanceId instance ID.
     */
    public void setInstanceId(String instanceId) {
        // Public ID mirrors the given ID. Passing null clears both, so the next getInstanceId
        // derives them again.
        this.instanceId = instanceId;
        this.publicId = instanceId;
    }

    /**
     * @return publicInstanceId
     */
    public String getPublicInstanceId() {
        // Ensure that instanceId and publicId is synchronized
        if (this.instanceId == null) {
            // Called for its side effect of filling publicId.
            getInstanceId();
        }

        return publicId;
    }

    /**
     * Return port.
     *
     * @return port
     */
    public int getPort() {
        return port;
    }

    /**
     * Set port.
     *
     * @param port port number
     */
    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Is this instance same as local host.
     *
     * @return true if this is local host, false otherwise
     */
    public boolean isThisHost() {
        return thisHost;
    }

    /**
     * Set this host flag.
     *
     * @param thisHost true for this host, false otherwise
     */
    public void setThisHost(boolean thisHost) {
        this.thisHost = thisHost;
    }

    /**
     * Validate this instance.
     *
     * @return true if valid, throw exception otherwise
     * @throws StoreException if not valid
     */
    public boolean validate() throws StoreException {
        boolean valid = true;

        try {
            InetAddress ls = InetAddress.getByName(host);
            // The resolved name is discarded; the lookup matters only because an unresolvable host
            // throws here.
            ls.getHostName();
        } catch(UnknownHostException e) {
            String err = RES_BUNDLE.getString(
                    "replication.validation.invalid_address_for_instance");
            // Uses the field directly, so the message shows null if getInstanceId has not yet been
            // called.
            String msg = MessageFormat.format(err, instanceId);
            throw new StoreException(msg,e);

        }

        // Always true when no exception is thrown.
        return valid;
    }

}
