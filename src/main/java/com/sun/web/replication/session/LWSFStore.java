package com.sun.web.replication.session;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.DataObject;
import com.sun.web.replication.DataStore;
import com.sun.web.replication.StoreException;
import com.sun.web.replication.client.DataStoreService;
import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;
import com.sun.webserver.init.J2EERunner;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.naming.NamingException;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.Session;
import org.apache.catalina.Store;
import org.apache.catalina.session.StandardSession;
import org.apache.catalina.session.StoreBase;

/**
 * Catalina Store backed by the replication DataStore. Sessions are keyed under the chain instance,
 * app instance, web app, then session id.
 */
public class LWSFStore extends StoreBase implements Store, LogUtil
{
    
    private static final String info = "LWSFStore/1.0";
    
    private static final String storeName = "LWSFStore";
    
    private ComplexKey       _webAppKey = null;
    private ComplexKey       _instanceKey = null;
    private boolean          _getAttributeTriggersReplication = true;
    private DataStore        _dataStore = null;

    private SessionManagementStats  _stats = SessionManagementStats.getInstace();

    public LWSFStore(String   webAppId,
    String   instanceId,
    String   appInstanceId,
    boolean  getAttributeTriggersReplication)
    throws NamingException, StoreException {
        if(LOGGER.isLoggable(Level.FINE)) {
            Object[] objParam = {webAppId, instanceId};
            LOGGER.log(Level.FINE, "replication.initializing.store", objParam);
        }
        // Key chain: a session key is (id, _webAppKey), _webAppKey's parent is (appInstanceId,
        // _instanceKey), and its parent is _instanceKey. load(ComplexKey) walks exactly three
        // parents up to reach the instance id.
        _instanceKey = new ComplexKey(instanceId);
        ComplexKey instanceKey = new ComplexKey(appInstanceId, _instanceKey);
        _webAppKey = new ComplexKey(webAppId, instanceKey);
        _getAttributeTriggersReplication = getAttributeTriggersReplication;
        // Throws NamingException if the replication service is not bound. The nested data stores
        // are created per app instance, then per web app.
        _dataStore = ((DataStoreService) J2EERunner.getServerContext().
                                    getNamingContext().
                                    lookup(
                                    "__REPLICATION_DATASTORE_SERVICE__")).
                                    getInstanceDataStore().
                                    createDataStore(instanceKey).
                                    createDataStore(_webAppKey);
    }
    /**
    * Called by the object which owns this
    * Store (the Persistent Manager) when the interval expires
    * so that the expiration can be processed out of the Manager.
    */
    public void processExpires() {
        try {
            Debugger.trace(
            "Entering  lWSFStore.processExpires() for instance [{0}]",
            _webAppKey.getKey());
            // Seconds are converted to milliseconds, e.g. 1800 s becomes 1800000 ms. Failures are
            // only logged, so expiry is simply tried again on the next interval.
            _dataStore.removeAllExpired(((LWSFPersistentManager)getManager()).
                       getMaxInactiveIntervalSeconds()*1000);
        } catch (StoreException se) {
            LOGGER.log(Level.FINE, 
            "replication.store.process_expire.exception", se);
        }
    }

    private boolean checkIfKeyExistsInBackup(Session session) {
        boolean keyExists = false;
        int count = 0;
        try {
            LWSFSession ses = (LWSFSession)session;
            keyExists = _dataStore.containsKey(ses.getKey());
        } catch (StoreException se) {
            String errorMsg = MessageFormat.format(RES_BUNDLE.getString(
            "replication.store.session.check_backup.exception"), 
            _webAppKey);
            LOGGER.log(Level.WARNING, errorMsg, se);
        }
        return keyExists;
    }

    /**
    * Store the specified session in the Store.  If
    * a session with the same id already exists, it is
    * overwritten.
    *
    * NOTE: This method is not synchronized.  The expectation
    * is that sessions will be saved during request processing
    * which should be singlethreaded except for any timer event
    * operating on a given session at the same time.
    *
    * @param session - Session that will be written
    */
    public void save(Session session) throws IOException
    {
        LWSFSession lwsfsession = null;
        String      sessionID   = null;
        int         pos         = 0;
        boolean     isDirty = false;
        boolean     backgroundLocked = false;
        try
        {
            lwsfsession = (LWSFSession)session;
            // Fails while a request holds the session; that request is then the one saving it.
            backgroundLocked = lwsfsession.lockBackground();
            ComplexKey key   = lwsfsession.getKey();

            // A session without a key is stored under a key built from its id. The key is not set
            // on the session here, so this branch repeats on later saves until setKey is called.
            if (key == null)
            {
                // The session's write lock is passed to the store, so the put excludes request
                // threads holding the read side.
                _dataStore.put(
                new ComplexKey(session.getId(), _webAppKey),
                lwsfsession, 
                lwsfsession.getBackGroundLock());
                if(session != null) {
                    Debugger.trace(
                    "Put session with id [{0}]", session.getId());
                }
            }
            else
            {
                isDirty = lwsfsession.isDirty();
                if(isDirty) {
                    Debugger.trace("Session is dirty");
                    _dataStore.put(key, lwsfsession, 
                                   lwsfsession.getBackGroundLock());
                    if(session != null) {
                        Debugger.trace(
                        "Put session with id [{0}]", session.getId());
                    }
                } else {
                        Debugger.trace(
                        "Session is not dirty, Hence updating" +
                        "just the Last accessed time");
                }
                // Reset only after a successful put. If put throws, the catch restores the flag as
                // read, so the next save tries again.
                isDirty = false;
            }
        }
        catch (StoreException se)
        {
            lwsfsession.setIsDirty(isDirty);
            String errorMsg = MessageFormat.format(RES_BUNDLE.getString(
            "replication.save_session.exception"), 
            session.getId());
            LOGGER.log(Level.INFO, errorMsg, se);
        }
        finally
        {
            if (backgroundLocked) lwsfsession.unlockBackground();
        }
    }
    
    public void save(Session session, ComplexKey key)
    throws IOException
    {
        try
        {
            LWSFSession lwsfsession = (LWSFSession)session;
            if (lwsfsession.isDirty())
            {
                Debugger.trace(
                "Entering LWSFStore.save with complex key:[{0}]", 
                key);
                _dataStore.put(key, lwsfsession, 
                               lwsfsession.getBackGroundLock());
            } else {
                Debugger.trace(
                "Updating the last Accessed time for the session");
                // Refreshes only the access time instead of rewriting the whole session. This
                // branch is reached only when isDirty returns false.
                lwsfsession.setLastAccessedTime(
                session.getLastAccessedTime());
                _dataStore.updateAccessTime(key);
            }
        }
        catch (StoreException se)
        {
            String errorMsg = MessageFormat.format(RES_BUNDLE.getString(
            "replication.save_session.exception"), 
            session.getId());
            LOGGER.log(Level.INFO, errorMsg, se);
        }
    }
    
    /**
    * Remove the Session with the specified session identifier from
    * this Store, if present.  If no such Session is present, this method
    * takes no action.
    *
    * @param id Session identifier of the Session to be removed
    */
    public void remove(String id) throws IOException
    {
        Debugger.trace("LWSFStore.remove() called with id[{0}]", id);

        try {
            _dataStore.remove(new ComplexKey(id, _webAppKey));
        } catch (StoreException se) {
            String errorMsg = MessageFormat.format(RES_BUNDLE.getString(
            "replication.remove_session.exception.by_id"), id);
            LOGGER.log(Level.WARNING, errorMsg, se);
        }
    }

    /**
    * Remove all of the Sessions in this Store.
    */
    public void clear()
    {
        try
        {
            _dataStore.removeAll();
        }
        catch (StoreException se)
        {
            LOGGER.log(Level.WARNING, 
            "replication.clear_store.exception", se);
        }
    }
    
    /**
    * Return the set of Session identifiers for the Sessions present
    * in this Store.
    * @return String[]
    */
    public String[] keys() throws IOException
    {
        try
        {
            // Returns null on a store failure; getSize counts that as zero.
            return (String[])((String[])_dataStore.getKeys());
        }
        catch (StoreException se)
        {
            LOGGER.log(Level.WARNING, 
            "replication.get_keys.exception", se);
        }
        return null;
    }

    /* 
    * Loading by plain id is not supported; always returns null.
    */
    public synchronized Session  load(String id) throws ClassNotFoundException, IOException
    {
        return null;
    }

    /**
    * Load the Session stored under the given key and add it to the
    * manager, counting it as a self recovery or a failover.
    */
    public synchronized Session load(ComplexKey key)
    {
        // The key is a self recovery if it belongs to this instance
        boolean selfRecovery = key.getParent().getParent().getParent()
                .getKey().equals(_instanceKey.getKey());
        // Attempts and failures are split by origin. A failure is counted only when no session
        // comes back.
        if (selfRecovery) {
            _stats.countSelfRecoveryAttempts.incrementAndGet();
        } else {
            _stats.countFailoverAttempts.incrementAndGet();
        }

        Session session = null;
        try
        {
            DataObject dataObject = _dataStore.getDataObject(key);
            if (dataObject != null) {
                session = (Session)dataObject.getData();
                if (session != null) {
                    Debugger.trace(
                        "Got session with id [{0}]",session.getId());
                }
            }
        }
        catch (StoreException se)
        {
            String errorMsg = MessageFormat.format(RES_BUNDLE.getString(
            "replication.load_session.exception.by_key"), key.toString());
            LOGGER.log(Level.WARNING, errorMsg, se);
            session = null;
        }

        if (session != null) {
            LWSFSession ses = (LWSFSession)session;
            // A recovered session can arrive foreground-locked. It is released so the request
            // pipeline on this instance can lock it.
            if(ses != null && ses.isForegroundLocked()) {
                ses.unlockForeground();
            }
            // Rebinds the deserialized session to this store's manager before adding it.
            session.setManager(manager);
            ses.setGetAttributeTriggersReplication(_getAttributeTriggersReplication);
            manager.add(session);
        } else {
            if (selfRecovery) {
                _stats.countSelfRecoveryFailures.incrementAndGet();
            } else {
                _stats.countFailoverFailures.incrementAndGet();
            }
        }
        return session;
    }
    
    /**
    * Gets the sessions in the store.
    */
    public int getSize() throws IOException
    {
        String[] keys = this.keys();
        return keys == null ? 0 : keys.length;
    }
    
    public String getInfo()
    {
        return info;
    }
    
    public String getStoreName()
    {
        return storeName;
    }
    
    /**
    * Save the session, logging any I/O failure.
    */
    public void doValveSave(Session session) {
        try {
            save(session);
        } catch(IOException ioe) {
            LOGGER.log(Level.FINE, 
            "replication.store.valve_save.exception", ioe);
        }
    }
    
    public String getId() {
       return _webAppKey.getKey().toString();
    }
    
    /**
    * This sets the expiration value in the APP level
    * data associated with the current web-app
    */
    
    protected void setExpiration(int maxInactiveInterval) {
        try {
            // Same seconds-to-milliseconds conversion; a failure is only logged at FINEST.
            _dataStore.setExpiration(maxInactiveInterval*1000);
        } catch (StoreException se) {
            LOGGER.log(Level.FINEST, 
            "replication.store.could_not_set_expiration", 
            _webAppKey);
        }
    }
    /**
    *  Called by CATALINA (start to end) in start sequence
    *  after initializing this Store component.
    *
    *  @exception LifecycleException if this component detects a fatal error
    *              that prevents this Store component from being used
    */
    public void start() throws LifecycleException {
        super.start();
        /* Set the ClassLoader needed to call DataObject.getData() and the
        * expiration; a failure is logged and rethrown.
        */
        try {
            // The web application's class loader, so that stored attribute classes can be resolved
            // when DataObject.getData() deserializes them.
            ClassLoader loader = getManager().getContainer().
            getLoader().getClassLoader();
            _dataStore.setClassLoader(loader);
            setExpiration(getManager().getMaxInactiveInterval());
        } catch (Exception e) {
            LOGGER.log(Level.INFO, "replication.store.init_failed", e);
            throw new LifecycleException(e);
        }
        
    }
}
