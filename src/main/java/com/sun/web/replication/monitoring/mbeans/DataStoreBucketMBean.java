package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for a store bucket registered by BaseCacheDataStore at levels 1 and 2.
 */
public interface DataStoreBucketMBean {
   
    /**
     * Returns the key i.e unique id for the store.
     * 
     * @return the key i.e unique id for the store.
     */
    public String getId();    
    
    /**
     * Returns the no. of entries in the datastore.
     * 
     * @return the no. of entries in the datastore.
     */
    public int getCountEntries();
    
    /**
     * Returns the peak no. of entries for this DataStore.
     * 
     * @return the peak no. of entries for this DataStore.
     */
    public int getPeakEntries();
}
