package com.sun.webserver.util.io;

/**
 * File name helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * Normalizes the separators of a path name: every '\' becomes '/', and runs of '/' are
     * collapsed into one. A trailing '/' is kept (callers strip it), and null is returned as null.
     * "c:\\docs\\\\web\\" becomes "c:/docs/web/".
     */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(path.length());
        // Starting from 0 rather than '/' keeps a leading separator: "\\\\host" becomes "/host".
        char prev = 0;
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (c == '\\') {
                c = '/';
            }
            // The test uses the converted character, so mixed runs such as "/\\" collapse as well.
            if (c == '/' && prev == '/') {
                continue;
            }
            sb.append(c);
            prev = c;
        }
        return sb.toString();
    }
}
