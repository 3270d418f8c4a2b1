package com.meltatra.server.http.session;

/**
 * Implemented by a session manager that the SessionReaper calls on each reap interval.
 */
public interface NSHttpSessionReaperListener {

    /**
     * Reaps the expired sessions.
     */
    public void reaper();
}
