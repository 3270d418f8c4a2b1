package com.meltatra.server.http.session;

import com.meltatra.server.http.util.LockManager;
import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;
import com.sun.webserver.connector.nsapi.NSAPIConnector;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * The default session manager implementation. Sessions are kept in memory
 * and, if a session data store is configured, saved to that store.
 */
public class IWSSessionManager extends IWSHttpSessionManager {
    // default time out for all sessions, in secs
    private int _timeOut = DEFAULT_TIMEOUT;
    /**
     * Keyed by the original session id, not the mangled one.
     */
    private Hashtable _sessions = null;
    // -- store session in a Hashtable rather a single-value entry
    private int _maxSessions = 1000; // max. number of sessions
    /**
     * When true, _sessions is never used. Every lookup goes to the store.
     */
    private boolean _failoverEnabled = false; // enable the failover support
    private boolean _initialized = false;
    private int _reapCount = 0;
    private SessionDataStore _store = null;
    private static ResUtil _res = ResUtil.getDefaultResUtil();

    // multi-process related flags and variables
    private static boolean _multiProcessMode = (!NSAPIConnector.isSingleProcess());
    private static final String DEFAULT_STORE_CLASS = "com.meltatra.server.http.session.FileStore";
    private LockManager _mpLockMgr = null; // lock manager used only in
                                           // multi-process mode
    private LockManager _mpStoreLockMgr = null; // lock manager used only for
                                                // store if in multi-process
                                                // mode
    
    // Added to keep track of number of sessions rejected.
    private AtomicInteger _rejectedCount = new AtomicInteger(0);

    public IWSSessionManager() {
        super();
        _sessions = new Hashtable();
    }

    /**
     * Initialize the session table. Overrides the base class init method.
     */
    public void init(Properties prop) {
        // If called with null before init, the manager stays uninitialized, and createSession and
        // getSession return null.
        if ((prop == null) && !_initialized)
            return;

        // read timeOut, maxSessions ...
        String str = prop.getProperty("timeOut");
        if (str != null) {
            try {
                // Any negative value becomes -1. The session constructor maps a negative value to
                // never expiring.
                _timeOut = Integer.parseInt(str);
                if (_timeOut < 0)
                    _timeOut = -1; // session will never expire
            } catch ( NumberFormatException nex) {
                LogUtil
                        .logWarning(_res.getProp(
                                "session.IWSSessionManager.msg_timeoutNotValid",
                                str));
            }
        }
        str = prop.getProperty("maxSessions");
        if (str != null) {
            try {
                _maxSessions = Integer.parseInt(str);
            } catch ( NumberFormatException nex) {
                LogUtil.logWarning(_res.getProp(
                        "session.IWSSessionManager.msg_maxSessionsNotValid ",
                        str));
            }
        }

        LogUtil
                .logInfo(_res
                        .getProp("session.IWSSessionManager.msg_Settings",
                                new Integer(_maxSessions)));
        // Set before the store is set up. A store that fails to load or initialize resets it to
        // false.
        _initialized = true;

        str = prop.getProperty("session-failover-enabled");
        if (str != null)
            _failoverEnabled = Boolean.valueOf(str).booleanValue();

        // check the multi-process environment
        if (_multiProcessMode) {
            LogUtil.logInfo(_res
                    .getProp("session.IWSSessionManager.msg_mpMode"));
            // initialize the other fields used only for multi-process support
            if (!_failoverEnabled)
                _failoverEnabled = true; // sessions are not kept in memory
                                         // in multi-process mode

            String ctxName = prop.getProperty("session-context-name");
            if (ctxName == null)
                ctxName = "default-iwssessionmanager";

            // Defaults to 10. The warning below reports this fallback.
            int maxLocks = 10;
            str = prop.getProperty("maxLocks");
            if (str != null) {
                try {
                    maxLocks = Integer.parseInt(str);
                } catch ( NumberFormatException nex) {
                    LogUtil.logWarning(_res.getProp(
                            "session.IWSSessionManager.msg_maxLocksNotValid ",
                            new Integer(10)));
                }
            }

            // Per-session locks use ctxName. A separate single-lock manager named ctxName +
            // "_store" serializes store-wide work.
            _mpLockMgr = new LockManager(ctxName, maxLocks);
            StringBuffer buf = new StringBuffer(ctxName);
            buf.append("_store");
            this._mpStoreLockMgr = new LockManager(buf.toString(), 1); // max
                                                                       // locks
                                                                       // for
                                                                       // use
                                                                       // in
                                                                       // store
        }

        // check if a session data store has been provided
        str = prop.getProperty("session-data-store");
        // Multi-process mode forces failover, which needs a store, so one is supplied by default.
        if ((str == null) && _multiProcessMode) {
            // default to FileStore if unspecified ONLY if is multi-process mode
            str = DEFAULT_STORE_CLASS;
        }
        if (str != null) {
            try {
                Class cls = Class.forName(str);
                // The class needs a public no-argument constructor and must implement
                // SessionDataStore. Otherwise the exception leaves the manager uninitialized.
                _store = (SessionDataStore) cls.newInstance();
                _store.setManager(this);
                // The store is initialized under the store lock so processes do not set it up
                // concurrently.
                if (_multiProcessMode) 
                    _mpStoreLockMgr.lock("store");
                
                try {
                    if (!(_store.init(prop)))
                        _initialized = false;
                } finally {
                    if (_multiProcessMode) {
                        _mpStoreLockMgr.unlock("store");
                    }
                }
            } catch ( Exception ex) {
                LogUtil.logInfo(_res.getProp(
                        "session.IWSSessionManager.msg_BadClass",
                        LogUtil.getStackTrace(ex)));
                _initialized = false;
            }
        }
    }

    /**
     * Create a new session with specified session id. Overrides the base class
     * newSession method.
     */
    public HttpSession createSession(String id) {
        return createSession(id, null);
    }

    /**
     * Create a new session with specified session id. associated with specified
     * servlet context. Overrides the base class method.
     */
    public HttpSession createSession(String id, ServletContext ctx) {
        if (!_initialized)
            return null;

        // lock the session to ensure atomic operation in createSession
        String mangledId = null;
        // Lock names use the mangled id. update() unlocks with getMangledId(), which yields the
        // same string.
        if (_multiProcessMode) {
            // need to deal name space issue when calling lock().
            mangledId = IWSHttpSession.getMangledString(id);
            lock(mangledId);
        }

        IWSHttpSession session = new IWSHttpSession(id,
                        _timeOut, this, ctx);
        // The session stays new until getSession or update clears the flag.
        session.setNew();

        if (_sessions.size() < _maxSessions) {
            if (!_failoverEnabled) // if failover, don't put into Hashtable
                _sessions.put(id, session);
        } else {
            LogUtil.logInfo(_res.getProp(
                    "session.IWSSessionManager.msg_TooManySessions",
                    new Integer(_maxSessions)));
            // A rejected create returns null and counts toward getSessionRejectedCount.
            session = null;
            _rejectedCount.incrementAndGet();
        }

        // if store available, serialize it to the store
        if ((_store != null) && (session != null))
            _store.save(session);

        if (LogUtil.enableTrace)
            LogUtil.TRACE(7, "IWSSessionManager: newSession " + id);

        // only unlock if session fails to create: otherwise, let the update()
        // method have the responsibility to unlock the session
        if (session == null)
            unlock(mangledId);

        return session;
    }

    public int getDefaultTimeOut() {
        return _timeOut;
    }

    /**
     * Delete an existing session. Overrides the base class method.
     */
    public void deleteSession(HttpSession session) {
        if (!_initialized)
            return;
        if (session == null)
            return;

        if (session instanceof IWSHttpSession) {
            IWSHttpSession iwsSession = (IWSHttpSession) session;
            // remove all objects and delete session from store
            iwsSession.removeAllObjects();

            if (_store != null)
                _store.remove(iwsSession);

            String id = iwsSession.getId();
            if (!_failoverEnabled) // sessionId is NOT MangledId
                _sessions.remove(id);

            // Observers receive the original id string.
            setChanged();
            notifyObservers(id);

            if (LogUtil.enableTrace)
                LogUtil.TRACE(7, "IWSSessionManager: deleteSession " + id);

            iwsSession.close();
        }
    }

    /**
     * Find the Session corresponding to the specified session id. Overrides the
     * base class getSession method, the passed in session id is the _original_
     * session id.
     * 
     * <p>
     * Discards the stale session if it has expired.
     */
    public HttpSession getSession(String id) {
        return getSession(id, null);
    }

    /**
     * Find the Session associated with a servlet context, corresponding to the
     * specified session id. Overrides the base class method.
     */
    public HttpSession getSession(String id, ServletContext ctx) {
        IWSHttpSession session = null;
        boolean hit = false;

        if ((!_initialized) || (id == null))
            return session;

        // lock the session to ensure atomic operation in getSession
        String mangledId = null;
        if (_multiProcessMode) {
            mangledId = IWSHttpSession.getMangledString(id);
            lock(mangledId);
        }

        // The in-memory table is tried first, unless failover is on.
        if (!_failoverEnabled) // if failover, don't try the in-memory
            session = (IWSHttpSession) _sessions.get(id);

        if (session == null) // cannot get it out of _sessions, try from store
            hit = true; // only attempt load from store if miss the cache

        // The store fills a fresh shell built with the current timeout. A null result means it has
        // no such session.
        if ((_store != null) && (_failoverEnabled || hit)) {
            IWSHttpSession newSession = new IWSHttpSession(
                            id, _timeOut, this, ctx);
            session = _store.load(newSession);
            if (session != null) {
                // setIWSContext() sets the manager and context and marks the
                // loaded session as valid
                session.setIWSContext(this, ctx);
                if (!_failoverEnabled) // if failover, don't put into Hashtable
                    _sessions.put(id, session);
            }
        }
        if (session != null) {
            // The expiry check comes before the access time is shifted, so it measures the gap
            // since the last request.
            if (session._isInvalid()) { // The session could be expired at
                                        // source when read from the data store
                deleteSession(session);
                session = null;
            } else {
                session.updateAccessTime(); // Access time
                session.unsetNew();
            }
        }

        // On a miss the lock is released and its entry dropped. On a hit the lock stays held until
        // update().
        if (session == null) {
            unlock(mangledId);
            reaped(mangledId); // remove the lock from the lock manager
        }

        return session;
    }

    /** Reap the timed out sessions. */
    public synchronized void reaper() {
        if (!_initialized)
            return;

        int reaped = 0;
        int inUse = 0;
        ServletContext reapedContext = null;
        // One timestamp is used for the whole pass, in memory and in the store.
        long currentTime = System.currentTimeMillis();
        if (!_failoverEnabled) { // if failover, don't sift through in-memory
                                 // cache
            // Delete the sessions that have expired.
            for ( Enumeration e = _sessions.elements(); e != null
                    && e.hasMoreElements();) {
                IWSHttpSession session = (IWSHttpSession) e.nextElement();
                if (session.isInvalid(currentTime)) {
                    ++_reapCount;
                    // get context for logging later
                    if (reapedContext == null)
                        reapedContext = session.getServletContext();
                    deleteSession(session);
                    session = null;
                    ++reaped;
                } else
                    ++inUse;
            }
        }

        // reap expired sessions in the store
        if (_store != null) {
            // The store lock keeps store reaping from running alongside another process's store
            // work.
            if (_multiProcessMode)
                _mpStoreLockMgr.lock("store");
            try {
                _store.reap(currentTime);
            } finally {
                if (_multiProcessMode)
                    _mpStoreLockMgr.unlock("store");
            }
        }

        // show the reap statistics to the logs
        if (reaped > 0 && LogUtil.enableTrace) {
            String logContext = (reapedContext != null) ? reapedContext.toString()
                    : "";
            int inUseFormLogin = 0;
            // The form-login count equals the live count whenever the flag is set.
            if (getHandleFormLoginSessions())
                inUseFormLogin = inUse;

            if (LogUtil.enableTrace) {
                LogUtil
                        .TRACE(
                                5,
                                "session reaper stats: "
                                        + logContext
                                        + " number of live sessions = "
                                        + inUse
                                        + ", number of sessions expired/total = "
                                        + reaped
                                        + "/"
                                        + _reapCount
                                        + ", number of live form-login sessions = "
                                        + inUseFormLogin);
            }
        }
    }

    /**
     * Persists the session out to storage.
     */
    public void update(HttpSession session) {
        if (!_initialized)
            return;

        if (session instanceof IWSHttpSession) {
            IWSHttpSession iwsSession = (IWSHttpSession) session;
            // Invalid sessions are not saved, but they are still unlocked below.
            if (iwsSession.isValid()) {
                iwsSession.unsetNew(); // turn off isNew flag
                if (LogUtil.enableTrace)
                    LogUtil.TRACE(7, "IWSSessionManager: update "
                            + iwsSession.getId());

                // if data store available, save the session to it
                if (_store != null)
                    _store.save(iwsSession);
            }
            // always unlock at this point or nobody can ever get the lock
            // again for the same session id
            if (_multiProcessMode)
                unlock(iwsSession.getMangledId()); // this unlocks the lock
                                                   // acquired in createSession
                                                   // or getSession
        }
    }

    /**
     * Performs all shutdown operations for this manager.
     */
    public void close() {
        if (!_initialized)
            return;

        // Stops the reaper before the final store reap.
        super.close();

        // do a final reap of the store
        if (_store != null) {
            if (_multiProcessMode)
                _mpStoreLockMgr.lock("store");
            try {
                _store.reap(System.currentTimeMillis());
            } finally {
                if (_multiProcessMode)
                    _mpStoreLockMgr.unlock("store");
            }
        }

        // destroy the lock managers
        if (_multiProcessMode) {
            if (_mpLockMgr != null)
                _mpLockMgr.destroy();

            if (_mpStoreLockMgr != null)
                _mpStoreLockMgr.destroy();
        }
    }

    /**
     * Get the Max Sessions Maximum number of sessions allowed in the server.
     * 
     * @return The Max Sessions count.
     */
    public int getMaxSession() {
        return _maxSessions;
    }

    /**
     * Get the Session Count Number of sessions active in the server.
     * 
     * @return The active session count.
     */
    public int getSessionCount() {
        // Always 0 when failover is on, since the table is then unused.
        return _sessions.size();
    }

    /**
     * Get the Session Reap Count Number of sessions reaped since server
     * startup.
     * 
     * @return The total session reap count.
     */
    public int getSessionReapCount() {
        return _reapCount;
    }

    /**
     * Get the Session Rejected Count Number of sessions rejected since server
     * startup.
     * 
     * @return The total session rejected count.
     */
    public int getSessionRejectedCount() {
        return _rejectedCount.intValue();
    }

    /**
     * Attempt to locks the session if in multi-process mode
     */
    protected boolean lock(String name) {
        boolean rval = false;
        // Outside multi-process mode mangledId stays null, so both lock and unlock do nothing.
        if (_multiProcessMode && _mpLockMgr != null && name != null) {
            rval = _mpLockMgr.lock(name);
        }
        return rval;
    }

    /**
     * Unlocks the session if in multi-process mode
     */
    public boolean unlock(String name) {
        boolean rval = false;
        if (_multiProcessMode && _mpLockMgr != null && name != null) {
            rval = _mpLockMgr.unlock(name);
        }
        return rval;
    }

    /**
     * Remove the lock from internal lock-table if it's been reaped/invalidated
     * in multi-process mode
     */
    protected void reaped(String name) {
        if (_multiProcessMode && _mpLockMgr != null && name != null) {
            _mpLockMgr.remove(name);
        }
    }

    /**
     * Flag whether it supports session persistence.
     */
    protected boolean hasPersistence() {
        return (_store != null);
    }

}
