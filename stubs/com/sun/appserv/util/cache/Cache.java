/*
 * Stand-in for the cache interface of the application server's cache library
 * (com.sun.appserv.util.cache), which cannot be had. Members as the web container and the
 * replication store use them.
 */
package com.sun.appserv.util.cache;

import java.util.Iterator;
import java.util.Properties;

public interface Cache {

    /**
     * Sets the cache up for at most maxEntries entries (0 or less: no bound) and drops what it held.
     */
    void init(int maxEntries, float loadFactor, Properties props);

    Object get(Object key);

    /**
     * @return the value the key held before, or null
     */
    Object put(Object key, Object value);

    /**
     * @return the value removed, or null
     */
    Object remove(Object key);

    boolean contains(Object key);

    /**
     * @return the keys present at the time of the call; later changes do not show in it
     */
    Iterator keys();

    void clear();

    int getEntryCount();
}
