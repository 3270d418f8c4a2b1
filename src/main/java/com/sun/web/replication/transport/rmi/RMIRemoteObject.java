package com.sun.web.replication.transport.rmi;

import com.sun.web.replication.MessageDispatcher;
import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.transport.TransportException;

import java.rmi.RemoteException;

/**
 * This is the remote object that will be invoked over JRMP. Incoming messages
 * are handed to the message dispatcher.
 */
public class RMIRemoteObject implements RMITransport {
    private MessageDispatcher _dispatcher = null;

    /**
     * Creates a new RMI-remote server object.
     * 
     * @throws RemoteException
     */
    public RMIRemoteObject(MessageDispatcher dispatcher)
            throws RemoteException {
        // Not a UnicastRemoteObject subclass, so constructing this does not export it;
        // RMIServerTransport exports it explicitly.
        super();
        _dispatcher = dispatcher;

    }

    /**
     * Sends a message from the client to the server. Handled by the
     * dispatchMessage portion of the transport interface.
     * 
     * @param sendMsg
     *            the message object sent to the server.
     * @return the ResultMessage for the calling client.
     * @throws RemoteException
     * @throws TransportException
     *             where underlying messaging system cannot do the job.
     */
    public ResultMessage send(SendMessage sendMsg) throws RemoteException,
            TransportException {
        try {
            return _dispatcher.dispatch(sendMsg);
        } catch (Exception e) {

            // Runtime failures of dispatch are wrapped too, so the client receives
            // TransportException rather than RemoteException and does not treat the connection as
            // failed.
            throw new TransportException(e);
        }
    }

    /**
     * Returns the given value unchanged; used to check the connection.
     * 
     * @param iTestValue
     *            the value to echo.
     * @return the same value.
     */
    public int echo(int iTestValue) throws RemoteException {
        return iTestValue;
    }

}
