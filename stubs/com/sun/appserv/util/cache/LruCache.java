/*
 * Stand-in for LruCache of the application server's cache library (com.sun.appserv.util.cache),
 * which cannot be had: beyond maxEntries the least recently used entry goes, and an entry not
 * used (get or put) for the timeout in milliseconds expires (timeout 0 or less: never).
 */
package com.sun.appserv.util.cache;

import java.util.Iterator;
import java.util.Properties;

public class LruCache extends BaseCache {

    protected volatile long timeout;

    public void init(int maxEntries, long timeout, float loadFactor, Properties props) {
        this.timeout = timeout;
        init(maxEntries, loadFactor, props);
    }

    /**
     * Applies to the entries already held as well as to new ones.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Removes at most maxCount expired entries.
     */
    public void trimExpiredEntries(int maxCount) {
        Segment[] segs = segments;
        int removed = 0;
        long now = System.currentTimeMillis();
        for (int i = 0; i < segs.length && removed < maxCount; i++) {
            synchronized (segs[i]) {
                Iterator<Entry> it = segs[i].map.values().iterator();
                while (it.hasNext() && removed < maxCount) {
                    Entry e = it.next();
                    if (isExpired(e, now)) {
                        it.remove();
                        entryRemoved(e);
                        removed++;
                    }
                }
            }
        }
    }

    protected void accessed(Segment s, Object key, Entry e) {
        // Moves the key to the newest end, so the eldest is the least recently used.
        s.map.remove(key);
        s.map.put(key, e);
    }

    protected void trim(Segment s) {
        Iterator<Entry> it = s.map.values().iterator();
        while (it.hasNext() && isOverflow(s)) {
            Entry e = it.next();
            it.remove();
            entryRemoved(e);
        }
    }

    protected boolean isOverflow(Segment s) {
        return segmentMax > 0 && s.map.size() > segmentMax;
    }

    protected boolean isExpired(Entry e, long now) {
        long t = timeout;
        return t > 0 && now - e.lastAccessed >= t;
    }
}
