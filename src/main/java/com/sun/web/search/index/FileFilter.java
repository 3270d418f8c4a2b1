/*
 * Tests a file path; callers keep the file when accept returns true.
 */
package com.sun.web.search.index;

public interface FileFilter {
    
    public boolean accept(String filename);
}
