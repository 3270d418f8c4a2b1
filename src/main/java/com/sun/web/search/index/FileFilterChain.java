/*
 * Combines filters with a logical AND, checking them in insertion order and stopping at the first
 * rejection. An empty chain accepts every name.
 */
package com.sun.web.search.index;

import java.util.ArrayList;

public class FileFilterChain implements FileFilter {
    private ArrayList<FileFilter> fileFilters = new ArrayList<FileFilter>();

    public FileFilterChain() {}

    public void addFilter(FileFilter f) {
        fileFilters.add(f);
    }
    
    public boolean accept(String filename) {
        for (FileFilter f : fileFilters) {
            if (!f.accept(filename)) {
                return false;
            }
        }
        return true;
    }
}
