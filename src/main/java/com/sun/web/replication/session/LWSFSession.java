package com.sun.web.replication.session;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.security.Principal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.catalina.Manager;
import org.apache.catalina.session.StandardSession;

/**
 * Session kept in the replication store. Every mutating wrapper below marks it dirty so that the
 * store writes it on the next save.
 */
public class LWSFSession extends StandardSession implements LogUtil
{

    private static final long serialVersionUID = 1000L;


    /* 
    * The key in the store where this session will be stored
    */
    private   transient ComplexKey      key         = null;

    /**
    * This indicates whether there's any change in the properties of 
    * this session that require this instance to be updated into the 
    * store. This transient field will be initialized to false. The
    * setter and getters for the properties of this class will make
    * this field as dirty (true).
    */
    protected transient boolean isDirty = false;

    /**
    * This indicates whether we should replicate, when a user gets
    * an attribute, call getAttribute().
    */
    protected transient boolean getAttributeTriggersReplication = true;


    /**
    *  Construct a new Session associated with the specified Manager.
    *
    *  @param manager The manager
    */
    public LWSFSession(Manager manager)
    {
        super(manager);
        Debugger.trace("LWSFSession created");
    }

    /**
    *  Construct a new Session associated with the specified Manager.
    *
    *  @param manager The manager
    */
    public LWSFSession(Manager manager, boolean getAttributeTriggersReplication)
    {
        super(manager);
        this.getAttributeTriggersReplication = getAttributeTriggersReplication;
        Debugger.trace("LWSFSession created");
    }

    public boolean isDirty()
    {
        // Returns true whatever the isDirty field holds. Because of this, LWSFStore.save always
        // takes the put path and never the access-time-only path.
        return true;
    }

    public ComplexKey getKey()
    {
        return this.key;
    }

    public void setKey(ComplexKey key)
    {
        this.key = key;
    }

    public void setIsDirty(boolean isDirty)
    {
        this.isDirty = isDirty;
    }

    public void setGetAttributeTriggersReplication(boolean getAttributeTriggersReplication)
    {
        this.getAttributeTriggersReplication = getAttributeTriggersReplication;
    }

    //
    //Wrapper methods over various methods in the Session
    //
    public void removeAttribute(String name)
    {
        this.setIsDirty(true);
        super.removeAttribute(name);
    }

    public void setAttribute(String name, Object value)
    {
        // The session is written to the store, so values must be Serializable. A null value is a
        // removal.
        if (value != null && !(value instanceof Serializable)) {
            String errMsg = MessageFormat.format(RES_BUNDLE.getString(
            "replication.session.attribute_value.not_valid"), value);
            throw new IllegalArgumentException(errMsg);
        }
        this.setIsDirty(true);
        super.setAttribute(name, value);
    }

    public Object getAttribute(String name)
    {
        // With the flag on, a plain read marks the session dirty, since a returned object may be
        // changed in place without a setAttribute call.
        if (this.getAttributeTriggersReplication) this.setIsDirty(true);
        return super.getAttribute(name);
    }

    public void setPrincipal(Principal principal)
    {
        super.setPrincipal(principal);
        this.setIsDirty(true);
    }

    /**
     * Dispatched session info map.
     */
    private HashMap dispatchedSessionInfoMap;
    /**
     * A separate zero-length array is used only as a monitor, so lazily creating the map does not
     * contend with any other lock on the session.
     */
    private byte[] dispatchedSessionInfoMapMonitor = new byte[0];

    /**
     * @return map where dispatched session information is kept.
     */
    public HashMap getDispatchedSessionInfoMap()
    {
        // Never creates the map, so this may return null.
        return getDispatchedSessionInfoMap(false);
    }

    /**
     * @param create flag indicating if map should be created
     * @return map where dispatched session information is kept.
     */
    public HashMap getDispatchedSessionInfoMap(boolean create)
    {
        synchronized (dispatchedSessionInfoMapMonitor) {
            if (create && dispatchedSessionInfoMap == null) {
                dispatchedSessionInfoMap = new HashMap();
            }
            return dispatchedSessionInfoMap;
        }
    }

    /**
    * return a String detailing the session information.
    */
    public String toString()
    {
        try {
            StringBuffer buff = new StringBuffer("LWSFSession id=");
            buff.append(getId()).append(" ref=").append(super.toString())
            .append(" ");
            Enumeration ae = getAttributeNames();
            while (ae.hasMoreElements()) {
                String name = (String)ae.nextElement();
                // This goes through the overridden getAttribute, so building the string also marks
                // the session dirty when replication on read is enabled.
                Object value = getAttribute(name);
                buff.append("name=").append(name).append("; value=").append(
                value).append(
                " :");
            }
            buff.append(" LastAccess=").append(getLastAccessedTime())
            .append("|");
            return (buff.toString());
        }
        catch (Exception e) {
            return ("LWSFSession =>" + super.toString());
        }
    }
    
    /**
     * One lock per session. Request threads share the read side, while the store takes the write
     * side during a put. A put therefore waits for in-flight requests and holds off new ones.
     */
    private ReentrantReadWriteLock _lock =
    new ReentrantReadWriteLock();
    
    /**
    * Returns the read side of the session lock.
    */
    public Lock getForeGroundLock() {
        return _lock.readLock();
    }
    
    /** 
    * Returns the write side of the session lock, held while the
    * session is put into the store.
    */
    public Lock getBackGroundLock() {
        return _lock.writeLock();
    }

    /**
     * Request threads hold the foreground lock, counted; the store holds the background lock while
     * it saves the session. Each fails while the other is held. The count is serialized, but a copy
     * saved during a request is read back with no foreground locks held.
     */
    private int foregroundLocks = 0;
    private transient boolean backgroundLocked = false;

    public synchronized boolean lockForeground() {
        if (backgroundLocked) return false;
        foregroundLocks++;
        return true;
    }

    public synchronized void unlockForeground() {
        if (foregroundLocks > 0) foregroundLocks--;
    }

    public synchronized boolean isForegroundLocked() {
        return foregroundLocks > 0;
    }

    public synchronized boolean lockBackground() {
        if (backgroundLocked || foregroundLocks > 0) return false;
        backgroundLocked = true;
        return true;
    }

    public synchronized void unlockBackground() {
        backgroundLocked = false;
    }

    public synchronized String getSessionLock() {
        return "foreground=" + foregroundLocks + " background=" + backgroundLocked;
    }

    public void setLastAccessedTime(long lastAccessedTime) {
        this.lastAccessedTime = lastAccessedTime;
    }

    /**
     * StandardSession's readObject is not private, so plain deserialization skips it and leaves
     * its transient members null; they are rebuilt here.
     */
    private Object readResolve() {
        notes = new HashMap();
        listeners = new ArrayList();
        support = new PropertyChangeSupport(this);
        foregroundLocks = 0;
        return this;
    }

}
