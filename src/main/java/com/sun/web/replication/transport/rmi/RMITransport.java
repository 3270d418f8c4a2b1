package com.sun.web.replication.transport.rmi;

import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.transport.TransportException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Base remote transport interface for the JRMPTransport. This object will be
 * invoked remotely upon all levels that make use of RMI communication.
 */
public interface RMITransport extends Remote {

    /**
     * Client lookup and server rebind both use this name; changing it on one side only breaks
     * every connection.
     */
    public static final String BOUND_NAME = "RMITransport_BOUND_NAME";

    /**
     * Send arguments for serialized execution.
     * 
     * @param sendRequest
     *            the message to send
     * @return The result of the invoked method.
     * @throws RemoteException
     */
    public ResultMessage send(SendMessage sendRequest) throws RemoteException,
            TransportException;

    /**
     * Returns the given value; used to check that the connection is alive.
     * 
     * @return the value passed in
     */
    public int echo(int iTestValue) throws RemoteException;

}
