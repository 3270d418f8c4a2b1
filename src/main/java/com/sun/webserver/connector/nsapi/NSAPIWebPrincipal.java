package com.sun.webserver.connector.nsapi;

import java.security.Principal;

/**
 * A user of the web server, by name. Two principals with the same name are equal, so a
 * principal made from a role mapping matches the one a realm authenticated.
 */
public class NSAPIWebPrincipal implements Principal, java.io.Serializable {

    private String _name;

    public NSAPIWebPrincipal(String name) {
        // The name must not be null: equals and hashCode call methods on it.
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public boolean equals(Object o) {
        // instanceof is false for null. Instances of subclasses also compare by name alone.
        return (o instanceof NSAPIWebPrincipal)
            && _name.equals(((NSAPIWebPrincipal) o)._name);
    }

    public int hashCode() {
        return _name.hashCode();
    }

    public String toString() {
        return _name;
    }
}
