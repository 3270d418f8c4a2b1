/*
 * Turns the cluster session-replication settings into a running backup server and backup client,
 * then publishes a DataStoreService in the server's naming context under
 * "__REPLICATION_DATASTORE_SERVICE__". onInitialization reads cluster 0 and its instances, fills a
 * ClusterConfig, copies it into a BackupServerConfig and a BackupClientConfig, validates both, and
 * initializes the server and client. onStartup starts them. onReconfiguration rebuilds the
 * instance list and adds the new ids to the published instance map. The _state field orders these
 * callbacks: initialization runs only from STATE_NEW, startup skips a disabled listener, and
 * reconfiguration runs only after startup has set STATE_STARTED.
 */
package com.sun.web.replication.lifecycle;

import com.sun.appserv.server.ServerLifecycleException;
import com.sun.appserv.server.ServerLifecycleImpl;
import com.sun.web.replication.DataStore;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.client.BackupClient;
import com.sun.web.replication.client.DataStoreProxy;
import com.sun.web.replication.client.DataStoreService;
import com.sun.web.replication.config.BackupClientConfig;
import com.sun.web.replication.config.BackupServerConfig;
import com.sun.web.replication.config.ClusterConfig;
import com.sun.web.replication.config.InstanceConfig;
import com.sun.web.replication.server.BackupServer;
import com.sun.web.replication.session.SessionManagementStats;
import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;
import com.sun.webserver.config.ConfigException;
import com.sun.webserver.config.serverbeans.ClusterSessionReplicationType;
import com.sun.webserver.config.serverbeans.ClusterType;
import com.sun.webserver.config.serverbeans.InstanceSessionReplicationType;
import com.sun.webserver.config.serverbeans.InstanceType;
import com.sun.webserver.connector.nsapi.NSAPIConnector;
import com.sun.webserver.init.ServerContext;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.logging.Level;

import javax.naming.NamingException;

/**
 *  Server lifecycle listener.
 */
public class ServerLifecycleListener
    extends ServerLifecycleImpl
    implements LogUtil {

    // Lifecycle states
    public static final int STATE_NEW = 0;
    /**
     * STATE_INIT is set only after the service is bound; onStartup then moves to STATE_STARTED,
     * which onReconfiguration requires, while STATE_DISABLED makes both later callbacks do
     * nothing.
     */
    public static final int STATE_INIT = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_STOPPED = 3;
    public static final int STATE_TERMINATED = 4;
    public static final int STATE_DISABLED = 5;
    /**
     * Created only when initialization gets past validation; every earlier exit sets
     * STATE_DISABLED, so onStartup never reaches these fields in that case.
     */
    private BackupServer _backupServer;
    private BackupClient _backupClient;
    /**
     * Starts at 0, which is STATE_NEW, through Java's default field value.
     */
    private int _state;
    /**
     * Saved at the end of a successful initialization, because onReconfiguration looks up the
     * bound DataStoreService here rather than in the context it is handed.
     */
    private ServerContext _originalServerContext;
    /**
     * Holds cluster-wide values and their defaults; getInstanceConfigFromBean falls back to its
     * port and enabled flag, and reconfiguration reuses it without rereading cluster settings.
     */
    private ClusterConfig _clusterConfig;

    /**
     * Constructor.
     */
    public ServerLifecycleListener() {
        // The defaults set here are protocol "JRMP", enabled true, and zero port, hops and
        // timeout; they stay in force for any value that the configuration omits.
        _clusterConfig = new ClusterConfig();
    }

    /**
     * On initialization, initialize backup server and client.
     *
     * @param sc server context
     * @throws ServerLifecycleException if server lifecycle exception occurs
     *                                  during initialization
     */
    @Override
    public void onInitialization(ServerContext sc)
        throws ServerLifecycleException {

        // Reset loglevel to specify level
        String loglevel = System.getProperty(
                "com.sun.web.replication.loglevel");
        // Level.parse accepts a level name or a number; a bad value throws, is ignored, and leaves
        // the logger's current level unchanged.
        if (loglevel != null) {
            try {
                LOGGER.setLevel(Level.parse(loglevel));
            } catch (Exception e) {
                // no-op - it's just log level
            }
        }

        // Any earlier call has moved _state off STATE_NEW, whether it succeeded or disabled
        // replication, so a second call only warns.
        if (_state != STATE_NEW) {
            String err = RES_BUNDLE.getString(
                    "replication.init.already_done");
            LOGGER.log(Level.WARNING,err);
            return;
        }

        // StoreException is logged and only disables replication, whereas ConfigException and
        // NamingException fail the lifecycle; a ServerLifecycleException thrown inside passes
        // through untouched.
        try {
            String enabled;
            String localHost;

            // 1. check if replication is enabled
            ClusterType ct = sc.getConfigBean().getCluster(0);
            // Only the first cluster is read; without one, replication is disabled quietly at
            // FINER.
            if (ct == null) {
                LOGGER.log(Level.FINER,"replication.no.cluster");
                _state = STATE_DISABLED;
                return;
            }

            ClusterSessionReplicationType[] instanceSR =
                ct.getSessionReplication();
            // Only the first session-replication element counts; any further elements are ignored.
            if (instanceSR == null || instanceSR.length<1 ||
                instanceSR[0] == null) {
                LOGGER.log(Level.FINER,"replication.no_cluster_level_replication");
                _state = STATE_DISABLED;
                return;
            }

            // instanceSR[0] is not null
            ClusterSessionReplicationType h = instanceSR[0];
            boolean replicaEnabled = true;
            boolean thisHost = false;

            // Matched later against each instance host with String.equals, so the two must be
            // written identically, for example both as the same IP address.
            localHost = ct.getLocalHost(0);

            // The boolean is turned into "true" or "false" and compared back, so the cluster flag
            // decides enabled directly.
            enabled = String.valueOf(h.isEnabled());
            if (enabled != null) {
                _clusterConfig.setEnabled(enabled.equals("true"));
            }
            if (!_clusterConfig.isEnabled()) {
                LOGGER.log(Level.FINER,"replication.cluster_replication.disabled");
                _state = STATE_DISABLED;
                return;
            }
            // This port becomes the fallback for every instance that has no port of its own.
            _clusterConfig.setPort(h.getPort().intValue());
            // A null key or protocol keeps the constructor default (null key, "JRMP").
            if (h.getKey() != null) {
                _clusterConfig.setKey(h.getKey());
            }
            if (h.getProtocol() != null) {
                _clusterConfig.setProtocol(h.getProtocol());
            }
            _clusterConfig.setAsync(h.isAsync());
            _clusterConfig.setCookieName(h.getCookieName());
            _clusterConfig.setEncrypted(h.isEncrypted());
            String cipherTrans = h.getCipher();
            // A null, empty or all-blank cipher falls back to the JCE transformation
            // "AES/CBC/PKCS5Padding"; the chosen value goes to both server and client configs.
            if(cipherTrans != null && cipherTrans.trim().length() > 0) {
                _clusterConfig.setCipher(cipherTrans);
            } else {
                // Default to AES
                _clusterConfig.setCipher("AES/CBC/PKCS5Padding");
            }
            if(Debugger.isEnabled()) {
                Debugger.trace("replication.cipher used : " +
                    _clusterConfig.getCipher());
            }
            // Asynchronous replication is not supported
            // Force synchronous replication
            if (_clusterConfig.isAsync()) {
                // Async is always reset to false here, so the client config copies false below.
                LOGGER.log(Level.WARNING,
                    "replication.async_repl.not_supported");
                _clusterConfig.setAsync(false);
            }

            _clusterConfig.setGetAttributeTriggersReplication(
                    h.isGetAttributeTriggersReplication());
            String rdmh = h.getReplicaDiscoveryMaxHops();
            // Integer.parseInt also throws NumberFormatException on null; the previous value is
            // kept, e.g. "two" logs parameters {"two", "0"} and maxHops stays 0.
            try {
                _clusterConfig.setMaxHops(Integer.parseInt(rdmh));
            } catch (NumberFormatException e)  {
                Object params[] = {
                    rdmh,
                    Integer.toString(
                                _clusterConfig.getMaxHops())
                };
                LOGGER.log(Level.WARNING, "replication.max_hoops.invalid",
                    params);
            }

            // A missing timeout keeps the default of 0.
            if (h.getStartupDiscoveryTimeout() != null) {
                _clusterConfig.setDiscoveryTimeout(
                    h.getStartupDiscoveryTimeout().intValue());
            }

            // Host, protocol, encryption, cipher and timeout are known now; enabled, key, port and
            // instance id are filled in when the loop finds the local instance.
            BackupServerConfig bsConfig = new BackupServerConfig();
            bsConfig.setHost(localHost);
            // Override default host address

            bsConfig.setProtocol(_clusterConfig.getProtocol());
            bsConfig.setEncrypted(_clusterConfig.isEncrypted());
            bsConfig.setCipher(_clusterConfig.getCipher());
            bsConfig.setStartupDiscoveryTimeout(
                    _clusterConfig.getDiscoveryTimeout());

            // Its validate later rejects any protocol other than "JRMP" and only warns when
            // maxHops exceeds the instance count minus one.
            BackupClientConfig bcConfig = new BackupClientConfig();
            bcConfig.setAsync(_clusterConfig.isAsync());
            bcConfig.setProtocol(_clusterConfig.getProtocol());
            bcConfig.setReplicaDiscoveryMaxHops(_clusterConfig.getMaxHops());
            bcConfig.setStartupDiscoveryTimeout(
                    _clusterConfig.getDiscoveryTimeout());
            bcConfig.setKey(_clusterConfig.getKey());
            bcConfig.setEncrypted(_clusterConfig.isEncrypted());
            bcConfig.setCipher(_clusterConfig.getCipher());

            // 2. get instances
            InstanceConfig ir;
            InstanceType[] instances = ct.getInstance();
            HashMap instanceMap = null;
            // This throw is not caught by the handlers below, so the lifecycle fails with _state
            // already DISABLED.
            if (instances == null || instances.length <1) {
                _state = STATE_DISABLED;
                String err = RES_BUNDLE.getString(
                    "replication.cluster_without_instances"
                );
                throw new ServerLifecycleException(err);
            }

            // With one instance there is no peer to hold backups, so replication is switched off
            // with a warning instead of an error.
            if (instances.length == 1) {
                _state = STATE_DISABLED;
                LOGGER.log(Level.WARNING,
                    "replication.no_backup_servers.configured"
                );
                return;
            }

            // Maps public id to instance id; without a configured id, host "a" and port 1099 give
            // instance id "a@1099" and a public id that is the Digest.sha of that string.
            instanceMap = new HashMap(instances.length);
            for (int i = 0; i<instances.length; i++) {
                ir = getInstanceConfigFromBean(_clusterConfig, instances[i]);

                // Every instance whose host matches is marked local, and if several match, the
                // last one's port, id and enabled flag end up in bsConfig and bcConfig.
                if (localHost.equals(ir.getHost())) {
                    // local host
                    replicaEnabled = ir.isEnabled();
                    ir.setThisHost(true);
                    bsConfig.setEnabled(replicaEnabled);
                    bsConfig.setKey(_clusterConfig.getKey());
                    bsConfig.setPort(ir.getPort());
                    bsConfig.setInstanceId(ir.getInstanceId());
                    thisHost = true;
                    bcConfig.setEnabled(replicaEnabled);
                }

                // A repeated public id overwrites its entry here; BackupClientConfig.validate
                // later rejects repeated instance ids.
                instanceMap.put(ir.getPublicInstanceId(),
                    ir.getInstanceId());
                bcConfig.addInstance(ir);
            }

            // Check if "replication-enabled" is set to false
            if (!replicaEnabled) {
                // replicaEnabled stays true when no instance matched, so that case passes here and
                // is caught by the local-instance check below.
                LOGGER.log(Level.FINER,
                    "replication.instance.replication_disabled"
                );
                _state = STATE_DISABLED;
                return;
            }

            // Replication runs only in single-process mode; otherwise it is disabled with a
            // warning.
            if (!NSAPIConnector.isSingleProcess()) {
                LOGGER.log(Level.WARNING,
                    "replication.max_procs.greater_than_one"
                );
                _state = STATE_DISABLED;
                return;
            }

            // start replica server
            LOGGER.log(Level.FINE, "replication.init");

            // The message carries localHost so the unmatched host name is visible.
            if (!thisHost) {
                String err = RES_BUNDLE.getString(
                    "replication.no_local_instance"
                );
                String message = MessageFormat.format(err, localHost);
                throw new ServerLifecycleException(message);
            }

            // The client check runs only if the server check returned true; the client throws on
            // an empty list, repeated ids, no local instance, a protocol other than "JRMP" or an
            // unresolvable host, and otherwise returns the last instance's result.
            boolean valid = false;
            try {
                valid = bsConfig.validate();
                if (valid) {
                    valid = bcConfig.validate();
                }
            } catch (StoreException e)  {
                String err = RES_BUNDLE.getString("replication.validation.failed");
                throw new ServerLifecycleException(err);
            }

            if (!valid) {
                LOGGER.log(Level.WARNING, "replication.validation.failed.disabling");
                _state = STATE_DISABLED;
                return;
            }

            // Both objects exist before either init, so a client init failure leaves an
            // initialized server behind.
            _backupServer = new BackupServer(bsConfig);
            _backupClient = BackupClient.getInstance(bcConfig);

            try {
                // Init failure disables replication without failing the server; the stack trace is
                // logged only when FINE is loggable.
                _backupServer.init();
            } catch (StoreException e) {
                String err = RES_BUNDLE.getString("replication.server.init.failed");
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(Level.WARNING, err, e);
                } else {
                    LOGGER.log(Level.WARNING, err);
                }
                _state = STATE_DISABLED;
                return;
            }

            try {
                // Handled the same way as the server init: logged, state disabled, no exception.
                _backupClient.init();
            } catch (StoreException e) {
                String err = RES_BUNDLE.getString(
                    "replication.client.init.failed"
                );
                if (LOGGER.isLoggable(Level.FINE)) {
                    LOGGER.log(Level.WARNING, err, e);
                } else {
                    LOGGER.log(Level.WARNING, err);
                }
                _state = STATE_DISABLED;
                return;
            }

            // 3. Register JNDI resource
            SessionManagementStats.getInstace();
            // Returns the first instance flagged local; the thisHost check above ensures one
            // exists.
            InstanceConfig ic = bcConfig.getLocalInstance();
            // The proxy at DataStore.ROOT_DATASTORE_KEY routes through the backup client; the
            // service also gets the getAttribute flag, the local public and instance ids, and the
            // cookie name.
            DataStoreService dss = new DataStoreService(
                    new DataStoreProxy(
                        DataStore.ROOT_DATASTORE_KEY,
                        _backupClient),
                        _clusterConfig.isGetAttributeTriggersReplication(),
                        ic.getPublicInstanceId(), ic.getInstanceId(),
                        _clusterConfig.getCookieName());
            // onReconfiguration later adds entries to the map it gets back from getInstanceMap.
            dss.setInstanceMap(instanceMap);
            // onReconfiguration looks the service up again under this same name.
            sc.getNamingContext().bind(
                    "__REPLICATION_DATASTORE_SERVICE__", dss);

            // save ctx to handle reconfigure
            _originalServerContext = sc;
            // The only place STATE_INIT is set, which onStartup expects.
            _state = STATE_INIT;
        } catch (StoreException e) {
            // Store errors disable replication but let the server continue.
            _state = STATE_DISABLED;
            String err = RES_BUNDLE.getString("replication.init.failed");
            LOGGER.log(Level.WARNING, err, e);
        } catch (ConfigException e) {
            // Config and naming errors abort the lifecycle with the cause attached.
            _state = STATE_DISABLED;
            String err = RES_BUNDLE.getString("replication.init.failed");
            throw new ServerLifecycleException(err, e);
        } catch (NamingException e) {
            _state = STATE_DISABLED;
            String err = RES_BUNDLE.getString("replication.init.failed");
            throw new ServerLifecycleException(err, e);
        }
    }

    /**
     * On startup.
     *
     * @param sc server context
     * @throws ServerLifecycleException if server lifecycle exception occurs
     *                                  during startup
     */
    @Override
    public void onStartup(ServerContext sc)
        throws ServerLifecycleException {
        // A disabled listener has no server or client, so startup must stop here.
        if (_state == STATE_DISABLED) return;

        LOGGER.log(Level.FINE, "replication.start");

        // A wrong state is only logged; startup still proceeds.
        if (_state != STATE_INIT) {
            String err = RES_BUNDLE.getString(
                "replication.start.incorrect_state"
            );
            LOGGER.log(Level.WARNING, err);
        }

        try {
            // Start failures are logged but not rethrown; the stack trace appears only when INFO
            // is loggable.
            _backupServer.start();
        } catch (StoreException e) {
            String err = RES_BUNDLE.getString("replication.server.start.failed");
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.WARNING, err, e);
            } else {
                LOGGER.log(Level.WARNING, err);
            }
        }

        try {
            _backupClient.start();
        } catch (StoreException e) {
            String err = RES_BUNDLE.getString("replication.client.start.failed");
            if (LOGGER.isLoggable(Level.INFO)) {
                LOGGER.log(Level.WARNING, err, e);
            } else {
                LOGGER.log(Level.WARNING, err);
            }
        }

        // Set even if either start failed, which still lets onReconfiguration run.
        _state = STATE_STARTED;
    }

    /**
     * On reconfiguration, update backup client configuration.
     *
     * @param sc server context
     * @throws ServerLifecycleException if server lifecycle exception occurs
     *                                  during reconfiguration
     */
    @Override
    public void onReconfiguration(ServerContext sc)
        throws ServerLifecycleException {
        try {
            // Uses the enabled flag captured at initialization, not the new configuration.
            if (!_clusterConfig.isEnabled()) {
                LOGGER.log(Level.FINER,
                        "replication.cluster_replication.disabled");
                return;
            }

            // Reconfiguration needs the server and client that only a completed startup leaves in
            // place.
            if (_state != STATE_STARTED) {
                return;
            }

            // The cluster is read from the new context, while the service is looked up in the
            // saved one.
            ClusterType ct = sc.getConfigBean().getCluster(0);
            if (ct == null) {
                LOGGER.log(Level.FINER, "replication.no.cluster");
                return;
            }

            ClusterSessionReplicationType[] instanceSR =
                ct.getSessionReplication();
            if (instanceSR == null || instanceSR.length<1 ||
                instanceSR[0] == null) {
                LOGGER.log(Level.INFO,
                                "replication.reconfig.no_cluster_level_replication");
                return;
            }

            ClusterSessionReplicationType h =
                instanceSR[0];

            InstanceType[] instances = ct.getInstance();
            InstanceConfig ir = null;
            if (instances == null || instances.length <1) {
                String err = RES_BUNDLE.getString(
                    "replication.cluster_without_instances"
                );
                LOGGER.log(Level.WARNING, err);
                return;
            }

            // With one instance the current client configuration is kept unchanged.
            if (instances.length == 1) {
                LOGGER.log(Level.WARNING,
                    "replication.no_backup_servers.configured"
                );
                return;
            }

            // Only the instance list is filled in; no cluster-level values or local-host flags are
            // copied into it.
            BackupClientConfig bcConfig = new BackupClientConfig();
            for (int i = 0; i < instances.length; i++) {
                // Ports and enabled flags fall back to the cluster values captured at
                // initialization.
                ir = getInstanceConfigFromBean(_clusterConfig, instances[i]);
                bcConfig.addInstance(ir);
            }

            // Update backup client configuration
            if (_backupClient.reconfig(bcConfig)) {

                // Update instance map
                DataStoreService dss = (DataStoreService)
                    _originalServerContext.getNamingContext().lookup(
                        "__REPLICATION_DATASTORE_SERVICE__");

                // Entries are only added or overwritten, never removed, so ids of departed
                // instances stay mapped.
                HashMap instanceMap = dss.getInstanceMap();
                InstanceConfig[] instancesData = _backupClient.getInstances();

                for (int i = 0; i<instancesData.length; i++) {
                    instanceMap.put(
                        instancesData[i].getPublicInstanceId(),
                        instancesData[i].getInstanceId());
                }
            }

            LOGGER.log(Level.FINE, "replication.reconfig.done");
        } catch (ConfigException e) {
            // Failure here disables the listener as well as failing the lifecycle call.
            _state = STATE_DISABLED;
            String err = RES_BUNDLE.getString("replication.reconfig.failed");
            throw new ServerLifecycleException(err, e);
        } catch (NamingException e) {
            _state = STATE_DISABLED;
            String err = RES_BUNDLE.getString("replication.reconfig.failed");
            throw new ServerLifecycleException(err, e);
        }
    }

    /**
     * Return instance configuration from instance bean configuration.
     *
     * @param cc cluster configuration
     * @param instanceBean instance bean configuration
     * @return instance configuration
     */
    private InstanceConfig getInstanceConfigFromBean(
        ClusterConfig cc,
        InstanceType instanceBean
    ) {
        InstanceConfig ir = new InstanceConfig();
        InstanceSessionReplicationType h = null;
        ir.setHost(instanceBean.getHost());

        h = instanceBean.getSessionReplication();
        // Without a per-instance element the instance takes the cluster port and the cluster
        // enabled flag.
        if (h == null) {
            ir.setPort(_clusterConfig.getPort());
            ir.setEnabled(_clusterConfig.isEnabled());
        } else {
            // A per-instance port overrides the cluster port only when present.
            ir.setPort(h.getPort() != null ? h.getPort().intValue() :
                       _clusterConfig.getPort());
            // An explicit id sets both instance id and public id to that value; otherwise both are
            // derived lazily from host and port.
            if (h.getInstanceId() != null) {
                ir.setInstanceId(h.getInstanceId());
            }

            // The per-instance flag is used as given, with no fallback to the cluster flag.
            ir.setEnabled(h.isEnabled());
        }

        return ir;
    }
}
