package com.sun.webserver.connector.nsapi;

import com.meltatra.ias.security.Audit;
import com.sun.enterprise.web.PwcWebModule;

import java.lang.reflect.Method;

import javax.servlet.ServletContext;

import org.apache.catalina.Pipeline;
import org.apache.catalina.core.StandardContext;

/**
 * A web module of a virtual server of the native web server: a Catalina context whose servlet
 * context resolves paths through the virtual server, with the module settings the web container
 * reads from server.xml and sun-web.xml.
 */
public class NSAPIWebModule extends PwcWebModule {

    private String _id = null;

    private NSAPIVirtualServer _vs = null;

    /**
     * Created on the first getServletContext() call and returned on every later one.
     */
    private NSAPIApplicationContext _appContext = null;

    private Audit[] _auditors = null;

    private boolean _systemDefault = false;

    private boolean _reuseSessionID = false;

    private boolean _allowRelativeRedirect = false;

    /**
     * Set by any call to setSessionTimeout, including one that passes the current value.
     */
    private boolean _sessionTimeoutOverridden = false;

    /** sun-web.xml parameter-encoding: the request parameter naming the form's charset. */
    protected String formHintField = null;

    /** sun-web.xml parameter-encoding: the charset of requests that name none. */
    protected String defaultCharset = null;

    public void setID(String id) {
        _id = id;
    }

    public String getID() {
        return _id;
    }

    /**
     * The virtual server this module serves; a module reused by a new configuration is moved
     * to the new configuration's virtual server.
     */
    public void setVirtualServer(NSAPIVirtualServer vs) {
        _vs = vs;
    }

    public NSAPIVirtualServer getVirtualServer() {
        return _vs;
    }

    /**
     * The servlet context is built around this module, so its paths are resolved through the
     * module's virtual server.
     */
    public ServletContext getServletContext() {
        if (_appContext == null) {
            _appContext = new NSAPIApplicationContext(this);
        }
        return _appContext;
    }

    /**
     * The name under which Catalina binds this module's naming context.
     */
    public String getNamingContextName() {
        try {
            // getDeclaredMethod sees only StandardContext's own declaration, and setAccessible
            // lets a non-public method be called. Any failure becomes an unchecked
            // IllegalStateException.
            Method m = StandardContext.class.getDeclaredMethod("getNamingContextName");
            m.setAccessible(true);
            return (String) m.invoke(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAuditors(Audit[] auditors) {
        _auditors = auditors;
    }

    public Audit[] getAuditors() {
        return _auditors;
    }

    /**
     * Marks the module made for the document root of a virtual server.
     */
    public void setAsSystemDefaultContext() {
        _systemDefault = true;
    }

    public boolean isSystemDefaultContext() {
        return _systemDefault;
    }

    /**
     * Whether a new session takes the id the client asked for.
     */
    public void setReuseSessionID(boolean reuse) {
        _reuseSessionID = reuse;
    }

    public boolean getReuseSessionID() {
        return _reuseSessionID;
    }

    /**
     * Whether sendRedirect leaves a relative location as it is.
     */
    public void setAllowRelativeRedirect(boolean allow) {
        _allowRelativeRedirect = allow;
    }

    public boolean getAllowRelativeRedirect() {
        return _allowRelativeRedirect;
    }

    /**
     * Replaces the pipeline of this module before it starts.
     */
    public void restrictedSetPipeline(Pipeline newPipeline) {
        // The new pipeline takes over the old basic valve, so requests still end in this context's
        // own valve. Other valves of the old pipeline are not carried over.
        newPipeline.setBasic(pipeline.getBasic());
        pipeline = newPipeline;
    }

    public void setSessionTimeout(int timeout) {
        // The flag is set before the value is passed on, and it is never cleared.
        _sessionTimeoutOverridden = true;
        super.setSessionTimeout(timeout);
    }

    /**
     * Whether a deployment descriptor set the session timeout.
     */
    public boolean isSessionTimeoutOveridden() {
        return _sessionTimeoutOverridden;
    }

    public boolean getEncodeCookies() {
        // Always true, whatever the configuration.
        return true;
    }

    public String getFormHintField() {
        return formHintField;
    }

    public String getDefaultCharset() {
        return defaultCharset;
    }
}
