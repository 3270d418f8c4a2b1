/*
 * Stand-in for BoundedMultiLruCache of the application server's cache library
 * (com.sun.appserv.util.cache), which cannot be had: a MultiLruCache that also bounds the bytes
 * of its values (property "maxSize", in bytes; absent or 0: no bound). Byte and char arrays and
 * character sequences are counted; other values count nothing.
 */
package com.sun.appserv.util.cache;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

public class BoundedMultiLruCache extends MultiLruCache {

    private volatile long maxSize;
    private final AtomicLong currentSize = new AtomicLong();

    public void init(int maxEntries, float loadFactor, Properties props) {
        String value = props == null ? null : props.getProperty("maxSize");
        maxSize = value == null ? 0 : Long.parseLong(value.trim());
        super.init(maxEntries, loadFactor, props);
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getCurrentSize() {
        return currentSize.get();
    }

    protected boolean isOverflow(Segment s) {
        // Evicts from the segment being written to; an empty segment stops the eviction.
        return super.isOverflow(s)
            || (maxSize > 0 && currentSize.get() > maxSize && !s.map.isEmpty());
    }

    protected long sizeOf(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).length;
        }
        if (value instanceof char[]) {
            return 2L * ((char[]) value).length;
        }
        if (value instanceof CharSequence) {
            return 2L * ((CharSequence) value).length();
        }
        return 0;
    }

    protected void entryAdded(Entry e) {
        currentSize.addAndGet(e.size);
    }

    protected void entryRemoved(Entry e) {
        currentSize.addAndGet(-e.size);
    }
}
