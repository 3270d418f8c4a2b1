package com.sun.web.replication.monitoring.mbeans;

/**
 * JMX view over a client-side AsyncQueue; every attribute is read live from the wrapped queue on
 * each call.
 */
public class AsyncQueue implements AsyncQueueMBean  {
    com.sun.web.replication.client.AsyncQueue _queue;

    public AsyncQueue(com.sun.web.replication.client.AsyncQueue queue) {
        // The queue is held by reference, so the counters shown always reflect its current state.
        _queue = queue;
    }

    /**
     * Returns number of entries currently queued for AsyncQueue.
     * 
     * @return number of entries queued for AsyncQueue.
     */
    public int getCountQueued() {
        return _queue.getCountQueued();
    }

    /**
     * Returns peak number of entries queued for AsyncQueue.
     *
     * @return peak number of entries queued for AsyncQueue.
     */
    public int getPeakQueued() {
        return _queue.getPeakQueued();
    }

    //--------------- Stats for lock acquisition times ------------------

    /**
     * Returns number of times asynq thread attempted to acquire lock.
     * 
     * @return number of times asynq thread attempted to acquire lock.
     */
    public int getCountAttemptLock() {
        return _queue.getCountAttemptLock();
    }

    /**
     * Returns success countof attempts to acquire lock.
     * 
     * @return success countof attempts to acquire lock.
     */
    public int getCountSuccessLock() {
        return _queue.getCountSuccessLock();
    }

}
