package com.meltatra.server.http.session;

import java.util.Properties;

/**
 * Base class for pluggable session persistence; the manager may be supplied at construction or
 * later through setManager.
 */
public abstract class SessionDataStore {

    /**
     * Public constant defining the key for the servlet classloader object
     */
    public static final String IWS_SERVLET_CLASSLOADER = "com.meltatra.server.http.servlet.classloader";

    protected IWSHttpSessionManager _sessionMgr;

    public SessionDataStore() {
        _sessionMgr = null;
    }

    public SessionDataStore(IWSHttpSessionManager sessionMgr) {
        _sessionMgr = sessionMgr;
    }

    public abstract boolean init(Properties prop);

    public abstract IWSHttpSession load(IWSHttpSession sess);

    public abstract boolean save(IWSHttpSession sess);

    public abstract boolean remove(IWSHttpSession sess);

    /**
     * Interface for the SessionReaper to call this method to reap sessions from
     * the data store provided the sessions expire before the specified reapTime
     * (time in milliseconds) This method is optional to be implemented by the
     * data store provider. Default is to do nothing.
     * 
     * @param reapTime
     *            the time before which this method should delete the sessions
     *            from the data store in milliseconds
     */
    public void reap(long reapTime) {
    }
    
    /**
     * Override the session manager
     * 
     * @param session
     *            Session manger to use
     */
    protected final void setManager(IWSHttpSessionManager session) {
        this._sessionMgr = session;
    }

}
