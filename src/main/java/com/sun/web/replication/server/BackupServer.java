package com.sun.web.replication.server;

import com.sun.web.replication.DataStore;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.config.BackupServerConfig;
import com.sun.web.replication.transport.TransportException;
import com.sun.web.replication.transport.rmi.RMIServerTransport;
import com.sun.web.replication.util.LogUtil;

import java.net.InetAddress;
import java.util.Properties;
import java.util.logging.Level;

/**
 * An application level backup server implementation.
 */
public class BackupServer implements LogUtil {
    
    /**
     * Created in init, so it stays null until init has run.
     */
    private RMIServerTransport _rmiServer;
    private int _port;
    private String _protocol;
    private String _key;
    private String _cipher;
    private boolean _enabled;
    private String _instanceId;
    private boolean _encrypted;
    private InetAddress _inetAddress;
    private int _connectTimeout;
    
    /**
     * Used in place of a configured startup discovery timeout of zero.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 30;

    /**
     * Constructor for BackupServer.
     */
    public BackupServer(BackupServerConfig config) throws StoreException {
        // All settings are copied once here; later changes to the config object are not seen.
        _port = config.getPort();
        _protocol = config.getProtocol();
        _key = config.getKey();
        _enabled = config.isEnabled();
        _instanceId = config.getInstanceId();
        _encrypted = config.isEncrypted();
        _cipher = config.getCipher();
        _inetAddress = config.getInetAddress();
        // The startup discovery timeout from the config is reused as the transport's connect
        // timeout.
        _connectTimeout = config.getStartupDiscoveryTimeout();
    }

     /**
     * Creates the RMI server transport and starts listening on the
     * configured address and port.
     *
     * @exception StoreException, if an error happens when init backup server.
     */
    public void init() throws StoreException {
        LOGGER.log(Level.FINE, "replication.server.init");

        Properties props = new Properties();
        // SHARED_SECRET is set only when a key is configured, so the transport sees no entry
        // rather than a null.
        if (_key != null) {
            props.put("SHARED_SECRET", _key);
        }
        props.put("ENCRYPTION_ENABLED", new Boolean(_encrypted));
        // Properties extends Hashtable and rejects null values, so CIPHER_ALGORITHM is set
        // only when a cipher is configured.
        if (_cipher != null) {
            props.put("CIPHER_ALGORITHM", _cipher);
        }
        
        // Zero means unset; for example 0 becomes 30, while any other value, negative included, is
        // kept.
        if (_connectTimeout == 0)
            _connectTimeout = DEFAULT_CONNECT_TIMEOUT;
        props.put("CONNECT_TIMEOUT", Integer.toString(_connectTimeout));
        
        _rmiServer = new RMIServerTransport();

        // Each init builds a fresh, empty root store, so data is not carried over from an earlier
        // init.
        BaseCacheDataStore cont = new BaseCacheDataStore(
                DataStore.ROOT_DATASTORE_KEY);
        MessageDispatcherImpl mdi = new MessageDispatcherImpl(cont);

        try {
            // The dispatcher has to be in place before listen, so requests arriving right away
            // have a handler.
            _rmiServer.setMessageDispatcher(mdi);
            _rmiServer.listen(_inetAddress, _port, props);
        } catch (TransportException te) {
            throw new StoreException(te);
        }
    }
    
    /**
     * Starts the backup server.
     *
     * @exception StoreException, if an error happens when start backup server.
     */
    public void start() throws StoreException {
        // Only logs; the server is already listening once init returns.
        LOGGER.log(Level.FINE, "replication.server.start");
    }
    
    /**
     * Returns boolean to indicate if backup server is enabled.
     * 
     * @return boolean to indicate if backup server is enabled.
     */
    public boolean isEnabled() {
        return _enabled;
    }
    
    /**
     * Get InetAddress
     * 
     * @return InetAddress
     */
    public InetAddress getInetAddress() {
        return _inetAddress;
    }
    
    /**
     * Get instance id.
     * 
     * @return instance id.
     */
    public String getInstanceId() {
        return _instanceId;
    }
    
    /**
     * Get shared secret.
     * 
     * @return shared secret
     */
    public String getKey() {
        return _key;
    }
    
    /**
     * Get cipher algorithm.
     * 
     * @return cipher
     */
    public String getCipher() {
        return _cipher;
    }
    
    /**
     * Get port number.
     * 
     * @return port number.
     */
    public int getPort() {
        return _port;
    }
    
    /**
     * Get protocol.
     * 
     * @return protocol.
     */
    public String getProtocol() {
        return _protocol;
    }
    
    /**
     * Returns boolean indicating if encryption enabled or not.
     * 
     * @return boolean indicating if encryption enabled or not.
     */
    public boolean isEncrypted() {
        return _encrypted;
    }
}
