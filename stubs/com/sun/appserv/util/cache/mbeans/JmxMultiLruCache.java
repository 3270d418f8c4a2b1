/*
 * Stand-in for JmxMultiLruCache of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Standard MBean over a MultiLruCache.
 */
package com.sun.appserv.util.cache.mbeans;

import com.sun.appserv.util.cache.MultiLruCache;

public class JmxMultiLruCache extends JmxLruCache implements JmxMultiLruCacheMBean {

    public JmxMultiLruCache(MultiLruCache cache, String name) {
        super(cache, name);
    }

    public int getSegmentCount() {
        return ((MultiLruCache) cache).getSegmentCount();
    }
}
