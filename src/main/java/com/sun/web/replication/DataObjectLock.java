/*
 * Declares a lock contract: two lock forms returning success, and unLock.
 */
package com.sun.web.replication;

public interface DataObjectLock {
    public boolean lock();
    public boolean lock(boolean onExit);
    public void unLock();
}
