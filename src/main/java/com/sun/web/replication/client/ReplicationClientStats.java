/*
 * Holds one process-wide set of client-side replication counters and status fields, created lazily
 * by getInstance and registered once as a ReplicationClient MBean. Same-package code increments
 * the protected counters directly. For example, DataStoreProxy bumps gets, puts, removes and
 * expires, plus the mismatch and error counters during sequence-number retries. The getters only
 * read current values.
 */
package com.sun.web.replication.client;

import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.monitoring.mbeans.ReplicationClient;
import com.sun.web.replication.util.LogUtil;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

/**
 * This class has basic stats associated with the client side
 * replication service.
 */
public class ReplicationClientStats implements LogUtil {
    /**
     * Guarded by the class lock taken in getInstance.
     */
    private static ReplicationClientStats _instance;
    /**
     * Number of retries because the backup returned no data or data
     * with an older sequence number than requested.
     */
    protected AtomicInteger countSequenceNumberMismatch = new AtomicInteger();
    /**
     * Number of times the backup returned data with a newer sequence
     * number than requested.
     */
    protected AtomicInteger countSequenceNumberError = new AtomicInteger();
    /**
     * There are no setters, so same-package code updates these AtomicIntegers directly.
     */
    protected AtomicInteger countPuts = new AtomicInteger();
    protected AtomicInteger countGets = new AtomicInteger();
    protected AtomicInteger countExpires = new AtomicInteger();
    protected AtomicInteger countRemoves = new AtomicInteger();
    protected String _status = "NORMAL";
    protected AtomicInteger countSuccessfulFailover = new AtomicInteger();
    protected AtomicInteger countFallbacks = new AtomicInteger();
    protected AtomicInteger countBackupServerFailures = new AtomicInteger();
    /**
     * Only read in this class and null until assigned elsewhere.
     */
    protected String backupServerId;
    protected String[] clusterMemberList;
    protected String nodeStatus;
    protected String instanceId;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ReplicationClientStats() {}

    /**
     * Synchronized so that concurrent first calls create and register exactly one instance.
     */
    public static synchronized ReplicationClientStats
	getInstance(String instanceId) {
	// Later calls ignore their argument: getInstance("a") followed by getInstance("b") returns the
	// same object, whose instanceId is still "a".
	if (_instance == null) {
	    _instance = new ReplicationClientStats();
	    _instance.instanceId = instanceId;
	    registerStats(_instance);
	}
	return _instance;
    }

    public String[] getClusterMemberList() {
	return clusterMemberList;
    }

    public String getBackupServerId() {
	return backupServerId;
    }

    public String getNodeStatus() {
	return nodeStatus;
    }

    public int getCountBackupServerFailures() {
        return countBackupServerFailures.intValue();
    }

    public int getCountSuccessfulFailover() {
        return countSuccessfulFailover.intValue();
    }

    public int getCountFallbacks() {
        return countFallbacks.intValue();
    }

    public int getCountPuts() {
        return countPuts.intValue();
    }

    public int getCountGets() {
        return countGets.intValue();        
    }

    /**
     * Reads countExpires, which DataStoreProxy increments once per removeAllExpired call.
     */
    public int getCountExpireAll() {
        return countExpires.intValue();
    }

    public int getCountRemoves() {
        return countRemoves.intValue();
    }

    public int getCountSequenceNumberMismatch() {
	return countSequenceNumberMismatch.intValue();
    }
    
    public int getCountSequenceNumberError() {
	return countSequenceNumberError.intValue();
    }

    private static void registerStats(ReplicationClientStats stats) {
	ReplicationClient client = new ReplicationClient(stats);
	String mbeanName = "type=ReplicationClient,id=" + stats.instanceId;
	try {
	    // Any registration failure is logged at INFO and swallowed, so getInstance still returns
	    // working stats without an MBean.
	    MonitoringUtil.registerMBean(mbeanName, client);
	} catch (Exception e) {
	    LOGGER.log(Level.INFO, "replication.client.couldnot_register_mbean",
		       e);
	}
    }
}
