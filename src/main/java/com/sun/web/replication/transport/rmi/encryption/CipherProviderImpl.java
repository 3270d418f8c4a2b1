/*
 * Builds the matching encrypt and decrypt ciphers for one connection from a shared secret and a
 * transformation string. Only the key name and the transformation parts are serialized; the
 * ciphers are transient and are built by init. init reads the Properties registered in CipherKey
 * under the key name, derives the key bytes and the IV from the UTF-8 secret, and logs any failure
 * instead of throwing.
 */
package com.sun.web.replication.transport.rmi.encryption;

import com.sun.web.replication.transport.Transport;
import com.sun.web.replication.util.LogUtil;

import java.io.Serializable;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Properties;
import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implementation class for the cipher provider. Generates cipher objects used to
 * encrypt/decrypt session data.
 */
public class CipherProviderImpl implements CipherProvider,Serializable, LogUtil {
	private static final long serialVersionUID = -1150171765620174131L;

	private transient Cipher eCipher = null;

	private transient Cipher dCipher = null;

	private String key = null;

	private transient boolean _initialized = false;

        private String algorithm = null;
        private String mode = null;
        private String padding = null;

	public Cipher getEcipher() {
		return eCipher;
	}

	public Cipher getDcipher() {
		return dCipher;
	}

	public CipherProviderImpl(String key, String string) {
		this.key = key;
	        // Expects exactly three slash-separated parts, such as "AES/CBC/PKCS5Padding"; a
	        // string with fewer parts throws ArrayIndexOutOfBoundsException.
	        String arr[] = string.split("/");	
		this.algorithm = arr[0];
		this.mode = arr[1];
		this.padding = arr[2];
	}

	/**
	 * Returns a fresh, uninitialized provider so that each socket gets its own cipher state.
	 */
	public CipherProvider copy() {
		return new CipherProviderImpl(key, algorithm + '/' + mode + '/' + padding);
	}

	public synchronized void init() {
		try {
			if (_initialized)
				return;
			// The flag is set before any work, so a failed init is never retried and both getters
			// keep returning null.
			_initialized = true;
			// These Properties must already have been stored with CipherKey.addKey in this JVM
			// before init runs.
			Properties prop = (Properties) CipherKey.getKey(this.key);
                        String pwd = (String) prop.get(Transport.SHARED_SECRET);
			// getMaxAllowedKeyLength is unbounded on Java 17: the key takes the provider's default size
			byte[] keydata = new byte[KeyGenerator.getInstance(algorithm).generateKey().getEncoded().length];
			byte[] pwdArr = pwd.getBytes("UTF-8");
			// Example: a 5-byte secret with a 16-byte key fills bytes 0-4 and leaves bytes 5-15
			// zero; a longer secret is truncated to the key length.
			int commonLen = pwdArr.length;
			if ( commonLen > keydata.length )
				commonLen = keydata.length;
			System.arraycopy(pwdArr, 0, keydata, 0, commonLen);
			SecretKeySpec key = new SecretKeySpec(keydata, algorithm);
			// Create encrypter/decrypter class
			eCipher = Cipher.getInstance(algorithm + '/' + mode + '/' + padding);
			dCipher = Cipher.getInstance(algorithm + '/' + mode + '/' + padding);
				
			// The IV is taken from the leading bytes of the shared secret
			byte[] iv = new byte[eCipher.getBlockSize()];
			// commonLen, already capped at the key length, is capped again at the block size for
			// the IV.
			if ( commonLen > iv.length )
				commonLen = iv.length;
			System.arraycopy(pwdArr, 0, iv, 0, commonLen);
			AlgorithmParameterSpec paramSpec = new IvParameterSpec(
					iv);
			// Initialize Cipher for ENCRYPT_MODE
			eCipher.init(Cipher.ENCRYPT_MODE, key,
					paramSpec);
			dCipher.init(Cipher.DECRYPT_MODE, key,
					paramSpec);
		} catch (Exception ex) {
LOGGER.log(Level.WARNING,"replication.cipher.init.exception",ex);
		}
	}
}
