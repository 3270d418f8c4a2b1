package com.sun.web.replication.transport;

import com.sun.web.replication.MessageDispatcher;

import java.net.InetAddress;
import java.util.Properties;

/**
 * The contract between the transport layer and servers. Servers should use this
 * interface to start the listener, and then to clean up the listener when
 * finished.
 */
public interface ServerTransport {

    /**
     * Start the server listener. Throw TransportException if fail to listen on
     * the socket.
     * 
     * @param host
     *            listen host
     * @param port
     *            listen port 
     * @param parms
     *            Set of attributes that are used to setup transport
     */
    public void listen(InetAddress host, int port, Properties parms)
            throws TransportException;

    /**
     * Closes all active connections. Throws {@link TransportException} if any
     * error occurs during closing the server listener
     * 
     * @param force whether to close even if calls are still pending
     */
    public void close(boolean force) throws TransportException;

    /**
     * Set the messageDispatcher of the communication tunnel. Throws
     * TransportException if any error occurs
     * 
     * @param dispatcher
     *            the message dispatcher to set
     */
    public void setMessageDispatcher(MessageDispatcher dispatcher)
            throws TransportException;

}
