/*
 * Stand-in for BaseCache of the application server's cache library (com.sun.appserv.util.cache),
 * which cannot be had: a thread-safe map of entries, without eviction or expiry. The LRU caches
 * extend it through its hooks (segments, access, trimming, expiry, entry size).
 */
package com.sun.appserv.util.cache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Properties;

public class BaseCache implements Cache {

    /** One locked part of the cache; the map keeps its entries from eldest to newest. */
    protected static final class Segment {
        final LinkedHashMap<Object, Entry> map;

        Segment(int capacity, float loadFactor) {
            map = new LinkedHashMap<Object, Entry>(capacity, loadFactor);
        }
    }

    protected static final class Entry {
        final Object value;
        final long size;
        long lastAccessed;

        Entry(Object value, long size, long now) {
            this.value = value;
            this.size = size;
            this.lastAccessed = now;
        }
    }

    protected int maxEntries;
    /** Entries a segment may hold, 0 for no bound. */
    protected int segmentMax;
    protected volatile Segment[] segments;

    public BaseCache() {
        // Unbounded until init is called.
        segments = new Segment[] { new Segment(16, 0.75f) };
    }

    public void init(int maxEntries, float loadFactor, Properties props) {
        int n = Math.max(1, segmentCount(maxEntries,
                props == null ? new Properties() : props));
        Segment[] s = new Segment[n];
        // The maps grow on demand; a large bound does not allocate its table up front.
        int capacity = Math.min(Math.max(maxEntries / n, 16), 1024);
        for (int i = 0; i < n; i++) {
            s[i] = new Segment(capacity, loadFactor > 0 ? loadFactor : 0.75f);
        }
        this.maxEntries = maxEntries;
        this.segmentMax = maxEntries > 0 ? (maxEntries + n - 1) / n : 0;
        Segment[] old = segments;
        segments = s;
        if (old != null) {
            for (int i = 0; i < old.length; i++) {
                clear(old[i]);
            }
        }
    }

    public int getMaxEntries() {
        return maxEntries;
    }

    public Object get(Object key) {
        Segment s = segmentFor(key);
        synchronized (s) {
            Entry e = s.map.get(key);
            if (e == null) {
                return null;
            }
            long now = System.currentTimeMillis();
            if (isExpired(e, now)) {
                s.map.remove(key);
                entryRemoved(e);
                return null;
            }
            e.lastAccessed = now;
            accessed(s, key, e);
            return e.value;
        }
    }

    public Object put(Object key, Object value) {
        Segment s = segmentFor(key);
        synchronized (s) {
            long now = System.currentTimeMillis();
            Entry e = new Entry(value, sizeOf(value), now);
            // Removing first puts the key at the newest end of the segment.
            Entry old = s.map.remove(key);
            s.map.put(key, e);
            if (old != null) {
                entryRemoved(old);
            }
            entryAdded(e);
            trim(s);
            return (old == null || isExpired(old, now)) ? null : old.value;
        }
    }

    public Object remove(Object key) {
        Segment s = segmentFor(key);
        synchronized (s) {
            Entry e = s.map.remove(key);
            if (e == null) {
                return null;
            }
            entryRemoved(e);
            return isExpired(e, System.currentTimeMillis()) ? null : e.value;
        }
    }

    public boolean contains(Object key) {
        Segment s = segmentFor(key);
        synchronized (s) {
            Entry e = s.map.get(key);
            return e != null && !isExpired(e, System.currentTimeMillis());
        }
    }

    public Iterator keys() {
        Segment[] segs = segments;
        ArrayList keys = new ArrayList();
        long now = System.currentTimeMillis();
        for (int i = 0; i < segs.length; i++) {
            synchronized (segs[i]) {
                for (java.util.Map.Entry<Object, Entry> me : segs[i].map.entrySet()) {
                    if (!isExpired(me.getValue(), now)) {
                        keys.add(me.getKey());
                    }
                }
            }
        }
        return keys.iterator();
    }

    public void clear() {
        Segment[] segs = segments;
        for (int i = 0; i < segs.length; i++) {
            clear(segs[i]);
        }
    }

    /**
     * Entries held, counting expired ones not yet removed.
     */
    public int getEntryCount() {
        Segment[] segs = segments;
        int count = 0;
        for (int i = 0; i < segs.length; i++) {
            synchronized (segs[i]) {
                count += segs[i].map.size();
            }
        }
        return count;
    }

    private void clear(Segment s) {
        synchronized (s) {
            for (Entry e : s.map.values()) {
                entryRemoved(e);
            }
            s.map.clear();
        }
    }

    protected final Segment segmentFor(Object key) {
        Segment[] segs = segments;
        int h = key == null ? 0 : key.hashCode();
        h ^= (h >>> 16);
        return segs[(h & 0x7fffffff) % segs.length];
    }

    //------------------- hooks of the subclasses --------------------//

    /** Number of segments for the given bound and properties. */
    protected int segmentCount(int maxEntries, Properties props) {
        return 1;
    }

    /** Called under the segment lock after a successful get. */
    protected void accessed(Segment s, Object key, Entry e) {
    }

    /** Called under the segment lock after a put; may evict entries of the segment. */
    protected void trim(Segment s) {
    }

    protected boolean isExpired(Entry e, long now) {
        return false;
    }

    protected long sizeOf(Object value) {
        return 0;
    }

    protected void entryAdded(Entry e) {
    }

    protected void entryRemoved(Entry e) {
    }
}
