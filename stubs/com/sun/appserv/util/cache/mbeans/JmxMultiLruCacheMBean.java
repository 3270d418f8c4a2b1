/*
 * Stand-in for JmxMultiLruCacheMBean of the application server's cache library
 * (com.sun.appserv.util.cache.mbeans), which cannot be had. Management interface of JmxMultiLruCache.
 */
package com.sun.appserv.util.cache.mbeans;

public interface JmxMultiLruCacheMBean extends JmxLruCacheMBean {

    int getSegmentCount();
}
