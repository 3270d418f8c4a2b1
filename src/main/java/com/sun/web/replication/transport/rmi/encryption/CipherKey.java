package com.sun.web.replication.transport.rmi.encryption;

import java.util.Hashtable;

/**
 * Holds the secret key and the algorithm used to encrypt the client/server socket.
 */
public class CipherKey {

	/**
	 * JVM-wide map; addKey replaces any existing entry, and Hashtable rejects null keys and
	 * values.
	 */
	private static Hashtable _map = new Hashtable();
	
	public static void addKey(String key, Object obj) {
		_map.put(key, obj);
	}
	
	public static Object getKey(String key) {
		return _map.get(key);
	}
	
}
