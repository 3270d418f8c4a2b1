package com.sun.web.replication.transport.rmi.timed;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

/**
 * Implementation of <code>RMIClientSocketFactory</code> which provides
 * for an rmi client socket connect with a configurable connect timeout.
 * By using this class as the client side rmi socket factory, our
 * code can stay in control of issuing the request and set the
 * desired timeout.
 *
 */
public class TimedClientSocketFactory
    implements RMIClientSocketFactory, Serializable {

    private static final long serialVersionUID = -7136485939505913679L;

    /**
     * Time in millis used for socket connects
     */
    private int _connectTimeout;

    /**
     * Create our client socket factory, given the specified connect timeout.
     * 
     * @param timeout
     *            Time in seconds to wait while issuing a connection creation.
     */
    public TimedClientSocketFactory(int timeout) throws java.io.IOException {
        // Seconds are converted to the millis that Socket.connect expects, e.g. 30 becomes 30000.
        // A value of 0 means connect waits with no timeout, and a negative value makes connect
        // throw IllegalArgumentException.
        _connectTimeout = timeout * 1000;
    }

    /**
     * Connect a Socket with the server using a specified timeout in
     * milli-seconds.
     * 
     * @param host
     *            The host name of the server.
     * @param port
     *            The port number to which connection is desired.
     * @exception java.io.IOException
     *                If the operation is unsuccessful
     */
    public Socket createSocket(String host, int port)
        throws java.io.IOException {
        // The socket is created unconnected so that connect can be given the timeout. The
        // Socket(host, port) constructor would use the platform's default wait instead.
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), _connectTimeout);
        return s;
    }

    /**
     * RMI compares socket factories when it reuses connections, so every instance must hash the
     * same, and hashCode must stay consistent with equals.
     */
    public int hashCode() {
        return 49; // all instances are the same for this class
    }

    /**
     * Any two instances are equal because the timeout is not compared, so factories with different
     * timeouts count as the same. A null argument throws NullPointerException instead of returning
     * false.
     */
    public boolean equals(Object o) {
        if (getClass() != o.getClass()) {
            return false;
        }
        return true; // all instances are the same for this class
    }
}
