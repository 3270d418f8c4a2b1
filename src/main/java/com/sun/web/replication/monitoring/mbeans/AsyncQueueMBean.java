package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for AsyncQueue; JMX exposes each getter as a read-only attribute of the
 * same name.
 */
public interface AsyncQueueMBean {

    /**
     * Returns number of entries currently queued for AsyncQueue.
     * 
     * @return number of entries queued for AsyncQueue.
     */
    public int getCountQueued();

    /**
     * Returns peak number of entries queued for AsyncQueue.
     *
     * @return peak number of entries queued for AsyncQueue.
     */
    public int getPeakQueued();

    //--------------- Stats for lock acquisition times ------------------

    /**
     * Returns number of times asynq thread attempted to acquire lock.
     * 
     * @return number of times asynq thread attempted to acquire lock.
     */
    public int getCountAttemptLock();

    /**
     * Returns success countof attempts to acquire lock.
     * 
     * @return success countof attempts to acquire lock.
     */
    public int getCountSuccessLock();

}
