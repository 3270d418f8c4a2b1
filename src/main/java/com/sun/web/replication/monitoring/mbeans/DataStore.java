package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.server.BaseCacheDataStore;

/**
 * JMX view over the backup-side store of one instance (key level 0); values are read live from
 * the store.
 */
public class DataStore implements DataStoreMBean {
    private BaseCacheDataStore _dataStore;

    public DataStore(BaseCacheDataStore ds) {
        _dataStore = ds;
    }

    /**
     * Returns the instance Name.
     *
     * @return Returns the instance Name.
     */
    public String getInstanceId() {
        // String.valueOf gives the store's id as text whatever its type.
        return String.valueOf(_dataStore.getId());
    }

    /**
     * Returns the no. of data stores for 'instance'. The entries of an
     * instance store are its child stores, one per virtual server.
     *
     * @return Returns the no. of data stores for 'instance'.
     */
    public int getDataStoreBuckets() {
        // Read from the store on every call; nothing is kept by this bean.
        return _dataStore.getCountEntries();
    }
}
