package com.sun.web.replication;

import com.sun.web.replication.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

import org.apache.catalina.util.CustomObjectInputStream;

/**
 * Holds a keyed value for replication. The live value is transient, so only the key, sequence ID
 * and serialized bytes are written out.
 */
public class DataObject implements Serializable, LogUtil {

    private static final long serialVersionUID = 1000L;
    private ComplexKey _key;
    private int _sequenceId;
    private transient Lock _lock;
    /**
     * Records whether this object took _lock, so releaseLock only unlocks a lock taken through
     * acquireLock.
     */
    private transient boolean _isLocked = false;
    private transient Object _data; // serialized data is in "_dataBytes"
    private byte[] _dataBytes;

    /**
     * Create a new DataObject with data that needs to be 
     * synchronized and no locking.   Assign a sequence ID of 0
     *
     * @param key The key for the DataObject
     * @param data The data object to be stored
     */
    public DataObject(final ComplexKey key, final Object data) {
        this(key, data, null);
    }

    /**
     * Create a new DataObject with data that needs to be synchronized
     * and a lock that can be used for the data. Assigns a
     * sequence ID of 0
     *
     * @param key The key for the DataObject
     * @param data The data object to be stored
     * @param lock an explicit lock for the store implementation
     */
    public DataObject(final ComplexKey key, final Object data,
            final Lock lock){
        this(key, data, 0, lock);
    }

    /**
     * Create a new DataObject with data that needs to be synchronized and
     * no locking. A  sequence ID value should be assigned
     *
     * @param key The key for the DataObject
     * @param data The data object to be stored
     * @param sequenceId The sequence ID assigned to the data object
     */
    public DataObject(final ComplexKey key, final Object data, 
            final int sequenceId){
        this(key, data, sequenceId, null);
    }

    /**
     * Create a new DataObject with data that needs to be synchronized,
     * a lock to be used for serialization, and a sequence ID
     *
     * @param key The key for the DataObject
     * @param data The data object to be stored
     * @param lock an explicit lock for the store implementation
     * @param sequenceId The sequence ID assigned to the data object
     */
    public DataObject(ComplexKey key, Object data,
            int sequenceId, Lock lock){
        this._key = key;
        this._data = data;
        this._sequenceId = sequenceId;
        this._lock = lock;
    }

    /**
     * Returns the complex key for the data object
     *
     * @return The complex key for the data object
     */
    public ComplexKey getKey(){
        return _key;
    }

    /**
     * Returns the current data for the enclosed object
     *
     * @return The current data for the enclosed object
     * @exception StoreException if the serialized data cannot be loaded
     */
    public synchronized Object getData() throws StoreException {
        // Lazy loading uses the default class loader. Call loadData with the application loader
        // first when its classes are needed.
        if (_data == null && _dataBytes != null){
            loadData(null);
        }
        return _data;
    }

    /**
     * Re-constitute the serialized form of the data object
     *
     * @param classLoader The current classLoader in case the application
     *        supplies its own
     * @exception StoreException, should wrap the IO exceptions
     */
    public synchronized void loadData(ClassLoader classLoader)
                throws StoreException {
        if (_data == null && _dataBytes != null){
            try {
                ByteArrayInputStream bis =
                    new ByteArrayInputStream(_dataBytes);
                if (classLoader != null) {
                    // CustomObjectInputStream resolves classes through the given loader.
                    CustomObjectInputStream oos =
                        new CustomObjectInputStream(bis, classLoader);
                        _data = oos.readObject();
                } else {
                    ObjectInputStream ois = new ObjectInputStream(bis);
                    _data = ois.readObject();
                }
                // Bytes are dropped only after a successful read, so a failed load can be tried
                // again.
                _dataBytes = null; // free up the serialized data
            } catch (IOException ie){
                throw new StoreException(ie);
            } catch (ClassNotFoundException cnf){
                throw new StoreException(cnf);
            }
        }
    }

    /**
     * Returns the sequence ID for this object
     *
     * @return The sequence Id of the data object
     */
    public int getSequenceId(){
        return _sequenceId;
    }

    public void serializeData() throws StoreException {
        this.serializeData(false);
    }

    /**
     * Serialize "_data" to "_dataBytes"
     *
     * @exception StoreException on IO errors; data that is not
     *   serializable is only logged
     */
    public void serializeData(boolean throwException)
                 throws StoreException {
        try {
            // The cast fails for non-serializable data, which is then only logged and leaves
            // _dataBytes unchanged. A null value passes the cast.
            Serializable s = (Serializable)_data; // exception check
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Serializing without holding an assigned lock is allowed but logged.
            if (_lock != null && !_isLocked){
                LOGGER.log(Level.WARNING,
                    "replication.without.being.locked");
            }
            // With null data nothing is written, and any earlier bytes are kept.
            if (_data != null) {
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(_data);
                _dataBytes = bos.toByteArray();
            }
        } catch (ClassCastException e){
            LOGGER.log(Level.SEVERE,
                "replication.dataobject.not.serializable");
        } catch (IOException ie){
            LOGGER.log(Level.SEVERE,
                "replication.failed.to.serialize.data");
            throw new StoreException(ie);
        }
    }

    public boolean acquireLock(boolean blocking) {
        // If the lock is already held, this returns true without locking again. With no lock it
        // always returns false.
        if (_lock != null && !_isLocked) {
            if (blocking){
                _lock.lock();
                _isLocked = true;
            } else if (_lock.tryLock()){
                _isLocked = true;
            }
        }
        return _isLocked;
    }

    /**
     * Releases the lock on the enclosed data, if a lock was acquired
     */
    public void releaseLock() {
        if (_isLocked && _lock != null) {
            _lock.unlock();
            _isLocked = false;
        }
    }

    /**
     * Custom serialization takes the lock, refreshes _dataBytes from _data, releases the lock,
     * then writes the non-transient fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        if (_lock != null && !acquireLock(true)){
            LOGGER.log(Level.SEVERE,
                "repication.failed.to.acquire.lock");
        }
        try {
            serializeData();
        } catch (StoreException e){
            LOGGER.log(Level.SEVERE, e.getCause().getMessage());
            throw new IOException(e.getCause().getMessage());
        } finally {
            if (_lock != null){
                // This also releases a lock held before serialization began, since acquireLock
                // reports it as held.
                releaseLock();
            }
        }
        // Runs after the lock is released and writes _key, _sequenceId and the bytes just
        // produced.
        out.defaultWriteObject();
    }
}
