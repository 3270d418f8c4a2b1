/*
 * Supplies attribute maps for a fixed list of file paths, one per getNextEntry call, by passing
 * each path and its encoding to the mapper set through setAttributeMapper. The encoding comes
 * either from one value for all files or from a parallel array indexed like the file list. The
 * public constructors set exactly one of the two and leave the other null. getMetaTagKeys
 * separately scans every file with MetaTagParser and returns the union of the meta tag names
 * found.
 */
package com.sun.web.search.index;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ArrayFileSource extends FileSource {
    protected String collection;
    protected String directory;
    protected String encoding;
    protected String[] encodingArray;
    protected String[] files;
    protected AttributeMapper attributeMapper;
    /**
     * Position of the next file to hand out; it advances by one per getNextEntry call and is never
     * reset.
     */
    private int currentIndex;
    
    public ArrayFileSource(String collection, String[] files, String encoding) {
            init(collection, files);
            this.encoding = encoding;
            encodingArray = null;
    }
    
    public ArrayFileSource(String collection, String[] files, 
            String[] encodingArray) {
            init(collection, files);
            this.encodingArray = encodingArray;
            encoding = null;
    }
    
    /**
     * Shared by both public constructors; it clears the filter and mapper, so setAttributeMapper
     * must be called afterwards and before getNextEntry.
     */
    protected void init(String collection, String[] files) {
            this.collection = collection;
            filter = null;
            attributeMapper = null;
            this.files = files;
            currentIndex = 0;
    }
    
    /**
     * Leaves the file list unset for subclasses such as DirectoryFileSource, which fill in files
     * and encoding themselves.
     */
    protected ArrayFileSource() {
            collection = null;
            directory = null;
            encoding = null;
            encodingArray = null;
            files  =null;
    }
    
    /**
     * Set the attribute mapper to use
     */
    public void setAttributeMapper(AttributeMapper mapper) {
            attributeMapper = mapper;
    }
    
    /**
     * get the next entry. returns null if there are no more entries
     */
    public Map getNextEntry() {
        if (currentIndex == files.length) {
                return (Map) null;
        }
        String nextFile = files[currentIndex];
        // A non-null single encoding takes precedence; otherwise the array is read at the same
        // index, so it must be at least as long as files.
        String nextFileEncoding = encoding == null ? 
                encodingArray[currentIndex] : encoding;
        currentIndex++;
        return (Map) attributeMapper.getAttributeMap(nextFile, 
                nextFileEncoding);
    }

    
    /**
     * get all the valid meta tags in all the html file present in the input
     * files list.
     */
    public String[] getMetaTagKeys() {
        Map mergeMap = new HashMap();
        for (int i = 0; i < files.length; i++) {
                String file = files[i];
                String fileEncoding = encoding == null ? encodingArray[i]
                        : encoding;
                if (!file.toUpperCase().endsWith("HTML")
                        && !file.toUpperCase().endsWith("")) {
                    return null;
                }
            try {
                {
                    Map metaTags;
                    try {
                        // If parsing with the declared encoding throws, the file is retried with a
                        // null encoding. An exception from the retry goes to the outer handlers,
                        // which log it and move on to the next file.
                        metaTags = MetaTagParser.parse(file,fileEncoding);
                    } catch (Exception ex) {
                        metaTags = MetaTagParser.parse(file,null);
                    }
                    if ((metaTags != null) && !metaTags.isEmpty()) {
                        // Only the keys are used, so a tag name found in several files appears
                        // once in the result.
                        mergeMap.putAll(metaTags);
                    }
                }
            } catch (IOException ioEx) {
                IndexingLog.log("Error in opening the file : " + file, ioEx);
                System.err.println("ERROR=Error in opening the file : "
                        + file + "  " + ioEx.getMessage());
            } catch (Exception ex) {
                IndexingLog.log("Error in meta Tag Murging  ", ex);
                System.err.println("ERROR=Error in meta Tag Murging  "
                                + ex.getMessage());
            }
        }
        // An empty union returns null rather than an empty array, the same as FileSource's
        // default.
        if (mergeMap.isEmpty()) {
            return null;
        }
        return (String[]) mergeMap.keySet().toArray(
                new String[mergeMap.size()]);
    }
}
