package com.sun.web.replication.session;

import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.monitoring.mbeans.SessionStore;
import com.sun.web.replication.util.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

/**
 * Process-wide singleton of recovery counters, exposed through a SessionStore MBean.
 */
public class SessionManagementStats implements LogUtil {
    
    /* These numbers represent the failover and self-recovery attempts in
     * the current App instance. The following criteria are used to keep
     * these counters
     * 
     * Self Recovery Attempts: Increments ONLY if the following holds true
     *                         session key originally of this AS instance
     *
     * Self Recovery Failures: Increments ONLY IF
     *                         Self recovery attempt failed
     * 
     * Failover Recovery Attempt: As a corollory,
     *                            Total # of Attempts - Self Recovery Attempts
     *                            = Failover Recovery Attempts
     * 
     * Failover Recovery Failures: Increments ONLY IF
     *                             session key is NOT from this instance,
     *                             AND Failover Recovery Attempt FAILED
     *                             
     */
    protected AtomicInteger countSelfRecoveryAttempts = new AtomicInteger();
    protected AtomicInteger countSelfRecoveryFailures = new AtomicInteger();
    protected AtomicInteger countFailoverFailures =     new AtomicInteger();
    protected AtomicInteger countFailoverAttempts =     new AtomicInteger();
    /* 
     * Attributes changed on the HttpSession without a setAttribute call.
     */
    protected AtomicInteger countAttributesWithoutWrite = 
                                              new AtomicInteger();
    
    private static SessionManagementStats _instance;
    
    private SessionManagementStats() {
        // A registration failure is only logged; the counters still work without the MBean.
        register();
    }
    
    /**
     * Synchronized so that concurrent first callers cannot create and register two instances.
     */
    public static synchronized SessionManagementStats getInstace() {
        if (_instance == null) {
            _instance = new SessionManagementStats();
        }
        return _instance;
    }
    
    private void register() {
        SessionStore sessionStore = new SessionStore(this);
        try {
            MonitoringUtil.registerMBean("type=SessionStore", 
                                          sessionStore);
        } catch(Exception e) {
            LOGGER.log(Level.WARNING, 
                "replication.session_store.couldnot_register_mbean", e);
        }
    }
    
    /**
     * Each getter reads its counter separately, so values read together may come from different
     * moments.
     */
    public int getCountSelfRecoveryAttempts() {
        return this.countSelfRecoveryAttempts.intValue();
    }
    
    public int getCountSelfRecoveryFailures() {
        return this.countSelfRecoveryFailures.intValue();
    }
    
    public int getCountFailoverAttempts() {
        return this.countFailoverAttempts.intValue();
    }
    
    public int getCountFailoverFailures() {
        return this.countFailoverFailures.intValue();
    }
    
    public int getCountAttributeWithoutWrite() {
        return this.countAttributesWithoutWrite.intValue();
    }
}
