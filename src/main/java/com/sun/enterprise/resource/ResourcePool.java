package com.sun.enterprise.resource;

/**
 * A pool of resource handles, as the pool manager uses it.
 */
public interface ResourcePool {

    /**
     * Leases a handle that the allocator accepts, creating or waiting for one as the pool's
     * settings allow.
     */
    ResourceHandle getResource(ResourceSpec spec, ResourceAllocator alloc)
        throws PoolingException;

    /**
     * Takes back a leased handle the application has closed.
     */
    void resourceClosed(ResourceHandle handle) throws IllegalStateException;

    /**
     * Drops a leased handle whose resource failed, and destroys it.
     */
    void resourceErrorOccurred(ResourceHandle handle) throws IllegalStateException;
}
