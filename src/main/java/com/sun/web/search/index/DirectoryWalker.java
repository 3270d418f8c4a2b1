/*
 * Collects readable file paths under a starting directory at construction, optionally descending
 * into subdirectories. It exposes them either as an array through getFiles or one at a time
 * through getNextFile. Paths are built by joining names with "/". Each entry found while listing
 * passes through canAdd, which asks the optional FileSource's filter about files. An unreadable
 * start path is logged and yields no files.
 */
package com.sun.web.search.index;

import java.io.File;
import java.util.ArrayList;

public class DirectoryWalker {
    private ArrayList files;
    /**
     * Always equals files.size(); getNextFile compares the cursor against it to detect the end.
     */
    private int count;
    private int current;
    private static String SLASH = "/";
    private FileSource fileSource = null;
    
    /**
     * Create a DirectoryWalker given a directory.  Files are recursively added
     */ 
    public DirectoryWalker(String directory) {
            this(directory, true);
    }
    
    public DirectoryWalker(String directory, boolean recursive) {
        this(directory, recursive, null);
    }
    
    /**
     * Create a DirectoryWalker given a directory and recursive flag.
     * That flag indicates whether to recursively walk the directory.
     * The file source will be used to check whether a file is acceptable
     */
    public DirectoryWalker(String directory, boolean recursive, FileSource fileSource) {
            this.fileSource = fileSource;
            files = new ArrayList();
            count = 0;
            current = 0;
            File f = new File(directory);        
            if ( ! f.canRead() ) {
                IndexingLog.log("Docroot '"+directory+"' does not have any read permissions.\nHence cannot index any files.");        
            } else {             
                    // A start path that is a regular file becomes the only entry and is added
                    // without consulting the filter.
                    if (f.isFile()) {
                            files.add(directory);
                            count++;
                    } else {
                        addFiles(directory, recursive);
                    }
            }
    }
    
    /**
     * Directories always pass the filter test so they can be descended into; files pass when there
     * is no file source or its filter accepts them. Any unreadable entry is logged and rejected,
     * so an unreadable subdirectory is never walked.
     */
    private boolean canAdd(String filename) {
        File f = new File(filename);
        if (f.isDirectory() || fileSource == null || 
        fileSource.checkFilter(filename)) {
            if (! f.canRead() ) {
                IndexingLog.log("Skipping since no read permissions : '"+filename+"'");
                return false;
            } 
            return true;
        }
        return false;
    }
    
    private void addFiles(String directory, boolean recursive) {
            try {
	            File f = new File(directory);
                // list returns null when the path is not a directory or cannot be listed, and then
                // nothing is added.
                String names[] = f.list(); 
                if (names == null) {
                    return;
                }
                String filename = null;
                File next = null;
                for (int i = 0; i < names.length;i++) {
                    // For example, walking "docs" with the entry "a.html" yields "docs/a.html"; a
                    // start path ending in a slash produces a double slash.
                    filename = directory+SLASH+names[i];              
                    if ( canAdd(filename) ) {
                        next = new File(filename);
                        // Entries that are neither file nor directory are dropped, and directories
                        // are descended only when recursive is set.
                        if (next.isFile()) {
                            files.add(filename);
                            count++;
                        } else if (next.isDirectory()) {
                            if (recursive) {
                                addFiles(filename, recursive);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // The exception ends the listing of this directory only; files collected earlier,
                // including those of its parent, are kept.
                IndexingLog.log(e.getMessage(), e);
                System.err.println("ERROR="+e.getMessage());   
            }
    }

    /**
     * get the next file
     */    
    public String getNextFile() {
            if (current == count) {
                return null;
            }
            // The cursor advances before the read, so index current-1 is the file just handed out.
            current++;
            return (String)files.get(current-1);
    }
    
    /**
     * get the number of files
     */
    public int getCount() {
        return count;
    }
    
    /**
     * get the files as an array
     */
    public String[] getFiles() {
        // Returns a new array of every collected file, regardless of how far getNextFile has
        // advanced.
        String[] s = new String[files.size()];
        return (String[]) files.toArray(s);
    }
    
    /**
     * Lists every file under args[0] recursively, with no filter.
     */
    public static void main(String args[]) {
            DirectoryWalker dw = new DirectoryWalker(args[0]);
            System.out.println("listing "+dw.getCount()+"files.");
            String next = null;
            while(null != (next = dw.getNextFile())) {
                    System.out.println(next);
            }
    }
}
