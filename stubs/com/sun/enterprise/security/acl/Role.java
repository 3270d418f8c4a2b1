/*
 * Stand-in for the security role principal of the application server's security layer
 * (com.sun.enterprise.security.acl), which cannot be had. Two roles are equal when their names are.
 */
package com.sun.enterprise.security.acl;

import java.security.Principal;

public class Role implements Principal, java.io.Serializable {

    private final String name;

    public Role(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
            && (name == null ? ((Role) o).name == null : name.equals(((Role) o).name));
    }

    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        return name;
    }
}
