package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for the replication server; each getter becomes a read-only JMX attribute.
 */
public interface ReplicationServerMBean {
    /**
     * return number of get request processed.
     * 
     * @return number of get request processed.
     */
    public int getCountGets();
    
    /**
     * return number of Put request processed.
     * 
     * @return number of Puts request processed.
     */
    public int getCountPuts();
        
    /**
     * return number of expired session.
     * 
     * @return number of expired session.
     */
    public int getCountExpires();
    
    /**
     * return number of Removes request processed.
     * 
     * @return number of Removes request processed.
     */
    public int getCountRemoves();    
    
    /**
     * return number of datstores currently present
     * 
     * @return number of datstore currently present.
     */
    public int getCountDataStores();    
}
