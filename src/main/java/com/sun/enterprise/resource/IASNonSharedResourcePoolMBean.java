package com.sun.enterprise.resource;

/**
 * MBean to manage the ResourcePools within the IAS Server
 *
 */

public interface IASNonSharedResourcePoolMBean {
    /**
     * Get the name of the pool.
     *
     * @return the name of the pool.
     */
    public String getPoolName();

    /**
     * Get the maximum number of resources in the pool.
     *
     * @return the maximum number of resources in the pool.
     */
    public int getMaxConnections();

    /**
     * Get the number of resources currently in the pool.
     *
     * @return the number of resources in the pool.
     */
    public int getCurrentConnections();
    /**
     * This is the peak number of connections that were actually created since server startup.
     *
     * @return the peak number of connections that were actually created since server startup.
     */
    public int getPeakConnections();
    /**
     * This is the total number of connections that were leased/reserved out of the pool 
     * since server startup.
     *
     * @return the total number of connections that were leased/reserved out of the pool 
     * since server startup.
     */ 
    public long getTotalLeased();
    /**
     * Get the number of free connections.  Free means the connection is not being used by an application,
     *
     * @return the number of free connections.
     */
    public int getFreeConnections();
    /**
     * Get the number of leased connections.  Leased means the connection is being used by an application,
     *
     * @return the number of leased connections.
     */
    public int getLeasedConnections();

    /**
     * Get the total number of connections that failed validation.  This value is
     * significant only if connection validation is turned on.
     *
     * @return the total number of connections that failed validation.
     */ 
    public int getTotalFailedValidation();

    /**
     * Get the total number of connections recreated on failure.  This is only
     * significant if connection validation is turned on.
     *
     * @return the number of connections recreated.
     */
    public int getTotalRecreatedConnections();

    /**
     * Get the number of connections in the backlog.
     *
     * @return the number of connections in the backlog.
     */
    public int getQueueSize();

    /**
     * Get the peak waiting time in queue.
     *
     * @return the peak waiting time in queue.
     */
    public long getPeakWaitTime();

    /**
     * Get the average time operations spend waiting for connections.
     *
     * @return the average time operations spend waiting for connections.
     */
    public float getAverageQueueTime();

    /**
     * Get the peak number of connections in the backlog since creation.
     *
     * @return the peak number of connections in the backlog since creation.
     */
    public int getPeakQueueSize();

    /**
     * Get the number of times the pool has been resized.
     *
     * @return the number of times the pool has been resized.
     */
    public int getTotalResized();
    
    /**
     * Get the total number of operations that were unable to get a connection 
     * from the pool because of a timeout.
     *
     * @return the total number of operations that were unable to get a 
     *         connection from the pool because of a timeout.
     */    
    public int getTotalTimedOut();
}
