package com.sun.web.replication.client;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.DataObject;
import com.sun.web.replication.DataStore;
import com.sun.web.replication.DataStoreBase;
import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.StoreAction;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.util.LogUtil;

import java.text.MessageFormat;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

/**
 * Data store that forwards every operation as a message to the
 * backup client.
 */

public class DataStoreProxy extends DataStoreBase implements LogUtil {

    private BackupClient _backupClient;
    private long _expiration = 0;
    private boolean _local = false;
    private static ReplicationClientStats _stats;

    public DataStoreProxy(ComplexKey key, BackupClient client) {
	this(key, client, 0);
    }

    public DataStoreProxy(ComplexKey key,
			  BackupClient client,
			  long expiration) {
	this.key = key;
	_backupClient = client;
	_expiration = expiration;
	// A proxy whose key equals the local instance id is marked local; only the first send in
	// internalSendWithRetry takes this flag.
	if (this.key.getKey().equals(_backupClient.getLocalInstanceId())) {
	    _local = true;
	}
	// The stats field is static and ReplicationClientStats hands back one shared object, so every
	// proxy updates the same counters, whichever instance id it passes.
	_stats =
	    ReplicationClientStats.getInstance(client.getLocalInstanceId());
    }

    /** 
     * Return associated key object for this data store.
     *
     * @return		a com.sun.web.replication.ComplexKey object.
     */
    public ComplexKey getKey()
	throws StoreException {

	return this.key;
    }

    /** 
     * Return expiration (life) time for the data associated with this
     * data store.
     *
     * @return		a long indicating the TTL for this data.
     */
    public long getExpiration()
	throws StoreException {
	return _expiration;
    }

    /** 
     * Set the expiration (life) time for the data associated with this
     * data store.
     *
     * @param expiration a long indicating the TTL for this data.
     */
    public void setExpiration(long expiration)
	throws StoreException {
	_expiration = expiration;

	// The new expiration is stored locally before the send, so it stays changed even when the
	// remote call fails and a StoreException is thrown.
	DataObject dataObject =
	    new DataObject(this.key, new Long(expiration));
	StoreAction action =
	    new StoreAction(15);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action, dataObject), true);
	if(!resultMsg.isSuccess()) {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
	return;
    }

    /**
     * Returns if the datastore maps the passed in key to some data.
     */
    public boolean containsKey(ComplexKey dsKey)
	throws StoreException {

	StoreAction action = new StoreAction(18, dsKey);
	SendMessage sendMsg = new SendMessage(action);
	ResultMessage resultMsg = internalSend(sendMsg, true);
	if(resultMsg.isSuccess()) {
	    return ( (Boolean) resultMsg.getDataObject().getData()).booleanValue();
	} else {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
    }

    /**
     * Returns if the datastore maps the passed in key to some data.
     * The key object is wrapped in a ComplexKey under this store's key.
     */
    public boolean containsKey(Object keyObject)
	throws StoreException {

	return containsKey(new ComplexKey(keyObject, key));
    }

    /**
     * Get a list of keys for all the data elements in this data store.
     *
     * @return Object[]		an array of key objects for all the data
     *				instances in this store.
     */
    public Object[] getKeys()
	throws StoreException {

	StoreAction action =
	    new StoreAction(19, this.key);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action), true);
	if(resultMsg.isSuccess()) {
	    return (Object[]) resultMsg.getDataObject().getData();
	} else {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
    }

    /**
     * Get the data associated for the given key object.
     *
     * @param keyObject		an object representing the key value.
     * @return Object		the stored data.
     */
    public Object get(Object keyObject)
        throws StoreException {

	return get(new ComplexKey(keyObject, this.key));
    }

    /**
     * Get the data associated for the given key.
     *
     * @param dsKey		the key of the data.
     * @return Object		the stored data, or null if none was found.
     */
    public Object get(ComplexKey dsKey)
        throws StoreException {

	DataObject dataObject = getDataObject(dsKey);
	if(dataObject != null) {
	    return dataObject.getData();
	} else {
	    return null;
	}
    }

    /**
     * Get all the data and meta data associated for the key.
     *
     * @param dsKey		the key object value.
     * @return DataObject	the data object for this key.
     */
    public DataObject getDataObject(ComplexKey dsKey)
	throws StoreException {

		// The get is counted before sending, so failed and retried reads are still counted once
		// each.
		_stats.countGets.incrementAndGet();
        StoreAction action =
            new StoreAction(11, dsKey);
        SendMessage sendMsg = new SendMessage(action);

	Object data = null;
	ResultMessage result;
	try {
	    // Reads go through the sequence-number check instead of a plain send, so stale backup data
	    // is retried rather than returned.
	    result = internalSendWithRetry(sendMsg, dsKey, false);
	} catch (SendRetryException e) {
            return null;
        }

        if(result.isSuccess()) {
            DataObject dataObject = result.getDataObject();
	    // Data arrives serialized and is loaded with this store's class loader before it is handed
	    // back.
	    dataObject.loadData(getClassLoader());
	    return dataObject;
        }
        String errorMsg =
            RES_BUNDLE.getString("replication.remote_service.returned_error");
        throw new StoreException(errorMsg);
    }

    /**
     * Associates a key object with a data value.
     *
     * @param keyObject		the key object up to the app to make a class.
     * @param data		the data to store.
     */
    public void put(Object keyObject, Object data)
        throws StoreException {
	put(new ComplexKey(keyObject, this.key), data);
    }

    /**
     * Associates a key with a data value.
     *
     * @param dsKey		the key of the data.
     * @param data		the data to store.
     */
    public void put(ComplexKey dsKey, Object data)
        throws StoreException {
	putDataObject(new DataObject(dsKey, data));
    }

    public void put(ComplexKey dsKey, Object data, Lock lock)
	throws StoreException {
	putDataObject(new DataObject(dsKey, data, lock));
    }

    /**
     * Puts the data associated for the given key object.
     * Send over the wire the whole dataObject so remote
     * end does not have to re-construct it from keyObject and
     * the data.
     *
     * @param dataObject	the data object for this key.
     */
    public void putDataObject(DataObject dataObject)
	throws StoreException {
	_stats.countPuts.incrementAndGet();
	StoreAction action = new StoreAction(10);
	SendMessage sendMsg = new SendMessage(action, dataObject);

	ResultMessage result = internalSend(sendMsg, true);
	if ( result.isSuccess() ) {
	    return;
	}
	String errorMsg =
            RES_BUNDLE.getString("replication.remote_service.returned_error");
        throw new StoreException(errorMsg);

    }

    /**
     * Removes the associated current value from this data store.
     *
     * @param keyObject		the key object for which the data is to be
     *				removed.
     */
    public void remove(Object keyObject)
        throws StoreException {
	remove(new ComplexKey(keyObject, this.key));
    }

    /**
     * Removes the associated current value from this data store.
     *
     * @param dsKey		the key for which the data is to be
     *				removed.
     */
    public void remove(ComplexKey dsKey)
        throws StoreException {
	_stats.countRemoves.incrementAndGet();
        StoreAction action =
            new StoreAction(12, dsKey);
        SendMessage sendMsg =
            new SendMessage(action);

	ResultMessage result = internalSend(sendMsg, true);
        if ( result.isSuccess() ) {
            return;
        }

        String errorMsg =
            RES_BUNDLE.getString("replication.remote_service.returned_error");
        throw new StoreException(errorMsg);
    }

    /**
     * Removes all current values from this data store without removing
     * the data store itself.
     */
    public void removeAll()
	throws StoreException {

	StoreAction action =
            new StoreAction(13, this.key);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action), true);
	if(!resultMsg.isSuccess()) {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
	return;
    }

    /**
     * Removes all dataobjects in this store whose access time is
     * < expiryTime.
     */
    public void removeAllExpired(long expiryTime)
	throws StoreException {

	_stats.countExpires.incrementAndGet();
	// The expiry time travels as the data of a DataObject keyed by this store, since action 14 has
	// no key argument of its own.
	DataObject dataObject =
	    new DataObject(this.key, new Long(expiryTime));

	StoreAction action =
            new StoreAction(14);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action, dataObject), true);
	if(!resultMsg.isSuccess()) {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
	return;
    }

    /**
     * Not supported; always throws a RuntimeException.
     */
    public void updateAccessTime(ComplexKey key, long currentTimeMillis)
	throws StoreException {
        throw new RuntimeException("Not supported");
    }

    /**
     * Updates the time when the element specified by the key was
     * last accessed.
     */
    public void updateAccessTime(ComplexKey dsKey)
	throws StoreException {

	StoreAction action =
            new StoreAction(17, dsKey);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action), true);
	if (!resultMsg.isSuccess()) {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
	return;
    }

    /**
     * Creates a data store identified by this key with an expiration
     * time of 0.
     */
    public DataStore createDataStore(ComplexKey key)
	throws StoreException {
	return createDataStore(key, 0);
    }

    /**
     * Creates a data store identified by this key and associates the
     * given expiration time (milli-secs) with this data store.
     */
    public DataStore createDataStore(ComplexKey dsKey, long expiration)
	throws StoreException {

	// Send a request over the wire and create a local object
	// to be passed back.
	DataObject dataObject =
	    new DataObject(dsKey, new Long(expiration));
	StoreAction action =
            new StoreAction(100);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action, dataObject), true);
	// A failed remote create is only logged at FINER level; the caller still gets a proxy.
	if(!resultMsg.isSuccess()) {
	    LOGGER.finer("replication.remote_datastore.cannot_create");
	}
	// The proxy is returned even if the remote creation failed.
	return new DataStoreProxy(dsKey, this._backupClient, expiration);
    }

    /**
     * Returns whether a data store exists for the passed in key.
     */
    public boolean containsDataStore(ComplexKey dsKey)
	throws StoreException {

	StoreAction action =
	    new StoreAction(102, dsKey);
	SendMessage sendMsg = new SendMessage(action);
	ResultMessage resultMsg = internalSend(sendMsg, true);
	if(resultMsg.isSuccess()) {
	    return ((Boolean)resultMsg.getDataObject().getData()).booleanValue();
	} else {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
    }

    /**
     * Get the data store identified by this key, if present.
     *
     * @param dsKey		a key object for 0th level key.
     * @return DataStore	the data store, or null if it is not present.
     */
    public DataStore getDataStore(ComplexKey dsKey)
	throws StoreException {

        // Send a request over the wire and create a local proxy
        // from the returned time.
	long lastAccessTime = 0;
	try {
	    StoreAction action =
		new StoreAction(16, dsKey);
	    SendMessage sendMsg = new SendMessage(action);
	    ResultMessage resultMsg = internalSend(sendMsg, true);
	    // Only status code 1 yields a proxy; any other status or a StoreException gives null
	    // instead of an error.
	    if((resultMsg.getStatusCode() == 1)) {
		lastAccessTime =
		    ((Long)resultMsg.getDataObject().getData()).longValue();
	    } else {
		return null;
	    }
	} catch (StoreException e) {
	    return null;
	}

	// The returned long is passed as the new proxy's expiration value.
	return new DataStoreProxy(dsKey, this._backupClient, lastAccessTime);
    }

    /**
     * Remove a data store identified by this key, if present.
     */
    public void removeDataStore(ComplexKey dsKey)
	throws StoreException {

	StoreAction action =
            new StoreAction(101, dsKey);
	ResultMessage resultMsg =
	    internalSend(new SendMessage(action), true);
	if(!resultMsg.isSuccess()) {
	    String errorMsg =
		RES_BUNDLE.getString("replication.remote_service.returned_error");
	    throw new StoreException(errorMsg);
	}
	return;
    }

    protected ResultMessage internalSend(SendMessage message, boolean throwException)
	throws StoreException {
	return this._backupClient.send(message, throwException);
    }

    /**
     * The key supplies the expected sequence number that the returned data must match.
     */
    protected ResultMessage internalSendWithRetry(SendMessage sendMsg, ComplexKey key,
						boolean throwException)
        throws StoreException {

	ResultMessage result = this._backupClient.send(sendMsg, this._local);
	int attempt = 0;
	// retry while no data came back or its sequence number is older
	// than the requested one
	DataObject dataObject = result.getDataObject();
	// Loops until data comes back whose sequence number is at least the requested one; there is no
	// attempt limit here, so it ends only when that happens or a send throws.
	while( (dataObject == null)
	    || (dataObject.getKey().getSequenceNumber() < key.getSequenceNumber())) {
	    attempt = (attempt + 1);
	    _stats.countSequenceNumberMismatch.incrementAndGet();
	    // The attempt count goes to the client, starting at 1 for the first retry; the caller's
	    // throwException is used only on retries.
	    result = this._backupClient.send(sendMsg, attempt, throwException);
	    dataObject = result.getDataObject();
	}
	// A newer sequence number than requested is counted and logged, then reported as
	// SendRetryException, which getDataObject turns into a null result.
	if (dataObject.getKey().getSequenceNumber() > key.getSequenceNumber()) {
	    _stats.countSequenceNumberError.incrementAndGet();
	    String message = MessageFormat.format(
		RES_BUNDLE.getString("replication.sequence_number.invalid"), 
		Integer.toString(dataObject.getKey().getSequenceNumber()), 
		Integer.toString(key.getSequenceNumber()));
	    LOGGER.log(Level.WARNING, message);
	    throw new SendRetryException(message);
	}
	return result;
    }
}
