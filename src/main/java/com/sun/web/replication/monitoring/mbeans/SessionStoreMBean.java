package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for session recovery and failover counters.
 */
public interface SessionStoreMBean {
    /**
     * Returns number of time self recovery for a session was attempted.
     * 
     * @return number of time self recovery for a session was attempted.
     */
    public int getCountSelfRecoveryAttempts();
    /**
     * Returns number of time self recovery for sessions failed
     * @return number of time self recovery for sessions failed
     */
    public int getCountSelfRecoveryFailures();
    /**
     * Returns number of time failover recovery for a session was attempted.
     * 
     * @return number of time failover recovery for a session was attempted.
     */
    public int getCountFailoverAttempts();
    /**
     * Returns number of time failover recovery for a session failed.
     * 
     * @return number of time failover recovery for a session failed.
     */
    public int getCountFailoverFailures();
    /**
     * Returns number of times setAttribute was called without setValue.
     *
     * @return number of times setAttribute was called without setValue.
     */
    public int getCountAttributeWithoutWrite();
}
