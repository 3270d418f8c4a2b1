package com.meltatra.server.http.session;

import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;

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
 * An HttpSession whose attributes live in a Hashtable. Serialization writes only the id, the three
 * timestamps, the interval and the attributes. The manager and context must be restored with
 * setIWSContext after loading.
 */
class IWSHttpSession implements HttpSession, Serializable {

    private String _id = null;
    private String _mangledId = null;
    private long _creationTime = 0;
    private long _lastAccessedTime = 0;
    private long _currentAccessTime = 0;
    private boolean _isNew = false;
    /**
     * Held in milliseconds. Long.MAX_VALUE means the session never expires.
     */
    private long _maxInactiveInterval;
    private boolean _isValid = true;
    private Hashtable _values = new Hashtable();
    /**
     * Counts bound values that implement HttpSessionBindingListener. setAttribute raises it and
     * unbindObject lowers it, so removeAllObjects can skip the scan or stop early.
     */
    private int _numObjectsToBeUnbound = 0;
    private boolean _timingOut = false; // flag if the session is expiring
                                        // voluntarily or not

    private IWSHttpSessionManager _mgr = null;
    private ServletContext _context = null;

    private static ResUtil _res = ResUtil.getDefaultResUtil();

    /**
     * timeOut is in seconds, and a negative value means the session never expires.
     */
    public IWSHttpSession(String id, int timeOut, IWSHttpSessionManager mgr,
            ServletContext context) {
        _id = id;
        if (timeOut != 0)
        {
            setMaxInactiveInterval(timeOut);
        } else
            // a zero timeout means the session never expires; it is stored
            // directly, since setMaxInactiveInterval(0) would invalidate the session
            _maxInactiveInterval = Long.MAX_VALUE;
        _mgr = mgr;
        _context = context;
        _values = new Hashtable();
        // All three times start equal. updateAccessTime then shifts them on each request.
        _creationTime = System.currentTimeMillis();
        _lastAccessedTime = _creationTime;
        _currentAccessTime = _creationTime;
    }

    /**
     * Return the time when this session was created, in milliseconds since
     * midnight, January 1, 1970 GMT.
     * 
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public long getCreationTime() {
        if (_isInvalid())
            throw new IllegalStateException();
        return _creationTime;
    }

    /**
     * Return the session identifier assigned to this session. The session
     * identifier is assigned by the servlet container, and is implementation
     * dependent.
     */
    public String getId() {
        return _id;
    }

    /**
     * Return the session ID with non-alphanumeric characters replaced.
     * 
     * @return the mangled ID
     */
    protected final String getMangledId() {
        if (_id == null)
            return null;

        // Computed once and cached. The field is not written by writeObject, so a deserialized
        // session recomputes it.
        if (_mangledId == null) {
            _mangledId = getMangledString(_id);
        }
        return _mangledId;
    }

    /**
     * Replace the non-alphanumeric characters in 'value' with '_'.
     */
    protected final static String getMangledString(String value) {
        if (value == null)
            return null;

        // Every character that is not a letter or digit becomes '_', for example "ab-1.c" becomes
        // "ab_1_c". isLetterOrDigit also accepts non-ASCII letters.
        StringBuffer sb = new StringBuffer(value);
        int n = value.length();
        for (int i = 0; i < n; i++) {
            if (!Character.isLetterOrDigit(sb.charAt(i)))
                sb.setCharAt(i, '_');
        }
        return sb.toString();
    }

    /**
     * Return the last time the client sent a request carrying the identifier
     * assigned to this session. Time is expressed as the number of milliseconds
     * since midnight, January 1, 1970 GMT.
     */
    public long getLastAccessedTime() {
        // There is no validity check here, so this can be read on an expired session.
        return _lastAccessedTime;
    }

    /**
     * Return the maximum time interval, in seconds, that the servlet container
     * will keep this session open between client accesses. After this interval,
     * the servlet container will invalidate the session. The maximum time
     * interval can be set with the setMaxInactiveInterval method. A negative
     * time indicates the session should never timeout.
     */
    public int getMaxInactiveInterval() {
        // A never-expiring session reports -1, whatever negative value was originally set.
        int timeout = getTimeout();
        // convert MAX_VALUE to -1
        if (timeout == Integer.MAX_VALUE)
            timeout = -1;

        return timeout;
    }

    /**
     * Return the timeout in seconds.
     */
    protected final int getTimeout() {
        // For example, 1800000 ms gives 1800. Long.MAX_VALUE maps to Integer.MAX_VALUE rather than
        // truncating the long.
        return (int) (_maxInactiveInterval == Long.MAX_VALUE ? Integer.MAX_VALUE
                : _maxInactiveInterval / 1000);
    }

    /**
     * Return the session context with which this session is associated.
     * 
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public HttpSessionContext getSessionContext() {
        if (_isInvalid())
            throw new IllegalStateException();

        return _mgr.getContext();
    }

    /**
     * Return the object bound to the specified attribute name in this session.
     * 
     * @param name
     *            a string specifying the name of the object
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public Object getAttribute(String name) {
        if (_isInvalid())
            throw new IllegalStateException();

        if (name == null)
            throw new NullPointerException(_res
                    .getProp("session.IWSHttpSession.msg_namevalueNull"));

        // return the object. If the object is null, there is no such key in the
        // hashtable
        return _values.get(name);
    }

    /**
     * Return the object bound with the specified name in this session, or
     * <code>null</code> if no object is bound with that name.
     * 
     * @param name
     *            a string containing the name of the data object to return
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public Object getValue(String name) {
        return getAttribute(name);
    }

    /**
     * Return an enumeration of <code>String</code> objects containing the names
     * of the objects bound to this session.
     * 
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public Enumeration getAttributeNames() {
        if (_isInvalid())
            throw new IllegalStateException();

        return _values.keys();
    }

    /**
     * Return an array of <code>String</code> objects containing the names of
     * the data objects bound to this session.
     * 
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public String[] getValueNames() {
        if (_isInvalid())
            throw new IllegalStateException();

        Object[] sync = null;
        String[] values;
        synchronized (_values) {// keep the keys stable while copying them
            values = new String[_values.size()];
            int i = 0;
            for ( Enumeration en = _values.keys(); en.hasMoreElements(); i++)
                values[i] = (String) en.nextElement();
        }
        return values;
    }

    /**
     * Invalidate this session and unbind any objects bound to it. Marks this
     * session invalid so further requests cannot retrieve objects using the old
     * cookies.
     * 
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public void invalidate() {
        if (_isInvalid())
            throw new IllegalStateException();

        // deleteSession runs listeners' valueUnbound while _isValid is still true, so listeners
        // can still read attributes. Only afterwards is the session marked invalid.
        _mgr.deleteSession(this);
        _isValid = false;
    }

    /**
     * Return <code>true</code> if the client does not yet know about the
     * session or if the client chooses not to join the session. For example, if
     * the server used only cookie-based sessions, and the client had disabled
     * the use of cookies, then a session would be new on each request.
     * 
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public boolean isNew() {
        if (_isInvalid())
            throw new IllegalStateException();

        return _isNew;
    }

    /**
     * Bind an object to this session, using the specified name. If an object of
     * the same name is already bound to this session, the object is replaced.
     * 
     * @param name
     *            the name to which the object is bound; cannot be null
     * @param value
     *            the object to be bound; cannot be null
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public void setAttribute(String name, Object value) {
        if (_isInvalid())
            throw new IllegalStateException();

        if (name == null || value == null)
            throw new NullPointerException(_res
                    .getProp("session.IWSHttpSession.msg_namevalueNull"));

        // Check if the stored object is persistable
        if (_mgr.hasPersistence() && !(value instanceof java.io.Serializable))
            throw new IllegalArgumentException(_res.getProp(
                    "session.IWSHttpSession.msg_badAttribute", name));

        // if old object exists, it must be unbind if it is
        // HttpSessionBindingListener.
        Object oldValue = _values.remove(name);
        if (oldValue != null)
            unbindObject(name, oldValue);

        // put new object into hashtable
        _values.put(name, value);
        if (value instanceof HttpSessionBindingListener) {
            _numObjectsToBeUnbound++;
            ((HttpSessionBindingListener) value)
                    .valueBound(new HttpSessionBindingEvent(this, name));
        }
    }

    /**
     * Bind an object to this session, using the specified name. If an object of
     * the same name is already bound to this session, the object is replaced.
     * <p>
     * After this method executes, and if the new object implements
     * <code>HttpSesssionBindingListener</code>, the container calls
     * <code>valueBound()</code> on the object's
     * <code>HttpSessionBindingListener</code>.
     * 
     * @param name
     *            the name to which the object is bound; cannot be null
     * @param value
     *            the object to be bound; cannot be null
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public void putValue(String name, Object value) {
        setAttribute(name, value);
    }

    /**
     * Remove the object bound with the specified name from this session. If the
     * session does not have an object bound with the specified name, this
     * method does nothing.
     * 
     * <p>
     * After this method executes, and if the object implements
     * <code>HttpSesssionBindingListener</code>, the container calls
     * <code>HttpSesssionBindingListener.valueUnbound</code>.
     * 
     * @param name
     *            the name of the object to remove from this session
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public void removeAttribute(String name) {
        // A session that expired by timeout (isInvalid set _timingOut) still accepts removals. One
        // invalidated through invalidate() or setMaxInactiveInterval(0) throws.
        if (_isInvalid() && !_timingOut)
            throw new IllegalStateException();

        if (name == null)
            throw new NullPointerException(_res
                    .getProp("session.IWSHttpSession.msg_namevalueNull"));

        Object value = _values.remove(name);
        if (value != null) {
            unbindObject(name, value);
        }
    }

    /**
     * Remove the object bound with the specified name from this session. If the
     * session does not have an object bound with the specified name, this
     * method does nothing.
     * 
     * @param name
     *            the name of the object to remove from this session
     * @exception IllegalStateException
     *                if this method is called on an invalidated session
     */
    public void removeValue(String name) {
        removeAttribute(name);
    }

    /**
     * Specify the time between client requests before the session manager will
     * invalidate the session. The time interval is specified in seconds. A
     * negative time indicates the session should never timeout.
     */
    public void setMaxInactiveInterval(int interval) {
        // Multiplying by a long avoids int overflow. For example, 3000000 s gives 3000000000 ms,
        // which exceeds the int range.
        _maxInactiveInterval = interval * 1000L;
        // Long.MAX_VALUE keeps the elapsed time in isInvalid from ever reaching the limit.
        if (interval < 0)
            _maxInactiveInterval = Long.MAX_VALUE;
        else if (interval == 0) { // shouldn't be 0 at all
            _mgr.deleteSession(this); // mark the session invalid
            _isValid = false;
        }
    }

    /** Method for IWSHttpSessionManager only */
    protected boolean isValid() {
        return _isValid;
    }

    /** Method for IWSHttpSessionMgr only */
    protected boolean isInvalid(long currentTime) {
        // Has a side effect: once expired, _isValid stays false until setIWSContext. Every public
        // getter reaches this through _isInvalid.
        if (!_isValid)
            return true;

        // Expiry is measured from the last request's time. With 1800000 ms and a last request at
        // t, the session is invalid from t + 1800000 on.
        if (currentTime - _currentAccessTime >= _maxInactiveInterval) {
            _isValid = false;
            _timingOut = true; // indicated this session is invalidated because
                               // it has expired
            return true;
        }
        return false;
    }

    protected boolean _isInvalid() {
        return isInvalid(System.currentTimeMillis());
    }

    protected void setNew() {
        _isNew = true;
    }

    protected void unsetNew() {
        _isNew = false;
    }

    /**
     * After requests at 1000 and 5000, last is 1000 and current is 5000. getLastAccessedTime
     * therefore gives the prior request, and expiry counts from the current one.
     */
    protected void updateAccessTime() {
        _lastAccessedTime = _currentAccessTime;
        _currentAccessTime = System.currentTimeMillis();
    }

    /** Return the time of the last request. */
    protected final long getCurrentAccessTime() {
        return _currentAccessTime;
    }

    /* invoked when the session is deleted by IWSSessionManager */
    protected synchronized void removeAllObjects() {
        if (_numObjectsToBeUnbound > 0) // check if any need to unbind
        {
            String name;
            Object value;
            for ( Enumeration en = _values.keys(); en.hasMoreElements();) {
                name = (String) en.nextElement();
                value = _values.get(name);
                if (value == null) // has been removed
                    continue;
                try {
                    unbindObject(name, value);
                } catch ( Exception ex) {// catch possible exceptions when
                                               // reaping session
                    LogUtil
                            .logWarning(_res.getProp(
                                    "session.IWSHttpSession.msg_UnbindError",
                                    name, LogUtil.getStackTrace(ex)));
                }
                // check count
                if (_numObjectsToBeUnbound == 0) // has unbinded all objects
                                                 // that need unbind
                    break;
            }
        }
        // The session's attributes are gone after this, so it must not be used again.
        _values = null;
    }

    /*
     * Method invokes valueUnbound() in HttpSessionBindingListener
     */
    private void unbindObject(String name, Object value) {
        // Only listeners are counted, matching the increment in setAttribute.
        if (value instanceof HttpSessionBindingListener) {
            _numObjectsToBeUnbound--;
            ((HttpSessionBindingListener) value)
                    .valueUnbound(new HttpSessionBindingEvent(this, name));
        }
    }

    /*
     * Customized serialization: _context and _mgr won't persisted
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        // The write order must match readObject exactly. Unwritten fields come back as defaults:
        // _isValid false and _mgr and _context null; readObject recounts the listeners.
        if (s != null) {
            s.writeObject(_id);
            s.writeLong(_creationTime);
            s.writeLong(_lastAccessedTime);
            s.writeLong(_currentAccessTime);
            s.writeLong(_maxInactiveInterval);
            s.writeObject(_values);
        }
    }

    private void readObject(ObjectInputStream s) throws IOException,
            ClassNotFoundException {
        if (s != null) {
            _id = (String) s.readObject();
            _creationTime = s.readLong();
            _lastAccessedTime = s.readLong();
            _currentAccessTime = s.readLong();
            _maxInactiveInterval = s.readLong();
            _values = (Hashtable) s.readObject();
            for (Enumeration en = _values.elements(); en.hasMoreElements();)
                if (en.nextElement() instanceof HttpSessionBindingListener)
                    _numObjectsToBeUnbound++;
        }
    }

    /**
     * Set the manager and context with which this session is associated and
     * mark the session valid.
     */
    protected final void setIWSContext(IWSHttpSessionManager mgr,
            ServletContext context) {
        // Restores the state that serialization does not carry, and re-validates the session.
        _mgr = mgr;
        _context = context;
        _isValid = true;
    }

    /**
     * Return the servlet context with which this session is associated.
     */
    public final ServletContext getServletContext() {
        return _context;
    }

    /**
     * Release the references held by this session.
     */
    protected void close() {
        // Called last by deleteSession, after listeners are unbound and the store is updated.
        _values = null;
        _mgr = null;
        _context = null;
    }

}
