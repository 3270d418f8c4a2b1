/*
 * Wraps every request through the container's pipeline in a foreground lock on the requested
 * session, so LWSFStore.save's lockBackground fails while the request runs. invoke takes the lock,
 * runs the standard pipeline, and releases it in a finally block even when a valve throws. The
 * session is found by the requested session id through the container's PersistentManagerBase. When
 * there is no id, the lookup fails, or no session is found, nothing is locked.
 */
package com.sun.web.replication.session;

import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;
import com.sun.webserver.logging.LogDomains;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.catalina.Container;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.Session;
import org.apache.catalina.core.StandardPipeline;
import org.apache.catalina.session.PersistentManagerBase;
import org.apache.catalina.session.StandardSession;

public class SessionLockingStandardPipeline extends StandardPipeline
        implements LogUtil
{

	   
    public SessionLockingStandardPipeline(Container container)
    {
        super(container);
        if (_logger == null) {
            _logger =
                LogDomains.getLogger("javax.enterprise.system.container.web");
        }
    }

    public void invoke(Request request, Response response)
            throws IOException, ServletException
    {
        lockSession(request);
        try {
            super.invoke(request, response);
        } finally {
            // The session is looked up again by id, and unlockForeground only decrements a
            // positive count, so a session that was never locked stays at zero.
            unlockSession(request);
        }
    }

    private boolean lockSession(Request request)
        throws ServletException
    {
        boolean sessionLocked = false;
        Session session = getSession(request);
        if (session != null) {
            LWSFSession standardSession = (LWSFSession)session;
            // Each failure doubles the interval before sleeping, so tries 1 to 6 wait 400, 800,
            // 1600, 3200, 6400 and 12800 ms, about 25 seconds in all.
            long interval = 200;
            int maxTrys = 7;
            int trys = 0;
            boolean tryAgain = true;
            boolean backGroundLockBroken = false;
            while (tryAgain){
                sessionLocked = standardSession.lockForeground();
                if(sessionLocked) {
                    tryAgain = false;
                    break;
                } else {
                    trys++;
                    if(trys < maxTrys) {
                        interval*= 2;
                        threadSleep(interval);
                    } else {
                        if(LOGGER.isLoggable(Level.WARNING)) {
                            LOGGER.log(Level.WARNING, 
                            "this should not happen-breaking background " + 
                            "lock: sess =" + session);
                        }
                        // Break the background lock, since this is our only
                        // means to unlock this session
                        standardSession.unlockBackground();
                        tryAgain = true;
                    }
                }
            }
        }
        return sessionLocked;
    }
    
    /**
    * Sleeps for the given time, suppressing an InterruptedException.
    */
    protected void threadSleep(long l) {
        // An interruption only shortens the wait, and the lock loop retries as usual.
        try {
            Thread.sleep(l);
        } catch (InterruptedException t) {
        }
    }

    private void unlockSession(Request request)
    {

        Session session = getSession(request);
        if (session != null) {
            LWSFSession standardSession = (LWSFSession)session;
            standardSession.unlockForeground();
            Debugger.trace("LOCK [{0}]", standardSession.getSessionLock());
        }
    }
    
    private Session getSession(Request request)
    {
        // The id the client sent with the request, which may name a session this manager no longer
        // has.
        String sessionId = ((HttpServletRequest)request.getRequest()).getRequestedSessionId();
        if(sessionId == null) return null;

        PersistentManagerBase manager = (PersistentManagerBase)getContainer().getManager();
        Session session = null;
        try
        {
            session = manager.findSession(sessionId);
        }
        catch(IOException e) { /**do nothing.*/}
        return session;
    }

    private static Logger _logger = null;
}
