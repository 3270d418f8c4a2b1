/*
 * Stand-in for MultiLruCache of the application server's cache library
 * (com.sun.appserv.util.cache), which cannot be had: an LruCache split by key hash into segments,
 * each with its own lock and least-recently-used order and an equal share of maxEntries.
 * Property "segments" sets their number (default 16, at most maxEntries).
 */
package com.sun.appserv.util.cache;

import java.util.Properties;

public class MultiLruCache extends LruCache {

    private static final int DEFAULT_SEGMENTS = 16;

    public int getSegmentCount() {
        return segments.length;
    }

    protected int segmentCount(int maxEntries, Properties props) {
        int n = DEFAULT_SEGMENTS;
        String value = props.getProperty("segments");
        if (value != null) {
            n = Integer.parseInt(value.trim());
        }
        if (maxEntries > 0 && n > maxEntries) {
            n = maxEntries;
        }
        return Math.max(1, n);
    }
}
