package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for the replication client; each getter becomes a read-only JMX attribute.
 */
public interface ReplicationClientMBean {
    /**
     * Returns list of cluster members replication client is aware of.
     * 
     * @return list of cluster members replication client is aware of.
     */
    public String[] getClusterMemberList();
    /**
     * Returns the instanceId of current backup server.
     * 
     * @return the instanceId of current backup server.
     */
    public String getBackupServerId();
    /**
     * Returns the status of the backup server. One of QUIESCE, NORMAL
     * and UNAVAILABLE.
     * 
     * @return the status of the backup server.
     */
    public String getNodeStatus();
    /**
     * Returns number of times the backup server fails.
     * 
     * @return number of times the backup server fails.
     */
    public int getCountBackupServerFailures();
    /**
     * Returns number of times the backup server takesover for a failed backup
     * server.
     * 
     * @return number of times the backup server takesover for a failed backup
     * server.
     */
    public int getCountSuccessfulFailover();
    /**
     * Returns number of times the backup server fallback to origin.
     * 
     * @return number of times the backup server fallback to origin.
     */
    public int getCountFallbacks();
    /**
     * Returns number of puts issued to backup server.
     * 
     * @return number of puts issued to backup server.
     */
    public int getCountPuts();
    /**
     * Returns number of successful gets from backup server.
     * 
     * @return number of successful gets from backup server.
     */
    public int getCountGets();
    /**
     * Returns number of times session database is expired.
     * 
     * @return number of times session database is expired.
     */
    public int getCountExpireAll();
    /**
     * Returns number of removes issued to backup server.
     * 
     * @return number of removes issued to backup server.
     */
    public int getCountRemoves();
    /**
     * Returns number of times sequence numbers where out of sequence
     * and lead to retries.
     * 
     * @return number of times sequence numbers where out of sequence
     * and lead to retries.
     */
    public int getCountSequenceNumberMismatch();
    /**
     * Returns number number of time there was an error on sequnece number
     * while getting an lock.
     * 
     * @return number number of time there was an error on sequnece number
     * while getting an lock.
     */
    public int getCountSequenceNumberError();
}
