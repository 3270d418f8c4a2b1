package com.sun.webserver.connector.nsapi;

/**
 * Base of the object the native server drives through NSAPIConfigListener. The native server
 * hands the instance's locations to the JVM as system properties.
 */
public abstract class NSAPIRunner implements NSAPIConfigListener {

    /**
     * The folder holding the server instances (com.sun.web.instanceRoot).
     */
    public static String getInstanceRoot() {
        // Null when the property is not set; the same holds for the two getters below.
        return System.getProperty("com.sun.web.instanceRoot");
    }

    /**
     * The folder the server is installed in (com.sun.web.installRoot).
     */
    public static String getInstallRoot() {
        return System.getProperty("com.sun.web.installRoot");
    }

    /**
     * The name of this instance, its folder under the instance root (com.sun.web.serverId).
     */
    public static String getServerId() {
        return System.getProperty("com.sun.web.serverId");
    }

    /**
     * Asks the native server to load a new configuration; it calls confPreInit and the rest
     * with a new configuration id and then destroys the current one.
     */
    public static void requestReconfiguration() {
        jniRequestReconfiguration();
    }

    /**
     * Implemented by the native server.
     */
    private static native void jniRequestReconfiguration();
}
