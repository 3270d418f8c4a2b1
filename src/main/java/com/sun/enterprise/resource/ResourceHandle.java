package com.sun.enterprise.resource;

/**
 * One pooled resource: the physical resource, the allocator that made it, the pool it belongs to
 * and the security context it was opened for, plus the object handed to the application for the
 * current lease. Handles are compared by identity.
 */
public class ResourceHandle {

    /**
     * Shared by all handles and guarded by the class lock in the constructor.
     */
    private static long idCounter = 0;

    private final long id;
    private final Object resource;
    private final ResourceSpec spec;
    private final ResourceAllocator alloc;
    private final ClientSecurityInfo info;
    /**
     * The only mutable field; each lease sets it anew.
     */
    private Object userConnection;

    public ResourceHandle(Object resource, ResourceSpec spec,
                          ResourceAllocator alloc, ClientSecurityInfo info) {
        this.resource = resource;
        this.spec = spec;
        this.alloc = alloc;
        this.info = info;
        // The class lock gives concurrent constructors distinct ids, starting at 1; the id appears
        // only in toString.
        synchronized (ResourceHandle.class) {
            id = ++idCounter;
        }
    }

    /**
     * The physical resource.
     */
    public Object getResource() {
        return resource;
    }

    public ResourceSpec getResourceSpec() {
        return spec;
    }

    public ResourceAllocator getResourceAllocator() {
        return alloc;
    }

    public ClientSecurityInfo getClientSecurityInfo() {
        return info;
    }

    /**
     * The object handed to the application, or null before the first lease.
     */
    public Object getUserConnection() {
        return userConnection;
    }

    public void fillInResourceObjects(Object userConnection) {
        this.userConnection = userConnection;
    }

    public String toString() {
        return "ResourceHandle[" + id + ", pool " + spec + ", " + info + "]";
    }
}
