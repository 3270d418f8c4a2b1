package com.meltatra.server.http.session;

import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * MMapSessionManager - manages a set of MMapSessions kept in memory-mapped
 * native storage
 */

public class MMapSessionManager extends IWSHttpSessionManager {

    /** have we initialized */
    private boolean _initialized = false;

    /** have we opened/created the regions... (can we use the service) */
    private boolean _is_usable = false;

    /** use the common resource utility class */
    private static ResUtil _res = ResUtil.getDefaultResUtil();

    /**
     * The native pointer for the session manager... this is cast to pointer to
     * c++ side object... by the c++ jni glue
     */
    private long _nativePtr = 0;

    /** default timeout for this instance... (negative implies no timeout) */
    private int _timeOut = 0;

    /** maximum sessions metrics */
    private int _maxSessions = 0;

    /** reap counter */
    private int _reapCount = 0;

    /** table of sessions */
    protected Hashtable _sessions = new Hashtable();

    /**
     * Names of the configuration properties read by init.
     */
    public static final String prop_timeOut = "timeOut";

    public static final String prop_maxSessions = "maxSessions";

    public static final String prop_maxValueSize = "maxValueSize";

    public static final String prop_maxValuesPerSession = "maxValuesPerSession";

    private AtomicInteger _rejectedCount = new AtomicInteger();

    public MMapSessionManager() {
        _initialized = false;
        _is_usable = false;
    }

    /**
     * reads the configuration and creates the native session manager
     */
    @Override
    public synchronized void init(Properties prop) throws Exception {

        if (_initialized) return;

        // set up defaults for the options which are passed into the mmap shared
        // memory space at open...
        int valuesPerSession = 10;
        int valueSize = 4096;
        _maxSessions = 1000;
        _timeOut = 1800; // 30min.

        if (prop != null) {
            String value = prop.getProperty(prop_maxSessions);
            if (value != null) {
                try {
                    _maxSessions = Integer.parseInt(value);
                }
                // keep the default value...
                catch (NumberFormatException nfe) {
                }
            }
            value = prop.getProperty(prop_maxValuesPerSession);
            if (value != null) {
                try {
                    valuesPerSession = Integer.parseInt(value);
                }
                // keep the default value...
                catch (NumberFormatException nfe) {
                }
            }
            value = prop.getProperty(prop_maxValueSize);
            if (value != null) {
                try {
                    valueSize = Integer.parseInt(value);
                }
                // keep the default value...
                catch (NumberFormatException nfe) {
                }
            }
            value = prop.getProperty(prop_timeOut);
            if (value != null) {
                try {
                    _timeOut = Integer.parseInt(value);
                    // A timeout of 0 or less is normalised to -1, meaning no timeout.
                    if (_timeOut <= 0) _timeOut = -1;
                }
                // keep the default value...
                catch (NumberFormatException nfe) {
                }
            }
        }

        // file location for mmapped dir.
        String dir = prop != null ? prop.getProperty("session-data-dir") : null;
        if (dir == null) dir = "../sessions/";
        // The native side receives the directory with a trailing slash, so file names can be
        // appended directly.
        if (!dir.endsWith("/")) dir += "/";
        File fil = new File(dir);
        // A failure to create the directory is only logged; the native init decides whether the
        // store is usable.
        if (!fil.isDirectory()) {
            if (!fil.mkdirs()) {
                LogUtil.logFailure(_res.getProp(
                        "session.MMapSessionManager.msg_DirCreateFailed", dir));
            } else {
                LogUtil
                        .logInfo(_res
                                .getProp(
                                        "session.MMapSessionManager.msg_mmapDir",
                                        dir));
            }
        }

        String contextName = prop != null ? prop.getProperty("session-context-name") : null;
        if (contextName == null) contextName = "default-mmapsessionmanager";

        // Retrieve C++ property
        int maxLocks = 0;
        String maxLocksStr = prop != null ? prop.getProperty("maxLocks") : null;

        // Process C++ property
        if (maxLocksStr != null) {
            try {
                // An invalid maxLocks leaves the value at 0, which is passed to the native side as
                // is.
                maxLocks = Integer.parseInt(maxLocksStr);
            } catch (NumberFormatException e) {
                LogUtil
                        .logWarning(_res
                                .getProp(
                                        "session.IWSSessionManager.msg_maxLocksNotValid ",
                                        new Integer(10)));
            }
        }

        // create the c++ side... gets the pointer into _nativePtr...
        _nativePtr = _cppInit(dir, valueSize, _maxSessions, valuesPerSession,
                _timeOut, contextName, maxLocks);

        _is_usable = _isSessionMangerUsable(_nativePtr);
        if (_is_usable) {
            // Field references are cached only once the native manager is known to be usable,
            // before any session uses them.
            _cacheSessionFieldReference();
            LogUtil.logInfo(_res.getProp(
                    "session.MMapSessionManager.msg_sessionMgrInit",
                    new Integer(_maxSessions), new Integer(valuesPerSession),
                    new Integer(valueSize), new Integer(_timeOut)));
        } else
            throw new Exception(
                    _res
                            .getProp("session.MMapSessionManager.msg_createNativeFailed"));
    }

    @Override
    public HttpSession createSession(String id) {
        return createSession(id, null);
    }

    /*
     * creating a session fails when the native side can't create it, e.g.
     * because there are too many sessions; null is returned then.
     */
    @Override
    public HttpSession createSession(String id, ServletContext ctx) {
        if (!_is_usable) return null;

        MMapSession aSession = null;
        try {
            // Creation failure is signalled by a NullPointerException from the MMapSession
            // constructor; it is counted as a rejection and null is returned.
            aSession = new MMapSession(id, _timeOut, this, ctx);
        } catch (NullPointerException npe) {
            LogUtil
                    .logInfo(_res.getProp(
                            "session.MMapSessionManager.msg_TooManySessions",
                            this.getMaxSession()));
            aSession = null;
            _rejectedCount.incrementAndGet();
        }

        // put session into session hashtable
        if (aSession != null) _sessions.put(id, aSession);

        return aSession;
    }

    @Override
    public int getDefaultTimeOut() {
        return _timeOut;
    }

    /**
     * remove the session from the native storage and from the session table
     */
    @Override
    public void deleteSession(HttpSession sess) {
        _deleteSession(sess);
    }

    /**
     * returns true if the session was destroyed
     */
    public boolean _deleteSession(HttpSession sess) {
        // A false return means nothing was removed, so the reaper does not count the session.
        if (!_is_usable || sess == null) return false;

        MMapSession mms = null;
        try {
            mms = (MMapSession) sess;
        } catch (ClassCastException nfe) {
            LogUtil
                    .logWarning(_res
                            .getProp("session.MMapSessionManager.msg_sessionType"));
            return false;
        }

        String id = ((MMapSession) sess).getIdWithoutExceptions();
        // Local objects are unbound and the table entry removed only if the native delete
        // succeeded, so the table never loses track of a session that still exists natively.
        boolean deleted = _destroySession(_nativePtr, id, mms.getLocation());

        if (deleted) {
            mms.removeAllObjects();
            _sessions.remove(id);
        } else {
            return false;
        }

        return true;
    }

    /**
     * returns the session for the given id or null
     */
    @Override
    public HttpSession getSession(String id) {
        return getSession(id, null);
    }

    /**
     * returns the session for the given id or null
     */
    @Override
    public HttpSession getSession(String id, ServletContext ctx) {
        if (!_is_usable) return null;

        // On a table miss the session is attached from native storage, which covers sessions
        // created by another process sharing the mapped store.
        MMapSession sess = (MMapSession) _sessions.get(id);
        if (sess == null) {
            try {
                sess = new MMapSession(id, _timeOut, this, ctx, false);
            } catch (NullPointerException npe) {
                sess = null;
            }
            if (sess != null) _sessions.put(id, sess);
        }

        // New sessions already have an empty table; only existing sessions are loaded, and a
        // session that fails to load is deleted and reported as null.
        if (sess != null && !sess.isNew()) {
            try {
                sess.loadSessionData();
            } catch (IllegalStateException ise) {
                this.deleteSession(sess);
                sess = null;
            }
        }

        // returns null for invalid sessions
        return sess;
    }

    /**
     * cleans up the session entries
     */
    @Override
    public void reaper() {
        if (!_is_usable) return;

        ServletContext ctx = null;
        String servletName = "";
        int n = 0;
        int numLive = 0;

        // Milliseconds, as isInvalid expects.
        long now = System.currentTimeMillis();
        Enumeration e = _sessions.elements();
        if (e != null) {
            while (e.hasMoreElements()) {
                MMapSession sess = (MMapSession) e.nextElement();
                if (sess.isInvalid(now)) {
                    if (ctx == null) {
                        ctx = sess.getServletContext();
                    }
                    // A session still in use is skipped even when invalid and is retried on the
                    // next pass.
                    if (!sess.isInUse()) {
                        if (_deleteSession(sess)) {
                            _reapCount++;
                            n++;
                        }
                    }
                } else {
                    numLive++;
                }
            }
        }

        if (n > 0) {
            servletName = (ctx != null) ? ctx.toString() : "";
            int numFormLoginSessions = 0;
            // Form-login sessions are reported as the live count whenever this handling is
            // enabled.
            if (getHandleFormLoginSessions()) numFormLoginSessions = numLive;
            LogUtil.logInfo("MMAP session reaper stats: " + servletName
                    + " number of live sessions = " + numLive
                    + ", number of sessions expired/total = " + n + "/"
                    + _reapCount + ", number of live form-login sessions = "
                    + numFormLoginSessions);
        }
    }

    @Override
    public int getMaxSession() {
        return _maxSessions;
    }

    @Override
    public int getSessionCount() {
        return _sessions.size();
    }

    @Override
    public int getSessionReapCount() {
        return _reapCount;
    }

    @Override
    public int getSessionRejectedCount() {
        return _rejectedCount.intValue();
    }

    @Override
    public void close() {
        // MT_Safe: Close Session Manager synchronously
        synchronized (this) {
            super.close();
            if (_nativePtr != 0) {
                // start this off to call destructors...
                _cppDestroy(_nativePtr);
                _nativePtr = 0;
            } else
                LogUtil
                        .logFailure(_res
                                .getProp("session.MMapSessionManager.msg_alreadyClosed"));
        }
    }

    protected long getNativePtr() {
        return _nativePtr;
    }

    private int nativeReap() {
        return _run_C_side_reaper(_nativePtr);
    }

    @Override
    public void update(HttpSession session) {
        // Save failures are already logged inside saveSessionData and are dropped here.
        try {
            ((MMapSession) session).saveSessionData();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean unlock(String id) {
        if (id == null) return false;

        // Only sessions known to this manager can be unlocked, because the native call needs the
        // session's location.
        MMapSession sess = (MMapSession) _sessions.get(id);
        if (sess == null) return false;

        return _unlock(_nativePtr, id, sess.getLocation());
    }

    private native long _cppInit(String dir, int valueSize, int maxSessions,
            int maxValuesPerSession, int timeOut, String contextName,
            int maxLocks);

    private native void _cppDestroy(long nativeMgr);

    private native boolean _isSessionMangerUsable(long nativeMgr);

    private native boolean _isValidSession(long nativeMgr, String id);

    private native boolean _destroySession(long nativeMgr, String id,
            long location);

    /** run the c side reaper, returns the number reaped on c side */
    private native int _run_C_side_reaper(long nativeMgr);

    /** set references to session's field ids in session manager's jclass */
    private native void _cacheSessionFieldReference();

    /** unlock */
    private native boolean _unlock(long csess, String id, long loc);
}
