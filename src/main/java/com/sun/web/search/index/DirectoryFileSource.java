/*
 * Lists files once at construction by walking a directory with DirectoryWalker, which consults
 * this source's filter through checkFilter while it walks. The files are then served through
 * ArrayFileSource's getNextEntry, using one encoding for all of them. Because of this, the filter
 * and mapper must be in place before the walk.
 */
package com.sun.web.search.index;

import java.util.Map;

/**
Builds the list of files with a directory walker and delegates
all the other functionality to the parent array file source.
*/
public class DirectoryFileSource extends ArrayFileSource {
    private boolean recursive;
    private DirectoryWalker walker;
    
    public DirectoryFileSource(String directory, 
            boolean recursive, String encoding) {
            this(directory, recursive, encoding, null, null);
    }
    
    /**
     * Walks recursively, with no filter and no mapper.
     */
    public DirectoryFileSource(String directory,  String encoding) {
        this(directory, true, encoding, null, null);
    }
    
    public DirectoryFileSource(String directory, boolean recursive, 
            String encoding, FileFilter filter, AttributeMapper mapper) {
            this.directory = directory;
            this.recursive = recursive;
            this.encoding = encoding;
            // Must come before the walker is created, because the walker calls checkFilter on this
            // source while building the list.
            setFilter(filter);
            setAttributeMapper(mapper);
            // Any exception while walking leaves the file list null instead of failing the
            // constructor.
            try {
                walker = new DirectoryWalker(directory, recursive, this);
                files = walker.getFiles();
            }
            catch (Exception e) {files = null;}
    }
    
    /**
     * Test driver: args[0] is the directory and args[1] the encoding. It prints selected
     * attributes of each entry, with a blank line between entries.
     */
    public static void main(String args[]) {
        ExtensionFileFilter fileFilter = new ExtensionFileFilter();
        DirectoryFileSource dfs = 
            new DirectoryFileSource(args[0], true, args[1], fileFilter, null);
        Map entry = null;
        while (null != (entry = dfs.getNextEntry())) {
            System.out.println((String) entry.get("dockey"));
            System.out.println((String) entry.get("sourcefile"));
            System.out.println((String) entry.get("sourcefile-encoding"));
            System.out.println((String) entry.get(""));
            System.out.println("");
        }   
    }
    
}
