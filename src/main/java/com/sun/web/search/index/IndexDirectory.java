/*
 * Lays out a collection's on-disk area: under a base path it ensures index, lock and converted
 * subdirectories exist and opens append-mode log and history writers. For a new collection it also
 * creates an empty search index by opening and closing a SearchEngine on the index and lock
 * directories. getTempConversionFilename mirrors a source file's path, taken relative to the doc
 * root, inside the converted directory, so setDocRoot must be called before it. cleanup closes
 * both writers and deletes the whole base directory tree.
 */
package com.sun.web.search.index;

import com.sun.kt.search.SearchEngine;
import com.sun.web.search.util.SearchProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Date;

public class IndexDirectory {
    /**
    File and Directory Constants
    */
    public static String INDEX = "index";
    public static String LOCK = "lock";
    public static String CONVERTED = "converted";

    // File Members
    private String docRoot = null;
    private String path = null;
    private File directory = null;
    private File indexDirectory = null;
    private File lockDirectory = null;
    private File conversionDirectory = null;
    
    private File logFile;
    private File historyFile;
    
    // Log Members
    private PrintWriter logWriter = null;
    private PrintWriter historyWriter = null;
    
    public IndexDirectory(String path, boolean newIndex) 
    throws IndexException {
        this.path = path;
        directory = new File(path);
        // All paths derive from the base path; the directories themselves are created only in
        // prepare.
        indexDirectory = new File(path+File.separator+INDEX);
        lockDirectory = new File(path+File.separator+LOCK);
        conversionDirectory = new File(path+File.separator+CONVERTED);

        prepare(newIndex);
    }
    
    private void prepare(boolean newIndex)
    throws IndexException {
        // ensureDirectory creates missing parent directories too, and throws IndexException if
        // creation fails.
        ensureDirectory(directory);
        ensureDirectory(indexDirectory);
        ensureDirectory(lockDirectory);
        ensureDirectory(conversionDirectory);
        
        FileOutputStream out = null;
        
        logFile = new File(path+File.separator+"log");
        // Opened in append mode so earlier log entries survive a reopen; a failure to open is
        // ignored and leaves logWriter null.
        try { 
            out = new FileOutputStream(logFile, true); 
            logWriter = new PrintWriter(out);
        } catch (Exception e) {};
        
        // A new collection gets a header in the log, and then the index is created. Any failure
        // during index creation is wrapped in an IndexException.
        if (newIndex) {
            logWriter.println("Log file for collection ");
            logWriter.println("created "+new Date().toString());
            logWriter.println("");
            logWriter.flush();
            try {
                // create the index by opening and closing a search engine on it
                SearchProperties props = new SearchProperties();
                props.put("indexDir", getIndexDirectory().getAbsolutePath());
                props.put("lockDir", getLockDirectory().getAbsolutePath());                
                SearchEngine se = new SearchEngine(props);
                se.close();
            } catch (Exception e) {
                throw new IndexException(e);
            }
        } 
        
        historyFile = new File(path+File.separator+"history");
        try {
            out = new FileOutputStream(historyFile, true);
            historyWriter = new PrintWriter(out);
        } catch (Exception e) {};
    }
    
    public void cleanup()
    throws IndexException {
        logWriter.close();
        historyWriter.close();
        nukeDirectory(directory);
    }
    
    public PrintWriter getLogWriter() { return logWriter; }
    public PrintWriter getHistoryWriter() { return historyWriter; }
       
    public String getTempConversionFilename(String file)
    throws IndexException {
        // Dropping length+1 characters removes the doc root and the separator after it. For
        // example, doc root /docs and file /docs/a/b.pdf give a/b.pdf, written as
        // converted/a/b.pdf.html. The file therefore has to start with the doc root followed by
        // one separator character.
        String relPath = file.substring(getDocRoot().length()+1);
        try {
            String tempFile = conversionDirectory+"/"+relPath+".html";
            File fileObject = new File(tempFile);
            
            // make sure the path to the file exists
            String parentName = fileObject.getParent();
            File parentFile = new File(parentName);
            // Creates any missing directories of the mirrored subpath; a failure here shows up
            // when the file itself is created.
            parentFile.mkdirs();

            // create the file
            fileObject.createNewFile();

            return fileObject.getAbsolutePath();
        } catch (Exception e) {
            // Every failure is reported with the same message, and the cause is not attached.
            throw new IndexException("Could not create temporary file.");
        }
    }
    
    // Accessors
    public File getLockDirectory() { return lockDirectory; }
    public File getIndexDirectory() { return indexDirectory; }   
   
    /**
     * Deletes only regular files directly inside the converted directory; subdirectories created
     * for mirrored paths, and the files in them, remain.
     */
    public void clearConversionDirectory() {
	File[] files = conversionDirectory.listFiles();
	int len = files.length;
	for (int i = 0; i < len; i++) {
	    if (files[i].isFile()) {
		files[i].delete();
	    }
	}	
    }

    // Utility Methods
    private File ensureDirectory(File file) 
    throws IndexException {
        if (!file.exists()) {
            boolean result = file.mkdirs();
            if (!result) {
                throw new IndexException("Could not create directory "+file);
            }
        }
        return file;
    }
    
    /**
     * Deletes depth-first so that each directory has already been emptied before its own delete
     * call.
     */
    private void nukeDirectory(File file) 
    throws IndexException {
        if (!file.isDirectory())
            throw new IndexException(
            file.getAbsolutePath()+" is not a directory.");
        
        File[] files = file.listFiles();
        String name = null;
        for (int i = 0; i < files.length; i++) {
            name = files[i].getName();
            if (files[i].isDirectory() && 
                (!(name.endsWith(File.separator+".")) &&
                 !(name.endsWith(File.separator+"..")) ) ) {
                nukeDirectory(files[i]);
            } else {
                if (files[i].isFile()) {
                    files[i].delete();
                }
            }
        }
        // The results of delete are not checked, so a file that cannot be removed leaves its
        // directory in place with no error.
        file.delete();
        return;
    }

    /**
     * Give it without a trailing separator, since getTempConversionFilename strips the doc root's
     * length plus one character.
     */
    public void setDocRoot(String s) {
        docRoot = s;
    }

    public String getDocRoot() { return docRoot; }
}
