package com.meltatra.server.http.session;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

/**
 * The session context that HttpSession.getSessionContext returns. The servlet API deprecates it
 * and, for security, it gives out no sessions: getSession returns null and getIds is empty.
 */
public class NSHttpSessionContext implements HttpSessionContext {

    public NSHttpSessionContext() {
    }

    public HttpSession getSession(String sessionId) {
        // Null for every id, even the id of a live session.
        return null;
    }

    public Enumeration getIds() {
        // A new, empty enumeration on every call.
        return Collections.enumeration(Collections.EMPTY_LIST);
    }
}
