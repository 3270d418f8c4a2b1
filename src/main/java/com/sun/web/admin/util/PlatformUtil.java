package com.sun.web.admin.util;

/**
 * Facts about the platform the server runs on.
 */
public class PlatformUtil {

    public static boolean isWindows() {
        // A missing os.name property counts as not Windows. The prefix check is case sensitive.
        return System.getProperty("os.name", "").startsWith("Windows");
    }
}
