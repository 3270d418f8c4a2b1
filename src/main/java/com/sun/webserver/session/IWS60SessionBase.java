/*
 * Provides the Catalina Session plumbing shared by sessions whose id, validity and expiry are left
 * to subclasses. It covers listener registration with event fan-out, auth type, principal,
 * manager, per-session notes, and two timestamps: the latest access in milliseconds and the
 * previous request's end in seconds. setCreationTime, setNew and setValid have empty bodies, so
 * calls to them change nothing stored here. Listener and note maps are each guarded by locking on
 * the collection itself.
 */
package com.sun.webserver.session;

import java.io.Serializable;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

import org.apache.catalina.Manager;
import org.apache.catalina.Session;
import org.apache.catalina.SessionEvent;
import org.apache.catalina.SessionListener;

public abstract class IWS60SessionBase implements HttpSession, Session, Serializable  {
    // ---------------------------------------------------- Class Data
    private final static String info = "IWS60SessionBase/1.0";

    protected String authType = null;
    protected Manager manager = null;
    protected Principal principal = null;
    protected ArrayList listeners = new ArrayList();
    /**
     * Transient, so notes are not written out when the session is serialized.
     */
    protected transient HashMap notes = new HashMap();

    public IWS60SessionBase() {
    }

    /**
     * Copies the listener list under its lock and then calls each listener outside the lock, so a
     * listener can add or remove listeners while the event is being delivered.
     */
    protected void fireSessionEvent(String type, Object data) {
        if (listeners.size() < 1)
            return;

        SessionEvent event = new SessionEvent(this, type, data);
        // toArray fills list1 when it is large enough and otherwise returns a new array, which is
        // why the loop walks the returned list2.
        SessionListener[] list1 = new SessionListener[listeners.size()];
        SessionListener[] list2 = null;

        synchronized(listeners) {
            list2 = (SessionListener[]) listeners.toArray(list1);
        }

        for (int i=0; i < list2.length; i++) {
            list2[i].sessionEvent(event);
        }
    }

    public String getInfo() {
        return (this.info);
    }

    public String getAuthType() {
        return (authType);
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setCreationTime(long CreationTime) {
        // No-op: the creation time is not reset here.
    }

    public Manager getManager() {
        return (manager);
    }


    public void setManager(Manager manager) {
        this.manager = manager;
    }

    public Principal getPrincipal() {
        return (principal);
    }


    public void setPrincipal(Principal principal) {
        this.principal = principal;
    }

    /**
     * The class implements HttpSession, so the cast cannot fail; callers get this same object
     * back.
     */
    public HttpSession getSession() {
        return ((HttpSession) this);
    }

    public void addSessionListener(SessionListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void setNew(boolean isNew) {
        // We use the hidden session id's isnew
    }

    public void setValid(boolean isValid) {
        // We use the hidden session id's isvalid
    }

    public Object getNote(String name) {
        synchronized (notes) {
            return (notes.get(name));
        }
    }

    /**
     * The iterator walks the live key set of notes; the lock is held only while it is created, not
     * while the caller iterates.
     */
    public Iterator getNoteNames() {
        synchronized (notes) {
            return (notes.keySet().iterator());
        }
    }

    public void recycle() {
    }

    public void removeNote(String name) {
        synchronized (notes) {
            notes.remove(name);
        }
    }

    public void removeSessionListener(SessionListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void setNote(String name, Object value) {
        synchronized (notes) {
            notes.put(name, value);
        }
    }

    abstract public void setId(String id);

    abstract public boolean isValid();

    // Need to mark our latest access time.
    protected long _currentAccessTime = 0;

    /**
     * Records wall-clock milliseconds, unlike markReqEndTime, which keeps whole seconds.
     */
    public void access() {
        _currentAccessTime = System.currentTimeMillis();
    }

    abstract public void expire();

    // End time (in seconds) of the previous request on this session.
    protected long _prevReqEndTime = 0;

    /**
     * Integer division truncates, so 12345 ms is stored as 12 s.
     */
    public void markReqEndTime() {
        _prevReqEndTime = System.currentTimeMillis()/1000;
    }
}
