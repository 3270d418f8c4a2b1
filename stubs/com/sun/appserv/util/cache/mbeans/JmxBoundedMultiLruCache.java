/*
 * Stand-in for JmxBoundedMultiLruCache of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Standard MBean over a BoundedMultiLruCache.
 */
package com.sun.appserv.util.cache.mbeans;

import com.sun.appserv.util.cache.BoundedMultiLruCache;

public class JmxBoundedMultiLruCache extends JmxMultiLruCache
        implements JmxBoundedMultiLruCacheMBean {

    public JmxBoundedMultiLruCache(BoundedMultiLruCache cache, String name) {
        super(cache, name);
    }

    public long getMaxSize() {
        return ((BoundedMultiLruCache) cache).getMaxSize();
    }

    public long getCurrentSize() {
        return ((BoundedMultiLruCache) cache).getCurrentSize();
    }
}
