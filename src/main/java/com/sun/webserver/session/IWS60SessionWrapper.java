/*
 * Presents a session held by the hidden IWS manager as both a servlet HttpSession and a Catalina
 * Session. Servlet API calls such as attributes, id, times and invalidate go to the hidden
 * HttpSession. Catalina-side state goes to a companion session obtained from the global adapter
 * under the hidden id: auth type, principal, manager, notes, listeners, validity, isNew and
 * access. Every wrapper built for the same id therefore shares one companion. invalidate and
 * access also release the hidden manager's lock when that manager is an IWSSessionManager.
 */
package com.sun.webserver.session;

import com.meltatra.server.http.session.IWSHttpSessionManager;
import com.meltatra.server.http.session.IWSSessionManager;

import java.io.Serializable;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.catalina.Manager;
import org.apache.catalina.Session;
import org.apache.catalina.SessionListener;

/**
 * IWS 6.0 HttpSession API wrapper.  It's basically a facade for the actual
 * implementation object.
 */

public class IWS60SessionWrapper implements HttpSession, Session, Serializable {
    private IWS60GlobalSessionAdapter _adapter = null;
    private HttpSession _session = null;
    private String _sId = null;
    /**
     * Companion Catalina session keyed by the hidden id and shared through the global adapter, not
     * owned by this wrapper.
     */
    private Session _localSession = null;
    private IWSHttpSessionManagerAdapter _mgr = null;

    public IWS60SessionWrapper(IWS60GlobalSessionAdapter adapter,
                               Manager mgr,
                               HttpSession s) {
        _adapter = adapter;
        _session = s;
        _sId = s.getId();
        // The cast requires mgr to be an IWSHttpSessionManagerAdapter; any other Manager throws
        // ClassCastException here.
        _mgr = (IWSHttpSessionManagerAdapter) mgr;
        // Creates the companion the first time this id is seen and otherwise reuses it; either way
        // its manager is re-pointed at mgr.
        _localSession = adapter.setSession(_sId, mgr);
    }

    public Object getAttribute(String name)
    throws IllegalStateException {
        return _session.getAttribute(name);
    }

    public Enumeration getAttributeNames()
    throws IllegalStateException {
        return _session.getAttributeNames();
    }

    public long getCreationTime()
    throws IllegalStateException {
        return _session.getCreationTime();
    }

    public String getId() {
        return _session.getId();
    }

    /**
     * The companion was created with setId on this same id, so this starts out equal to getId.
     */
    public String getIdInternal() {
        return _localSession.getId();
    }

    public long getLastAccessedTime() {
        return _session.getLastAccessedTime();
    }

    public int getMaxInactiveInterval() {
        return _session.getMaxInactiveInterval();
    }

    public ServletContext getServletContext() {
        return _session.getServletContext();
    }

    public HttpSessionContext getSessionContext() {
        return _session.getSessionContext();
    }

    public Object getValue(String name)
    throws IllegalStateException {
        return _session.getValue(name);
    }

    public String[] getValueNames()
    throws IllegalStateException {
        return _session.getValueNames();
    }

    public void invalidate()
    throws IllegalStateException {
        // Invalidates the hidden session first, then marks the companion invalid so isValid, which
        // reads the companion, reports false, then releases the hidden lock.
        _session.invalidate();
        _localSession.setValid(false);
        unlock ();
    }

    public boolean isNew()
    throws IllegalStateException {
        // Can use local (to keep prev record!)
        return (((HttpSession) _localSession).isNew());
    }

    public void putValue(String name, Object value)
    throws IllegalStateException {
        _session.putValue(name, value);
    }

    public void removeAttribute(String name)
    throws IllegalStateException {
        _session.removeAttribute(name);
    }

    public void removeValue(String name)
    throws IllegalStateException {
        _session.removeValue(name);
    }

    public void setAttribute(String name, Object value)
    throws IllegalStateException {
        _session.setAttribute(name, value);
    }

    public void setMaxInactiveInterval(int interval) {
        _session.setMaxInactiveInterval(interval);
        // note that we call on local, use that instead of hidden next time!
        _localSession.setMaxInactiveInterval(interval);
    }

    // ---------------------------------- Catalina implementation

    public String getInfo() {
        return "IWS60SessionWrapper/1.0";
    }

    public String getAuthType() {
        return _localSession.getAuthType();
    }

    public void setAuthType(String at) {
        _localSession.setAuthType(at);
    }

    public void setCreationTime(long v) {
        _localSession.setCreationTime(v);
    }

    public Manager getManager() {
        return _localSession.getManager();
    }

    public void setManager(Manager manager) {
        _localSession.setManager(manager);
    }

    public Principal getPrincipal() {
        return _localSession.getPrincipal();
    }

    public void setPrincipal(Principal principal) {
        _localSession.setPrincipal(principal);
    }

    public HttpSession getSession() {
        // Returns the wrapper rather than the hidden session, so callers keep going through this
        // facade.
        return this;
    }

    public void setNew(boolean b) {
        _localSession.setNew(b);
    }

    public void access() {
        _localSession.access();

        // Unlock now that we no longer need it.
        unlock ();
    }

    public void setValid(boolean b) {
        _localSession.setValid(b);
    }

    public boolean isValid() {
        return _localSession.isValid();
    }

    public void addSessionListener(SessionListener sl) {
        _localSession.addSessionListener(sl);
    }

    /**
     * Expires only the companion; the hidden session is left untouched.
     */
    public void expire() {
        _localSession.expire();
    }

    public Object getNote(String key) {
        return _localSession.getNote(key);
    }

    public Iterator getNoteNames() {
        return _localSession.getNoteNames();
    }

    public boolean hasExpired() {
        // A negative interval never expires. With 1800 seconds the session expires once 1,800,000
        // ms pass since the companion's last access. 1000L keeps the multiplication in long
        // arithmetic.
        int max = _localSession.getMaxInactiveInterval();
        return max >= 0 && System.currentTimeMillis() - _localSession.getLastAccessedTime() >= max * 1000L;
    }

    public void recycle() {
    }

    public void removeNote(String key) {
        _localSession.removeNote(key);
    }

    public void removeSessionListener(SessionListener sl) {
        _localSession.removeSessionListener(sl);
    }

    public void setNote(String key, Object value) {
        _localSession.setNote(key, value);
    }

    public void setId(String id) {
        // we don't do anything with this id. When we do
        // a get, we always get the correct one.
    }

    public void endAccess() {
        _localSession.endAccess();
    }

    /**
     * Lets the manager adapter pass the hidden object, not this wrapper, to the hidden manager's
     * update.
     */
    public HttpSession getHiddenSession() {
        return _session;
    }

    // Releases the hidden session's lock when the hidden manager is a locking one.
    private void unlock () {
        IWSHttpSessionManager mgr = _mgr.getHiddenManager();
        // Hidden managers of any other type get no unlock call.
        if (mgr instanceof IWSSessionManager) {
            mgr.unlock(_session.getId());
        }
    }
}
