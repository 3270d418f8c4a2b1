/*
 * Checked exception for configuration errors; the two-argument form appends the cause's message.
 */
package com.sun.webserver.config;

public class ConfigException extends Exception {
    public ConfigException(String message) {
	super(message);
    }
    
    public ConfigException(String message, Throwable t) {
	// A null cause is reported as not known instead of being dereferenced.
	super(message+"\ncause: "+
	      (t==null ? "not known" : t.getMessage()), t);
    }
}
