/*
 * Stand-in for the application server's connection pool manager interface
 * (com.sun.enterprise.PoolManager), which cannot be had. It names the two calls the data source
 * and its connections make; com.sun.enterprise.resource.PoolManagerImpl does the work.
 */
package com.sun.enterprise;

import com.sun.enterprise.resource.ClientSecurityInfo;
import com.sun.enterprise.resource.PoolingException;
import com.sun.enterprise.resource.ResourceAllocator;
import com.sun.enterprise.resource.ResourceHandle;
import com.sun.enterprise.resource.ResourceSpec;

public interface PoolManager {

    /**
     * Leases a resource from the pool named by spec, creating the pool on first use, and returns
     * the object to hand to the application.
     */
    Object getResource(ResourceSpec spec, ResourceAllocator alloc, ClientSecurityInfo info)
        throws PoolingException;

    /**
     * Gives a leased handle back to its pool; with errorOccurred the handle is dropped and its
     * resource destroyed instead.
     */
    void putbackResourceToPool(ResourceHandle handle, boolean errorOccurred);
}
