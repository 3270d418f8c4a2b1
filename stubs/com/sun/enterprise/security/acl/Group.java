/*
 * Stand-in for the group principal of the application server's security layer
 * (com.sun.enterprise.security.acl), which cannot be had. Two groups are equal when their names
 * are.
 */
package com.sun.enterprise.security.acl;

import java.security.Principal;

public class Group implements Principal, java.io.Serializable {

    private final String name;

    public Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
            && (name == null ? ((Group) o).name == null : name.equals(((Group) o).name));
    }

    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        return name;
    }
}
