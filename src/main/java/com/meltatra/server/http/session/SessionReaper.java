package com.meltatra.server.http.session;

import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;

import java.util.Properties;

/**
 * Session Reaper reaps the sessions it does not operate with any native
 * sessions but with IWSHttpSessionManager, so it can work with any
 * IWSHttpSession implementations
 */
public final class SessionReaper extends Thread {
    private int _reapInterval = 600; // seconds

    private IWSHttpSessionManager _sessionMgr;

    private static ResUtil _res = ResUtil.getDefaultResUtil();

    /** thread lifecycle flag */
    private volatile boolean _done;

    /**
     * Class constructor
     * 
     * @param props
     *            property details
     * @param sessionMgr
     *            <code>IWSHttpSessionManager</code> object that will be used
     *            by the reaper
     */
    public SessionReaper(Properties props, IWSHttpSessionManager sessionMgr) {
        if (props != null) {
            String value = props.getProperty("reapInterval");
            if (value != null) {
                try {
                    // The interval is in seconds, and an unparsable value keeps the 600-second
                    // default.
                    _reapInterval = Integer.parseInt(value);
                } catch (NumberFormatException nfe) {
                    // just take the default...
                }
            }
        }

        // assign the Session Manager
        this._sessionMgr = sessionMgr;
        // start off the thread
        this._done = false;
        if (LogUtil.enableTrace)
            LogUtil.TRACE(5, "Starting reaper for " + this._sessionMgr);
        start();
    }

    /** standard Runnable.run method */
    @Override
    public void run() {
        Thread.currentThread();

        // run loop
        while (!_done) {

            try {
                // sleep on it for the configured interval
                sleep(_reapInterval * 1000); // time in msecs

                // Holding the manager's lock keeps a reap from overlapping other code that
                // synchronizes on the manager, such as init and close.
                synchronized(this._sessionMgr) {
                    // let the reaping begin
                    try {
                        _sessionMgr.reaper();
                    } catch (Exception e) {
                        // log it and continue
                        LogUtil.logWarning(_res.getProp(
                                "session.SessionReaper.msg_reaperException", e));
                    }
                }
            } catch (InterruptedException ie) {
                // fall through
            }
        }// while
    }

    /* join blocks until complete */
    public void shutdown() {
        // A second call returns at once instead of joining again.
        if (this._done) {
            return;
        }
        if (LogUtil.enableTrace)
            LogUtil.TRACE(5,"Stopping reaper for "+this._sessionMgr);
        // set flag, interrupt, and join it.
        this._done = true;
        // The interrupt ends the current sleep so shutdown does not wait out the full interval;
        // join then waits for any reap already in progress.
        interrupt();
        try {
            join();
        } catch (InterruptedException ie) {
            // completed or well, it died...
        }
        if (LogUtil.enableTrace)
            LogUtil.TRACE(5,"Stopped reaper for "+this._sessionMgr);
    }

}// class
