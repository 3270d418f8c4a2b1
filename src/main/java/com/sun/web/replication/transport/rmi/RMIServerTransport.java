/*
 * Runs the server side of the JRMP transport: listen publishes a remote object that passes each
 * incoming message to the configured dispatcher, and close withdraws it. setMessageDispatcher must
 * be called before listen, because listen stores the Properties in CipherKey and then rejects a
 * missing dispatcher. listen exports an RMIRemoteObject and creates a registry on the same port
 * with matching client and server socket factories, encrypted or timed depending on
 * ENCRYPTION_ENABLED, then binds the object under BOUND_NAME. While it does this it may set the
 * RMI hostname system property for the duration of the export. On a failure it logs, unexports
 * whatever was created and rethrows as TransportException.
 */
package com.sun.web.replication.transport.rmi;

import com.sun.web.replication.MessageDispatcher;
import com.sun.web.replication.transport.ServerTransport;
import com.sun.web.replication.transport.Transport;
import com.sun.web.replication.transport.TransportException;
import com.sun.web.replication.transport.rmi.encryption.CipherKey;
import com.sun.web.replication.transport.rmi.encryption.CipherProviderImpl;
import com.sun.web.replication.transport.rmi.encryption.EncryptedClientSocketFactory;
import com.sun.web.replication.transport.rmi.encryption.EncryptedServerSocketFactory;
import com.sun.web.replication.transport.rmi.timed.TimedClientSocketFactory;
import com.sun.web.replication.transport.rmi.timed.TimedServerSocketFactory;
import com.sun.web.replication.util.LogUtil;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Creates a transport layer based on JRMP. Supports both secure and timed
 * transmission.
 */
public class RMIServerTransport implements ServerTransport, LogUtil {
    /**
     * Standard RMI property that names the host placed in exported stubs; listen overrides it only
     * while exporting.
     */
    public static final String SYSTEM_PROPERTY_HOSTNAME = "java.rmi.server.hostname";

    /**
     * When "false" (any case), listen leaves the RMI hostname alone; when "true", it overwrites
     * even an existing value; when unset, it fills in the hostname only if none is set.
     */
    public static final String SYSTEM_PROPERTY_SET_HOSTNAME = "com.sun.web.replication.transport.rmi.sethostname";

    /**
     * The dispatcher that handles incoming messages.
     */
    private MessageDispatcher _dispatcher = null;

    /**
     * The exported object; while it is non-null, close has something to unexport.
     */
    private RMIRemoteObject remoteObject = null;

    /**
     * Registry created by listen; close unexports it and clears the field.
     */
    private Registry createdRegistry = null;

    /**
     * Creates a socket to listen for clients.
     * 
     * @param host
     *            The host to listen to
     * @param port
     *            The port to listen on.
     * @param parms
     *            Set of attributes used to setup listener.
     * @throws TransportException
     *             on failure to set up the listener.
     */
    public void listen(InetAddress host, int port, Properties parms)
            throws TransportException {
        // Check if encryption is enabled
        boolean isEncryptionEnabled = (Boolean) parms.get(Transport.ENCRYPTION_ENABLED);

        // Add secret key and algorithm to the hashtable
        CipherKey.addKey(Transport.SESSION_REPLICATION_KEY, parms);

        // This check runs after the key is stored, so a call that fails here still leaves the
        // Properties registered in CipherKey.
        if (_dispatcher == null) {
            String string = RES_BUNDLE
                    .getString("replication.error.dispatcher.not.set");
            throw new TransportException(string);
        }

        // Records whether the finally block must restore the hostname property.
        boolean hostnameOverriden = false;
        String hostnameSys = System
                .getProperty(SYSTEM_PROPERTY_SET_HOSTNAME);
        String originalHostname = null;
        if (hostnameSys == null || !hostnameSys.equalsIgnoreCase("false")) {
            originalHostname = System
                    .getProperty(SYSTEM_PROPERTY_HOSTNAME);
            // Example: with both properties unset, the hostname becomes the listen host's
            // canonical name; with sethostname unset but a hostname already set, the existing
            // value is kept; with sethostname "true", it is overwritten.
            if (originalHostname == null
                    || (hostnameSys != null && hostnameSys
                            .equalsIgnoreCase("true"))) {
                System.setProperty(SYSTEM_PROPERTY_HOSTNAME, host
                        .getCanonicalHostName());
                hostnameOverriden = true;
            }
        }

        // The registry filter, read when the JVM's first registry is created, must admit the
        // cipher provider that the encrypted stub carries.
        if (System.getProperty("sun.rmi.registry.registryFilter") == null)
            System.setProperty("sun.rmi.registry.registryFilter", CipherProviderImpl.class.getName());

        try {
            // Produce the RMITransport object stub. If encryption is enabled,
            // then Cipher initialized with client/server secret key is specified.
            if (isEncryptionEnabled) {
                // Client and server factories each get their own CipherProviderImpl;
                // EncryptedSocket copies and initializes one per connection.
                EncryptedClientSocketFactory cfactory = new EncryptedClientSocketFactory(
                        new CipherProviderImpl(Transport.SESSION_REPLICATION_KEY, parms
                                .getProperty(Transport.CIPHER_ALGORITHM)), Integer
                                .parseInt(parms.getProperty(Transport.CONNECT_TIMEOUT)));
                EncryptedServerSocketFactory sFactory = new EncryptedServerSocketFactory(
                        new CipherProviderImpl(Transport.SESSION_REPLICATION_KEY, parms
                                .getProperty(Transport.CIPHER_ALGORITHM)));

                remoteObject = new RMIRemoteObject(_dispatcher);
                // The object and the registry use the same port and factories; both factory
                // classes compare equal by class alone, which lets them share one listening port.
                UnicastRemoteObject.exportObject(remoteObject, port, cfactory, sFactory);
                createdRegistry = LocateRegistry.createRegistry(port, cfactory, sFactory);
                // The binding goes through a client stub that reaches the host's address over
                // cfactory, not directly through createdRegistry.
                Registry registry = LocateRegistry.getRegistry(host.getHostAddress(), port, cfactory);
                registry.rebind(RMITransport.BOUND_NAME, remoteObject);
            } else {
                TimedClientSocketFactory cfactory = new TimedClientSocketFactory(
                        Integer.parseInt(parms.getProperty(Transport.CONNECT_TIMEOUT)));
                TimedServerSocketFactory sFactory = new TimedServerSocketFactory();
                remoteObject = new RMIRemoteObject(_dispatcher);
                UnicastRemoteObject.exportObject(remoteObject, port, cfactory, sFactory);
                createdRegistry = LocateRegistry.createRegistry(port, cfactory, sFactory);
                Registry registry = LocateRegistry.getRegistry(host.getHostAddress(), port, cfactory);
                registry.rebind(RMITransport.BOUND_NAME, remoteObject);
            }

        } catch (BindException ex) {
            String msg = MessageFormat.format(
                    RES_BUNDLE
                            .getString("replication.transport.rmi.server.fail_to_bind"),
                    host.getHostAddress(), Integer.toString(port));
            LOGGER.log(Level.WARNING, msg);

            releaseAfterFailure();
            throw new TransportException(ex);
        } catch (RemoteException ex) {
            String msg = null;
            // A RemoteException usually carries the real failure as its cause, so the cause is
            // unwrapped: a refused connection selects the registry message, and the thrown
            // exception wraps the cause rather than the wrapper.
            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
            if (cause instanceof ConnectException) {
                msg = MessageFormat.format(
                        RES_BUNDLE.getString("replication.transport.rmi.server.fail_to_connect_to_registry"),
                        host.getHostAddress(), Integer.toString(port));
            } else {
                msg = MessageFormat.format(
                        RES_BUNDLE
                                .getString("replication.transport.rmi.server.fail_to_export_rmi_remote_object"),
                        cause.getMessage());
            }

            LOGGER.log(Level.WARNING, msg);
            releaseAfterFailure();
            throw new TransportException(cause);
        } catch (IOException ex) {

            // Other I/O failures are not logged; they are only released and wrapped.
            releaseAfterFailure();
            throw new TransportException(ex);
        } finally {
            // This also runs on success, after export and binding are done; a value that was
            // absent before is removed rather than set.
            if (hostnameOverriden) {
                if (originalHostname == null) {
                    System.getProperties().remove(SYSTEM_PROPERTY_HOSTNAME);
                } else {
                    System.setProperty(SYSTEM_PROPERTY_HOSTNAME,
                            originalHostname);
                }
            }
        }
    }

    /**
     * Unexports the remote object, if one was exported.
     */
    public void close(boolean shutdown) throws TransportException {
        // Nothing was exported, so the registry is not touched either.
        if (remoteObject == null) {
            return;
        }
        try {
            if (createdRegistry != null) {
                // The registry is always unexported forcibly; only the remote object follows the
                // caller's flag.
                UnicastRemoteObject.unexportObject(createdRegistry, true);
                createdRegistry = null;
            }
            UnicastRemoteObject.unexportObject(remoteObject, shutdown);
        } catch (RemoteException e) {

            throw new TransportException(e);
        }
    }

    /**
     * Undoes a partial listen and then clears remoteObject, so a later close returns at once.
     */
    private void releaseAfterFailure() {
        try {
            close(true);
        } catch (TransportException ignored) {
            // the original failure is reported instead
        }
        remoteObject = null;
    }

    /**
     * Set the messageDispatcher of the communication tunnel.
     *  
     */
    public void setMessageDispatcher(MessageDispatcher messageDispatcher)
            throws TransportException {

        // The dispatcher is not validated here; a null is rejected only by listen. The dispatcher
        // is captured when listen builds the remote object, so changing it after listen does not
        // reach the exported object.
        _dispatcher = messageDispatcher;

    }
}
