/*
 * Keeps one Catalina StandardSession per session id. setSession creates or reuses that session and
 * rebinds its manager, while removeSession expires it and drops it from the map. The Observer
 * callback also reaches removeSession with an id. Both methods lock the adapter, so lookups and
 * inserts never interleave.
 */
package com.sun.webserver.session;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import org.apache.catalina.Manager;
import org.apache.catalina.Session;
import org.apache.catalina.session.StandardSession;

public class IWS60GlobalSessionAdapter implements Observer, Serializable {
    private HashMap _sessions = new HashMap();

    public IWS60GlobalSessionAdapter() {
    }

    synchronized public Session setSession(String id, Manager mgr) {
        Session s = null;

        s = (Session) _sessions.get(id);
        if (s == null) {
            s = new StandardSession(mgr);
            s.setId(id);
            s.setValid(true);

            _sessions.put(id, s);
        }

        // Runs for reused sessions as well, so the manager passed by the most recent caller
        // replaces the earlier one.
        s.setManager(mgr);

        return s;
    }

    synchronized public void removeSession(String id) {
        Session s = (Session) _sessions.get(id);

        if (s == null) return;

        s.expire();
        _sessions.remove(id);
    }

    public void update(Observable o, Object e) {
        // The notification argument must be the String id; any other type throws
        // ClassCastException.
        removeSession((String) e);
    }
}
