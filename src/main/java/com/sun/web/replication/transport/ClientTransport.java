package com.sun.web.replication.transport;

import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;

import java.util.Properties;

/**
 * The contract between the transport layer and clients. Clients should use this
 * interface to open/close a connection, and to send messages over the
 * connection.
 */
public interface ClientTransport {

    /**
     * Creates a client connection by connecting to the remote host provided by
     * address. Throw TransportException if it failed to open a connection
     * 
     * @param host
     *            remote host
     * @param port
     *            remote port
     * @param parms
     *            the Properties object that contains protocol specific values
     */
    public void open(String host, int port, Properties parms)
            throws TransportException;

    /**
     * Closes this connection. Throws TransportException if any error occurs
     * during closing the connection
     */
    public void close() throws TransportException;

    /**
     * Sends a message over the connection.
     * 
     * @param sendMessage
     *            the message to send
     * 
     * @throws TransportException
     *             throws when connection was already closed
     * @throws TransportFailureException
     *             throws when transport connection is in doubt
     * 
     * @return ResultMessage the result message
     */
    public ResultMessage send(SendMessage sendMessage)
            throws TransportException, TransportFailureException;

    /**
     * Does this connection appear to be healthy?
     */
    public boolean isHealthy();

}
