package com.sun.webserver.cache;

import com.sun.appserv.web.cache.CacheManager;
import com.sun.webserver.config.sunwebbeans.Cache;
import com.sun.webserver.config.sunwebbeans.SunWebApp;
import com.sun.webserver.config.sunwebbeans.WebProperty;
import com.sun.webserver.connector.nsapi.WebModule;
import com.sun.webserver.logging.LogDomains;
import com.sun.webserver.util.StringUtils;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the response cache manager of a web module from the cache element of a sun-web.xml.
 */
public final class CacheModule {

    private static final Logger _logger =
        LogDomains.getLogger("javax.enterprise.system.container.web");

    private CacheModule() {
    }

    /**
     * Returns a cache manager, not yet started, set up from the max-entries, timeout-in-seconds
     * and properties of the cache element, or null when the bean has no cache element or it is
     * disabled. An attribute that is absent from the file takes the default the element declares.
     *
     * @throws NumberFormatException if max-entries or timeout-in-seconds is not a number
     */
    public static CacheManager configureResponseCache(WebModule webModule,
                                                      SunWebApp bean) {
        Cache cacheBean = bean.getCache();
        if (cacheBean == null) {
            return null;
        }
        String value = cacheBean.getEnabled();
        // An absent enabled attribute falls back to the default the element declares, so a bare
        // cache element follows that default.
        if (!StringUtils.toBoolean(value != null ? value
                                   : cacheBean.fetchDefaultEnabled())) {
            return null;
        }
        value = cacheBean.getMaxEntries();
        // trim lets " 100 " parse. A non-number throws NumberFormatException out of this method.
        int maxEntries = Integer.parseInt((value != null ? value
                                    : cacheBean.fetchDefaultMaxEntries()).trim());
        value = cacheBean.getTimeoutInSeconds();
        int timeout = Integer.parseInt((value != null ? value
                                 : cacheBean.fetchDefaultTimeoutInSeconds()).trim());

        Properties props = new Properties();
        WebProperty[] webProps = cacheBean.getWebProperty();
        for (int i = 0; i < webProps.length; i++) {
            String name = webProps[i].getName();
            String propValue = webProps[i].getValue();
            // Properties rejects null keys and values, so a property missing either is skipped.
            if (name != null && propValue != null) {
                props.setProperty(name, propValue);
            }
        }

        // The guard avoids building the message when FINE is off.
        if (_logger.isLoggable(Level.FINE)) {
            _logger.fine("WebModule[" + webModule.getPath() + "]: response cache with "
                         + maxEntries + " entries, timeout " + timeout + " s, "
                         + props);
        }
        return new CacheManager(maxEntries, timeout, props);
    }
}
