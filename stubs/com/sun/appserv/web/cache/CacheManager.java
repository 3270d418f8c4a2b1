/*
 * Stand-in for the response cache manager of the application server's web tier
 * (com.sun.appserv.web.cache), which cannot be had. It owns a web module's default cache: start
 * creates it from the <cache> settings of sun-web.xml, stop empties and drops it.
 */
package com.sun.appserv.web.cache;

import com.sun.appserv.util.cache.Cache;
import com.sun.appserv.util.cache.LruCache;

import java.util.Properties;

import org.apache.catalina.LifecycleException;

public class CacheManager {

    /** Cache property naming the class of the default cache; LruCache when absent. */
    public static final String CACHE_CLASS_NAME_PROPERTY = "cacheClassName";

    private final int maxEntries;
    private final int timeoutSeconds;
    private final Properties props;
    private Cache defaultCache;

    /**
     * @param maxEntries bound on the entries of the default cache (0 or less: none)
     * @param timeoutSeconds entry timeout (0 or less: entries never expire)
     * @param props the cache properties, handed to the cache's init
     */
    public CacheManager(int maxEntries, int timeoutSeconds, Properties props) {
        this.maxEntries = maxEntries;
        this.timeoutSeconds = timeoutSeconds;
        this.props = props;
    }

    public synchronized void start() throws LifecycleException {
        if (defaultCache != null) {
            throw new LifecycleException("Cache manager already started");
        }
        String className = props.getProperty(CACHE_CLASS_NAME_PROPERTY,
                                              LruCache.class.getName());
        Cache cache;
        try {
            cache = (Cache) Class.forName(className.trim()).getDeclaredConstructor()
                                 .newInstance();
            if (cache instanceof LruCache) {
                ((LruCache) cache).init(maxEntries, timeoutSeconds * 1000L, 0.75f, props);
            } else {
                cache.init(maxEntries, 0.75f, props);
            }
        } catch (Exception e) {
            // Also a bad class name or a malformed number among the properties.
            throw new LifecycleException("Cannot create the cache " + className, e);
        }
        defaultCache = cache;
    }

    public synchronized void stop() throws LifecycleException {
        if (defaultCache == null) {
            throw new LifecycleException("Cache manager not started");
        }
        defaultCache.clear();
        defaultCache = null;
    }

    /**
     * @return the default cache, null when not started
     */
    public synchronized Cache getDefaultCache() {
        return defaultCache;
    }
}
