/*
 * Hooks the persistent session manager into each request: invoke asks the context's manager to
 * read the session before later processing, and postInvoke asks it to save the session afterwards.
 * Both cast the context's manager to LWSFPersistentManager and the request and response to their
 * servlet types. Any exception, including a failed cast, is logged at WARNING and swallowed, so
 * the store never aborts the request.
 */
package com.sun.web.replication.session;

import com.sun.web.replication.util.Debugger;
import com.sun.web.replication.util.LogUtil;

import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Request;
import org.apache.catalina.Response;
import com.sun.webserver.connector.nsapi.PhasedValveBase;

public class LWSFValve extends PhasedValveBase implements LogUtil
{
    /**
    * Constructor
    */
    public LWSFValve()
    {
        Debugger.trace("LWSFValve.");
    }
    

    /**
    * Valve's Invoke method.<br>
    *
    * @param request      - Servlet Request.
    * @param response     - Servlet response.
    */
    public int invoke(Request request, Response response)
    {
        try {
            LWSFPersistentManager persistentManager = 
            (LWSFPersistentManager)request.getContext().getManager();
            persistentManager.doRead((HttpServletRequest)request,
            (HttpServletResponse)response);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, 
            "replication.read_session_store.exception", e);
        }
        // Returned even when the read failed, so processing goes on with whatever session the
        // manager holds.
        return INVOKE_NEXT;
    }

    public void postInvoke(Request request, Response response) {
        try {
        LWSFPersistentManager persistentManager =
        (LWSFPersistentManager)
        request.getContext().getManager();
        persistentManager.doSave((HttpServletRequest)request,
        (HttpServletResponse)response);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, 
            "replication.save_session_store.exception", e);
        }
    }
}
