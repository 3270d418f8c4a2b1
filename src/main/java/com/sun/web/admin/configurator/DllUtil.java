package com.sun.web.admin.configurator;

/**
 * The directory searched first for the native libraries that the admin code loads (see
 * com.sun.web.admin.util.Util.loadAdminJNILibrary).
 */
public class DllUtil {

    private static String _dllDirectory = null;

    /**
     * Synchronized like the getter, so a directory set on one thread is seen by a loader on
     * another.
     */
    public static synchronized void setDllDirectory(String dir) {
        _dllDirectory = dir;
    }

    /**
     * The directory set, or null.
     */
    public static synchronized String getDllDirectory() {
        return _dllDirectory;
    }
}
