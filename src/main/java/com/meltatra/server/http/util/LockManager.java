package com.meltatra.server.http.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;

/**
 * Named locks shared by all processes that use the same name, so that the session managers of
 * several server processes do not work on one session at the same time.
 * <p>
 * An id maps to one of maxLocks stripes. Inside this JVM a stripe belongs to one thread at a
 * time; across processes (and across managers of the same name in this JVM) it is a lock on byte
 * number stripe of the file name.lck in the temporary directory. A thread that holds an id may
 * lock it again without waiting, and one unlock releases it. Unlocking an id that is not locked
 * does nothing and returns false.
 */
public class LockManager {

    /** How long to wait before trying a file lock that is held elsewhere again, in ms. */
    private static final long POLL_MILLIS = 10;

    private static ResUtil _res = ResUtil.getDefaultResUtil();

    private int _maxLocks;

    /** Per stripe: the thread that holds it, the number of its ids held, the file lock. */
    private Thread[] _owner;
    private int[] _holds;
    private FileLock[] _fileLocks;

    /** Locked ids and the thread that locked each. */
    private HashMap<String, Thread> _ids = new HashMap<String, Thread>();

    /** Null when the lock file could not be opened: the locks then only work in this JVM. */
    private FileChannel _channel = null;

    private volatile boolean _destroyed = false;

    public LockManager(String name, int maxLocks) {
        // A value below 1 becomes 1, so stripe never divides by zero.
        _maxLocks = (maxLocks < 1) ? 1 : maxLocks;
        _owner = new Thread[_maxLocks];
        _holds = new int[_maxLocks];
        _fileLocks = new FileLock[_maxLocks];

        File f = new File(System.getProperty("java.io.tmpdir"),
                          name.replaceAll("[^A-Za-z0-9._-]", "_") + ".lck");
        try {
            // The lock file stays open for the manager's whole life.
            _channel = new RandomAccessFile(f, "rw").getChannel();
        } catch (IOException e) {
            LogUtil.logWarning(_res.getProp("session.LockManager.msg_lockFileError",
                                            f.getPath(), e));
        }
    }

    private int stripe(String id) {
        // Masking the sign bit keeps the remainder non-negative. Different ids may share a stripe
        // and then wait for each other.
        return (id.hashCode() & 0x7fffffff) % _maxLocks;
    }

    /**
     * Waits until id is locked for the calling thread. Returns false if the manager is destroyed
     * or the thread is interrupted while waiting (its interrupt status is kept).
     */
    public boolean lock(String id) {
        int s = stripe(id);
        Thread me = Thread.currentThread();
        synchronized (this) {
            // A repeated lock by the same thread adds no hold, which is why one unlock releases
            // it.
            if (!_destroyed && _ids.get(id) == me)
                return true;
            // Woken by the notifyAll in releaseStripe.
            while (!_destroyed && _holds[s] > 0 && _owner[s] != me) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt status that wait cleared.
                    me.interrupt();
                    return false;
                }
            }
            if (_destroyed)
                return false;
            _owner[s] = me;
            // This thread already holds another id of the stripe, and with it the file lock: only
            // the hold is counted.
            if (++_holds[s] > 1) {
                _ids.put(id, me);
                return true;
            }
        }

        // First id of the stripe for this thread: take the file lock. No other thread of this
        // JVM touches the stripe meanwhile, so this is done outside the monitor.
        FileLock fl = null;
        boolean ok = (_channel == null);
        while (!ok && !_destroyed) {
            try {
                // Locks byte s of the file; the region may lie past its end. tryLock does not
                // block, so destroy and interrupts are noticed between tries.
                fl = _channel.tryLock(s, 1, false);
                ok = (fl != null);
            } catch (OverlappingFileLockException e) {
                // another manager of the same name in this JVM holds the stripe
            } catch (IOException e) {
                // An I/O error gives up, and lock returns false.
                break;
            }
            if (!ok) {
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    me.interrupt();
                    break;
                }
            }
        }

        synchronized (this) {
            // destroy may have run while this thread polled for the file lock.
            if (ok && !_destroyed) {
                _fileLocks[s] = fl;
                _ids.put(id, me);
                return true;
            }
            // Gives back the hold taken above so threads waiting on the stripe can go on.
            releaseStripe(s);
            if (fl != null && fl.isValid()) {
                try {
                    fl.release();
                } catch (IOException e) {
                }
            }
            return false;
        }
    }

    /**
     * Releases id, whichever thread locked it. False if id was not locked.
     */
    public synchronized boolean unlock(String id) {
        // Any thread may unlock an id, not only the one that locked it.
        if (_ids.remove(id) == null)
            return false;
        // The stripe and its file lock are freed only when no other id of the stripe is still
        // held.
        releaseStripe(stripe(id));
        return true;
    }

    /**
     * Forgets id once its session is gone: a lock the calling thread still holds on it is
     * released. A lock held by another thread is left alone.
     */
    public synchronized void remove(String id) {
        if (_ids.get(id) == Thread.currentThread())
            unlock(id);
    }

    /**
     * Releases every lock and closes the lock file. Waiting and later lock calls return false.
     */
    public synchronized void destroy() {
        _destroyed = true;
        _ids.clear();
        for (int s = 0; s < _maxLocks; s++) {
            // Setting each count to 1 lets a single releaseStripe free the stripe, however many
            // holds it had.
            _holds[s] = 1;
            releaseStripe(s);
        }
        if (_channel != null) {
            try {
                // Closing the channel also releases the file locks taken through it.
                _channel.close();
            } catch (IOException e) {
            }
        }
    }

    /** Drops one hold on stripe s; the last one frees it and wakes the waiting threads. */
    private void releaseStripe(int s) {
        // A stripe with no holds is left as it is, so the count never drops below zero.
        if (_holds[s] > 0 && --_holds[s] == 0) {
            _owner[s] = null;
            if (_fileLocks[s] != null) {
                try {
                    _fileLocks[s].release();
                } catch (IOException e) {
                }
                _fileLocks[s] = null;
            }
            // notifyAll, not notify: the waiting threads may want different stripes.
            notifyAll();
        }
    }
}
