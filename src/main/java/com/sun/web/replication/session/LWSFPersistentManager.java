package com.sun.web.replication.session;

import com.sun.enterprise.web.PwcWebModule;
import com.sun.enterprise.web.session.SessionCookieConfig;
import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;
import com.sun.webserver.connector.nsapi.NSAPIRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Session;
import org.apache.catalina.session.PersistentManagerBase;
import org.apache.catalina.session.StandardSession;
import org.apache.coyote.tomcat5.CoyoteRequestFacade;

public class LWSFPersistentManager extends PersistentManagerBase implements LogUtil  {
    
    private static final String DEFAULT_SR_COOKIE_NAME = "CLUSTERSESSIONLOCATOR";
    
    private static final String info = "LWSFPersistentManager/1.0";
    
    /**
     * The descriptive name of this *Manager implementation (for logging).
     */
    protected static String _name = "LWSFPersistentManager";
    
    private boolean _triggersReplication;
    private String _lwsfCookieName = null;
    private String _instanceId = null;
    private String _undigestedInstanceId = null;
    private ComplexKey _instanceKey = null;
    private HashMap _instanceIdMap = null;
    private String _appName = null;
    private String _vsId = null;
    
    /**
     * Create a manager whose sessions are owned by the given instance.
     * If no cookie name is given, the default session locator cookie name is used.
     */
    public LWSFPersistentManager(boolean triggersReplication,
            String instanceId, String lwsfCookieName,
            HashMap instanceIdMap, String appName, String vsId) {
        _triggersReplication = triggersReplication;
        _instanceId = instanceId;
        _instanceIdMap = instanceIdMap;
        _appName = appName;
        _vsId = vsId;
        // The instance id map must hold the given id; a missing entry leaves the undigested id
        // null, and that null is the root of every key this manager builds.
        _undigestedInstanceId = (String)_instanceIdMap.get(instanceId);
        _instanceKey = new ComplexKey(_undigestedInstanceId);
        // The cookie value carries the given instance id, while the keys use the id looked up from
        // the map.
        _lwsfCookieName =
            (lwsfCookieName == null) ? DEFAULT_SR_COOKIE_NAME : lwsfCookieName;
    }
    
    /**
     * notice how we override the factory method, so that the parent class supplies
     * the new factored lwsf session
     */      
    protected StandardSession getNewSession() {
        return new LWSFSession(this, _triggersReplication);
    }
    
    /* store all changes to persistence */
    protected void writeSession(Session session) throws IOException {
        super.writeSession(session);       
    }    
    
    /**
     * Called in the preRequestDispatcher mapping process.
     */
    public void preRequestDispatcherProcess(ServletRequest request,
            ServletResponse response) {
        try {
            // Any failure while reading is logged and swallowed so the request can go on with
            // whatever session is already local.
            doRead((HttpServletRequest)request, (HttpServletResponse)response);
        } catch (Exception ex) {
            // fall through, just ignore
            LOGGER.log(Level.WARNING, "replication.save_session_store.exception",
                ex);
        }
    }
    
    /**
     * Called in the postRequestDispatcher mapping process.
     */
    public void postRequestDispatcherProcess(ServletRequest request,
            ServletResponse response) {
        try {        
            // Failures while saving are logged and swallowed; the request has already been handled
            // by this point.
            doSave((HttpServletRequest)request, (HttpServletResponse)response);
        } catch (Exception ex) {
            // fall through, just ignore
            LOGGER.log(Level.WARNING, "replication.read_session_store.exception",
                ex);
        }
    }    
    
    /*
     * Implementation of pseudo method. Since the pseudo methods are the
     * only notifications when a request begins/ends, the read/write is invoked
     * from here. The rest of the time, the view of the session is based on
     * what is in the session storage
     */
    protected void doRead(HttpServletRequest hreq, HttpServletResponse hresp)           throws ServletException, IOException {
        
        Debugger.trace("LWSFPersistentManager::invoke");
        
        SessionInfo sessionInfo = getSessionInfo(hreq);
        
        if (sessionInfo == null) {
            return;
        } 
        
        String requestedSessionId = hreq.getRequestedSessionId();
        
        if (requestedSessionId != null) {            
            if(Debugger.isEnabled()) {
                Debugger.trace("LWSFPersistentManager::invoke requestedSessionId = "
                    + requestedSessionId.toString());
            }
            LWSFSession session = (LWSFSession)findSession(requestedSessionId);
            // A session not held locally is loaded from the backup copy named by the instance id
            // and sequence number in the session info.
            if (session == null) {
                session = loadSessionFromBackup(requestedSessionId, sessionInfo);                
            } else {
                // A local copy whose sequence number differs from the client's is stale, so the
                // backup is loaded instead.
                if (session.getKey().getSequenceNumber() !=
                sessionInfo.getSequenceNumber()) {
                    session = loadSessionFromBackup(requestedSessionId, sessionInfo);
                }
            }
            
            if (session != null) {
                // The lock taken here is released in doSave only when both a key and session info
                // exist; on other paths it stays held.
                session.getForeGroundLock().lock();
            }
        } 
    }
    
    /*
     * Implementation of pseudo method. Since the pseudo methods are the
     * only notifications when a request begins/ends, the read/write is invoked
     * from here. The rest of the time, the view of the session is based on
     * what is in the session storage
     */
    protected void doSave(HttpServletRequest hreq,
            HttpServletResponse hresp) throws ServletException, IOException {
        Debugger.trace("LWSFPersistentManager::postInvoke");
        
        SessionInfo sessionInfo = getSessionInfo(hreq);
        
        HttpSession session = hreq.getSession(false);
        
        if (session == null) {
            return;
        }
        
        // save session info only if the response is going to the client
        if (hresp.isCommitted()) {
            // Once the response is committed the new cookie can no longer be sent, so no save is
            // done at all.
            LWSFSession committedSession = (LWSFSession)findSession(session.getId());
            if (committedSession != null && committedSession.getKey() != null
                    && sessionInfo != null) {
                committedSession.getForeGroundLock().unlock();
            }
            return;
        }
        
        LWSFSession lWSFSession = (LWSFSession)findSession(session.getId());
        
        if (lWSFSession == null) {
            throw new IOException
                ("LWSFPersistentManager::postInvoke session = null");
        } 
        
        if (lWSFSession.getKey() != null && sessionInfo != null) {
            // Each request that arrives with session info moves the sequence number up by one, for
            // example from 4 to 5, so the next request can spot a stale local copy.
            int sequenceNumber = lWSFSession.getKey().getSequenceNumber() +1;
            lWSFSession.getKey().setSequenceNumber(sequenceNumber);        
            lWSFSession.getForeGroundLock().unlock();
        } else {
            // OK this is the first request, so there is no original sequence number
            // to start with. Use the default sequence number(0).
            ComplexKey traversalKey = null;
            if (sessionInfo == null) {
                // With no session info this is a brand new session; the key takes the default
                // sequence number and hangs under app, virtual server and this instance.
                traversalKey = new ComplexKey(lWSFSession.getId(),
                    new ComplexKey(_appName,
                        new ComplexKey(_vsId, _instanceKey)));
            } else {
                // Force the cache to do a sequence number bump
                // This is because it is possible that multiple cluster requests
                // with the same session id was given even before the first
                // successful cluster request. One of the cluster request would
                // call need this null != sessionInfo.
                traversalKey = new ComplexKey(lWSFSession.getId(),
                    new ComplexKey(_appName,
                        new ComplexKey(_vsId, _instanceKey)),
                    sessionInfo.getSequenceNumber()+1);
            }
            lWSFSession.setKey(traversalKey);
        }
        
        // The key is set before writing so the store files the session under the new sequence
        // number.
        writeSession(lWSFSession);                
        // this is the first time the request is cloned. We should tell the client
        // about this new value of the sequence number of the session :)        
        setSessionInfo(hreq, hresp, new SessionInfo(_undigestedInstanceId,
            lWSFSession.getKey().getSequenceNumber()));
        
        if(Debugger.isEnabled()) {
            Debugger.trace("LWSFPersistentManager::postInvoke session " +
                lWSFSession.toString());
        }
    }
    
    /**
     * Return the session locator cookie of this request
     */
    private Cookie getLWSFCookieTuan(HttpServletRequest req) {
        return getCookieByName(req, _lwsfCookieName);
    }    
    
    /**
     * Parse the instance id and the sequence number out of the
     * instanceid-sequencenumber value of the session locator cookie
     */
    private SessionInfo getSessionInfoFromCookie(HttpServletRequest req) {
        
        Cookie cookie = getCookieByName(req, _lwsfCookieName);
        
        if (cookie == null) {
            return null;
        }
        
        try {
        String value = cookie.getValue();
        // The value is split at the last dash, so an instance id that holds dashes stays whole.
        // For example "a-b-7" gives host key "a-b" and sequence 7.
        int keyIndex = value.lastIndexOf('-');
            String hostKey = value.substring(0, keyIndex);
        String undigestedInstanceId = hostKey;
        // A host key missing from the map is used as it is.
        if (_instanceIdMap.containsKey(hostKey)) {
            undigestedInstanceId = (String) _instanceIdMap.get(hostKey);
        }
        int sequenceNumber =
                Integer.parseInt(value.substring(keyIndex + 1));        
            return new SessionInfo(undigestedInstanceId, sequenceNumber);
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "replication.cookie_parsing.exception",
                cookie.getValue());
            return null;
        }
    }
    
    /**
     * Return the cookie with the specified name
     */
    private Cookie getCookieByName(HttpServletRequest req,
            String name) {
        Cookie cookies[] = req.getCookies();
        
        if (cookies == null) {
            return null;
        }
        
        for (int i=0; i<cookies.length; i++) {
            
            if ((cookies[i]).getName().equals(name)) {
                return cookies[i];
            }
        }        
        return null;
    }
    
    /**
     * Return the HashMap of dispatched paramenters in this request
     */
    private HashMap getDispatchedSessionInfoMap(HttpServletRequest hreq,
        boolean create) throws IOException {
        
        NSAPIRequest nsReq =
        null;
        
        ServletRequest req = null;
        try {
            req = ((HttpServletRequestWrapper) hreq).getRequest();
            // Unwraps until the Coyote facade is reached; if some wrapper in the chain is not a
            // ServletRequestWrapper this throws ClassCastException, which is logged and rethrown.
            while (!(req instanceof CoyoteRequestFacade)){
                req = ((ServletRequestWrapper) req).getRequest();
            }
            if (req instanceof CoyoteRequestFacade){
                nsReq = (NSAPIRequest)
                ((NSAPIRequest.Facade) req ).getUnwrappedCoyoteRequest();
            }
            LWSFPersistentManager lWSFPersistentManager =
            (LWSFPersistentManager) nsReq.getContext().getManager();
            LWSFSession lWSFSession =
                (LWSFSession)lWSFPersistentManager.findSession(
                    nsReq.getSession().getId());
            // The session info map is held by the session of the unwrapped request, not by this
            // request.
            return lWSFSession.getDispatchedSessionInfoMap(create);
        } catch (ClassCastException e) {
            LOGGER.log(Level.WARNING, "replication.get_session_info.exception", e);
            throw e;
        }
        
    }
    
    /**
     * Return the SesionInfo object from this request
     */
    private SessionInfo getSessionInfo(HttpServletRequest hreq) throws
        IOException {
        // A direct NSAPI request carries session info in a cookie; a dispatched request keeps it
        // in a per-session map keyed by application name.
        if (hreq instanceof NSAPIRequest) {
            return getSessionInfoFromCookie(hreq);            
        } else {            
            HashMap dispatchedMap = getDispatchedSessionInfoMap(hreq, false);            
            if (dispatchedMap != null) {
                Object sessionInfo = dispatchedMap.get(_appName);                
                if (sessionInfo != null) {
                    return (SessionInfo)sessionInfo;
                }
            }            
        }
        return null;
    }
    
    /**
     * Set the SesionInfo object int this request
     */
    private void setSessionInfo(HttpServletRequest
            hreq, HttpServletResponse hresp, SessionInfo info)
                throws IOException {        
        if (hreq instanceof NSAPIRequest) {            
            Cookie cookie = createLWSFCookie(hreq, info.getSequenceNumber());
            if(Debugger.isEnabled()) {
                Debugger.trace("New Cookie " + _lwsfCookieName + " = " +
                    cookie.getValue());
            }
            hresp.addCookie(cookie);
        } else {
            HashMap dispatchedSessionInfoMap =
                getDispatchedSessionInfoMap(hreq, true);
            dispatchedSessionInfoMap.put(_appName, info);            
        }
    }
    
    private LWSFSession loadSessionFromBackup(String requestedSessionId,
            SessionInfo sessionInfo) throws IOException {
        // The key is rooted at the instance named in the session info, which may differ from this
        // instance, so the session can be loaded from another instance's backup.
        ComplexKey traversalKey = new ComplexKey(requestedSessionId,
            new ComplexKey(_appName,
                new ComplexKey(_vsId,
                    new ComplexKey(sessionInfo.getInstanceId()))),
            sessionInfo.getSequenceNumber());        
        ((LWSFStore)getStore()).load(traversalKey);
        // Returns null when the load put nothing under this id.
        return (LWSFSession)findSession(requestedSessionId);
    }
    
    private Cookie createLWSFCookie(HttpServletRequest req,
            int sequenceNumber) {
        
        Cookie cookie = new Cookie(_lwsfCookieName,
            _instanceId + "-" + sequenceNumber);
        // A negative max age keeps the cookie only until the browser closes, unless the web
        // module's config overrides it below.
        cookie.setMaxAge(-1);
        // default path is the context path
        cookie.setPath(req.getContextPath());
        cookie.setSecure(req.isSecure());
        org.apache.catalina.Context cx = null;
        Object reqUpgrader = null;
        
        // Unwrap the facade to reach the NSAPI request, whose web module
        // may override the cookie settings.
        if ( req instanceof CoyoteRequestFacade )
            reqUpgrader = ((NSAPIRequest.Facade)req).getUnwrappedCoyoteRequest();
        else
            reqUpgrader = req;
        
        
        if (reqUpgrader instanceof NSAPIRequest){
            cx = ((NSAPIRequest)reqUpgrader).getContext();
            
            SessionCookieConfig sessionCookieConfig =
            ((PwcWebModule) cx).getSessionCookieConfig();
            // Config path and domain apply only when set; the max age is always taken from the
            // config when one exists.
            if (sessionCookieConfig != null) {
                if (sessionCookieConfig.getPath() != null) {
                    cookie.setPath(sessionCookieConfig.getPath());
                }
                cookie.setMaxAge(sessionCookieConfig.getMaxAge());
                if (sessionCookieConfig.getDomain() != null) {
                    cookie.setDomain(sessionCookieConfig.getDomain());
                }
            }
        }
        return cookie;
    }
    
    /**
     * override so that we may avoid background processing while we are
     * still initializing
     */
    public void backgroundProcess() {
        // Background work is skipped until the manager has started.
        if (isStarted()){
            super.backgroundProcess();
        }
    }
    
    public void unload() {
        // Do nothing.
    }

    /**
     * The default session time-out of this manager, in seconds.
     */
    public int getMaxInactiveIntervalSeconds() {
        return getMaxInactiveInterval();
    }
    
}
