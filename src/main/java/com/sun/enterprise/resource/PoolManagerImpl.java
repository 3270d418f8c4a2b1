package com.sun.enterprise.resource;

import com.sun.enterprise.PoolManager;
import com.sun.enterprise.util.Utility;
import com.sun.webserver.logging.LogDomains;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps one pool per ResourceSpec, created on the first request for it. No lock of the manager
 * is held while a request waits in its pool, so connections can be given back meanwhile.
 */
public class PoolManagerImpl implements PoolManager {

    static Logger _logger = LogDomains.getLogger("javax.enterprise.resource");

    private final HashMap poolTable = new HashMap();

    /**
     * The first request for a spec creates its pool with that request's allocator, which also
     * opens the pool's steady connections.
     */
    public Object getResource(ResourceSpec spec, ResourceAllocator alloc,
                              ClientSecurityInfo info)
        throws PoolingException {

        ResourcePool pool;
        // The lock covers only find-or-create, so two first requests for one spec still get a
        // single pool.
        synchronized (poolTable) {
            pool = (ResourcePool) poolTable.get(spec);
            if (pool == null) {
                // The pool keeps the first caller's allocator; later callers' allocators are only
                // passed to getResource.
                pool = new IASNonSharedResourcePool(spec, alloc);
                poolTable.put(spec, pool);
            }
        }
        // Outside the lock, so a request waiting here blocks neither other specs nor putbacks.
        ResourceHandle handle = pool.getResource(spec, alloc);
        // The pool gives up without a handle when the waiting thread is interrupted.
        if (handle == null) {
            throw new PoolingException(Utility.getLocalizedString(_logger,
                "resource.poolmanager.interrupted", new Object[] { spec }));
        }
        // The object the lease installed in the handle, not the physical resource.
        return handle.getUserConnection();
    }

    /**
     * A handle of a pool this manager does not know is only logged.
     */
    public void putbackResourceToPool(ResourceHandle handle, boolean errorOccurred) {
        ResourcePool pool;
        synchronized (poolTable) {
            // Found by spec equality, resource id and id type; the pool name does not count.
            pool = (ResourcePool) poolTable.get(handle.getResourceSpec());
        }
        if (pool == null) {
            _logger.log(Level.WARNING, "resource.poolmanager.unknown_pool",
                        handle.getResourceSpec());
            return;
        }
        if (errorOccurred) {
            // A failed resource is destroyed by the pool; a closed one goes back for reuse.
            pool.resourceErrorOccurred(handle);
        } else {
            pool.resourceClosed(handle);
        }
    }
}
