package com.meltatra.ias.security;

import com.sun.webserver.config.serverbeans.Server;
import com.sun.webserver.logging.LogDomains;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Access auditing. When server.xml sets audit-accesses, init makes one auditor, which the web
 * modules are given (getInstances) and which records every authentication and every access
 * decision in the server log; otherwise there is no auditor.
 */
public class Audit {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    private static final Audit[] NONE = new Audit[0];

    /**
     * Volatile so that a thread calling getInstances sees the array the last init stored. NONE is
     * shared, so callers never get null.
     */
    private static volatile Audit[] _instances = NONE;

    /**
     * Reads audit-accesses from the configuration (a missing configuration or value: off).
     */
    public static void init(Server server) {
        boolean enabled = false;
        if (server != null && server.sizeAuditAccesses() > 0) {
            Boolean value = server.getAuditAccesses(0);
            enabled = value != null && value.booleanValue();
        }
        // The whole array is replaced rather than filled in, so a reader sees either the old set
        // of auditors or the new one, never a half-built one.
        _instances = enabled ? new Audit[] { new Audit() } : NONE;
        _logger.log(Level.FINE, "audit.enabled", Boolean.valueOf(enabled));
    }

    /**
     * The configured auditors; empty when auditing is off.
     */
    public static Audit[] getInstances() {
        return _instances;
    }

    /**
     * Records an authentication attempt of the user in the realm.
     */
    public void authentication(String user, String realm, boolean success) {
        _logger.log(Level.INFO, success ? "audit.authsuccess" : "audit.authfailure",
                new Object[] { user, realm });
    }

    /**
     * Records whether the request was let through to its resource.
     */
    public void webInvocation(HttpServletRequest req, boolean success) {
        String user = req.getRemoteUser();
        String query = req.getQueryString();
        // An anonymous request is logged with "-" as the user. The query string is appended after
        // "?" only when there is one, e.g. "/a?x=1".
        _logger.log(Level.INFO, success ? "audit.webaccess" : "audit.webdenied",
                new Object[] { user == null ? "-" : user, req.getRemoteAddr(), req.getMethod(),
                               query == null ? req.getRequestURI()
                                             : req.getRequestURI() + "?" + query });
    }
}
