/*
 * Stand-in for JmxLruCacheMBean of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Management interface of JmxLruCache.
 */
package com.sun.appserv.util.cache.mbeans;

public interface JmxLruCacheMBean extends JmxBaseCacheMBean {

    /** Entry timeout in milliseconds; 0 or less: entries never expire. */
    long getTimeout();
}
