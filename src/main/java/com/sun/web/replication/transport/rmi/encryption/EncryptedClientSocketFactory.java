package com.sun.web.replication.transport.rmi.encryption;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

/**
 * Creates a client socket for data transmission between the client and server.
 * Data sent will be encrypted. 
 */
public class EncryptedClientSocketFactory implements RMIClientSocketFactory,
        Serializable {
	private static final long serialVersionUID = -7126485939505913679L;
	/**
	 * Sent to clients inside the stub, so the provider is serialized along with it.
	 */
	private CipherProvider _provider = null;
	private int _connectTimeout = 0;

	public EncryptedClientSocketFactory(CipherProvider provider,
			int connectTimeout) throws IOException {
		super();
		_provider = provider;
		// Converts seconds to milliseconds: 5 becomes 5000, and 0 means no connect timeout.
		_connectTimeout = connectTimeout * 1000;
	}

	public Socket createSocket(String host, int port) throws IOException {
		// SocketFactory client Sockets.
		// Encrypted socket object is returned.
		return new EncryptedSocket(host, port, _provider, _connectTimeout);
	}

	/**
	 * All instances are equal, whatever provider or timeout they hold, so RMI treats them as one
	 * factory.
	 */
	public int hashCode() {
		return 42;
	}

	public boolean equals(Object obj) {
		return (this.getClass() == obj.getClass());
	}
}
