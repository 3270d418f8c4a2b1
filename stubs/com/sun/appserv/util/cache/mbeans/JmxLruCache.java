/*
 * Stand-in for JmxLruCache of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Standard MBean over an LruCache.
 */
package com.sun.appserv.util.cache.mbeans;

import com.sun.appserv.util.cache.LruCache;

public class JmxLruCache extends JmxBaseCache implements JmxLruCacheMBean {

    public JmxLruCache(LruCache cache, String name) {
        super(cache, name);
    }

    public long getTimeout() {
        return ((LruCache) cache).getTimeout();
    }
}
