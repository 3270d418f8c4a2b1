package com.sun.web.replication.transport.rmi.timed;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Hands RMI plain server sockets. All instances are equal and hash the same.
 */
public class TimedServerSocketFactory
    implements RMIServerSocketFactory {

    public TimedServerSocketFactory() throws java.io.IOException {
    }

    /**
     *  We simply return a new ServerSocket;
     */
    public ServerSocket createServerSocket(int port)
        throws java.io.IOException {
        return new ServerSocket(port);
    }

    /**
     * Equality depends only on the exact runtime class. A null argument throws
     * NullPointerException.
     */
    public boolean equals(Object o) {
        if (getClass() != o.getClass()) {
            return false;
        }
        return true; // all instances are the same for this class
    }

    public int hashCode() {
        return 50; // all instances are the same for this class
    }
}
