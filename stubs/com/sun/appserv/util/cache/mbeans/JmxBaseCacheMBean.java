/*
 * Stand-in for JmxBaseCacheMBean of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Management interface of JmxBaseCache.
 */
package com.sun.appserv.util.cache.mbeans;

public interface JmxBaseCacheMBean {

    /** The kind of cache, as given at registration. */
    String getName();

    int getEntryCount();

    int getMaxEntries();
}
