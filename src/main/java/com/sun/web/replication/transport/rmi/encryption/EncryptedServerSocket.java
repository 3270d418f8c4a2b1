package com.sun.web.replication.transport.rmi.encryption;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Server socket used to receive encrypted client data. 
 * 
 */
class EncryptedServerSocket extends ServerSocket {
	
	private CipherProvider _provider = null;

	public EncryptedServerSocket(int port, CipherProvider provider)
			throws IOException {
		// Binds all local interfaces; the listen host is not used for binding.
		super(port);
		this._provider = provider;
	}

	public Socket accept() throws IOException {
		/*
		 * Implementation of accept routine - similar to standard accept method.
		 * Instead of creating and returning java.net.Socket, create and return
		 * instance of EncryptedSocket class.
		 */
		EncryptedSocket s = new EncryptedSocket(_provider);
		// implAccept connects the still unconnected EncryptedSocket, whose streams then encrypt
		// and decrypt.
		implAccept(s);
		return s;
	}

}
