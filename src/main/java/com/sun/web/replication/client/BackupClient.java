package com.sun.web.replication.client;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.config.BackupClientConfig;
import com.sun.web.replication.config.InstanceConfig;
import com.sun.web.replication.transport.ClientTransport;
import com.sun.web.replication.transport.TransportException;
import com.sun.web.replication.transport.TransportFailureException;
import com.sun.web.replication.transport.rmi.RMIClientTransport;
import com.sun.web.replication.util.LogUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Backup client maintains a list of instance clients for all the instances in
 * the cluster.
 * <p>
 * <b>Usage of this class: </b>
 * <ol>
 * <li> Construct the {@link com.sun.web.replication.config.BackupClientConfig}
 * object.
 * <li> Get the instance of BackupClient by calling
 * {@link com.sun.web.replication.client.BackupClient#getInstance(BackupClientConfig)}
 * <li> Initialize the BackupClient by calling its
 * {@link com.sun.web.replication.client.BackupClient#init()} method.
 * <li> Start the BackupClient by calling its
 * {@link com.sun.web.replication.client.BackupClient#start()} method.
 * <li> Check if the BackupClient is ready for operation by calling its method
 * {@link com.sun.web.replication.client.BackupClient#isReady()}. Call
 * {@link com.sun.web.replication.client.BackupClient#checkReady()} to throw the
 * exception in case its not ready. The users will be able to send data to the
 * backup using
 * {@link com.sun.web.replication.client.BackupClient#send(SendMessage, boolean)}
 * on successfully completing the above steps.
 * </ol>
 */
public class BackupClient implements LogUtil {

    /**
     * Default interval (5 seconds) between attempts for recreating client
     * transport
     */
    protected static final long DEFAULT_RETRY_INTERVAL = 5000L;

    /**
     * Time the watchdog thread (which monitors client transports) sleeps
     * between alive status checks
     */
    protected static final long WATCHDOG_SLEEP_TIME = 5000L;

    /**
     * Textual representations for backup server status.
     */
    protected static final String[] STR_STATUSES =
        { "NEW", "NORMAL", "NO_BACKUP", "EXCEPTION" };

    /**
     * Protocol status set to {@code NEW}
     */
    protected static final int STATUS_NEW = 0;

    /**
     * Protocol status set to {@code NORMAL}, normal operation
     */
    protected static final int STATUS_NORMAL = 1;

    /**
     * Protocol status set to {@code NO_BACKUP}, no backup server
     */
    protected static final int STATUS_NO_BACKUP = 2;

    /**
     * Protocol status set to {@code EXCEPTION}
     */
    protected static final int STATUS_EXCEPTION = 3;

    /**
     * Returns the single instance of this class, creating it on first call.
     *
     * @param config
     *            configuration used when the instance is created.
     * @return an instance of this class.
     */
    public static synchronized BackupClient getInstance(BackupClientConfig config) {
        // Later calls return the existing instance and ignore their config argument.
        if (theInstance == null) {
            theInstance = new BackupClient(config);
        }
        return theInstance;
    }

    /**
     * Holds the only instance of this class i.e. a singleton.
     */
    protected static BackupClient theInstance = null;

    /**
     * Backup server id used when no backup server is connected
     */
    private static final String STR_NONE = "NONE";

    /**
     * This variable stores the status of BackupClient state machine
     */
    private int _status = STATUS_NEW;

    /**
     * Used by connectTo when the configured startup discovery timeout is 0.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT = 30; // seconds

    /**
     * Instance ID of the local instance
     */
    private String _localInstanceId;

    /**
     * Server to which this server is connected
     */
    private String _backupServerId;

    /**
     * List of all the other instances in the cluster.
     */
    private InstanceConfig[] _orderedInstances;

    /**
     * List of clientTransports for the backup instances. Initially, only the
     * backup instance has an entry in this map. All others are added as and
     * when the instances are traversed.
     */

    private Map _clientTransportMap = Collections.synchronizedMap(new HashMap());

    /**
     * Client transport for the backup instance.
     */
    private ClientTransport _backupClientTransport;

    /**
     * Maximum number of other instances in the cluster to traverse when
     * discovering the backup. If 0, then traverse to the end of all the
     * instances in the cluster.
     */
    private int _replicaDiscoveryMaxHops;

    /**
     * Whether to replicate asynchronously
     */
    private boolean _async;

    /**
     * Runnable for asynchronous replication
     */
    private AsyncQueue _asyncQueue;

    // This gets set to true at the end of init()
    private boolean _ready;

    private BackupClientConfig _config;

    private static ReplicationClientStats _stats;

    /////////////
    // METHODS //
    /////////////

    /**
     * Default constructor
     * 
     * @param config
     *            the BackupClientConfig object used for configuring the client.
     */
    protected BackupClient(BackupClientConfig config) {
        _ready = false;

        _config = config;

        _localInstanceId = _config.getLocalInstance().getInstanceId();

        _replicaDiscoveryMaxHops = _config.getReplicaDiscoveryMaxHops();
        // Negative values are treated like 0, which means the hop count is limited only by the
        // cluster size (see getNumberOfInstancesToTraverse).
        if (_replicaDiscoveryMaxHops < 1) {
            _replicaDiscoveryMaxHops = 0;
        }

        _async = config.isAsync();

        // update stats
        _stats = ReplicationClientStats.getInstance(_localInstanceId);

    }

    /**
     * Initializes the state of the BackupClient. This must be called before
     * sending/receiving data with the backup server.
     * 
     * @throws StoreException
     *             this will contain the actual resaon for failure.
     */
    public void init() throws StoreException {
        LOGGER.log(LEVEL.FINE, "replication.client.init");

        _config.validate();

        // The ordered list must be set before establishBackupConnection, which indexes into it;
        // index 0 is always the local instance.
        setOrderedInstances(createOrderedInstances(_config.getInstances()));

        try {
            // Passing true lets the first candidate backup be retried until the startup timeout.
            // Failure is not fatal: the client starts in NO_BACKUP and the watchdog keeps trying.
            establishBackupConnection(true);
            setStatus(STATUS_NORMAL);
        } catch (StoreException e) {

            setBackupServerId(STR_NONE);
            setStatus(STATUS_NO_BACKUP);
        }

        // Start a ClientTransport watch dog. Essentially a thread which
        // monitors client transport health and reconnects to the backup
        // server in case the connection is lost.
        ClientTransportWatchDog ctwd = new ClientTransportWatchDog(
                        WATCHDOG_SLEEP_TIME);
        ctwd.start();

        if (_async) {
            _asyncQueue = new AsyncQueue(this);
            _asyncQueue.startReaper();
        }
        // Set last, so checkReady rejects sends until the watchdog and async queue exist.
        _ready = true;
    }

    /**
     * Prepares the BackupClient for the replication operations. Currently
     * only logs the call.
     * 
     * @throws StoreException
     *             declared for implementations that need it.
     */
    public void start() throws StoreException {
        LOGGER.log(LEVEL.FINE, "replication.client.start");
    }

    /**
     * Returns the instance ID of the local server.
     * 
     * @return the instance ID of the local server, can't be
     *         <code>null</code>
     */
    public String getLocalInstanceId() {
        return _localInstanceId;
    }

    /**
     * Checks if the BackupClient is fully configured.
     * 
     * @return <code>true</code> if the BackupClient is ready for sending and
     *         receiving data <code>false</code> otherwise.
     */
    public boolean isReady() {
        return _ready;
    }

    /**
     * Checks whether the state of the BackupClient is not ready for sending or
     * receving data.
     * <p>
     * It throws an exception in case the BackupClient not ready for data
     * transfer.
     * 
     * @throws StoreException
     *             if the if BackupClient is not ready for sending or receving
     *             data.
     */
    public void checkReady() throws StoreException {
        if (!isReady()) {
            String errorMessage = RES_BUNDLE
                            .getString("replication.client.not_ready");
            throw new StoreException(errorMessage);
        }
    }

    private synchronized void setStatus(int status) {
        // Each time the client is left without a backup counts as a backup failure, each backup
        // found after that as a successful fail-over.
        if (status == STATUS_NO_BACKUP && _status != STATUS_NO_BACKUP) {
            _stats.countBackupServerFailures.incrementAndGet();
        } else if (status == STATUS_NORMAL && _status == STATUS_NO_BACKUP) {
            _stats.countSuccessfulFailover.incrementAndGet();
        }
        _status = status;
        // The status must be 0..3 to index STR_STATUSES.
        _stats.nodeStatus = STR_STATUSES[status];
    }

    /**
     * Sends the provided message to the backup server.
     * 
     * @param message
     *            the message to send over to the backup server.
     * @param toBackup
     *            <code>true</code> if send this message to the backup server if
     *            asynchronous replication is enabled; it is up to the
     *            implementation to actually do send the message to backup. It
     *            is used by the replication manager to differentiate between
     *            sessions and other objects.
     * @return the ResultMessage received from the backup server.
     * @throws StoreException
     *             if there is a problem with store related with data
     *             replication.
     * @see com.sun.web.replication.ResultMessage
     */
    public ResultMessage send(SendMessage message, boolean toBackup)
                    throws StoreException {
        // In async mode the message is only queued and SUCCESS is returned at once. The real
        // result is seen later by the reaper, which calls this method again with toBackup true.
        // The key is taken before queueing, so a message without a key throws StoreException here.
        if (toBackup && _async) {
            _asyncQueue.add(getComplexKeyFromMessage(message), message);
            return ResultMessage.SUCCESS;
        }
        return send(message, 0, toBackup);
    }

    /**
     * hops counts how many instances past the key's normal backup to skip. It must be below
     * getNumberOfInstancesToTraverse or SendRetryException is thrown, which lets callers retry
     * with hops + 1 until instances run out.
     */
    public ResultMessage send(SendMessage message, int hops, boolean toBackup)
                    throws StoreException, SendRetryException {

        checkReady();

        if (hops >= getNumberOfInstancesToTraverse()) {
            String errorMessage = RES_BUNDLE
                            .getString("replication.store.no_more_instances");
            throw new SendRetryException(errorMessage);
        }

        ComplexKey key = null;
        ClientTransport ct = null;
        if (toBackup) {
            // The backup path fails fast with FAILURE while no backup is connected, rather than
            // trying to connect here; reconnecting is left to the watchdog.
            if (_status == STATUS_NO_BACKUP) {
                LOGGER.finer("replication.could_not_send_message.no_backup");
                return ResultMessage.FAILURE;
            }
            // use the backup client transport
            ct = _backupClientTransport;

        } else {

            key = getComplexKeyFromMessage(message);
            String primaryId = getPrimaryInstanceIdForKey(key);
            String backupId = getBackupInstanceIdForKey(key);
            // Example with ordered instances [A,B,C] and primary A: the backup is B; hops=1 gives
            // C; hops=2 wraps to A, which equals the primary and throws.
            for (int i = 0; i < hops; i++) {
                backupId = getNextInstanceId(backupId);
                if (backupId.equals(primaryId)) {
                    String errorMessage = RES_BUNDLE
                                    .getString("replication.store.no_more_instances");
                    throw new SendRetryException(errorMessage);
                }
            }
            try {
                ct = getClientTransport(backupId);
            } catch (StoreException ex) {

                String errorMessage = MessageFormat.format(RES_BUNDLE.getString("replication.transport_exception"),
                                ex.getMessage());
                if (LOGGER.isLoggable(LEVEL.FINE)) {
                    LOGGER.log(LEVEL.WARNING, errorMessage, ex);
                } else {
                    LOGGER.log(LEVEL.WARNING, errorMessage);
                }
            }
            // When the chosen instance can't be reached, fall back to the first reachable instance
            // starting at the key's backup. This ignores the hop offset.
            if (ct == null) {
                ct = getNextValidClientTransport(getBackupInstanceIdForKey(key));
            }
        }

        // Retry on transport failures with the next reachable transport.
        int failures = 0;
        while (true) {
            // Only TransportFailureException leads to a retry on another transport. The loop ends
            // when a send succeeds, when no transport can be found, since the lookup then throws
            // StoreException, or after as many failed sends as there are instances. Any other
            // TransportException becomes a StoreException without retry.
            try {

                // Call the send method of ClientTransport and return
                // the ResultMessage
                return ct.send(message);

            } catch (TransportFailureException e) {
                String errorMessage = MessageFormat.format(RES_BUNDLE.getString("replication.transport_exception"),
                                e.getMessage());
                if (LOGGER.isLoggable(LEVEL.FINEST)) {
                    LOGGER.log(LEVEL.WARNING, errorMessage, e);
                } else {
                    LOGGER.log(LEVEL.WARNING, errorMessage);
                }
                if (++failures == _orderedInstances.length) {
                    throw new StoreException(e);
                }
                if (toBackup) {
                    setStatus(STATUS_NO_BACKUP);
                    setBackupServerId(STR_NONE);
                    // Status is reset before reconnecting, so if establishBackupConnection throws,
                    // the client is left in NO_BACKUP.
                    ct = establishBackupConnection(false);
                } else {
                    ct = getNextValidClientTransport(getBackupInstanceIdForKey(key));
                }
            } catch (TransportException e) {
                if (toBackup) {
                    setStatus(STATUS_NO_BACKUP);
                    setBackupServerId(STR_NONE);
                }
                throw new StoreException(e);
            }
        }
    }

    /**
     * The data object's key is preferred. Otherwise the transport action data must itself be a
     * ComplexKey, or a ClassCastException escapes.
     */
    protected ComplexKey getComplexKeyFromMessage(SendMessage message)
                    throws StoreException {
        ComplexKey ck = null;
        if (message.getDataObject() != null
                        && message.getDataObject().getKey() != null) {
            ck = message.getDataObject().getKey();
        } else {
            ck = (ComplexKey) message.getTransportAction().getActionData();
        }
        if (ck == null) {
            String errorMessage = RES_BUNDLE
                            .getString("replication.bad_message.not_key");
            throw new StoreException(errorMessage);
        }
        return ck;
    }

    /**
     * Returns the client transport that should be used for this key.
     * 
     * @param key
     *            the key that identifies the object which is used to send
     *            replication message.
     * @return the ClientTransport which should be used for sending data related
     *         to key.
     * @throws StoreException
     *             if getBackupInstanceIdForKey fails
     */
    protected ClientTransport getClientTransportForKey(ComplexKey key)
                    throws StoreException {
        String iId = getBackupInstanceIdForKey(key);
        return getClientTransport(iId);
    }

    /**
     * Removes previous client transport associated with the instanceId and
     * re-creates the client transport.
     * 
     * @param instanceId
     *            instance ID for which client transport is to be recreated.
     * @throws StoreException
     *             if problems creating client transport object.
     */
    protected ClientTransport recreateClientTransport(String instanceId)
                    throws StoreException {

        // Does this have to be synchronized?
        _clientTransportMap.remove(instanceId);
        return getClientTransport(instanceId);
    }

    /**
     * Gets the client transport for the specified instance ID. This method gets
     * the entry in the map _clientTransportMap for the instance ID passed. If
     * the entry is not present in the map (is null), then the configuration for
     * the server is retrieved and then the clientTransportMap is populated with
     * ClientTransport corresponding to the instance Id passed. If no
     * ClientTransport could be created for the instance ID, then an exception
     * is thrown.
     * 
     * @param id
     *            instance ID for which client transport is required.
     * @return clientTransport for the instance ID passed. Can't be
     *         <code>null</code>.
     * @throws StoreException
     *             if unable to create client transport.
     */
    protected ClientTransport getClientTransport(String id)
                    throws StoreException {
        ClientTransport clientTransport = (ClientTransport) _clientTransportMap
                        .get(id);
        if (clientTransport == null) {
            // An unknown id resolves through getInstanceIndex to a neighbouring configured
            // instance, so the transport may point at another host while being cached under the
            // unknown id.
            clientTransport = connectTo(getInstanceConfigForId(id), false);
            if (clientTransport == null) {
                String errorMessage = MessageFormat
                                .format(RES_BUNDLE
                                                .getString("replication.cannot_connect_server"),
                                                id);
                throw new StoreException(errorMessage);
            }
            _clientTransportMap.put(id, clientTransport);
        }
        return clientTransport;
    }

    /**
     * Gets the primary instance id of this key: the key of the first parent
     * if a parent list exists, otherwise the key itself. This is used by
     * {@link com.sun.web.replication.client.BackupClient#getBackupInstanceIdForKey(ComplexKey)}
     * to determine the backup to which the data is replicated to.
     * 
     * @param key
     *            the key that identifies the object which is used to send/store
     *            to the backup
     * @return the corresponding instance ID.
     * @throws StoreException
     *             if the primary instance id is not a string.
     */
    protected String getPrimaryInstanceIdForKey(ComplexKey key)
                    throws StoreException {
        // if parent list exists then its first entry is the primary instance
        // id, the next instance of this primary is the real backup
        String primary;
        try {
            // If parent list is available
            List parentList = key.getParentList();
            if (parentList != null && !parentList.isEmpty()) {
                // The primary id is the first parent's key, or the key itself. It must be a
                // String; other types are reported as StoreException.
                primary = (String) ((ComplexKey) parentList.get(0)).getKey();
            } else {
                primary = (String) key.getKey();
            }
        } catch (ClassCastException e) {
            String errorMessage = RES_BUNDLE
                            .getString("replication.primary_instance_id.not_string");
            throw new StoreException(errorMessage, e);
        }

        return primary;

    }

    /**
     * Gets the instance id to which the data stored because of this key is to
     * be replicated, i.e. the instance that follows the primary instance of
     * the key.
     * 
     * @param key
     *            the key that identifies the object which is used to send/store
     *            to the backup.
     * @return the corresponding instance ID.
     * @throws StoreException
     *             if retrieving the primary instance ID fails.
     */
    protected String getBackupInstanceIdForKey(ComplexKey key)
                    throws StoreException {
        return getNextInstanceId(getPrimaryInstanceIdForKey(key));
    }

    /**
     * Gets the instance id for the next instance in the _orderedInstances list.
     * The logic implemented here makes sure that this always returns the
     * instance that is next in order to the instance ID passed as parameter.
     * 
     * @param instanceId
     * @return the instance ID of the next class.
     * @throws StoreException
     */
    protected String getNextInstanceId(String instanceId) throws StoreException {

        int index = getInstanceIndex(instanceId);

        // Wraps around: the last instance is followed by the first one, which is the local
        // instance.
        if (index == _orderedInstances.length - 1) {
            return _orderedInstances[0].getInstanceId();
        } else {
            return _orderedInstances[index + 1].getInstanceId();
        }
    }

    /**
     * Gets the InstanceConfig identified by the Instance ID passed. If the
     * instance ID is not present in the _orderedInstances array, the config at
     * the place where it would fit in the list is returned.
     * 
     * @param id
     *            instance ID for which the InstanceConfig is req.
     * @return InstanceConfig for the instance corresponding to the instance ID
     *         passed as parameter
     * @throws StoreException
     *             if unable to process _orderedInstances
     */
    protected InstanceConfig getInstanceConfigForId(String id)
                    throws StoreException {
        int index = getInstanceIndex(id);
        return _orderedInstances[index];
    }

    /**
     * Returns the index of the instance described by the ID. If it doesn't
     * exist, then it finds its place in the list.
     * 
     * @param id
     *            instance ID of the instance described.
     * @return index of the instance in the list.
     * @throws StoreException
     *             if unable to process __orderedInstances.
     */
    protected int getInstanceIndex(String id) throws StoreException {

        for (int i = 0; i < _orderedInstances.length; i++) {
            if (id.equals(_orderedInstances[i].getInstanceId())) {
                return i;
            }
        }

        // Instance not found
        return findPlaceInList(id);
    }

    /**
     * This method creates ordered instances from the list passed as parameter.
     * The local instance comes first, followed by the instances sorting after
     * it and then, wrapping around, the instances sorting before it.
     * 
     * @param instances
     * @return ordered list of instances
     */
    private InstanceConfig[] createOrderedInstances(List instances) {
        // Sorted into a copy, so the caller's list is not reordered.
        ArrayList instancesList = new ArrayList(instances);

        // The local id sorts first. After it come the ids greater than it in ascending order, then
        // the smaller ids ascending. Example with local "c" and ids a,b,c,d,e: the result is
        // c,d,e,a,b. Index 1 is therefore the local instance's natural backup.
        Collections.sort(instancesList, new Comparator() {
            public int compare(Object object1, Object object2) {
                int result = 0;
                int before = 0;
                int equal = 0;
                try {
                    String id1 = ((InstanceConfig) object1).getInstanceId();
                    String id2 = ((InstanceConfig) object2).getInstanceId();

                    result = id1.compareTo(id2);

                    if (result == equal) {
                        return result;
                    }
                    int result1 = _localInstanceId.compareTo(id1);
                    if (result1 == equal) {
                        return -1;
                    }

                    int result2 = _localInstanceId.compareTo(id2);
                    if (result2 == equal) {
                        return 1;
                    }

                    // If id1 is below local and id2 above, id1 wraps to the end, so it sorts after
                    // id2. The reverse case gives -1. When both are on the same side, the plain
                    // string order stands.
                    if (result1 > before) { // localID sorts after id1
                        if (result2 < before) { // localID sorts before id2
                            result = 1;
                        }
                    } else if (result2 > before) { // localID sorts before id1, after
                                                   // id2
                        result = -1;
                    }

                } catch (ClassCastException e) {
                    LOGGER.log(LEVEL.WARNING,
                                    "replication.not_comparable_objects");
                    result = equal;
                }
                return result;

            }
        });

        return (InstanceConfig[]) instancesList.toArray(new InstanceConfig[instancesList.size()]);

    }

    /**
     * Gets the next valid client transport from the _orderedInstance list,
     * based on the instance ID passed as parameter.
     * 
     * @param id
     * @return backup for the instance described by (id)
     * @throws StoreException
     *             if unable to establish a connection to any instance in the
     *             list.
     */
    protected ClientTransport getNextValidClientTransport(String id)
                    throws StoreException {
        ClientTransport clientTransport = null;
        int startIndex = getInstanceIndex(id);
        // This value is computed but never read.
        int strtIndx = (startIndex == 0) ? _orderedInstances.length - 1
                        : startIndex - 1;
        int index = getInstanceIndex(id);
        // Tries every instance at most once, starting at id and wrapping around. The first
        // successful connection is cached and returned.
        for (int i = 0; i < _orderedInstances.length; i++) {
            try {
                clientTransport = connectTo(_orderedInstances[index], false);
            } catch (StoreException e) {
            }
            if (clientTransport != null) {
                // Index 1 is the local instance's backup, so reaching it here also restores the
                // backup state.
                if (index == 1) {
                    _backupClientTransport = clientTransport;
                    setStatus(STATUS_NORMAL);
                    setBackupServerId(_orderedInstances[index].getInstanceId());
                }
                _clientTransportMap.put(_orderedInstances[index].getInstanceId(), clientTransport);
                break;
            }
            index++;
            if (index == _orderedInstances.length) {
                index = 0;
            }
        }

        if (clientTransport == null) {
            String errorMessage = RES_BUNDLE
                            .getString("replication.failed_to_establish_connection");
            throw new StoreException(errorMessage);
        }
        return clientTransport;
    }

    /**
     * Finds and establishes connection to the backup server that is configured.
     * The ordered instance list should have been set before this method is
     * called.
     * 
     * @param tryFirstBackupToTimeout
     *            if <code>true</code> connection to first backup is tried until
     *            the connect timeout. If <code>false</code>, it is just
     *            attempted once. If the timeout is -1, it is retried until
     *            successful. This is true when called by init() so that the
     *            user waits for us to find the backup. It is false when called
     *            by checkClientTransports, in which case there is only one try
     *            per instance in the list.
     * @return the clientTransport to the backup server
     * @throws StoreException
     *             if no connection to any instance could be established
     */
    protected ClientTransport establishBackupConnection(boolean tryFirstBackupToTimeout)
                    throws StoreException {
        ClientTransport clientTransport = null;
        String id = null;
        // Starts at 1 to skip the local instance. An already cached, healthy transport is reused
        // before any new connect is attempted. Only the first candidate (i == 1) may use the
        // retry-until-timeout mode.
        for (int i = 1; i < _orderedInstances.length; i++) {
            ClientTransport ct = (ClientTransport) _clientTransportMap.get(_orderedInstances[i].getInstanceId());
            if (ct != null && ct.isHealthy()) {
                setBackupServerId(_orderedInstances[i].getInstanceId());
                setStatus(STATUS_NORMAL);
                _backupClientTransport = ct;
                return ct;
            }
            clientTransport = connectTo(_orderedInstances[i], tryFirstBackupToTimeout && i == 1);
            if (clientTransport != null) {
                _backupClientTransport = clientTransport;
                id = _orderedInstances[i].getInstanceId();
                _clientTransportMap.put(id, clientTransport);
                setBackupServerId(id);
                setStatus(STATUS_NORMAL);
                LOGGER.log(LEVEL.INFO,
                                "replication.backup_connection.established", id);
                break;
            }
        }
        if (clientTransport == null) {
            String errorMessage = RES_BUNDLE
                            .getString("replication.failed_to_establish_connection");
            throw new StoreException(errorMessage);
        }
        return clientTransport;
    }

    /**
     * For an instance, sets up a connection to its ClientTransport. If the
     * parameter retryUntilTimeout is true the method tries to connect to the
     * instance given and if it does not succeed it sleeps and retries
     * repeatedly until timeout and then returns null. If retryUntilTimeout is
     * false it just attempts once and then returns null if it fails. With a
     * timeout of -1 it retries until successful.
     * 
     * @param instanceConfig
     *            of the instance to which connection must be attempted
     * @param retryUntilTimeout
     *            if true retry the connection till timeout, else this method
     *            returns after the first attempt
     * @return ClientTransport of the connection created, null if it failed to
     *         connect.
     * @throws StoreException
     *             if the configured protocol is not supported
     */
    protected ClientTransport connectTo(InstanceConfig instanceConfig, boolean retryUntilTimeout)
                    throws StoreException {

        int candidateConnectTimeout = _config.getStartupDiscoveryTimeout();

        if (candidateConnectTimeout == 0) {
            candidateConnectTimeout = BackupClient.DEFAULT_CONNECT_TIMEOUT;
        }

        // The deadline only matters when retryUntilTimeout is true. Example: timeout 30 gives now
        // + 30000 ms. With -1 the deadline is in the past but is ignored.
        long timeoutInMillis = (System.currentTimeMillis() + (candidateConnectTimeout * 1000));
        ClientTransport clientTransport = null;

        // One transport object is created and reused for every attempt. An unsupported protocol
        // throws here before any attempt is made.
        clientTransport = createClientTransport();

        Properties properties = new Properties();

        if (_config.getKey() != null) {
            properties.put("SHARED_SECRET", _config.getKey());
        }
        properties.put("ENCRYPTION_ENABLED", new Boolean(_config.isEncrypted()));
        properties.put("CIPHER_ALGORITHM", _config.getCipher());
        properties.put("CONNECT_TIMEOUT", Integer.toString(candidateConnectTimeout));
        // We loop until we are able to connect...
        while (true) {
            try {
                clientTransport.open(instanceConfig.getHost(), instanceConfig.getPort(), properties);

                return clientTransport;
            } catch (TransportException e) {
                String illMsg = MessageFormat
                                .format(RES_BUNDLE
                                                .getString("replication.exception.when.attempting.to.connect.to.host"),
                                                instanceConfig.getHost(),
                                                Integer.toString(instanceConfig.getPort()),
                                                e.getMessage());
                if (LOGGER.isLoggable(LEVEL.FINEST)) {
                    LOGGER.log(LEVEL.FINEST, illMsg, e);
                } else {
                    LOGGER.log(LEVEL.FINER, illMsg);
                }

                // An exception was thrown establishing the client
                if (!retryUntilTimeout || ((candidateConnectTimeout != -1)
                                && (System.currentTimeMillis() > timeoutInMillis))) {
                    // do not retry, just fail
                    return null;
                }

                Object[] args = { new Long(DEFAULT_RETRY_INTERVAL),
                        instanceConfig.getHost(), instanceConfig.getPort() + "" };
                LOGGER.log(LEVEL.INFO,
                                "replication.client.failed_to_connect", args);
                try {
                    Thread.sleep(DEFAULT_RETRY_INTERVAL);
                } catch (InterruptedException e1) {
                    // continue one more time attempt to connect
                }
            }

        }
    }

    protected ClientTransport createClientTransport() throws StoreException {
        // Only the "JRMP" protocol is supported.
        if (_config.getProtocol().equals("JRMP")) {
            return new RMIClientTransport();
        } else {
            String errorMessage = MessageFormat
                            .format(RES_BUNDLE
                                            .getString("replication.invalid_protocol"),
                                            _config.getProtocol());
            throw new StoreException(errorMessage);
        }
    }

    /**
     * Run by the watchdog. If the transport is healthy but is not to the local instance's next
     * instance, it tries to move to the proper backup. If the transport is unhealthy, it drops
     * into NO_BACKUP and reconnects. Failures are logged and retried on the next tick.
     */
    protected void checkClientTransports() {
        if ((_backupClientTransport != null) && _backupClientTransport.isHealthy()) {
            // the backup transport is healthy; ensure that it is still the
            // true backup
            try {
                if (!getBackupServerId().equals(getNextInstanceId(_localInstanceId))) {
                    // need to switch backups: back to the first one, a fallback
                    establishBackupConnection(false);
                    if (getBackupServerId().equals(getNextInstanceId(_localInstanceId))) {
                        _stats.countFallbacks.incrementAndGet();
                    }
                }
            } catch (StoreException e) {
                String errorMessage = MessageFormat
                                .format(RES_BUNDLE
                                                .getString("replication.client_connect.exception"),
                                                e.getMessage());
                if (LOGGER.isLoggable(LEVEL.FINE)) {
                    LOGGER.log(LEVEL.WARNING, errorMessage, e);
                } else {
                    LOGGER.log(LEVEL.WARNING, errorMessage);
                }

            }
        } else {
            setStatus(STATUS_NO_BACKUP);
            setBackupServerId(STR_NONE);
            try {
                establishBackupConnection(false);
            } catch (StoreException e) {
                String errorMessage = MessageFormat
                                .format(RES_BUNDLE
                                                .getString("replication.client_connect.exception"),
                                                e.getMessage());
                if (LOGGER.isLoggable(LEVEL.FINE)) {
                    LOGGER.log(LEVEL.WARNING, errorMessage, e);
                } else {
                    LOGGER.log(LEVEL.WARNING, errorMessage);
                }
            }
        }
    }

    private String getNextValidInstanceId(String id) throws StoreException {
        ClientTransport cTport = null;
        String localId = id;
        do {
            localId = getNextInstanceId(localId);
            cTport = (ClientTransport) _clientTransportMap.get(localId);
        } while (cTport == null);
        return localId;

    }

    /**
     * This inner class is used to implement a thread to regularly check the
     * alive status of client transports to other instances
     */
    class ClientTransportWatchDog extends Thread {
        boolean terminate = false;

        private long sleepTime;

        ClientTransportWatchDog(long sleepTime) {
            this.sleepTime = sleepTime;
        }

        void terminate() {
            terminate = true;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException interruptedException) {
                    // Interrupting the thread alone does not stop it; terminate() must be called
                    // first. Without the flag, the interrupt only cuts the current sleep short.
                    if (terminate) {
                        break;
                    }
                }
                checkClientTransports();
            }
        }
    }

    public String[] getClusterMemberList() {
        if (_orderedInstances == null) {
            return null;
        }

        String[] members = new String[_orderedInstances.length];
        for (int i = 0; i < _orderedInstances.length; i++) {
            members[i] = _orderedInstances[i].getInstanceId();
        }
        return members;
    }

    public void setBackupServerId(String id) {
        _backupServerId = id;
        _stats.backupServerId = id;
    }

    private String getBackupServerId() {
        return _backupServerId;
    }

    public InstanceConfig[] getInstances() {
        return _orderedInstances;
    }

    private void setOrderedInstances(InstanceConfig[] orderedInstance) {
        _orderedInstances = orderedInstance;
        _stats.clusterMemberList = getClusterMemberList();
    }

    /**
     * The number of Instances to traverse the list is the highest number of
     * instances to traverse to get to the backup.
     * 
     * @return number of {@link com.sun.web.replication.config.InstanceConfig}
     *         that should be traversed when discovering the backup instance.
     */
    public int getNumberOfInstancesToTraverse() {
        // A value of 0 (unlimited) and values above the cluster size both give the cluster size.
        if (_replicaDiscoveryMaxHops == 0
                        || _replicaDiscoveryMaxHops > _orderedInstances.length) {
            return _orderedInstances.length;
        }
        return _replicaDiscoveryMaxHops;
    }

    /**
     * Reconfigures if possible any dynamically reconfigurable parameters in the
     * <code>BackupClient</code>. Reconfig will add new instances to the
     * cluster and drop removed ones; connections to new instances are made on
     * demand. If the configuration of an existing instance (same host name)
     * has changed, the server needs to be restarted for it to take effect.
     * 
     * @param config
     *            new configuration
     * @return <code>true</code> to indicate that reconfiguration was needed and
     *         was done. <code>false</code> if reconfiguration was not needed
     *         or a restart is required.
     */
    public boolean reconfig(BackupClientConfig config) {
        // Instances are matched by host name. A changed id, port or enabled flag on a known host
        // needs a restart.
        InstanceConfig[] instances = getInstances();
        HashMap hosts = new HashMap(instances.length);
        for (int i = 0; i < instances.length; i++) {
            hosts.put(instances[i].getHost(), instances[i]);
        }
        boolean addNewOne = false;
        boolean restartRequired = false;

        List newInstances = new ArrayList();
        // First check if any instance config has changed, for which we need to
        // restart
        InstanceConfig[] newInstanceConfigs = null;
        newInstanceConfigs = (InstanceConfig[]) config.getInstances().toArray(
                        new InstanceConfig[0]);
        // Stops at the first changed config, since no partial reconfiguration is applied.
        TLoop: for (int i = 0; i < newInstanceConfigs.length; i++) {
            InstanceConfig ic = newInstanceConfigs[i];
            if (hosts.containsKey(ic.getHost())) {
                InstanceConfig oldic = (InstanceConfig) hosts.remove(ic.getHost());
                if (areEqual(ic, oldic)) {
                    newInstances.add(oldic);
                } else {
                    restartRequired = true;

                    LOGGER.log(LEVEL.FINE,
                                    "replication.reconfig.instance_config_has_changed",
                                    oldic.getHost());
                    break TLoop; // we are anyway not going to change anything now
                }
            } else {
                // New HOST NAME so newly added
                addNewOne = true;
                newInstances.add(ic);
            }
        }
        if (restartRequired) {
            // Instance config changes are not handled here, they need a
            // restart
            LOGGER.log(LEVEL.WARNING, "replication.reconfig.needs_restart");
            return false;
        } else if (addNewOne || !hosts.isEmpty()) {
            // We are in
            // 1. losing some instances (old instances in hosts map that are not
            // present in new ics)
            // 2. adding some new instances (new instances in ics that have not
            // been found in the old one)
            LOGGER.log(LEVEL.FINE, "replication.reconfig.reconfiguring");
            // get ready to reconfigure the existing lists
            setOrderedInstances(createOrderedInstances(newInstances));
            return true;

        } else {
            LOGGER.log(LEVEL.FINEST, "replication.reconfig.not_needed");
            return false;
        }
    }

    /**
     * Finds the place of an instance id that is not in the ordered list.
     * 
     * @param id
     * @return index of the instance after which the id would be placed.
     */
    private int findPlaceInList(String id) {
        // To add it to the right place in the already existing list....
        int start = 1; // by default (we know the host is not the
        // min)
        int top = _orderedInstances.length;
        int min = _orderedInstances.length;
        for (int i = 0; i < _orderedInstances.length - 1; i++) {

            // Example with c,d,e,a,b: "a" is below "e", so min = 3.
            if (_orderedInstances[i + 1].getInstanceId().compareTo(
                            _orderedInstances[i].getInstanceId()) < 0) {
                min = i + 1;
                break;
            }
        }
        if (id.compareTo(_orderedInstances[0].getInstanceId()) > 0) {
            top = min;
        } else {
            start = min;
        }
        for (int i = start; i < top; i++) {
            if (id.compareTo(_orderedInstances[i].getInstanceId()) < 0) {
                int place = i - 1;
                return place;
            }
        }

        // The id is larger than everything in its segment, so it belongs after the segment's last
        // element.
        int place = top - 1;
        return place;
    }

    /**
     * To compare InstanceConfigs and identify if any of the data is updated.
     * 
     * @param ic1
     *            Old InstanceConfig
     * @param ic2
     *            New InstanceConfig
     * @return whether the InstanceConfigs are the same or not.
     */
    private static boolean areEqual(InstanceConfig ic1, InstanceConfig ic2) {
        boolean areEqual = false;
        // Host is not compared here; the caller already matched on host.
        if (((ic1.getInstanceId().equals(ic2.getInstanceId())))
                        && ic1.getPort() == ic2.getPort()
                        && ic1.isEnabled() == ic2.isEnabled()) {
            areEqual = true;
        }

        return areEqual;
    }

}
