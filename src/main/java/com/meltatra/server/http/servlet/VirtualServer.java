package com.meltatra.server.http.servlet;

/**
 * Names of virtual server properties.
 * 
 */

public class VirtualServer {
	/**
	 * Property key that FileStore.init reads for the session storage directory.
	 */
	public static final String SESSION_DATA_DIR = "session-data-dir";
	public static final String SESSION_CONTEXT_NAME = "session-context-name";
};
