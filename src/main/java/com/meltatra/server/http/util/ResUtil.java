package com.meltatra.server.http.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Localized messages of the session classes, read from a resource bundle and filled in with
 * MessageFormat.
 */
public class ResUtil {

    /**
     * The bundle of the session messages: LocalStrings.properties in this package.
     */
    private static final String DEFAULT_BUNDLE = "com.meltatra.server.http.util.LocalStrings";

    private static ResUtil _default = null;

    private ResourceBundle _bundle;

    private ResUtil(ResourceBundle bundle) {
        _bundle = bundle;
    }

    /**
     * The shared instance over the default bundle, made on first use.
     */
    public static synchronized ResUtil getDefaultResUtil() {
        // The method is synchronized, so threads racing on first use still share one instance.
        if (_default == null) {
            // getBundle throws MissingResourceException when the bundle is absent; _default then
            // stays null and the next call tries again.
            _default = new ResUtil(ResourceBundle.getBundle(DEFAULT_BUNDLE));
        }
        return _default;
    }

    /**
     * The message for key with {0}, {1}... replaced by args. A key the bundle lacks gives the key
     * followed by the arguments, so the information still reaches the log.
     */
    public String getProp(String key, Object... args) {
        String msg;
        try {
            msg = _bundle.getString(key);
        } catch (MissingResourceException e) {
            // Key "a.b" with args 1 and "x" gives "a.b 1 x"; with no args, just the key.
            StringBuffer sb = new StringBuffer(key);
            for (int i = 0; i < args.length; i++) {
                sb.append(' ').append(args[i]);
            }
            return sb.toString();
        }
        // Without args the text is returned as it stands, so its quotes and braces are not
        // interpreted by MessageFormat.
        return (args.length == 0) ? msg : MessageFormat.format(msg, args);
    }
}
