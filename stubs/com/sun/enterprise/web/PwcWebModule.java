/*
 * Stand-in for the application server's web module base: a Catalina StandardContext with a pool
 * size for single-threaded servlets and the module's session cookie settings.
 */
package com.sun.enterprise.web;

import com.sun.enterprise.web.session.SessionCookieConfig;

import org.apache.catalina.Wrapper;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.core.StandardWrapper;

public class PwcWebModule extends StandardContext {

    private int _stmPoolSize = -1;

    private SessionCookieConfig _cookieConfig = null;

    /**
     * Number of instances kept for each SingleThreadModel servlet of this module.
     */
    public void setSTMPoolSize(int size) {
        _stmPoolSize = size;
    }

    public Wrapper createWrapper() {
        Wrapper wrapper = super.createWrapper();
        if (_stmPoolSize > 0 && wrapper instanceof StandardWrapper) {
            ((StandardWrapper) wrapper).setMaxInstances(_stmPoolSize);
        }
        return wrapper;
    }

    public SessionCookieConfig getSessionCookieConfig() {
        return _cookieConfig;
    }

    public void setSessionCookieConfig(SessionCookieConfig config) {
        _cookieConfig = config;
    }
}
