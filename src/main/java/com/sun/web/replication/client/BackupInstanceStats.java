/*
 * Keeps per-backup-instance counters of server drops, puts, gets, removes and expires, each an
 * AtomicInteger so that concurrent increments are not lost. The increment methods return the
 * updated value, and the getters read the current value without changing it. registerMBean
 * publishes this object through a BackupInstance MBean whose name is built from the parent
 * client's string form and the instance name.
 */
package com.sun.web.replication.client;

import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.monitoring.mbeans.BackupInstance;

import java.util.concurrent.atomic.AtomicInteger;

import javax.management.MBeanException;

public class BackupInstanceStats {

    /**
     * Used here only to build the MBean name in registerMBean.
     */
    private BackupClient _parentClient;
    private String _instanceName;
    /**
     * All counters start at zero and are never reset here; like any AtomicInteger, they wrap to
     * negative values after Integer.MAX_VALUE increments.
     */
    private AtomicInteger countServerDrops = new AtomicInteger();
    private AtomicInteger countPuts = new AtomicInteger();
    private AtomicInteger countGets = new AtomicInteger();
    private AtomicInteger countRemoves = new AtomicInteger();
    private AtomicInteger countExpires = new AtomicInteger();

    public BackupInstanceStats(String instanceName, BackupClient client) {
        _instanceName = instanceName;
	_parentClient = client;
    }

    public int incrementCountServerDrops() {
        return countServerDrops.incrementAndGet();
    }

    public int incrementCountPuts() {
        return countPuts.incrementAndGet();
    }

    public int incrementCountGets() {
        return countGets.incrementAndGet();
    }

    public int incrementCountExpires() {
        return countExpires.incrementAndGet();
    }

    public int incrementCountRemoves() {
        return countRemoves.incrementAndGet();
    }

    public String getInstanceName() {
        return _instanceName;
    }

    public int getCountServerDrops() {
        return countServerDrops.intValue();
    }

    public int getCountPuts() {
        return countPuts.intValue();
    }

    public int getCountGets() {
        return countGets.intValue();
    }

    public int getCountExpires() {
        return countExpires.intValue();
    }

    public int getCountRemoves() {
        return countRemoves.intValue();
    }

    public void registerMBean() throws MBeanException {
        // The name embeds _parentClient through string concatenation, so it depends on that
        // object's toString result.
        MonitoringUtil.registerMBean(
                "type=BackupInstance,ReplicationClient=" + _parentClient
                + ",name=" + _instanceName, new BackupInstance(this));
    }
}
