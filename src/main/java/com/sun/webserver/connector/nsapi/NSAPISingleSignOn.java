package com.sun.webserver.connector.nsapi;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.authenticator.SingleSignOn;
import org.apache.catalina.authenticator.SingleSignOnEntry;

/**
 * Single sign-on for the web modules of one virtual server. An entry that is not used for
 * maxInactive seconds is removed, with its sessions, by a reaper thread that runs every
 * reapInterval seconds. A valve can be shared by the configurations that use it: each holds a
 * reference, and the valve stops when the last one lets go.
 */
public class NSAPISingleSignOn extends SingleSignOn implements Runnable {

    /**
     * Number of configurations holding this valve. stop() does nothing while it is above zero, and
     * unref() never takes it below zero.
     */
    private int _refCount = 0;

    /**
     * Default of 300 seconds. A value of 0 or below starts no reaper.
     */
    private int _maxInactive = 300;

    private int _reapInterval = 60;

    /** Time of the last use of each entry, by single sign-on id. */
    private final Map<String, Long> _lastAccess = new HashMap<String, Long>();

    private Thread _reaper = null;

    private volatile boolean _reaperDone = false;

    public synchronized void ref() {
        _refCount++;
    }

    public synchronized void unref() {
        if (_refCount > 0) {
            _refCount--;
        }
    }

    public int getMaxInactive() {
        return _maxInactive;
    }

    /**
     * Seconds an entry may stay unused; -1 keeps entries until their sessions end.
     */
    public void setMaxInactive(int seconds) {
        _maxInactive = seconds;
    }

    /**
     * Seconds between two runs of the reaper; -1 runs none.
     */
    public void setReapInterval(int seconds) {
        _reapInterval = seconds;
    }

    public synchronized void start() throws LifecycleException {
        if (started) {
            return;
        }
        super.start();
        // The reaper runs only when both settings are positive. -1 in either leaves entries until
        // their sessions end.
        if (_reapInterval > 0 && _maxInactive > 0) {
            _reaperDone = false;
            _reaper = new Thread(this, "SingleSignOn reaper");
            _reaper.setDaemon(true);
            _reaper.start();
        }
    }

    /**
     * Stops only when no configuration holds the valve any more.
     */
    public synchronized void stop() throws LifecycleException {
        if (!started || _refCount > 0) {
            return;
        }
        // The flag is set before the interrupt, so the woken reaper sees it when the loop tests it
        // again and exits without reaping.
        _reaperDone = true;
        if (_reaper != null) {
            _reaper.interrupt();
            _reaper = null;
        }
        super.stop();
    }

    protected void register(String ssoId, Principal principal, String authType,
            String username, String password) {
        // The time is recorded before the entry is registered, so the entry's maxInactive count
        // starts at its registration.
        touch(ssoId);
        super.register(ssoId, principal, authType, username, password);
    }

    protected SingleSignOnEntry lookup(String ssoId) {
        SingleSignOnEntry entry = super.lookup(ssoId);
        // Only ids that have an entry are touched, so lookups of unknown ids add no times.
        if (entry != null) {
            touch(ssoId);
        }
        return entry;
    }

    protected void deregister(String ssoId) {
        synchronized (_lastAccess) {
            _lastAccess.remove(ssoId);
        }
        super.deregister(ssoId);
    }

    private void touch(String ssoId) {
        synchronized (_lastAccess) {
            _lastAccess.put(ssoId, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Removes the entries unused for longer than maxInactive seconds.
     */
    public void reap() {
        // The 1000L keeps the product in long. With maxInactive 300, entries last used more than
        // 300000 ms ago are idle.
        long oldest = System.currentTimeMillis() - _maxInactive * 1000L;
        // Ids are collected under the lock and deregistered after it is released. deregister()
        // removes from _lastAccess, which would break this iteration.
        ArrayList<String> idle = new ArrayList<String>();
        synchronized (_lastAccess) {
            for (Iterator<Map.Entry<String, Long>> it = _lastAccess.entrySet().iterator();
                    it.hasNext(); ) {
                Map.Entry<String, Long> e = it.next();
                if (e.getValue().longValue() < oldest) {
                    idle.add(e.getKey());
                }
            }
        }
        for (String ssoId : idle) {
            if (debug >= 1) {
                log("Removing idle single sign-on entry " + ssoId);
            }
            deregister(ssoId);
        }
    }

    public void run() {
        while (!_reaperDone) {
            try {
                // The 1000L keeps the product in long. An int product would overflow for intervals
                // above about 24 days.
                Thread.sleep(_reapInterval * 1000L);
            } catch (InterruptedException e) {
                // The interrupt comes from stop(). Going back to the loop test ends the thread
                // without a last reap.
                continue;
            }
            reap();
        }
    }
}
