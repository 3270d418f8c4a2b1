package com.sun.enterprise.resource;

import java.io.Serializable;

/**
 * Names the pool a resource comes from. Two specs are equal when they carry the same resource id
 * and id type, so a spec rebuilt after deserialization still finds its pool. The JDBC connection
 * pool name is looked up in the server configuration and does not take part in equality.
 */
public class ResourceSpec implements Serializable {

    private String resourceId;
    private int resourceIdType;
    private String jdbcConnectionPoolResourceName;

    public ResourceSpec(String resourceId, int resourceIdType) {
        this.resourceId = resourceId;
        this.resourceIdType = resourceIdType;
    }

    public String getJDBCConnectionPoolResourceName() {
        return jdbcConnectionPoolResourceName;
    }

    public void setJDBCConnectionPoolResourceName(String name) {
        this.jdbcConnectionPoolResourceName = name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceSpec)) {
            return false;
        }
        ResourceSpec spec = (ResourceSpec) other;
        // The JDBC connection pool name is left out, so setting it never changes which pool a spec
        // finds.
        return resourceIdType == spec.resourceIdType
            && (resourceId == null ? spec.resourceId == null
                                   : resourceId.equals(spec.resourceId));
    }

    public int hashCode() {
        // Resource id hash 10 and id type 2 give 10 * 31 + 2 = 312; a null id counts as 0.
        return (resourceId == null ? 0 : resourceId.hashCode()) * 31 + resourceIdType;
    }

    /**
     * The pool name: pools and their management beans are named by it.
     */
    public String toString() {
        // Null when the spec has no resource id.
        return resourceId;
    }
}
