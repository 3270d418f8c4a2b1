/*
 * Keeps per-client-instance counters on the backup server and publishes them over JMX. Each
 * increment method bumps its counter and returns the new value. registerMBean wraps this object in
 * a ClientInstance MBean whose getters read these same counters, so JMX reads see every increment
 * made before them.
 */
package com.sun.web.replication.server;

import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.monitoring.mbeans.ClientInstance;

import java.util.concurrent.atomic.AtomicInteger;

import javax.management.MBeanException;

public class ClientInstanceStats {
    private BackupServer _parentServer;
    private String _instanceName;
    
    /**
     * AtomicInteger lets concurrent threads increment without lost updates; each counter starts at
     * zero and wraps to negative past Integer.MAX_VALUE.
     */
    private AtomicInteger countClientDrops = new AtomicInteger();    
    private AtomicInteger countGets = new AtomicInteger();
    private AtomicInteger countPuts = new AtomicInteger();
    private AtomicInteger countRemoves = new AtomicInteger();
    private AtomicInteger countExpires = new AtomicInteger();
    
    public ClientInstanceStats(String instanceName, BackupServer server) {
        _instanceName = instanceName;
        _parentServer = server;
    }
    
    public int incrementCountClientDrops() { 
        return countClientDrops.incrementAndGet(); 
    } 
    
    public int incrementCountExpires() { 
        return countExpires.incrementAndGet(); 
    } 
    
    public int incrementCountGets() { 
        return countGets.incrementAndGet(); 
    } 
    
    public int incrementCountPuts() { 
        return countPuts.incrementAndGet(); 
    } 
    
    public int incrementCountRemoves() { 
        return countRemoves.incrementAndGet(); 
    } 
    
    public String getInstanceName() {
        return _instanceName;
    }
    
    public int getCountClientDrops() {
        return countClientDrops.intValue();
    }
    
    public int getCountGets() {
        return countGets.intValue();
    }
    
    public int getCountPuts() {
        return countPuts.intValue();
    }
    
    public int getCountExpires() {
        return countExpires.intValue();
    }
    
    public int getCountRemoves() {
        return countRemoves.intValue();
    }
    
    /**
     * MonitoringUtil adds the domain prefix, so instance id inst1 and name web1 give
     * com.sun.web.replication:type=ClientInstance,ReplicationServer=inst1,name=web1. Registering
     * the same name twice fails with an MBeanException.
     */
    public void registerMBean() throws MBeanException {
        String idStr = "type=ClientInstance,ReplicationServer="+
            _parentServer.getInstanceId()+",name="+_instanceName;
        MonitoringUtil.registerMBean(idStr,new ClientInstance(this));
    }
}
