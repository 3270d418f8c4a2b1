package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.client.ReplicationClientStats;

/**
 * JMX view over ReplicationClientStats; every attribute delegates to the wrapped stats on each
 * read.
 */
public class ReplicationClient implements ReplicationClientMBean {
    private ReplicationClientStats _repClient;
    
    public ReplicationClient(ReplicationClientStats rc) {
        _repClient = rc;
    }
    
    /**
     * The array is passed through as returned, so what a caller may do with it depends on the
     * stats object.
     */
    public String[] getClusterMemberList() {
        return _repClient.getClusterMemberList();
    }
    
    public String getBackupServerId() {
        return _repClient.getBackupServerId();
    }
    
    /**
     * The status string is passed through unchanged from the stats object.
     */
    public String getNodeStatus() {
        return _repClient.getNodeStatus();
    }
    
    public int getCountBackupServerFailures() {
        return _repClient.getCountBackupServerFailures();
    }
    
    public int getCountSuccessfulFailover() {
        return _repClient.getCountSuccessfulFailover();
    }
    
    public int getCountFallbacks() {
        return _repClient.getCountFallbacks();
    }
    
    public int getCountPuts() {
        return _repClient.getCountPuts();
    }
    
    public int getCountGets() {
        return _repClient.getCountGets();
    }
    
     public int getCountExpireAll() {
        return _repClient.getCountExpireAll();
    }
    
    public int getCountRemoves() {
        return _repClient.getCountRemoves();
    }
    /**
     * Returns number of times sequence numbers where out of sequence
     * and lead to retries.
     * @return number of times sequence numbers where out of sequence
     * and lead to retries.
     */
    public int getCountSequenceNumberMismatch() {
        // Counts mismatches that led to a retry; a separate counter tracks sequence errors during
        // locking.
        return _repClient.getCountSequenceNumberMismatch();
    }
    /**
     * Returns number number of time there was an error on sequnece number
     * while getting an lock.
     * @return number number of time there was an error on sequnece number
     * while getting an lock.
     */
    public int getCountSequenceNumberError() {
        return _repClient.getCountSequenceNumberError();
    }
}
