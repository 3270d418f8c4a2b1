package com.sun.webserver.util;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds class loaders over folders of classes and folders of jars.
 */
public class ClassLoaderUtils {

    private ClassLoaderUtils() {
    }

    /**
     * Returns a loader, child of parent, over every existing folder of classDirs and every
     * .jar and .zip file found directly in the existing folders of jarDirs (in name order).
     * Returns null when there is nothing to load from, so the caller keeps its own loader.
     * Either array may be null.
     */
    public static ClassLoader getClassLoader(File[] classDirs, File[] jarDirs,
            ClassLoader parent) throws IOException {
        // The loader searches its URLs in this order, so class folders come before jars.
        List urls = new ArrayList();
        if (classDirs != null) {
            for (int i = 0; i < classDirs.length; i++) {
                if (classDirs[i] != null && classDirs[i].isDirectory()) {
                    // The canonical form resolves "." , ".." and links. It can throw IOException.
                    urls.add(classDirs[i].getCanonicalFile().toURI().toURL());
                }
            }
        }
        if (jarDirs != null) {
            for (int i = 0; i < jarDirs.length; i++) {
                if (jarDirs[i] == null || !jarDirs[i].isDirectory()) {
                    continue;
                }
                File[] jars = jarDirs[i].listFiles(new FileFilter() {
                    public boolean accept(File f) {
                        String name = f.getName().toLowerCase();
                        // Directories named like x.jar are skipped. Lower-casing makes ".JAR" and
                        // ".Zip" count too.
                        return f.isFile()
                            && (name.endsWith(".jar") || name.endsWith(".zip"));
                    }
                });
                // listFiles returns null when the folder cannot be read. That is reported instead
                // of being skipped.
                if (jars == null) {
                    throw new IOException("Cannot list " + jarDirs[i]);
                }
                // Sorting gives a fixed search order that does not depend on the order of the
                // directory listing.
                Arrays.sort(jars);
                for (int j = 0; j < jars.length; j++) {
                    urls.add(jars[j].getCanonicalFile().toURI().toURL());
                }
            }
        }
        if (urls.isEmpty()) {
            return null;
        }
        return new URLClassLoader((URL[]) urls.toArray(new URL[urls.size()]), parent);
    }
}
