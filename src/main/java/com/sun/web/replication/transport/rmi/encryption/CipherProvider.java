package com.sun.web.replication.transport.rmi.encryption;

import javax.crypto.Cipher;

/**
 * Implement this interface to provide a provider for encryption.
 */
public interface CipherProvider {

	public Cipher getEcipher();
	
	public Cipher getDcipher();
	
	/**
	 * The ciphers stay null until init has run.
	 */
	public void init();

	/** A provider of the same key and algorithm with ciphers of its own, for one connection. */
	public CipherProvider copy();
	
}
