package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.server.ClientInstanceStats;

/**
 * JMX view over the server-side ClientInstanceStats, which registers it under type=ClientInstance.
 */
public class ClientInstance implements ClientInstanceMBean {

    private ClientInstanceStats _clientInstance;

    public ClientInstance(ClientInstanceStats instance) {
        // Values come from the stats object's atomic counters, so reads need no extra locking
        // here.
        _clientInstance = instance;
    }

    /**
     * Returns the instance Name.
     *
     * @return Returns the instance Name.
     */
    public String getInstanceName() {
        return _clientInstance.getInstanceName();
    }

    /**
     * Returns number of time client instance drops.
     *
     * @return number of time client instance drops.
     */
    public int getCountClientDrops() {
        return _clientInstance.getCountClientDrops();
    }
  
    /**
     * Returns number of gets for instance.
     *
     * @return number of gets for instance.
     */
    public int getCountGets() {
        return _clientInstance.getCountGets();
    }
   /**
     * Returns number of puts for 'instanceName'.
     *
     * @return number of puts for 'instanceName'.
     */
    public int getCountPuts() {
        return _clientInstance.getCountPuts();
    }

    /**
     * Returns number of expires for 'instanceName'.
     *
     * @return number of expires for 'instanceName'.
     */
    public int getCountExpires() {
        return _clientInstance.getCountExpires();
    }

    /**
     * Returns number of removes for 'instanceName'.
     *
     * @return number of removes for 'instanceName'.
     */
    public int getCountRemoves() {
        return _clientInstance.getCountRemoves();
    }
}
