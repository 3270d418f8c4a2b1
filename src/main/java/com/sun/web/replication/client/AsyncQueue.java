/*
 * Buffers replication messages and delivers them to the backup on a background thread, so callers
 * do not wait for the network. The add method keeps only the latest message per key, and the
 * Reaper thread repeatedly snapshots the map and passes each message to the backup client's send
 * with toBackup set to true. An entry is removed only when its send succeeds and it was not
 * replaced meanwhile. The reaper runs between startReaper and terminateReaper, waking when add
 * signals or after 250 ms.
 */
package com.sun.web.replication.client;

import com.sun.web.replication.ComplexKey;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.monitoring.MonitoringUtil;
import com.sun.web.replication.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Responsible for asynchronously sending messages to the backup server. The
 * queue processes the queued messages in FIFO order. The reaper thread wakes
 * up when a message is queued, or at the latest after 250 milliseconds.
 */
public class AsyncQueue implements LogUtil {

    private ReentrantLock _queueLock = new ReentrantLock();

    private Condition _notEmptyCondition = _queueLock.newCondition();

    private BackupClient _backupClient;

    private Reaper _reaper;

    private AtomicInteger peakQueued = new AtomicInteger();

    private AtomicInteger countAttemptLock = new AtomicInteger();

    private AtomicInteger countSuccessLock = new AtomicInteger();

    /**
     * Raw map from ComplexKey to SendMessage, guarded by its own monitor; insertion order gives
     * FIFO sending, and re-putting an existing key keeps that key's original position.
     */
    private LinkedHashMap _map;

    protected AsyncQueue(BackupClient client) {
        _backupClient = client;
        _map = new LinkedHashMap();
        // Needs _backupClient to be set first, since the MBean name is built from its local
        // instance id.
        registerStats();
    }

    protected void startReaper() {
        _reaper = new Reaper();
        _reaper.start();
    }

    protected void terminateReaper() {
        _reaper.terminate();
        _queueLock.lock();
        try {
            // Wakes the reaper from its timed wait so the join below does not wait out the 250 ms
            // timeout.
            _notEmptyCondition.signal();
        } finally {
            _queueLock.unlock();
        }
        try {
            _reaper.join();
        } catch (InterruptedException e) {
            // Just return
            return;
        }
    }

    protected void add(ComplexKey key, SendMessage message) {
        boolean queued;
        // The map's monitor keeps the overwrite atomic with respect to sendAllInQueue, which
        // removes an entry only if its message was not replaced while it was being sent.
        synchronized (_map) {
            queued = _map.containsKey(key);
            _map.put(key, message);
        }
        if (queued) {
            if (LOGGER.isLoggable(LEVEL.FINE)) {
                LOGGER.log(LEVEL.FINE,
                                "replication.client.async.overwrote_object_in_queue",
                                key.toString());
            }
        }
        // The compare and set run under one monitor so two concurrent adders cannot lower the
        // peak; with size 5 and peak 3, the peak becomes 5.
        synchronized (peakQueued) {
            if (_map.size() > peakQueued.intValue()) {
                peakQueued.set(_map.size());
            }
        }
        // The Condition can only be signalled while holding its lock; if the reaper is busy
        // sending, the signal is lost, and the 250 ms timeout bounds the delay.
        _queueLock.lock();
        try {
            _notEmptyCondition.signal();
        } finally {
            _queueLock.unlock();
        }
    }

    protected void sendAllInQueue() {
        Object[] keys;
        Object[] messages;
        synchronized (_map) {
            if (_map.isEmpty()) {
                return;
            }
            // Both arrays are taken in one locked block, so keys[i] and messages[i] always belong
            // to the same entry, while the sends themselves run unlocked and do not block add.
            keys = _map.keySet().toArray();
            messages = _map.values().toArray();
        }
        for (int i = 0; i < keys.length; i++) {
            if (send((SendMessage) messages[i])) {
                synchronized (_map) {
                    // Identity check: if add replaced the message during the send, the newer one
                    // stays queued for the next pass, as does any failed send.
                    if (_map.get(keys[i]) == messages[i]) {
                        _map.remove(keys[i]);
                    }
                }
            }
        }
    }

    /**
     * Any exception is logged and reported as false, which leaves the message in the queue for a
     * retry.
     */
    protected boolean send(SendMessage message) {
        try {
            _backupClient.send(message, true);
        } catch (Exception e) {
            LOGGER.log(LEVEL.INFO,
                            "replication.client.async.exception_while_sending",
                            e);
            return false;
        }
        return true;
    }

    class Reaper extends Thread {
        private boolean _terminate = false;

        @Override
        public void run() {
            while (!_terminate) {
                sendAllInQueue();
                _queueLock.lock();
                try {
                    _notEmptyCondition.await(250, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                } finally {
                    _queueLock.unlock();
                }
            }
        }

        void terminate() {
            _terminate = true;
        }
    }

    public int getCountQueued() {
        return _map.size();
    }

    public int getPeakQueued() {
        return peakQueued.intValue();
    }

    public int getCountAttemptLock() {
        return countAttemptLock.intValue();
    }

    public int getCountSuccessLock() {
        return countSuccessLock.intValue();
    }

    /**
     * A registration failure is only logged; queueing and sending still work without the MBean.
     */
    private void registerStats() {
        String mbeanName = "type=AsyncQueue,id="
                        + _backupClient.getLocalInstanceId();
        com.sun.web.replication.monitoring.mbeans.AsyncQueue aq = new com.sun.web.replication.monitoring.mbeans.AsyncQueue(
                        this);
        try {
            MonitoringUtil.registerMBean(mbeanName, aq);
        } catch (Exception e) {
            LOGGER.log(LEVEL.INFO,
                            "replication.asyncqueue.couldnot_register_mbean");
        }
    }
}
