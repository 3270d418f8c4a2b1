package com.sun.web.replication.transport.rmi.encryption;

import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.server.RMIServerSocketFactory;

/**
 * Implementation class for encrypted server socket factory.
 * 
 */
public class EncryptedServerSocketFactory implements RMIServerSocketFactory {
	
	/**
	 * Not serializable: it stays on the server, unlike the client factory.
	 */
	private CipherProvider _provider = null;

	public EncryptedServerSocketFactory(CipherProvider provider) throws IOException {
		_provider = provider;
	}

	public ServerSocket createServerSocket(int port) throws IOException {
		/*
		 * Return ServerSocket created on the port specified.
		 * In this case, instance of class EncryptedServerSocket is returned.
		 */
		return new EncryptedServerSocket(port, _provider);
	}

	/**
	 * Equal across instances, so the remote object and the registry can share one listening port.
	 */
	public int hashCode() {
		return 43;
	}

	public boolean equals(Object obj) {
		return (this.getClass() == obj.getClass());
	}
}
