package com.sun.web.replication;

import java.util.concurrent.locks.Lock;

/**
 * The interface for DataStore operations. The DataStore represents a cache of 
 * key-value pairs.  In order to support complex key values,
 * both older object-key model and complex keys are supported
 */

public interface DataStore {

    /**
     * Shared root key at level 0. Equality ignores sequence numbers, so any parentless ComplexKey
     * with this string equals it.
     */
    public static final ComplexKey ROOT_DATASTORE_KEY = 
            new ComplexKey("__ROOT__DS__");

    /**
    * Get the ComplexKey for the current DataStore.
    *
    * @return the ComplexKey for dataStore
    * @exception StoreException on errors 
    */
    public ComplexKey getKey() throws StoreException;
    
    /**
    * Check if the key is contained in this DataStore.
    *
    * @param key The key to be checked
    * @return true if the key is found
    * @exception StoreException on errors 
    */
    public boolean containsKey(final Object key) throws StoreException;

    /**
     * ComplexKey overloads address entries by hierarchical key, and the Object overloads serve the
     * plain key model.
     */
    public boolean containsKey(final ComplexKey key) throws StoreException;

    /**
    * Get all immediate child keys in the current DataStore.
    *
    * @return a list of collected keys
    * @exception StoreException on errors 
    */
    public Object[] getKeys() throws StoreException;

    /**
    * Get the object for the corresponding key in this DataStore. 
    *
    * @param key The key which corresponds to the object
    * @return The object corresponds to the key, or null if the key is not found
    * @exception StoreException on errors 
    */
    public Object get(final Object key) throws StoreException;

    public Object get(final ComplexKey key) throws StoreException;

    /**
     * Unlike get, this returns the DataObject wrapper, which carries the sequence ID besides the
     * value.
     */
    public DataObject getDataObject(final ComplexKey key) 
                throws StoreException;

    /**
    * Set a class loader to load objects stored in this DataStore
    */
    public void setClassLoader(final ClassLoader classLoader);

    /**
    * Get the class loader associated with this DataStore
    *
    * @return the class loader
    */
    public ClassLoader getClassLoader();

    /**
    * Put a key-value pair into this DataStore.
    * In order to support complex key values,
    * both key, object and complex key, DataObject gets added
    */
    public void put(final Object key, final Object value) 
        throws StoreException;

    public void put(final ComplexKey key, final Object value) 
        throws StoreException;

    /**
     * DataObject accepts such a lock and takes it while serializing its value.
     */
    public void put(final ComplexKey key, final Object value, 
                    final Lock lock)
        throws StoreException;
    
    
    /**
    * Put a DataObject into this DataStore
    */
    public void putDataObject(final DataObject dataObject)
        throws StoreException;

    /**
    * Remove the key value pair for a particular key
    */
    public void remove(final Object key) throws StoreException;

    public void remove(final ComplexKey key) throws StoreException;

    /**
    * Remove all key value pairs at its level.
    */
    public void removeAll() throws StoreException;
    
    /**
    * Get the expiration interval for this DataStore.
    * 
    * @return the expiration interval
    */
    public long getExpiration() throws StoreException;

    /**
    * Set the expiration interval for this DataStore.
    * 
    * @param expiration The new expiration interval 
    */
    public void setExpiration(final long expiration) throws StoreException;

    /**
    * Remove all entries that have expired as of the given time.
    */
    public void removeAllExpired(final long currentTime) 
                throws StoreException;

    /**
    * Update the access time for the corresponding key value pair.
    */
    public void updateAccessTime(final ComplexKey key) throws StoreException;

    /**
    * Update the last access time for the corresponding key value pair.
    */
    public void updateAccessTime(final ComplexKey key, final long time) 
        throws StoreException;

    /**
     * DataStore-level operations take only ComplexKey. There are no Object-key overloads for them.
     */
    public DataStore createDataStore(ComplexKey key) 
                throws StoreException;
    
    /**
     * The expiration is a long interval, the same kind of value setExpiration takes.
     */
    public DataStore createDataStore(ComplexKey key, long expiration) 
                throws StoreException;
        
    public boolean containsDataStore(ComplexKey key) 
                throws StoreException;
        
    public DataStore getDataStore(ComplexKey key) 
                throws StoreException;
        
    public void removeDataStore(ComplexKey key)
                throws StoreException;
        
}
