package com.sun.web.replication.transport.rmi.encryption;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Socket used for the communication between client and server.
 */
class EncryptedSocket extends Socket {
	private InputStream in = null;

	private OutputStream out = null;

	private CipherProvider _provider = null;

	private int _connectTimeout = 0;

	public EncryptedSocket(CipherProvider provider) throws IOException {
		// Each connection gets its own ciphers, because a Cipher instance keeps state and must not
		// be shared between threads.
		this._provider = provider.copy();
		this._provider.init();
	}

	public EncryptedSocket(String host, int port, CipherProvider provider,
			int connectTimeout) throws IOException {
		/*
		 * Connect to given host, port and initialize the ciphers.
		 */
		super();
		this._connectTimeout = connectTimeout;
		// The timeout is in milliseconds; the ciphers are set up only after the connection has
		// succeeded.
		super.connect(new InetSocketAddress(host, port), this._connectTimeout);
		this._provider = provider.copy();
		this._provider.init();
	}

	public void connect(SocketAddress sock) throws IOException {
		/*
		 * Our implementation of connect method. Very simple one - key is
		 * initialized earlier and here we just change the parameter, so that
		 * every super.connect is invoked with the second argument equal to the
		 * timeout.
		 */
		super.connect(sock, this._connectTimeout);
	}

	/**
	 * Created once and cached: the stream holds decrypted bytes not yet delivered, which a second
	 * wrapper would lose.
	 */
	public synchronized InputStream getInputStream() throws IOException {
		// Get and return decrypting input stream.
		if (this.in == null) {
			// This is a no-op after the constructor's init.
			_provider.init();
			this.in = new LWSFCipherInputStream(super.getInputStream(), _provider
					.getDcipher());
		}
		return this.in;
	}

	public synchronized OutputStream getOutputStream() throws IOException {
		// Get and return encrypting output stream.
		if (this.out == null) {
			_provider.init();
			this.out = new LWSFCipherOutputStream(super.getOutputStream(),
					_provider.getEcipher());
		}
		return this.out;
	}
}
