package com.sun.enterprise.resource;

import java.io.Serializable;

/**
 * Security information of the client asking for a resource. It keys the data source's allocator
 * cache and decides which pooled handles a request may reuse, so it is equal to another exactly
 * when the principals are equal.
 */
public class ClientSecurityInfo implements Serializable {

    private ResourcePrincipal principal;

    public ClientSecurityInfo(ResourcePrincipal principal) {
        this.principal = principal;
    }

    public ResourcePrincipal getPrincipal() {
        return principal;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClientSecurityInfo)) {
            return false;
        }
        ResourcePrincipal p = ((ClientSecurityInfo) other).principal;
        // Two infos with null principals are equal, as are two with default principals.
        return principal == null ? p == null : principal.equals(p);
    }

    public int hashCode() {
        // Agrees with equals: null gives 0, otherwise the principal's hash, so equal infos hash
        // alike.
        return principal == null ? 0 : principal.hashCode();
    }

    public String toString() {
        return "ClientSecurityInfo[" + principal + "]";
    }
}
