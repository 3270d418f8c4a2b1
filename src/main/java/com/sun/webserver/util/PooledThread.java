package com.sun.webserver.util;

import com.sun.webserver.logging.LogDomains;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A worker of a ThreadPool. Between jobs it sits in the pool's idle list waiting on its own
 * monitor; the pool's user sets the job with setCurrent() and calls notify(). The wait is
 * guarded by the job itself, so a notify that comes before the thread started waiting is not
 * lost: the thread finds current set and runs it at once.
 */
public abstract class PooledThread extends Thread {

    private static Logger _logger = LogDomains.getLogger(LogDomains.UTIL_LOGGER);

    protected ThreadPool pool;

    /** The job being handled, null while idle. */
    protected Object current;

    /**
     * Read and written only while holding this thread's monitor.
     */
    private boolean _terminated = false;

    public void setPool(ThreadPool pool) {
        this.pool = pool;
    }

    public synchronized void setCurrent(Object obj) {
        current = obj;
    }

    /**
     * Makes the thread leave its loop (after the job it is running, if any) and call
     * terminateHandler.
     */
    public synchronized void terminate() {
        _terminated = true;
        notifyAll();
    }

    /** Handles current. */
    protected abstract void objectHandler();

    /** Called once when the thread ends. */
    protected abstract void terminateHandler();

    public void run() {
        try {
            while (true) {
                synchronized (this) {
                    // current is cleared before the thread rejoins the idle list. Clearing it
                    // after enqueue could wipe out a job set by a caller in between.
                    current = null;
                    if (_terminated) {
                        break;
                    }
                }
                // Called without this thread's monitor, so the pool's lock is never taken while
                // this monitor is held.
                pool.enqueue(this);
                synchronized (this) {
                    while (current == null && !_terminated) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            // An interrupt is treated as terminate(). A job already set still runs
                            // once before the loop ends.
                            _terminated = true;
                        }
                    }
                    // current is null here only when the thread was terminated with no job.
                    if (current == null) {
                        break;
                    }
                }
                try {
                    objectHandler();
                } catch (Throwable t) {
                    // The thread must go back to the idle list, or dequeue() would wait forever.
                    _logger.log(Level.WARNING, "pooledThread.jobFailed", t);
                }
            }
        } finally {
            // Runs however the loop ends, including when an Error escapes enqueue().
            terminateHandler();
        }
    }
}
