package com.sun.web.replication.client;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.DataStore;
import com.sun.web.replication.StoreException;

import java.util.HashMap;

/**
 * Holds the root data store, the data store of this instance and the
 * instance settings used by the replication client.
 */
public class DataStoreService {
    public static final String JNDI_NAME =
        "__REPLICATION_DATASTORE_SERVICE__";

    private DataStore _rootDS;
    private DataStore _instanceDS;
    private boolean _getAttributeTriggersReplication;
    private String _instanceId;
    private String _publicInstanceId;
    private ComplexKey _instanceComplexKey;
    private String _cookieName;
    private HashMap _instanceMap;

    /**
     * Creates the service and the instance data store below the given
     * root data store.
     */
    public DataStoreService(DataStore ds,
        boolean getAttributeTriggersReplication,
        String publicInstanceId,
        String instanceId, String cookieName)
    throws StoreException {
        this._instanceId = instanceId;
        this._getAttributeTriggersReplication =
                             getAttributeTriggersReplication;
        this._publicInstanceId = publicInstanceId;
        this._cookieName = cookieName;
        // The instance data store is created under the root store with a key built from the
        // instance id, so the root store must accept createDataStore at construction time.
        this._instanceComplexKey = new ComplexKey(this._instanceId);
        this._rootDS =ds;
        // Any StoreException from creating the instance store leaves the service unbuilt.
        this._instanceDS = ds.createDataStore(this._instanceComplexKey);
    }

    /**
     * Returns the root data store for this service.
     */
    public DataStore getRootDataStore() {
        return _rootDS;
    }

    /**
     * Returns the instance data store for this service.
     */
    public DataStore getInstanceDataStore() {
        return _instanceDS;
    }

    /**
     * Returns whether getting an attribute triggers replication.
     */
    public boolean isGetAttributeTriggersReplication() {
        return _getAttributeTriggersReplication;
    }

    /**
     * Returns the instance name.
     */
    public String getInstanceId() {
        return _instanceId;
    }

    /**
     * Returns the non-unique instance name.
     */
    public String getPublicInstanceId() {
        return _publicInstanceId;
    }

    /**
     * Returns the ComplexKey for the Instance.
     */
    public ComplexKey getInstanceComplexKey() {
        return _instanceComplexKey;
    }

    /**
     * Returns the replication cookie name.
     */
    public String getCookieName() {
        return _cookieName;
    }

    /**
     * Sets the instance map.
     */
    public void setInstanceMap(HashMap hashMap) {
        // The map is kept as given, not copied, so later changes by the caller are seen here.
        _instanceMap = hashMap;
    }

    /**
     * Gets the instance map.
     */
    public HashMap getInstanceMap() {
        return _instanceMap;
    }
}
