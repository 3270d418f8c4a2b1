package com.meltatra.server.http.session;

import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;
import com.sun.webserver.session.IWS60SessionBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;
import javax.servlet.http.HttpSessionContext;

/**
 * A session backed by a record in the native memory-mapped store; attribute values live in _values
 * between loadSessionData and saveSessionData, and the native record is addressed by _nativeMgr,
 * _idBytes and _location.
 */
public class MMapSession extends IWS60SessionBase implements HttpSession {

    private static final String  MMAPSESSION_BLOB_NAME = "httpsession";

    private String             _id                   = null;

    /**
     * Cached byte form of the id, passed to every native call so the conversion happens once per
     * session.
     */
    private byte[]             _idBytes              = null;

    private boolean            _isValid              = true;

    private boolean            _expiring             = false;

    private boolean            _newSession           = false;

    private MMapSessionManager _mgr                  = null;

    private int                _numObjectsToBeUnbound = 0;

    private long               _nativeMgr            = 0;

    private Hashtable          _values;

    private static ResUtil     _res                  = ResUtil
                                                             .getDefaultResUtil();

    private ServletContext     _context              = null;

    /**
     * Offset of the native record; -1 means the native side had no record, which the constructor
     * turns into a NullPointerException.
     */
    private long               _location             = -1;

    private long               _lastAccessedTime;

    private long               _maxInactiveInterval;

    private long               _creationTime;

    /**
     * Reference time for the validity checks made through _isInvalid; nothing in this class
     * assigns it, so it stays at its initial 0.
     */
    private long               _currentAccessTime;

    private boolean            _inUse                = true;

    private boolean            _timingOut            = false;

    /**
     * With create true a new native record is made and the value table starts empty; with create
     * false the existing record is attached and _values stays null until loadSessionData runs.
     */
    public MMapSession(String id, int timeout, MMapSessionManager mgr,
            ServletContext ctx, boolean create) throws NullPointerException {
        _id = id;
        _idBytes = _id.getBytes();
        _mgr = mgr;
        _nativeMgr = _mgr.getNativePtr();
        _context = ctx;
        _prevReqEndTime = 0;

        setMaxInactiveInterval(timeout);

        if (create) {
            // create the session, and return the pointer to session...
            _location = _createSession(_nativeMgr, _idBytes, timeout);
        } else {
            _location = _getSession(_nativeMgr, _idBytes);
        }

        // The manager catches this NullPointerException as its signal that the native side
        // refused, for example because the session limit was reached.
        if (_location == -1) {
            _isValid = false;
            throw new NullPointerException();
        }

        if (create) {
            _values = new Hashtable();
            _newSession = true;
        }
    }

    public MMapSession(String id, int timeout, MMapSessionManager mgr,
            ServletContext ctx) throws NullPointerException {
        this(id, timeout, mgr, ctx, true);
    }

    /** returns true if new, throws IllegalStateException if invalid */
    public boolean isNew() {
        if (_isInvalid()) throw new IllegalStateException();
        return _newSession;
    }

    /** session id for this session */
    public String getId() {
        if (_isInvalid()) throw new IllegalStateException();
        return _id;
    }

    /** session id for this session */
    public String getIdInternal() {
        return _id;
    }

    /**
     * returns the session context for this session. throws IllegalStateException
     * if this session is invalid.
     */
    public HttpSessionContext getSessionContext() {
        if (_isInvalid()) throw new IllegalStateException();
        return _mgr.getContext();
    }

    /**
     * Time t is in milliseconds while _prevReqEndTime and _maxInactiveInterval are in seconds.
     * With t = 1,000,000 ms, a previous request end of 900 s and an interval of 60 s, 1000 - 900
     * >= 60, so the session is invalid. A non-positive _prevReqEndTime means no request has
     * finished yet, and such a session never times out.
     */
    public boolean isInvalid(long t) {
        if (!_isValid) return true;
        if (_prevReqEndTime <= 0) return false;

        // Max inactive interval must be compared in seconds
        if ((t / 1000) - _prevReqEndTime >= _maxInactiveInterval) {
            // Marking the session as timing out lets removeValue still run on it, so binding
            // listeners are unbound during expiry.
            _isValid = false;
            _timingOut = true;
            return true;
        }

        return false;
    }

    /**
     * Checks against _currentAccessTime rather than the clock, so the answer only changes when
     * that field changes.
     */
    private boolean _isInvalid() {
        return this.isInvalid(_currentAccessTime);
    }

    protected String getIdWithoutExceptions() {
        // don't throw exceptions simply get session ID (used in removeSession)
        return _id;
    }

    /** throws NullPointer or IllegalState Exceptions where appropriate */
    public Object getValue(String argString) {
        if (_isInvalid()) throw new IllegalStateException();
        if (argString == null)
            throw new NullPointerException(_res
                    .getProp("session.MMapSession.msg_namevalueNull"));

        return _values.get(argString);
    }

    public Object getAttribute(String name) {
        return getValue(name);
    }

    /**
     * <p>
     * Adds an <code>HttpSessionBindingListener</code> to the session value.
     * <p>
     * All <code>Objects</code> added to a session must implement the
     * <code>Serializable</code> interface.
     * 
     * @param argString
     *            the new value
     * @param argObject
     *            the new object
     * @exception NullPointerException
     *                the specified argString or argObject is null.
     * @exception IllegalArgumentException
     *                the argument object is not serializable.
     * @exception IllegalStateException
     *                the session is invalid.
     */
    public void putValue(String argString, Object argObject) {
        if (_isInvalid()) throw new IllegalStateException();
        if (argString == null || argObject == null)
            throw new NullPointerException(_res
                    .getProp("session.MMapSession.msg_namevalueNull"));

        // The values are serialized into native storage by saveSessionData, so anything that is
        // not Serializable is rejected here, before it is stored.
        if (!(argObject instanceof Serializable))
            throw new IllegalArgumentException(_res
                    .getProp("session.MMapSession.msg_badAttribute", argString));

        // A replaced value is unbound.
        unbindObject(argString, _values.put(argString, argObject));
        // notify the target object if it is an HttpSessionBindingListener.
        if (argObject instanceof HttpSessionBindingListener) {
             // Counts the bound listeners so removeAllObjects can stop scanning once every
             // listener has been unbound.
             _numObjectsToBeUnbound++;
             ((HttpSessionBindingListener) argObject)
                     .valueBound(new HttpSessionBindingEvent(this, argString));
         }
    }

    /**
     * <p>
     * Adds an <code>HttpSessionBindingListener</code> to the session
     * attribute.
     * <p>
     * All <code>Objects</code> added to a session must implement the
     * <code>Serializable</code> interface.
     * 
     * @param argString
     *            the attribute name
     * @param argObject
     *            the new attribute
     * @exception NullPointerException
     *                the specified argString or argObject is null.
     * @exception IllegalArgumentException
     *                the argument object is not serializable.
     * @exception IllegalStateException
     *                the session is invalid.
     */
    public void setAttribute(String argString, Object argObject) {
        putValue(argString, argObject);
    }

    /** remove the value from hashtable... might fire an event */
    public void removeValue(String argString) {
        // if we are expiring the session, allow the removeValue.
        // The value binding listeners need to get a chance to remove the
        // objects if any. The above is a rule
        if (_isInvalid() && !_timingOut) throw new IllegalStateException();
        if (argString == null)
            throw new NullPointerException(_res
                    .getProp("session.MMapSession.msg_namevalueNull"));

        // A missing name removes nothing and fires no event.
        Object removedObject = _values.remove(argString);
        // notify the target object if it is an HttpSessionBindingListener.
        if (removedObject instanceof HttpSessionBindingListener) {
            _numObjectsToBeUnbound--;
            ((HttpSessionBindingListener) removedObject)
                    .valueUnbound(new HttpSessionBindingEvent(this, argString));
        }
    }

    /**
     * <p>
     * Removes an <code>HttpSessionBindingListener</code> from the session.
     * 
     * @param argString
     *            the name of the object to remove
     * @exception NullPointerException
     *                the specified argString is null.
     */
    public void removeAttribute(String argString) {
        removeValue(argString);
    }

    /** invalidate this session */
    public void invalidate() {
        // The native lock is released before the record is invalidated and deleted, so a deleted
        // record is never left locked.
        // Listeners run while the session is still valid, and _expiring keeps an expire they
        // call, as a single sign-on's logout does, from deleting it a second time.
        if (_isInvalid()) throw new IllegalStateException();
        _mgr.unlock(_id);
        _invalidate(_nativeMgr, _idBytes);
        _expiring = true;
        _mgr.deleteSession(this);
        _isValid = false;
        _expiring = false;
    }

    /** creation time in msec, throws IllegalStateException if invalid */
    public long getCreationTime() {
        if (_isInvalid()) throw new IllegalStateException();
        // Times are stored in seconds; multiplying by 1000 gives milliseconds, for example 1700 s
        // becomes 1,700,000 ms.
        return _creationTime * (long) 1000;
    }

    /** time of last access - doesn't update lastAccessedTime */
    public long getLastAccessedTime() {
        // If session is invalidated, throw an IllegalStateException.
        if (_isInvalid()) throw new IllegalStateException();
        return _lastAccessedTime * (long) 1000;
    }

    /**
     * <p>
     * Returns the maximum time interval, in seconds, that the servlet engine
     * will keep this session open between client accesses. After this
     * interval, the web container invalidates the session. A negative time
     * indicates the session should never timeout.
     */
    public int getMaxInactiveInterval() {
        int timeout = (int) this._maxInactiveInterval;
        // A negative interval is stored as Integer.MAX_VALUE, so it is mapped back to -1 for
        // callers.
        if (timeout == Integer.MAX_VALUE) timeout = -1;
        return timeout;
    }

    /**
     * <p>
     * Sets the maximum time interval, in seconds, that the servlet engine will
     * keep this session open between client accesses. After this interval, the
     * web container invalidates the session. A negative time indicates the
     * session should never timeout.
     */
    public void setMaxInactiveInterval(int interval) {
        // Integer.MAX_VALUE seconds stands for no timeout and keeps the elapsed-time comparisons
        // free of special cases.
        if (interval < 0) interval = Integer.MAX_VALUE;
        this._maxInactiveInterval = interval;
    }

    /** returns valueNames..which may be empty, Exception if invalid */
    public String[] getValueNames() {
        if (_isInvalid()) throw new IllegalStateException();

        // MT Safe. Copy the names synchronously
        String[] returnValue = null;
        // Holding the table's lock during enumeration keeps the size and the key list consistent,
        // so the array cannot overflow or be left partly filled by a concurrent put.
        synchronized (_values) {
            returnValue = new String[_values.size()];
            int index = 0;
            Enumeration keys = _values.keys();
            while (keys.hasMoreElements()) {
                returnValue[index] = (String) keys.nextElement();
                index++;
            }
        }
        return returnValue;
    }

    /**
     * Returns an Enumeration of String objects containing the names of all the
     * objects bound to this session.
     * 
     * @return an Enumeration of String objects specifying the names of all the
     *         objects bound to this session
     * @exception IllegalStateException
     *                - if this method is called on an invalidated session
     */
    public Enumeration getAttributeNames() {
        if (_isInvalid()) throw new IllegalStateException();

        // Unlike getValueNames, this returns a live enumeration over the table, taken without a
        // lock.
        return _values.keys();
    }

    /**
     * notifies the object, if it is a binding listener, that it is unbound
     * 
     * @param name
     *            the name of the object
     * @param obj
     *            the object itself
     */
    private void unbindObject(String name, Object obj) {
        if (obj instanceof HttpSessionBindingListener) {
            ((HttpSessionBindingListener) obj)
                    .valueUnbound(new HttpSessionBindingEvent(this, name));
             _numObjectsToBeUnbound--;
        }
    }

    /**
     * unbinds all objects associated with this session, clears the values and
     * fires the session destroyed event. Nothing is done if the values are
     * already gone.
     */
    protected synchronized void removeAllObjects() {
        // A second call, for example from both expire and the reaper, does nothing, so listeners
        // are not unbound twice and the destroy event is not fired twice.
        if ( _values == null ) {
            return;
        }

        // this just does the unbinding, not the removal
        if (_numObjectsToBeUnbound > 0) {
             Enumeration e = _values.keys();
             while (e.hasMoreElements()) {
                 String key = (String) e.nextElement();
                 Object o = _values.get(key);
                 if ( o == null ) {
                     continue;
                 }
                 // A failing listener is logged and skipped so the remaining listeners are still
                 // unbound and the table is still cleared.
                 try {
                     unbindObject(key, o);
                 } catch (Exception se) {
                     LogUtil.logWarning(_res
                             .getProp("session.IWSHttpSession.msg_UnbindError",
                                     key, LogUtil.getStackTrace(se)));
                 }
                 // Stops early once every counted listener has been unbound, which saves scanning
                 // the rest of a large table.
                 if (_numObjectsToBeUnbound == 0) {
                     break;
                 }
             }
        }

        _values.clear();
        _values = null;
        
        // The destroy event fires only after all values are gone.
        fireSessionEvent("destroySession", null);
    }

    /**
     * load the session data from the shared storage into memory.
     * 
     * @exception IllegalStateException
     *                - if this method is called on an invalidated session
     */
    public void loadSessionData() throws IllegalStateException {
        Object objects = null;
        ObjectInputStream iis = null;
        ByteArrayInputStream bais = null;

        // An empty or null result still gives a fresh empty table below, provided the session is
        // valid.
        byte[] b = _loadSessionData(_nativeMgr, _idBytes, _location);
        if (b != null && b.length > 0) {
            try {
                bais = new ByteArrayInputStream(b);
                // The servlet's class loader is used so application classes stored in the session
                // can be resolved during deserialization.
                if (_context != null) {
                    ClassLoader loader = (ClassLoader) _context
                            .getAttribute("com.meltatra.server.http.servlet.classloader");
                    iis = new IWSHttpSessionInputStream(bais, loader);
                } else iis = new ObjectInputStream(bais);
                objects = iis.readObject();
            } catch (Exception e) {
                objects = null;
                LogUtil.logWarning(_res.getProp(
                        "session.MMapSession.msg_unable2Retrieve", e));
            } finally {
                try {
                    if (iis != null) {
                        iis.close();
                        iis = null;
                    }
                } catch (IOException ioe) {
                }
                try {
                    if (bais != null) {
                        bais.close();
                        bais = null;
                    }
                } catch (IOException ioe) {
                }
            }
        }
        // An invalid session throws here, and getSession responds by deleting it.
        if (_isValid) {
            if (_values != null) _values.clear();
            _newSession = false;
            _inUse = true;
            if (objects != null) _values = (Hashtable) objects;
            else _values = new Hashtable();
            _numObjectsToBeUnbound = 0;
            for (Enumeration e = _values.elements(); e.hasMoreElements();) {
                if (e.nextElement() instanceof HttpSessionBindingListener) _numObjectsToBeUnbound++;
            }
        } else {
            LogUtil.TRACE(5, "loadSessionData: failed to load " + _id);
            throw new IllegalStateException();
        }
    }

    /**
     * serialize the session values and store them in the shared storage.
     */
    public void saveSessionData() throws Exception {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        byte[] b = null;
        Exception rex = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(_values);
            oos.flush();
            b = baos.toByteArray();
        } catch (Exception e) {
            rex = e;
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                    oos = null;
                }
            } catch (IOException ioe) {
            }
            try {
                if (baos != null) {
                    baos.close();
                    baos = null;
                }
            } catch (IOException ioe) {
            }
        }
        if (b != null) {
            // The native save also records the timeout and the previous request end time, which
            // the native side uses for its own expiry.
            if (!_saveSessionData(_nativeMgr, _idBytes, b, _location,
                    _maxInactiveInterval, _prevReqEndTime)) {
                rex = new IOException("_saveSessionData");
            }
        }
        if (rex != null) {
            LogUtil.logWarning(_res.getProp(
                    "session.MMapSession.msg_unable2Store", rex));
            throw rex;
        }

        // Only a successful save clears the in-use flag, and the reaper deletes only sessions that
        // are not in use.
        _inUse = false;
    }

    public final ServletContext getServletContext() {
        return _context;
    }
    public final boolean isInUse(){
        return _inUse;
    }

    public final long getLocation() {
        return _location;
    }

    // ---------------------------------------------------------------------------
    // the following are defined in the parent class
    // ---------------------------------------------------------------------------

    /*
     * {@inheritDoc}
     */
    @Override
    public void access() {
        // Releases the native lock taken for this session.
        _mgr.unlock(_id);
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public boolean isValid() {
        return _isValid;
    }

    /*
     * {@inheritDoc}
     */
    @Override
    public void setId(String value) {
        this._id = value;

    }

    /*
     * {@inheritDoc}
     */
    @Override
    public void expire() {
        // _expiring guards against re-entry, since removeAttribute and deleteSession can call back
        // into this session. The session is marked invalid only once its attributes are removed.
        if (!_expiring && _isValid) {
            _expiring = true;
            Enumeration e = getAttributeNames();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                removeAttribute(key);
            }
            this._isValid = false;
            _mgr.deleteSession(this);
            _expiring = false;
        }
    }

    public void endAccess() {
    }

    /*
     * {@inheritDoc}
     */
    public boolean hasExpired() {
        // don't allow sessions who's clients haven't started in the session yet
        // to expire...
        if (_prevReqEndTime <= 0) return false;

        // Elapsed seconds since last access; a session with no finished request never expires.
        if ((System.currentTimeMillis() / 1000L) - this._lastAccessedTime >= _maxInactiveInterval) {
            return true;
        } else {
            return false;
        }
    }

    private native byte[] _loadSessionData(long csess, byte[] id, long stoff);

    private native boolean _saveSessionData(long csess, byte[] id, byte[] val,
            long stoff, long maxInactiveInterval, long reqEndTime);

    /** returns the session location, or -1 on failure */
    private native long _createSession(long csess, byte[] id, int maxInactive);

    /** returns the session location, or -1 on failure */
    private native long _getSession(long csess, byte[] id);

    private native boolean _invalidate(long csess, byte[] id);
}
