package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.session.SessionManagementStats;

/**
 * JMX view over SessionManagementStats; values are read live from the stats object.
 */
public class SessionStore implements SessionStoreMBean {
    private SessionManagementStats _store;
    
    public SessionStore(SessionManagementStats stats) {
        _store = stats;
    }
    
    /**
     * Returns number of time self recovery for a session was attempted.
     * 
     * @return number of time self recovery for a session was attempted.
     */
    public int getCountSelfRecoveryAttempts() {
        return _store.getCountSelfRecoveryAttempts();
    }
    
    /**
     * Returns number of time self recovery for sessions failed
     * @return number of time self recovery for sessions failed
     */
    public int getCountSelfRecoveryFailures() {
        return _store.getCountSelfRecoveryFailures();
    }
    
    /**
     * Returns number of time failover recovery for a session was attempted.
     * 
     * @return number of time failover recovery for a session was attempted.
     */
    public int getCountFailoverAttempts() {
        return _store.getCountFailoverAttempts();
    }
    
    /**
     * Returns number of time failover recovery for a session failed.
     * 
     * @return number of time failover recovery for a session failed.
     */
    public int getCountFailoverFailures() {
        return _store.getCountFailoverFailures();
    }
    /**
     * Returns number of times setAttribute was called without setValue.
     *
     * @return number of times setAttribute was called without setValue.
     */
    public int getCountAttributeWithoutWrite() {
        return _store.getCountAttributeWithoutWrite();
    }
}
