package com.sun.web.search.index;

import com.sun.kt.search.IndexableFile;
import com.sun.web.search.htmlconvert.HTMLConverter;
import com.sun.web.search.util.ExtensionChecker;
import com.sun.webserver.util.PooledThread;
import com.sun.webserver.util.ThreadPool;

import java.util.Map;

public class ConversionThread extends PooledThread {
    protected KtIndexer parent;
    protected HTMLConverter converter;
    protected IndexDirectory dir;
    protected ExtensionChecker extensionChecker;
    
    /**
     * Set the thread pool to work with, This is overridden in order to get a
     * handle to the parent indexer object.
     */
    public void setPool(ThreadPool pool) {
        super.setPool(pool);
        this.parent = ((ConversionPool) pool).getParent();
        dir = ((ConversionPool) pool).getIndexDirectory();
        converter = new HTMLConverter(dir);
        extensionChecker = new ExtensionChecker(((ConversionPool) pool).getExtensionSpec());
        extensionChecker.addExtension("PDF");
    }
    
    /**
     * index the document set in the current object. 
     */
    protected void objectHandler() {
        String sourceFile = null;
        try {
            Map attributeMap = (Map) current;
            sourceFile = (String) attributeMap.get("sourcefile");

            if (needsConversion(sourceFile)) {
                String destFile = converter.convert(sourceFile);      
                if (destFile == null) {
                    IndexingLog.log("converting " + sourceFile + 
                    " failed or is unsupported on this platform");
                    return;
                }
                IndexingLog.log("indexing "+destFile+" instead of "+sourceFile);
                attributeMap.put("sourcefile", destFile);
                attributeMap.put("filename", destFile);
                // the converted file is written in UTF-8
                attributeMap.put("file", new IndexableFile(destFile, "UTF-8"));
            }
            
            parent.index((String) attributeMap.get("dockey"), attributeMap);
        } catch (Exception e) {
            IndexingLog.log("indexing " + sourceFile + " failed.", e);
            System.err.println("ERROR=Indexing " + sourceFile+ 
            " failed  " + e.getMessage());

            return;
        }
    }
    
    /**
     * terminate this thread. nothing to do.
     */
    protected void terminateHandler() {
    }

    /**
     * check whether the filename needs to be converted. There may be better 
     * ways to do this.
     */
    protected boolean needsConversion(String s) {
        return extensionChecker.checkExtension(s);
    }
}
