package com.sun.enterprise.resource;

import java.io.Serializable;
import java.security.Principal;

/**
 * The user a resource is opened for. The default principal carries no credentials: the resource
 * is then opened with those configured on the resource itself. Principals are equal when both are
 * default, or when neither is and their names and passwords are equal.
 */
public class ResourcePrincipal implements Principal, Serializable {

    private String name;
    private String password;
    private boolean isDefault;

    /**
     * The default principal.
     */
    public ResourcePrincipal() {
        this.isDefault = true;
    }

    public ResourcePrincipal(String name, String password) {
        this.name = name;
        this.password = password;
        this.isDefault = false;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourcePrincipal)) {
            return false;
        }
        ResourcePrincipal p = (ResourcePrincipal) other;
        // A default and a non-default principal are never equal, even with equal names; two
        // defaults always are, whatever their fields.
        if (isDefault || p.isDefault) {
            return isDefault == p.isDefault;
        }
        // Both fields count, so the same name with another password is a different principal.
        return same(name, p.name) && same(password, p.password);
    }

    public int hashCode() {
        if (isDefault) {
            // Every default principal hashes to 1, as equals treats them all alike.
            return 1;
        }
        // Name hash 3 and password hash 5 give 3 * 31 + 5 = 98; null fields count as 0.
        return (name == null ? 0 : name.hashCode()) * 31
            + (password == null ? 0 : password.hashCode());
    }

    /**
     * The password is left out.
     */
    public String toString() {
        return isDefault ? "ResourcePrincipal[default]" : "ResourcePrincipal[" + name + "]";
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
