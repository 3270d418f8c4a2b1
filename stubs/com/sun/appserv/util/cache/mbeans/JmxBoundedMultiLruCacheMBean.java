/*
 * Stand-in for JmxBoundedMultiLruCacheMBean of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Management interface of JmxBoundedMultiLruCache.
 */
package com.sun.appserv.util.cache.mbeans;

public interface JmxBoundedMultiLruCacheMBean extends JmxMultiLruCacheMBean {

    /** Bound on the bytes of the values; 0: no bound. */
    long getMaxSize();

    long getCurrentSize();
}
