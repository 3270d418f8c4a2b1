/*
 * Stand-in for JmxBaseCache of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Standard MBean over a BaseCache.
 */
package com.sun.appserv.util.cache.mbeans;

import com.sun.appserv.util.cache.BaseCache;

public class JmxBaseCache implements JmxBaseCacheMBean {

    protected final BaseCache cache;
    private final String name;

    public JmxBaseCache(BaseCache cache, String name) {
        this.cache = cache;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getEntryCount() {
        return cache.getEntryCount();
    }

    public int getMaxEntries() {
        return cache.getMaxEntries();
    }
}
