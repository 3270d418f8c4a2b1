package com.sun.web.replication.transport.rmi;

import com.sun.web.replication.ResultMessage;
import com.sun.web.replication.SendMessage;
import com.sun.web.replication.transport.ClientTransport;
import com.sun.web.replication.transport.Transport;
import com.sun.web.replication.transport.TransportException;
import com.sun.web.replication.transport.TransportFailureException;
import com.sun.web.replication.transport.rmi.encryption.CipherProviderImpl;
import com.sun.web.replication.transport.rmi.encryption.EncryptedClientSocketFactory;
import com.sun.web.replication.transport.rmi.timed.TimedClientSocketFactory;
import com.sun.web.replication.util.LogUtil;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Properties;

/**
 * The client portion of the JRMP Transport layer. This instance will locate the
 * transport layer stub by querying the RMI Registry running on the specified
 * host (url) and port (port).
 */
public class RMIClientTransport implements ClientTransport, LogUtil {
    /**
     * The transport layer reference.
     */
    private RMITransport _remoteObject = null;

    /**
     * Are we closed?
     */
    private boolean _closed;

    public RMIClientTransport() {

    }

    /**
     * Constructs a client connection to the server once only.
     * 
     * @param host
     *            connection reference information.
     */
    public void open(String host, int port, Properties parms)
            throws TransportException {
        // Create a client connection.
        try {

            // Find a registry on the host and port specified by the
            // arguments and obtain a remote reference to the transport object
            // from that registry by asking it to look up the object bound
            // under RMITransport.BOUND_NAME.
            // If encryption is enabled, open an encrypted socket to communicate
            // with the server
            if ((Boolean) parms.get(Transport.ENCRYPTION_ENABLED)) {
                // The registry lookup already goes through the encrypting factory, so the cipher
                // algorithm and shared secret must match the server's or the lookup fails.
                _remoteObject = (RMITransport) LocateRegistry.getRegistry(host,
                        port, new EncryptedClientSocketFactory(
                                new CipherProviderImpl(Transport.SESSION_REPLICATION_KEY,
                                        parms.getProperty(Transport.CIPHER_ALGORITHM)),
                                Integer.parseInt(parms
                                        .getProperty(Transport.CONNECT_TIMEOUT))))
                        .lookup(RMITransport.BOUND_NAME);

            } else {
                // CONNECT_TIMEOUT must be present and numeric; otherwise parseInt throws, and that
                // surfaces as TransportException.
                _remoteObject = (RMITransport) LocateRegistry
                        .getRegistry(
                                host,
                                port,
                                new TimedClientSocketFactory(
                                        Integer.parseInt(parms
                                                .getProperty(Transport.CONNECT_TIMEOUT))))
                        .lookup(RMITransport.BOUND_NAME);
            }

            // If we get this far then it should be good
            _remoteObject.echo(2020);
        } catch (Exception e) {

            // Any failure is wrapped here, including a bad cast, a parse error or a failed echo
            // round trip; _closed is left unchanged.
            throw new TransportException(e);
        }
        // Cleared only after the echo succeeded, so a closed transport can be opened again.
        _closed = false;
    }

    /**
     * Closes the client connection by dropping the remote reference.
     */
    public void close() throws TransportException {
        // Purely local: nothing is sent to the server, and this never throws.
        _remoteObject = null;
        _closed = true;
    }

    /**
     * Sends a message to the remote counterpart of the JRMP transport.
     * 
     * @param sendMsg
     *            the SendMessage object.
     * @throws TransportException
     *             in deserialization, inner-layer invocation, or error from the
     *             server.
     * @return the result of this request
     */
    public ResultMessage send(SendMessage sendMsg) throws TransportException,
            TransportFailureException {
        if (_closed) {
            String string = RES_BUNDLE
                    .getString("replication.client_transport.error.connection.closed");
            throw new TransportException(string);
        }
        try {
            // A TransportException thrown by the remote send reaches the caller as is; only a
            // RemoteException marks the link itself as in doubt.
            return _remoteObject.send(sendMsg);
        } catch (RemoteException re) {

            throw new TransportFailureException(re);
        }
    }

    /**
     * Check if this connection is healthy
     * 
     * @return <code>true</code> if the connection can send ping message to
     *         server, otherwise return <code>false</code>
     */
    public boolean isHealthy() {
        if (_closed) {

            return false;
        }
        try {
            // The returned value is not checked; any answer without a RemoteException counts as
            // healthy.
            _remoteObject.echo(2020);
            return true;
        } catch (RemoteException re) {
            // do nothing, it will return false

            return false;
        }
    }

}
