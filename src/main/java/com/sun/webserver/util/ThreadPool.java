package com.sun.webserver.util;

import java.util.LinkedList;

/**
 * A fixed set of worker threads of one PooledThread class, handed work one at a time.
 *
 * Hand-off: dequeue() waits for an idle thread and takes it out of the idle list; the caller
 * gives it its object with setCurrent() and wakes it with notify() while holding the thread's
 * monitor. When the thread is done it clears its object and puts itself back in the idle list.
 * Taking all numThreads threads with dequeue() therefore waits for all work to finish, after
 * which each can be ended with terminate().
 */
public class ThreadPool {

    protected String name;
    protected Class proto;
    protected int numThreads;

    /**
     * Guarded by its own monitor. It holds PooledThread objects in the order they became idle.
     */
    private LinkedList _idle = new LinkedList();
    private PooledThread[] _threads;

    /**
     * @param name base name of the threads
     * @param proto a PooledThread subclass with a public no-argument constructor
     * @param numThreads how many threads start() creates
     */
    public ThreadPool(String name, Class proto, int numThreads) {
        this.name = name;
        this.proto = proto;
        this.numThreads = numThreads;
    }

    /**
     * Creates the threads, hands each this pool through setPool (so a subclass may read the
     * pool's settings made after construction), and starts them. Each becomes idle once it runs.
     */
    public synchronized void start() throws InstantiationException, IllegalAccessException {
        // A second call does nothing.
        if (_threads != null) {
            return;
        }
        // Every thread is created before any is started, so a failing newInstance leaves no thread
        // running.
        _threads = new PooledThread[numThreads];
        for (int i = 0; i < numThreads; i++) {
            PooledThread t = (PooledThread) proto.newInstance();
            // Threads are named name-0 to name-(numThreads-1).
            t.setName(name + "-" + i);
            // Daemon threads: idle workers do not keep the JVM running.
            t.setDaemon(true);
            t.setPool(this);
            _threads[i] = t;
        }
        for (int i = 0; i < numThreads; i++) {
            _threads[i].start();
        }
    }

    /**
     * Waits until a thread is idle and takes it out of the idle list.
     */
    public PooledThread dequeue() {
        synchronized (_idle) {
            // The while loop covers spurious wakeups and an idle thread taken by another dequeue()
            // first.
            while (_idle.isEmpty()) {
                try {
                    _idle.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt status before throwing, so the caller can still see
                    // it.
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("Interrupted while waiting for a thread of "
                                                    + name);
                }
            }
            // First in, first out: the thread idle longest is handed out first.
            return (PooledThread) _idle.removeFirst();
        }
    }

    /**
     * Puts a thread back in the idle list; called by the thread itself.
     */
    void enqueue(PooledThread t) {
        synchronized (_idle) {
            _idle.addLast(t);
            // Each enqueue adds one thread, so waking one waiter is enough.
            _idle.notify();
        }
    }
}
