package com.sun.web.search.util;

/**
 * Shell expression matching backed by the native admin library.
 */
public class ShexpUtil 
{
    static {
        // Runs once when the class is first used, so the native library is loaded before match can
        // be called.
        com.sun.web.admin.util.Util.loadAdminJNILibrary();
    }

    public ShexpUtil() { }
   
   public static native boolean match(String expr, String name);

}
