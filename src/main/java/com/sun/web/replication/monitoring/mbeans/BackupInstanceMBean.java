package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for BackupInstance; each getter becomes a read-only JMX attribute.
 */
public interface  BackupInstanceMBean {

    /**
     * Returns the instance Name.
     *
     * @return Returns the instance Name.
     */
    public String getInstanceName();

    /**
     * Returns number of times backup instance drops
     *
     * @return number of times backup instance drops
     */
    public int getCountServerDrops();

    /**
     * Returns number of puts.
     *
     * @return number of putts.
     */
    public int getCountPuts();

     /**
     * Returns number of gets.
     *
     * @return number of gets.
     */
    public int getCountGets();

     /**
     * Returns number of expire.
     *
     * @return number of expire.
     */
    public int getCountExpires();

    /**
     * Returns number of removes.
     *
     * @return number of removes.
     */
    public int getCountRemoves();

}
