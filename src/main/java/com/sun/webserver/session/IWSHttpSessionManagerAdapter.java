/*
 * Plugs a hidden IWS session manager, loaded by class name, into Catalina as its Manager. The
 * constructor and setters merge manager and store properties into one Properties set, renaming
 * some keys. start loads the class named by "classname" through the container's class loader,
 * registers the global adapter as its observer, calls init and starts the reaper; stop closes it.
 * Session calls are delegated to it, and hidden sessions that are not Catalina Sessions are
 * wrapped in IWS60SessionWrapper objects that share companions through one
 * IWS60GlobalSessionAdapter. Context sessionTimeout changes are followed as a property listener
 * and converted from minutes to seconds.
 */
package com.sun.webserver.session;

import com.meltatra.server.http.session.IWSHttpSessionManager;
import com.sun.webserver.connector.nsapi.NSAPIWebModule;
import com.sun.webserver.logging.LogDomains;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.LifecycleListener;
import org.apache.catalina.Session;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.session.ManagerBase;
import org.apache.catalina.session.StandardSession;
import org.apache.catalina.util.LifecycleSupport;

/**
 * IWSHttpSessionManagerAdapter wraps an IWS 6.0 session manager and
 * provides the servlet session manager implementation on the top of it.
 *
 */
public class IWSHttpSessionManagerAdapter extends ManagerBase
                                          implements Lifecycle,
                                                     PropertyChangeListener {
    private LifecycleSupport lifecycle = new LifecycleSupport(this);
    /**
     * Null until start loads the class; createSession, findSession, remove, update and stop return
     * early through ensureMgr while it is null.
     */
    private IWSHttpSessionManager _mgr = null;

    // ------------------------------------------------------ Constructor
    public IWSHttpSessionManagerAdapter() {
        this(null, null);
    }

    public IWSHttpSessionManagerAdapter(Properties managerProperties,
                                        Properties storeProperties) {
        // Field initializers, including _props, have already run when this body executes, so the
        // merge has a target; a null argument is simply skipped.
        if (managerProperties != null) {
            setManagerProperties(managerProperties);
        }

        if (storeProperties != null) {
            setStoreProperties(storeProperties);
        }

        _global = new IWS60GlobalSessionAdapter();
    }


    /**
     * Properties passed to the hidden session manager.
     */
    private Properties _props = new Properties();
    /**
     * Mirrors the last value given to setMaxInactiveIntervalSeconds, which also copies it into
     * _props as timeOut for the hidden manager's init.
     */
    private int _timeout = 1800; // 30 minutes in seconds


    /**
     * Peak counter of active sessions.
     */
    private int _peakSessions = 0;
    /**
     * Guards sessionCounter and _peakSessions together so concurrent creations cannot lose an
     * update.
     */
    private Object _lockPeakSessions = new Object();

    /**
     * IWS 6.0 extension for session handling.
     */
    private IWS60GlobalSessionAdapter _global = null;

    private static final String info = "IWSHttpSessionManagerAdapter/1.0";

    /**
     * Logger to log messages
     */
    private static Logger _logger =
        LogDomains.getLogger("javax.enterprise.system.container.web");

    private static ResourceBundle _rb = _logger.getResourceBundle();

    /**
     * setContainer()
     */
    public void setContainer(Container container) {
        // Unregisters from the previous context first, so a moved adapter stops receiving that
        // context's timeout events.
        if (this.container != null && this.container instanceof Context)
            ((Context) this.container).removePropertyChangeListener(this);

        super.setContainer(container);

        // web.xml timeouts are minutes; e.g. 30 becomes 1800 seconds. The cast assumes a Context
        // here is always a web module of this server.
        if( this.container != null && this.container instanceof Context ) {
            // interval could have been set in app's web.xml.
            if (((NSAPIWebModule) this.container).isSessionTimeoutOveridden())
                setMaxInactiveIntervalSeconds
                    (((Context) this.container).getSessionTimeout() * 60);
            ((Context) this.container).addPropertyChangeListener(this);
        }
    }


    public String getInfo() {
        return (this.info);
    }

    /**
     * Empty: sessions are stored by the hidden manager when createSession runs, not registered
     * here.
     */
    public void add(Session session) {
    }

    public Session createSession() {
        return createSession(generateSessionId());
    }

    public Session createSession(String id) {
        StandardContext ctx = null;
        HttpSession s = null;

        // Returns null when no hidden manager is loaded or when the hidden manager creates no
        // session.
        if (! ensureMgr())
            return null;

        ctx = (StandardContext) getContainer();

        s = _mgr.createSession(id, ctx.getServletContext());
        if (s == null)
            return null;

        // update peak session statistics
        synchronized (_lockPeakSessions) {
            sessionCounter++;
            // Keeps a high-water mark; for example, with a peak of 5 and 7 current sessions the
            // peak becomes 7.
            if (_mgr.getSessionCount() > _peakSessions)
                _peakSessions = _mgr.getSessionCount();
        }

        // A hidden session that is already a Catalina Session is returned as is after pointing its
        // manager at this adapter.
        if (s instanceof Session) {
            ((Session) s).setManager(this);
            return ((Session) s);
        }

        // the hidden session is not in the catalina universe,
        // need to create a wrapper object.
        Session ls = new IWS60SessionWrapper(_global, this, s);
        // Both calls reach the companion: it gets the hidden creation time, and isNew on the
        // wrapper reads the true set here.
        ls.setCreationTime(s.getCreationTime());
        ls.setNew(true);

        return ls;
    }

    public void remove(Session session) {
        String id = null;

        if (! ensureMgr ())
            return;

        // we use the global manager to remove
        if (session instanceof StandardSession) {
            // An IWS60SessionWrapper is not a StandardSession, so its companion stays in the
            // global adapter here; it leaves only if the hidden manager notifies the adapter as
            // observer with that id.
            id = session.getId();
            _global.removeSession(id);
        }

        // The cast requires the session to implement HttpSession, or ClassCastException is thrown.
        _mgr.deleteSession((HttpSession) session);
    }

    public Session findSession(String id)
    throws IOException {
        StandardContext ctx = null;
        HttpSession s = null;

        if (! ensureMgr())
            return null;

        ctx = (StandardContext) getContainer();

        s = _mgr.getSession(id, ctx.getServletContext());
        if (s == null)
            return null;

        if (s instanceof Session)
          return ((Session) s);

        // A new wrapper is built on each lookup, but it reuses the companion already held for that
        // id.
        return new IWS60SessionWrapper(_global, this, s);
    }

    public Session[] findSessions() {
        return null;
    }

    public void load() throws ClassNotFoundException, IOException {
    }

    public void unload() throws IOException {
    }

    public void setRejectedSessions (int rejectedSessions) {
    }

    public void setExpiredSessions (int expiredSessions) {
    }

    public LifecycleListener[] findLifecycleListeners()
    {
        return (new LifecycleListener[0]);
    }

    public void addLifecycleListener(LifecycleListener listener) {
        lifecycle.addLifecycleListener(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        lifecycle.removeLifecycleListener(listener);
    }

    public int getActiveSessions() {
        return (_mgr.getSessionCount());
    }

    public int getMaxActiveSessions() {
        return _mgr.getMaxSession();
    }

    /**
     * Returns the peak count recorded in createSession, not the hidden manager's own limit.
     */
    public int getMaxActive() {
      return _peakSessions;
    }

    public int getRejectedSessions() {

        return _mgr.getSessionRejectedCount();
    }

    public int getExpiredSessions() {
        return _mgr.getSessionReapCount();
    }


    public void setManagerProperties(Properties newProperties) {
        // Keys are renamed first and then merged, so a later call overwrites values for keys it
        // repeats.
        _props.putAll(translateMgrProps(newProperties));
    }

    public void setStoreProperties(Properties newProperties) {
        _props.putAll(translateStoreProps(newProperties));
    }

    public int getSessionMaxAliveTimeSeconds() {
        return _mgr.getDefaultTimeOut()/60;
    }

    public int getsessionAverageAliveTimeSeconds() {
        return 0;
    }
    /**
     * Get the session time out in seconds.
     *
     * @return the session time out in seconds
     */
    public int getMaxInactiveIntervalSeconds() {
        return _timeout;
    }

    /**
     * Set the session time out in seconds.
     *
     * @param secs the session time out in seconds
     */
    public void setMaxInactiveIntervalSeconds(int secs) {
        this._timeout = secs;
        // Stored as a string, so a 30-minute web.xml timeout arrives here as 1800 and is kept as
        // "1800".
        _props.put("timeOut", Integer.toString(secs));
    }

    /**
     * Loads through the container loader's class loader, so the class may come from the web
     * module, and newInstance needs a public no-argument constructor. Any failure is logged as a
     * warning and leaves _mgr null, which makes start throw.
     */
    private void createSessionManager(String className) {
        try {
            // If "classname" was never set, forName receives null and throws NullPointerException,
            // which the general catch logs.
            _mgr = (IWSHttpSessionManager) Class.forName(className,
                                                         true,
                                                         getContainer ().getLoader().getClassLoader()).newInstance();

            // This registers the observer with the SessionManager
            _mgr.addObserver(_global);
        } catch (ClassNotFoundException ex) {
            String msg = MessageFormat.format(_rb.getString("session.adapter.sessionMgrNotFound"), className);
            _logger.log(Level.WARNING, msg);
            _mgr = null;
        } catch (Exception ex) {
            String msg = MessageFormat.format(_rb.getString("session.adapter.sessionMgrFailure"), className, ex.toString());
            _logger.log(Level.WARNING, msg);
            _mgr = null;
        }
    }

    public void start() throws LifecycleException {
        String className = null;

        // Validate and update our current component state
        if (!super.initialized) {
            super.init();
        }

        // The lookup is case-sensitive and store properties rename their classname key, so only a
        // manager property spelled exactly "classname" is found.
        className = (String) _props.get("classname");
        createSessionManager (className);

        if (! ensureMgr())
            throw new LifecycleException("Session Manager not initialized, because class not defined or couldn't be initialized.");

        try {
            // A failing init is only logged; the reaper is still started below with the same
            // properties.
            _mgr.init(_props);
        } catch (Exception ex) {
            String msg = MessageFormat.format(_rb.getString("session.adapter.sessionMgrFailure"), _mgr.getClass().getName(), ex.toString());
            _logger.log(Level.WARNING, msg);
        }

        _mgr.startReaper (_props);
    }

    public void stop() throws LifecycleException {
        if (! ensureMgr ())
            return;

        _mgr.close();

        // Destroys only after a successful close, and only when start had initialized the base
        // class.
        if (initialized)
            destroy();
    }

    /**
     * This is a catalina extension - we use this method to mark the
     * possible end of the session's use in the servlet.
     *
     * @param session The session we want to end.
     **/
    public void update(HttpSession session)
    throws Exception {
        if (! ensureMgr ())
            return;

        // A non-null session that is not a Catalina Session throws ClassCastException; null passes
        // the cast and returns below.
        Session s = (Session) session;
        if (s == null)
            return;

        // Invalid sessions are skipped, so an invalidated wrapper never reaches the hidden
        // manager's update.
        if (! s.isValid())
            return;

        // IWS60SessionBase sessions record their request end time and are passed as themselves;
        // wrappers are swapped for their hidden session.
        if (s instanceof IWS60SessionBase) {
            ((IWS60SessionBase) s).markReqEndTime();
        }
        else if (s instanceof IWS60SessionWrapper) {
            session = ((IWS60SessionWrapper) s).getHiddenSession();
        }

        _mgr.update(session);
    }

    public void propertyChange(PropertyChangeEvent event) {

        // Ignores events from non-Context sources such as other bean types.
        if (!(event.getSource() instanceof Context))
            return;
        Context context = (Context) event.getSource();

        // Process property events of interest to us
        if (event.getPropertyName().equals("sessionTimeout")) {
            try {
                // The new value is in minutes, for example 15 becomes 900 seconds.
                setMaxInactiveIntervalSeconds(
                    ((Integer) event.getNewValue()).intValue() *60);
            } catch (NumberFormatException e) {
                log.error(sm.getString("standardManager.sessionTimeout",
                                       event.getNewValue().toString()));
            }

        }
    }

    /**
     * Renames reapIntervalSeconds, matched in any letter case, to reapInterval and copies every
     * other key unchanged; keys must be Strings or the cast throws.
     */
    private Properties translateMgrProps (Properties props) {
        Properties p = new Properties ();
        String key = null;

        for (Iterator i = props.keySet().iterator() ; i.hasNext() ; ) {
            key = (String) i.next();
            if (key.equalsIgnoreCase("reapIntervalSeconds"))
                p.put ("reapInterval", props.get(key));
            else
                p.put (key, props.get(key));
        }

        return p;
    }

    /**
     * Renames classname to session-data-store, directory to session-data-dir and
     * reapIntervalSeconds to reapInterval, each matched in any letter case, and copies other keys
     * unchanged.
     */
    private Properties translateStoreProps (Properties props) {
        Properties p = new Properties ();
        String key = null;

        for (Iterator i = props.keySet().iterator() ; i.hasNext() ; ) {
            key = (String) i.next();
            if (key.equalsIgnoreCase("classname"))
                p.put ("session-data-store", props.get(key));
            else if (key.equalsIgnoreCase("directory"))
                p.put ("session-data-dir", props.get(key));
            else if (key.equalsIgnoreCase("reapIntervalSeconds"))
                p.put ("reapInterval", props.get(key));
            else
                p.put (key, props.get(key));
        }

        return p;
    }

    private boolean ensureMgr () {
        // Logs at SEVERE on every call made while no hidden manager is loaded.
        if (_mgr == null) {
            String msg = _rb.getString("session.adapter.nosessionmgr");
            _logger.log(Level.SEVERE, msg);
            return false;
        }

        return true;
    }

    /**
     * Package-private so IWS60SessionWrapper can reach the hidden manager to release session
     * locks.
     */
    IWSHttpSessionManager getHiddenManager () {
        return _mgr;
    }
}
