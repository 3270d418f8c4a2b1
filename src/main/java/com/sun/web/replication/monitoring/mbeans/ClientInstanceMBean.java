package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for ClientInstance; each getter becomes a read-only JMX attribute.
 */
public interface ClientInstanceMBean {

    /**
     * Returns the instance Name.
     *
     * @return Returns the instance Name.
     */
    public String getInstanceName();

    /**
     * Returns number of time client instance drops.
     *
     * @return number of time client instance drops.
     */
    public int getCountClientDrops();
    /**
     * Returns number of gets for instance.
     *
     * @return number of gets for instance.
     */
    public int getCountGets();

    /**
     * Returns number of puts for 'instanceName'.
     *
     * @return number of puts for 'instanceName'.
     */
    public int getCountPuts();

    /**
     * Returns number of expires for 'instanceName'.
     *
     * @return number of expires for 'instanceName'.
     */
    public int getCountExpires();

    /**
     * Returns number of removes for 'instanceName'.
     *
     * @return number of removes for 'instanceName'.
     */
    public int getCountRemoves();
}
