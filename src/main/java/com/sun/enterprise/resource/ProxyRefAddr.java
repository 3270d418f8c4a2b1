package com.sun.enterprise.resource;

import java.util.Hashtable;

import javax.naming.RefAddr;

/**
 * Address of an external JNDI resource reference that carries the extra environment for the
 * external initial context. Its type is the resource's JNDI name, its content the environment.
 */
public class ProxyRefAddr extends RefAddr {

    private Hashtable env;

    public ProxyRefAddr(String jndiName, Hashtable env) {
        super(jndiName);
        this.env = env;
    }

    public Object getContent() {
        // The Hashtable given to the constructor, which JndiProxyObjectFactory merges into its
        // context environment.
        return env;
    }
}
