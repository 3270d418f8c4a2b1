package com.sun.web.replication.server;

import com.sun.appserv.util.cache.LruCache;
import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.DataObject;
import com.sun.web.replication.DataStore;
import com.sun.web.replication.DataStoreBase;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.monitoring.mbeans.DataStoreBucket;
import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import javax.management.MBeanException;

/**
 * Backup-side store over an LruCache; it holds both data entries and child stores, each under its
 * key's getKey() value.
 */
public class BaseCacheDataStore extends DataStoreBase implements LogUtil {
    private long _expiration;
    private LruCache _cache;
        
    /**
     * Create a DataStore with no entries and no expiration.
     */
    public BaseCacheDataStore(ComplexKey key) {
        this(key, 0);
    }
    
    /**
     * Create a DataStore with no entries and the specified expiration
     * in milliseconds.
     *
     * @param expiration value in milliseconds. e.g. 1000 milliseconds = 1 sec.
     */
    public BaseCacheDataStore(ComplexKey key, long expiration) {
        this.key = key;
        this._expiration = expiration;

        _cache = new LruCache();
        // Starts with 100000 entries, load factor 0.75 and the given timeout; zero passes through
        // unchanged.
        _cache.init(100000, _expiration, 0.75f, new Properties());
    }
    
    //----------------------- DATA MANIPULATION -------------------------//
    
    /**
     * @return key
     */
    public ComplexKey getKey() throws StoreException {
        return this.key;
    }    
    
    /**
     * Check if a cache contains an entry associated with the given key.
     *
     * @param key the entry key to check
     * @return true if it exist, otherwise false.
     */
    public boolean containsKey(ComplexKey key) throws StoreException {
        // Unwraps to the raw key, so a ComplexKey and its getKey() value find the same entry.
        return containsKey(key.getKey());
    }

    /**
     * Check if a cache contains an entry associated with the given key.
     *
     * @param key the entry key to check
     * @return true if it exist, otherwise false.
     */
    public boolean containsKey(Object key) throws StoreException {
        return _cache.contains(key);
    }

    /**
     * Returns an array of all cached object keys.
     * 
     * @return an array of all cached object keys.
     */
    public Object[] getKeys() throws StoreException {
        // Copies the keys at the moment of the call; later cache changes are not reflected in the
        // result.
        ArrayList keys = new ArrayList();
        for (Iterator iter = _cache.keys(); iter.hasNext();)
            keys.add(iter.next());
        keys.trimToSize();
        Object[] k = keys.toArray(new Object[keys.size()]);
        return k;
    }

    /**
     * @return matching object or null
     */
    public Object get(Object key) throws StoreException {
        Debugger.trace("BaseCacheDataStore: Getting key[{0}]", key);
        return _cache.get(key);
    }
    
    /**
     * @return matching object or null
     */
    public Object get(ComplexKey key) throws StoreException {
        return get(key.getKey());
    }

    /**
     * @return matching object or null
     */
    public DataObject getDataObject(ComplexKey key) throws StoreException {
        // Throws ClassCastException if the entry is not a DataObject, for example a child store.
        return (DataObject) get(key);
    }

    /**
     * Stores the object to cache and associates it to the key.
     *
     * @param key
     * @param value
     */
    public void put(Object key, Object value) throws StoreException {
        Debugger.trace("BaseCacheDataStore: Putting key[{0}]", key);
        _cache.put(key, value);
    }

   /**
     * Stores the object to cache and associates it to the key.
     *
     * @param key
     * @param value
     */
    public void put(ComplexKey key, Object value) throws StoreException {
        put(key.getKey(), value);
    }
    /**
     * Locking is not supported for the backup-side store; always throws
     * a RuntimeException.
     *
     * @param key
     * @param value
     */
    public void put(ComplexKey key, Object value, Lock lock) throws StoreException {
        // The lock-taking overload always throws rather than ignoring the lock.
        throw new RuntimeException( "Locking is not supported for backup-side store" );
    }

    /**
     * Stores the object to cache and associates it to the key.
     *
     * @param dataObj
     */
    public void putDataObject(DataObject dataObj) throws StoreException {
        // The object is stored under its own key, so replacing an object with the same key
        // overwrites it.
        put(dataObj.getKey(), dataObj);
    }

    /**
     * Removes the entry in cache associated with the given key.
     *
     * @param key
     */
    public void remove(Object key) throws StoreException {
        _cache.remove(key);
    }

    /**
     * Removes the entry in cache associated with the given key.
     *
     * @param key
     */
    public void remove(ComplexKey key) throws StoreException {
        _cache.remove(key.getKey());
    }

    /**
     * Removes all entries from cache.
     */
    public void removeAll() throws StoreException {
        _cache.clear();
    }
    
    //--------------------- EXPIRATION ------------------------//
    
    /**
     * Returns the expiration of the entries in the cache
     * 
     * @return expiration value
     */
    public long getExpiration() throws StoreException {
        return _expiration;
    }

    /**
     * Sets the expiration value and the cache timeout.
     * 
     * @param expiration value
     */
    public void setExpiration(long expiration) throws StoreException {
        this._expiration = expiration;
        // Changes the cache timeout for all entries, not just new ones.
        _cache.setTimeout(expiration);
    }

    /**
     * Sets the cache timeout to the given value and removes all
     * expired entries.
     *
     * @param timeout
     */
    public void removeAllExpired(long timeout) throws StoreException {
        // The timeout set here stays in force afterwards and also replaces any value set by
        // setExpiration, though _expiration keeps its old value.
        _cache.setTimeout(timeout);
        // Integer.MAX_VALUE puts no limit on how many expired entries one call removes.
        _cache.trimExpiredEntries(Integer.MAX_VALUE);
    }

    /**
     * Not supported; always throws a RuntimeException.
     *
     * @param key key of the object whose access time needs to be updated
     * @param accessTime last access time stamp, given by the client
     */
    public void updateAccessTime(ComplexKey key, long accessTime) throws StoreException {
        // Always throws; the other overload does not take a client timestamp.
        throw new RuntimeException();
    }

    /**
     * Update access time of the object.
     *
     * @param key key of the object whose access time needs to be updated
     */
    public void updateAccessTime(ComplexKey key) throws StoreException {
        // Re-putting the current value refreshes its LRU position and timestamp; a missing key
        // puts a null value.
        _cache.put(key.getKey(), _cache.get(key.getKey()));
    }

         //------------------- DATASTORE MANIPULATION --------------------//

    /**
     * Create a DataStore entry under this DataStore for the given key, or
     * update the expiration of the existing one.
     *
     * @param key DataStore key
     */
    public synchronized DataStore createDataStore(ComplexKey key, long timeout) 
    throws StoreException {
        Debugger.trace("Creating datastore with key["+key.getKey()+"]");
        Object ds = _cache.get(key.getKey());
        if (ds == null) {
            // A new child gets the given timeout; a zero timeout is passed unchanged to its cache.
            ds = new BaseCacheDataStore(key, timeout);
            _cache.put(key.getKey(), ds);
            try {
                // MBean registration failure is only logged; the store stays usable without
                // monitoring.
                registerStats((BaseCacheDataStore)ds);
            } catch (Exception e) {
                LOGGER.log(Level.INFO,
                    "replication.server.couldnot_register_mbean", e);
            }
        } else {
            try {
                ((BaseCacheDataStore)ds)._expiration = timeout;                
            } catch (ClassCastException e) {
                String msg = RES_BUNDLE.getString(
                    "replication.datastore.incorrect_object");
                throw new StoreException(msg);
            }
        }
        return (BaseCacheDataStore) ds;
    }
    
    /**
     * Create a DataStore entry under this DataStore for the given key.
     *
     * @param key DataStore key
     */
    public DataStore createDataStore(ComplexKey key) throws StoreException {
        return createDataStore(key, 0);
    }

    /**
     * Checks if a DataStore entry exist in this DataStore for the given key.
     *
     * @param key DataStore key
     */
    public boolean containsDataStore(ComplexKey key) throws StoreException {
        Object obj = get(key);
        // True when the entry's class can accept this store's class, such as this class or a
        // superclass; plain data objects give false.
        if (obj != null && obj.getClass().isAssignableFrom(this.getClass()))
            return true;
        return false;
    }
    
    /**
     * Get a DataStore entry in this DataStore for the given key.
     *
     * @param key DataStore key
     * 
     * @return null if does not exist.
     */
    public DataStore getDataStore(ComplexKey key) throws StoreException {
        // Returns null when absent and throws ClassCastException when the key holds plain data.
        return (BaseCacheDataStore) get(key);
    }
    
    /**
     * Remove a DataStore entry in this DataStore for the given key.
     *
     * @param key DataStore key
     */
    public void removeDataStore(ComplexKey key) throws StoreException {
        // The entry is removed before its MBean is unregistered; unregister failures are only
        // logged.
        this.remove(key);

        //unregister currently registered stats for the deleted DataStore
        unregisterStats(key);
    }
    
    /**
     * Method to get number of entries in this DataStore.
     */
    public int getCountEntries() {
        return _cache.getEntryCount();
    }
  
    /**
     * Returns id for current bucket
     * @return id for current bucket
     */
    public Object getId() {
        return this.key.getKey();
    } 
    
    //-------------------- UTILITY METHODS ------------------//
    private void registerStats(BaseCacheDataStore ds)
    throws javax.management.MBeanException, StoreException {
        String idStr = null;
        ComplexKey key = ds.getKey();
        int level = key.getLevel();
        Object instanceId = null;
        Object vsId = null;
        Object dsId = null;
        switch(level) {
            case 0 :
                com.sun.web.replication.monitoring.mbeans.DataStore bean =
                    new com.sun.web.replication.monitoring.mbeans.DataStore (ds);
                instanceId = key.getKey();
                // For example, key "i1" at level 0 gives "type=DataStore,instanceId=i1".
                idStr = "type=DataStore,instanceId="+instanceId;
                MonitoringUtil.registerMBean(idStr, bean);
                break;
            case 1 :
                DataStoreBucket bucket = new DataStoreBucket (ds);
                instanceId = key.getParent().getKey();
                vsId = key.getKey();
                idStr = "type=VirtualServer,instanceId=" + instanceId +
                    ",vsId=" +vsId;
                MonitoringUtil.registerMBean(idStr, bucket);
                break;
            case 2 :
                bucket = new DataStoreBucket (ds);
                instanceId = key.getParent().getParent().getKey();
                vsId = key.getParent().getKey();
                dsId = key.getKey();
                // Names walk the parents; for example i1/vs1/d1 gives
                // "type=DataStoreBucket,instanceId=i1,vsId=vs1,DataStoreId=d1".
                idStr = "type=DataStoreBucket"
                    + ",instanceId=" + instanceId
                    + ",vsId=" + vsId
                    + ",DataStoreId=" + dsId;
                MonitoringUtil.registerMBean(idStr, bucket);
                break;
            default:
                break;
        }
    }
    
    /**
     * Builds the same names as registerStats so removal matches registration; failures are logged,
     * never thrown.
     */
    private void unregisterStats(ComplexKey key) {
        int level = key.getLevel();
        String idStr = null;
        Object instanceId = null;
        Object vsId = null;
        Object dsId = null;
        switch(level) {
            case 0 :
                instanceId = key.getKey();
                idStr = "type=DataStore,instanceId="+instanceId;
                try {
                    MonitoringUtil.unregisterMBean(idStr);
                } catch (Exception e) {
                    LOGGER.log(Level.INFO,
                        "replication.server.couldnot_unregister_mbean", e);
                }
                break;
            case 1 :
                instanceId = key.getParent().getKey();
                vsId = key.getKey();
                idStr = "type=VirtualServer,instanceId=" + instanceId +
                    ",vsId=" +vsId;
                try {
                    MonitoringUtil.unregisterMBean(idStr);
                } catch (Exception e) {
                    LOGGER.log(Level.INFO,
                        "replication.server.couldnot_unregister_mbean", e);
                }
                break;
            case 2 :
                instanceId = key.getParent().getParent().getKey();
                vsId = key.getParent().getKey();
                dsId = key.getKey();
                idStr = "type=DataStoreBucket"
                    + ",instanceId=" + instanceId
                    + ",vsId=" + vsId
                    + ",DataStoreId=" + dsId;
                try {
                    MonitoringUtil.unregisterMBean(idStr);
                } catch (Exception e) {
                    LOGGER.log(Level.INFO,
                        "replication.server.couldnot_unregister_mbean", e);
                }
                break;
            default:
                break;
        }  
    }  
}
