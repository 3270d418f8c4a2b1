package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.server.BaseCacheDataStore;

/**
 * JMX view over a backup-side store below an instance (key levels 1 and 2).
 */
public class DataStoreBucket implements DataStoreBucketMBean {
    private BaseCacheDataStore _dataStore;
    /**
     * Only ever rises from 0, and counts only what this bean has read, so a peak reached between
     * reads is missed.
     */
    private int _peakEntries;

    public DataStoreBucket(BaseCacheDataStore ds) {
        _dataStore = ds;
    }

    /**
     * Returns the key i.e unique id for the store.
     *
     * @return the key i.e unique id for the store.
     */
    public String getId() {
        return String.valueOf(_dataStore.getId());
    }

    /**
     * Returns the no. of entries in the datastore.
     *
     * @return the no. of entries in the datastore.
     */
    public synchronized int getCountEntries() {
        // Both getters are synchronized so that the check and update of the peak are not
        // interleaved between threads.
        int count = _dataStore.getCountEntries();
        // The store keeps no peak of its own, so the peak is the highest count this bean has read.
        if (count > _peakEntries) {
            _peakEntries = count;
        }
        return count;
    }

    /**
     * Returns the peak no. of entries for this DataStore.
     *
     * @return the peak no. of entries for this DataStore.
     */
    public synchronized int getPeakEntries() {
        // Reads the current count first, so the peak returned is never below it.
        getCountEntries();
        return _peakEntries;
    }
}
