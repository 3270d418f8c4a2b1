/*
 * Holds every Index by name in a map, which the constructor fills with one KtIndex for each
 * collection in the search configuration. Each index gets an IndexDirectory whose doc root is set
 * to the collection's root directory. Callers then create, look up, list and delete indexes by
 * name. Deleting asks the index to remove its own storage before the name is dropped from the map.
 */
package com.sun.web.search.index;

import com.sun.web.search.util.CollectionInfo;
import com.sun.web.search.util.SearchConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The index manager class provides functions for manipulating indexes specified
 * in <code>SearchConfig</code>.
 */
public class IndexManager {
    /**
     * Keys are index names and values are Index instances; createIndex and deleteIndex are the
     * only writers after init.
     */
    private HashMap collectionMap = new HashMap();
    private SearchConfig config;

    public IndexManager(SearchConfig config) throws IndexException {
	this.config = config;
	init();
    }
	
    public Index createIndex(String indexName, IndexDirectory indexDir, 
			      String rootDir, String uri) throws IndexException {
	Index index = (Index) collectionMap.get(indexName);
	if (index != null) {
	    // A name already in the map is rejected rather than replaced, so two collections with the
	    // same name make construction fail.
	    throw new IndexException("Index exists.");
	}	

	// rootDir and uri are not passed on; KtIndex finds its collection settings through config
	// using indexName alone.
	index = new KtIndex(config, indexName, indexDir);
	collectionMap.put(indexName, index);
	return index;
    }
	
    public Index getIndex(String indexName) {
	return (Index) collectionMap.get(indexName);
    }
	
    public void deleteIndex(String indexName) throws IndexException {
	Index index = getIndex(indexName);
	if (index != null) {
	    // delete runs first, so if it throws, the entry stays in the map and can be retried.
	    index.delete();
	    collectionMap.remove(indexName);
	}
    }
	
    /**
     * Get an array of index names.
     */
    public String[] getIndexNames() {
	Set set = collectionMap.keySet();
	// The order follows HashMap iteration, not the order in which indexes were created.
	return (String[])set.toArray(new String[set.size()]);
    }

    /**
     * Get all indices.
     */
    public Iterator getIndices() {
	return collectionMap.values().iterator();
    }

    private void init() throws IndexException {
	Iterator iter = config.getCollectionConfig().getAllCollections().entrySet().iterator();
	CollectionInfo info;
	IndexDirectory indexDir;

	collectionMap.clear();

        while(iter.hasNext()) {
	    info = (CollectionInfo)((Map.Entry)iter.next()).getValue();
	    indexDir = 
		new IndexDirectory(info.getIndexDirectory(), false);
	    // The doc root is set on the directory before an index is built around it.
	    indexDir.setDocRoot(info.getRootDirectory());
	    createIndex(info.getName(), indexDir,
			info.getRootDirectory(), info.getUri());
	}
    }
}
