/*
 * Stand-in for the application server's JDBC connection property
 * (com.sun.enterprise.repository.ConnectionProperty), which cannot be had: a property set on each
 * physical connection, either once when it is created ("at-creation") or again on every lease
 * ("every-lease").
 */
package com.sun.enterprise.repository;

public class ConnectionProperty extends ResourcePropertyImpl {

    public static final String EVERY_LEASE = "every-lease";

    private String type;

    public ConnectionProperty(String name, Object value, String type) {
        super(name, value);
        this.type = type;
    }

    /**
     * True when the property is set again on every lease.
     */
    public boolean isReset() {
        return EVERY_LEASE.equals(type);
    }
}
