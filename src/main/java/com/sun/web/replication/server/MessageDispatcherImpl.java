package com.sun.web.replication.server;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.DataObject;
import com.sun.web.replication.DataStore;
import com.sun.web.replication.MessageDispatcher;
import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.monitoring.mbeans.ReplicationServer;
import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogHelper;
import com.sun.web.replication.util.LogUtil;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

/**
 * Dispatcher implementation The root dataStore is the place where all the data is stored.
 */
public class MessageDispatcherImpl implements MessageDispatcher, LogUtil {

    private DataStore _rootDataStore;
    /**
     * Operation counters are atomic because dispatch may run on several threads at once.
     */
    private AtomicInteger countExpires = new AtomicInteger();
    private AtomicInteger countGets = new AtomicInteger();
    private AtomicInteger countPuts = new AtomicInteger();
    private AtomicInteger countRemoves = new AtomicInteger();
    
    /**
     * Constructor
     */
        public MessageDispatcherImpl(DataStore dataStore) {
            _rootDataStore = dataStore;
            // The MBean id is built from the root store's key, so the root store must already have
            // a key when this constructor runs; a failure to register is logged and does not stop
            // construction.
            registerStats(_rootDataStore);
    }

    /**
     * Dispatch the incoming send message to the correct place.
     * <p>
     * @param sm the <code>SendMessage</code> to be dispatched
     * @return a new <code>ResultMessage</code> object
     * @see ResultMessage
     * @see SendMessage
     */
        public ResultMessage dispatch(SendMessage sm) {
            ResultMessage rm = null;

        int actionCode = sm.getTransportAction().getActionCode();

        // Action codes 10 to 19 act on data objects and expirations, while 100 to 102 create,
        // remove or test whole data stores.
        switch (actionCode) {

        case 16 :
            rm = doGetExpiration(sm);
            break;

        case 10 :
            rm = doPut(sm);
            break;

        case 11 :
            rm = doGet(sm);
            break;

        case 12 :
            rm = doRemove(sm);
            break;

        case 18 :
            rm = doContainsKey(sm);
            break;

        case 13 :
            rm = doRemoveAll(sm);
            break;

        case 19 :
            rm = doGetKeys(sm);
            break;

        case 15 :
            rm = doSetExpiration(sm);
            break;

        case 14 :
            rm = doRemoveAllExpired(sm);
            break;

        case 17 :
            rm = doUpdateAccess(sm);
            break;

        case 102 :
            rm = doContainsDataStore(sm);
            break;

        case 100 :
            rm = doCreateDataStore(sm);
            break;

        case 101 :
            rm = doRemoveDataStore(sm);
            break;

        // An unknown action code returns null rather than a failure message, so callers must
        // handle a null result.
        default :
                rm = null;
            break;
        }
        return rm;
    }

    /**
     * Given a key, this method walks up the key tree, in order to identify
     * the parent datastore of the key.
     * This datastore may exist or may not exist. This method just returns
     * the datastore.
     * @param key <code>Key</code> 
     * @return <code>DataStore</code> 
     * @see DataStore
     * @see ComplexKey
     * @throws StoreException if the data store denoted by key does not exist
     */
    private DataStore getDataStoreContainingKey(ComplexKey key)
        throws StoreException {
            return getDataStoreContainingKey(key, false);
        }

    /**
     * Walks the key's parent list from the root store down, one level per parent key. With
     * createIfNeeded set, each missing level is created in place; otherwise the first missing
     * level throws. A null key returns the root store itself.
     */
    private DataStore getDataStoreContainingKey(ComplexKey key, boolean createIfNeeded)
        throws StoreException {
        DataStore dataStore = _rootDataStore;
        DataStore tempDs = null;
        ComplexKey k = null;
        List parentList = null;
        Iterator it = null;

        // A null key means the root store, so no walk is done.
        if (key != null) {
            parentList = key.getParentList();

            it = parentList.iterator();

            while (it.hasNext()) {
                k = (ComplexKey) it.next();

                tempDs = dataStore.getDataStore(k);

                if (tempDs == null) {
                    String msg = null;
                    if (createIfNeeded) {
                            // The created store becomes the next level, so the rest of the path is
                            // built under it during the same walk.
                            tempDs = dataStore.createDataStore(k);
                    } else {
                        msg = LogHelper.getLogMessage("replication.server.error_datastore_not_found", k);
                        throw new StoreException(msg);
                    }
                }

                dataStore = tempDs;
            }
        }

        return dataStore;
    }

    /**
     * Given a key, this method walks up the key tree, in order to identify
     * the datastore denoted by key. This datastore should exist, else this will fail.
     * @param key <code>Key</code> 
     * @return <code>DataStore</code> 
     * @see DataStore
     * @see ComplexKey
     * @throws StoreException if the data store denoted by key does not exist
     */
    private DataStore getDataStoreWithKey(ComplexKey key)
        throws StoreException {
        // The parent path must already exist; this method never creates stores, so a missing level
        // at any depth throws.
        DataStore dataStore = getDataStoreContainingKey(key);
        DataStore tempDs = null;
        String msg = null;

            // The key itself must name a child store of its container; a data object key in that
            // position is not found and throws.
            tempDs = dataStore.getDataStore(key);

            if (tempDs != null) {
                dataStore = tempDs;
            } else {
                msg = LogHelper.getLogMessage("replication.server.error_datastore_not_found", key);
                throw new StoreException(msg);
            }

        return dataStore;
    }

    /**
     * Exception handler method
     * @param e <code>Exception</code> 
     */
    private void handleException(Exception e) {
        handleException(e, Level.FINE);
    }

    /**
     * Exception handler method. The level here denotes the level of the 
     * message that needs to be printed.
     * @param e <code>Exception</code> that was thrown
     * @param priority <code>Level</code> log level to use
     */
    private void handleException(Exception e, Level priority) {
        LOGGER.log(priority, "Dispatcher: Got exception.", e);
    }

    /**
     * Helper method to handle a send message request for a put operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doPut(SendMessage sm) {
        ResultMessage rm;
        try {
            DataObject dataObject = sm.getDataObject();
            DataStore destinationDataStore =
            getDataStoreContainingKey(dataObject.getKey(), true);
                destinationDataStore.putDataObject(dataObject);

            Debugger.trace("Dispatcher.doPut(): put object [{0}]", dataObject.getKey());
            // The counter only moves after the put succeeds; a failed put is not counted.
            countPuts.incrementAndGet();
            // At this time, the data object has been put into our store. Return a
            // success.
            rm = ResultMessage.SUCCESS;

        } catch (StoreException e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a get operation.
     * 
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doGet(SendMessage sm) {
        ResultMessage rm;
        DataObject dataObject = null;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();

            DataStore sourceDataStore = null;

            try {
                    // A missing store is logged at FINEST and not treated as an error; the get
                    // then answers success with a null object, meaning "not present".
                    sourceDataStore = getDataStoreWithKey(key.getParent());
            } catch (StoreException e) {
                    LOGGER.log(Level.FINEST, "Dispatcher.doGet(): Got exception.", e);
            }

            if (sourceDataStore != null) {
                dataObject = sourceDataStore.getDataObject(key);
            }

            if (dataObject != null) {
                    Debugger.trace("Dispatcher.doGet(): got object for key [{0}]", key);
            } else {
                Debugger.trace("Dispatcher.doGet(): got NULL for key [{0}]", key);
            }

            // Status 1 with a null data object is the normal reply for a missing key, so callers
            // must tell "absent" apart from FAILURE.
            rm = new ResultMessage(1, dataObject);
            countGets.incrementAndGet();
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a remove operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doRemove(SendMessage sm) {
        ResultMessage rm;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();

            DataStore sourceDataStore = null;
            try {
                    // Removing from a store that does not exist still reports success and is
                    // counted, so remove can be repeated without harm.
                    sourceDataStore = getDataStoreWithKey(key.getParent());
            } catch (StoreException e) {
                LOGGER.log(Level.FINEST, "Dispatcher.doRemove(): Got exception.", e);
            }

            if (sourceDataStore != null) {
                    sourceDataStore.remove(key);
            }
            countRemoves.incrementAndGet();
            rm = ResultMessage.SUCCESS;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }


    /**
     * Helper method to handle a send message request for a remove all operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doRemoveAll(SendMessage sm) {
        ResultMessage rm;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();

            DataStore sourceDataStore = null;
            try {
                    // removeAll clears the parent store of the given key, not a store named by the
                    // key; a missing parent is treated as already empty.
                    sourceDataStore = getDataStoreWithKey(key.getParent());
            } catch (StoreException e) {
                LOGGER.log(Level.FINEST, "Dispatcher.doRemoveAll(): Got exception.", e);
            }

            if (sourceDataStore != null) {
                    sourceDataStore.removeAll();
            }

            rm = ResultMessage.SUCCESS;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a remove all expired operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doRemoveAllExpired(SendMessage sm) {
        ResultMessage rm;
        long currentExpiryTime = 0;

        try {
            ComplexKey key = sm.getDataObject().getKey();
            // The payload must be a Long; any other type throws ClassCastException and the reply
            // is FAILURE.
            currentExpiryTime = ((Long) sm.getDataObject().getData()).longValue();

            DataStore sourceDataStore = null;
            try {
                // Unlike remove, this key names the store to purge itself, not its parent.
                sourceDataStore = getDataStoreWithKey(key);
            } catch (StoreException e) {
                // Only the exception message is logged here, without the stack trace.
                LOGGER.log(Level.FINEST, "Dispatcher.doRemoveAllExpired(): Got Exception." + e.getMessage());
            }

            if (sourceDataStore != null) {
                sourceDataStore.removeAllExpired(currentExpiryTime);
                countExpires.incrementAndGet();
            }

            rm = ResultMessage.SUCCESS;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a get expiration operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doGetExpiration(SendMessage sm) {
        ResultMessage rm = null;
        DataObject dataObj = null;
        long expiration = 0;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();
            // A missing store here throws and answers FAILURE, unlike the remove operations, which
            // treat it as success.
            DataStore sourceDataStore = getDataStoreWithKey(key);

            expiration = sourceDataStore.getExpiration();
            // The expiration is sent back wrapped in a data object keyed by the store key, with a
            // Long payload.
            dataObj = new DataObject(key, new Long(expiration));
            rm = new ResultMessage(1, dataObj);
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a set expiration operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doSetExpiration(SendMessage sm) {
        ResultMessage rm;
        long newExpiration;

        try {
            DataObject dataObj = sm.getDataObject();
            ComplexKey key = dataObj.getKey();
            newExpiration = ((Long) dataObj.getData()).longValue();

            DataStore sourceDataStore = getDataStoreWithKey(key);
            sourceDataStore.setExpiration(newExpiration);
            rm = ResultMessage.SUCCESS;
            Debugger.trace("Dispatcher.doSetExpiration: set expiration for dataStore [{0}]", key);
        } catch (Exception e) {
            // Failures are logged at FINER with only the message, not through handleException.
            LOGGER.log(Level.FINER, e.getMessage());
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for an update access 
     * operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doUpdateAccess(SendMessage sm) {
        ResultMessage rm;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();
            // The key must name a store; its access time is updated through that same store using
            // the same key.
            DataStore sourceDataStore = getDataStoreWithKey(key);
            sourceDataStore.updateAccessTime(key);
            rm = ResultMessage.SUCCESS;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a contains data store
     * operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doContainsDataStore(SendMessage sm) {
        // Starts at false so any failure, including a missing store at any level, answers "not
        // contained" instead of FAILURE.
        Boolean containsDataStore = new Boolean(false);
        ResultMessage rm = null;
        DataObject dataObj = null;
        ComplexKey key = null;

        try {
            key = (ComplexKey) sm.getTransportAction().getActionData();
            DataStore dataStore = getDataStoreWithKey(key);
            // Reaching this line means every level of the path exists.
            containsDataStore = new Boolean(true);
        } catch (Exception e) {
            LOGGER.log(Level.FINEST, "Dispatcher.doContainsDataStore(): Got exception.", e);
        }
        // If reading the action data failed, the key is still null here and the reply carries a
        // null key.
        dataObj = new DataObject(key, containsDataStore);
        rm = new ResultMessage(1, dataObj);

        return rm;
    }

    /**
     * Helper method to handle a send message request for a create datastore
     * operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doCreateDataStore(SendMessage sm) {
        ResultMessage rm;

        try {
            DataObject dataObj = sm.getDataObject();
            ComplexKey key = dataObj.getKey();
            long expiration = ((Long) dataObj.getData()).longValue();
            // The parent path must already exist; unlike put, this never creates the intermediate
            // stores, and a missing parent answers FAILURE.
            DataStore containerDataStore = getDataStoreContainingKey(key);
            containerDataStore.createDataStore(key, expiration);
            rm = ResultMessage.SUCCESS;
            Debugger.trace("Dispatcher.doCreateDataStore: datastore created [{0}]", key);
        } catch (StoreException e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a remove datastore
     * operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doRemoveDataStore(SendMessage sm) {
        ResultMessage rm;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();
            DataStore sourceDataStore = null;

            try {
                // A missing parent store is logged and reported as success, so removing a store
                // that is already gone is not an error.
                sourceDataStore = getDataStoreWithKey(key.getParent());
            } catch (StoreException e) {
                LOGGER.log(Level.FINEST, "Dispatcher.removeDataStore(): Got exception.", e);
            }

            if (sourceDataStore != null) {
                sourceDataStore.removeDataStore(key);
            }

            rm = ResultMessage.SUCCESS;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }
    
    /**
     * Helper method to handle a send message request for a contains key
     * operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doContainsKey(SendMessage sm) {
        ResultMessage rm = null;
        DataObject dataObj = null;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();
            // A missing parent store throws and answers FAILURE; only a present parent can answer
            // true or false.
            DataStore dataStore = getDataStoreContainingKey(key);
            Boolean containsKey = new Boolean(dataStore.containsKey(key));

            dataObj = new DataObject(key, (Object) containsKey);
            rm = new ResultMessage(1, dataObj);
        } catch (StoreException e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }

        return rm;
    }

    /**
     * Helper method to handle a send message request for a get keys operation.
     * @param sm <code>SendMessage</code>
     * @return <code>ResultMessage</code>
     */
    private ResultMessage doGetKeys(SendMessage sm) {
        ResultMessage rm = null;
        DataObject dataObj = null;

        try {
            ComplexKey key = (ComplexKey) sm.getTransportAction().getActionData();
            // The key must name an existing store; its key collection goes back unchanged as the
            // payload.
            DataStore dataStore = getDataStoreWithKey(key);

            Object keys = dataStore.getKeys();
            dataObj = new DataObject(key, keys);
            rm = new ResultMessage(1, dataObj);
        } catch (Exception e) {
            handleException(e);
            rm = ResultMessage.FAILURE;
        }
        return rm;
    }

    /**
     * @return total number of gets performed.
     */
    public int getCountGets() {
        return countGets.intValue();
    }

    /**
     * @return total number of puts performed.
     */
    public int getCountPuts() {
        return countPuts.intValue();
    }

    /**
     * @return total number of expires performed.
     */
    public int getCountExpires() {
        return countExpires.intValue();
    }

    /**
     * @return total number of removes performed.
     */
    public int getCountRemoves() {
        return countRemoves.intValue();
    }

    /**
     * @return total number of DataStores
     */
    public int getCountDataStores() {
        // Assumes the root store is a BaseCacheDataStore; any other type throws ClassCastException
        // here.
        return ((BaseCacheDataStore) _rootDataStore).getCountEntries();
    }
    
    /**
     * Helper method to register Dispatcher MBean to MBeanServer
     * @param dataStore <code>DataStore</code> whose key identifies the MBean
     */
    private void registerStats(DataStore dataStore) {
        //register the MBean
        ReplicationServer mbean = new ReplicationServer(this);
        try {
            Object instanceId = dataStore.getKey().getKey();
            String prefix = "type=ReplicationServer,id=";
            String id =  prefix + String.valueOf(instanceId);
            MonitoringUtil.registerMBean(id, mbean);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "replication.server.couldnot_register_mbean", ex.getMessage());
        }

    }
}
