package com.sun.web.search.index;

import com.sun.webserver.util.ThreadPool;

import java.util.Map;

public class ConversionPool extends ThreadPool {
    private String extensionSpec;
    private KtIndexer parent;
    private IndexDirectory indexDirectory;
    
    /**
     * Creates a new pool
     *
     * @param proto the prototype thread class for the thread pool
     * @param numThreads the number of threads in the pool
     */
    public ConversionPool(Class proto, int numThreads, 
            IndexDirectory indexDirectory, KtIndexer parent) {
        super("converter", proto, numThreads);
        this.indexDirectory = indexDirectory;
        this.parent = parent;
    }
 
    public KtIndexer getParent() {
        return parent;
    }
    
    public IndexDirectory getIndexDirectory() {
        return indexDirectory;
    }
    
    /**
     * index a document
     */
    public void index(String dockey, Map attributeMap) {
        ConversionThread t = (ConversionThread) dequeue();
        t.setCurrent(attributeMap);            
        synchronized(t) {
                t.notify();
            }
    }
    
    /**
     * index all the documents in a file source
     */
    public void index(FileSource source) {
        Map attributeMap = null;
        while (null != 
            (attributeMap = source.getNextEntry())) {
            index((String)attributeMap.get("sourcefile"),attributeMap);
            }       
    }
    
    /**
     * Shutdown the pool
     */
    public void shutdown() {
        try {
            for (int i = 0; i < numThreads; i++) {
                ConversionThread t = (ConversionThread) dequeue();
                t.terminate();
                t.join();
            }

        } 
        catch (Exception e){
            // suppress 
        }
    }

    public void setExtensionSpec(String spec) {
        extensionSpec = spec;
    }

    public String getExtensionSpec() { return extensionSpec; }
}
