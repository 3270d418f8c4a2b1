package com.sun.enterprise.resource;

/**
 * Creates, prepares and destroys the resources of one pool for one client security context.
 * The pool asks it for new resources and which pooled ones a request may reuse.
 */
public interface ResourceAllocator {

    /**
     * Opens a new physical resource and wraps it in a handle.
     */
    ResourceHandle createResource() throws PoolingException;

    /**
     * Prepares a handle for a new lease: installs the object handed to the application.
     */
    void fillInResourceObjects(ResourceHandle handle) throws PoolingException;

    /**
     * Closes the physical resource of a handle.
     */
    void destroyResource(ResourceHandle handle) throws PoolingException;

    /**
     * Tells whether a pooled handle may serve a request made through this allocator.
     */
    boolean matchConnection(ResourceHandle handle);
}
