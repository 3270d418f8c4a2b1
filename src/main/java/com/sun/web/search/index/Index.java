package com.sun.web.search.index;

import com.sun.web.search.retrieval.SearchException;

import java.util.Map;
import java.util.Properties;

public interface Index {
    
    /**
     * Get the name of the index.
     */
    public abstract String getName();

    /**
     * Get the location of the index.
     */
    public abstract String getPath();

    /**
     * Get the index properties.
     */
    public abstract Properties getProperties();
    
    /**
     * Delete the index and it's metadata settings.
     */
    public abstract void delete()
    throws IndexException;
    
    /**
     * Optimize the index.
     */
    public abstract void optimize()
    throws IndexException;

    /**
     * Index files from a directory
     */
    public abstract void addDirectory(String directory, String encoding, FileFilter fileFilter)
    throws IndexException;

    /**
     * Index files from a directory
     */
    public abstract void addDirectory(String directory, boolean recursive, String encoding, FileFilter fileFilter)
    throws IndexException;

    /**
     * Incrementally index new files and purge non-existent files.
     */
    public abstract void reindex()
    throws IndexException, SearchException;

    /**
     * Index a document.
     *
     * @param docKey dockey
     * @param attrMap document attributes
     */
    public abstract void addDocument(String docKey, Map attrMap)
    throws IndexException;
    
    /**
     * Remove a document.
     *
     * @param docKey dockey
     */
    public abstract void removeDocument(String docKey)
    throws IndexException;
    
    /**
     * Remove documents
     *
     * @param fileFilter documents in this collection matching the filter specified by
            this filter will be removed.
     */
    public abstract void removeDocuments(FileFilter fileFilter)
    throws IndexException, SearchException;
    
    /**
     * Write pending operations (and reset pending operation queue).
     *
     */
    public abstract void flush()
    throws IndexException;

    /**
     * Performance Counter - The total number of documents that were 
     * processed by the indexer.
     */
    
    abstract int getNumProcessedDocs();
    
    /**
     * Performance Counter - The total number of documents that were
     * updated  by the indexer.
     */
    abstract int getNumUpdatedDocs();
    
    /**
     * Performance Counter- The total number of unchanged and outdated
     * documents.
     */
    abstract int getNumRemOutdatedDocs();
}
