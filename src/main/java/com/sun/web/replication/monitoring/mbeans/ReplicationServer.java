/*
 * Exposes the request counters of a MessageDispatcherImpl as a JMX MBean, with each getter
 * forwarding straight to the wrapped dispatcher.
 */
package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.server.MessageDispatcherImpl;

public class ReplicationServer implements ReplicationServerMBean {
    private MessageDispatcherImpl _server;

    /**
     * Holds a reference rather than copied values, so every read returns the dispatcher's count at
     * call time.
     */
    public ReplicationServer(MessageDispatcherImpl impl) {
        _server = impl;
    }

    public int getCountGets() {
        return _server.getCountGets();
    }
    
    public int getCountPuts() {
        return _server.getCountPuts();
    }

    public int getCountExpires() {
        return _server.getCountExpires();
    }

    public int getCountRemoves() {
        return _server.getCountRemoves();
    }

    public int getCountDataStores() {
        return _server.getCountDataStores();
    }
}
