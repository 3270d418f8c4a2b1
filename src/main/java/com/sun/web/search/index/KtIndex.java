/*
 * Maintains one named collection in the KT search engine, creating a KtIndexer lazily and
 * releasing it in flush, so the next operation builds a fresh one. addDirectory walks a directory
 * tree and queues each file for conversion and indexing. reindex first asks the collection for
 * every stored document, compares each file's modification time with its indexed date and
 * re-indexes changed files. It then deletes entries whose files are gone and removes their
 * temporary HTML copies and emptied folders under the index store. Each bulk operation resets the
 * processed, updated and removed counters, which are read back through the getters.
 */
package com.sun.web.search.index;

import com.sun.kt.search.SearchEngine;
import com.sun.web.search.retrieval.KtResult;
import com.sun.web.search.retrieval.KtResultSet;
import com.sun.web.search.retrieval.KtSearchEngine;
import com.sun.web.search.retrieval.Result;
import com.sun.web.search.retrieval.SearchException;
import com.sun.web.search.util.CollectionInfo;
import com.sun.web.search.util.SearchConfig;
import com.sun.web.search.util.SearchProperties;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * A search collection contains enough information to completely maintain
 * the Search Collection, and to answer questions about the Collection.
 * 
 *
 */
public class KtIndex implements Index {
  /**
   * Null until ensureIndexer runs and again after each flush; addDocument depends on it being set.
   */
  protected KtIndexer indexer;
  private String name;
  private SearchConfig config;
  private Properties props;
  private IndexDirectory dir;
  private int numProcessedDocs;
  private int numUpdatedDocs;
  private int numRemOutdatedDocs;
  private SearchProperties searchProps;
  // doc keys of outdated documents and temp file names to clean up on reindex
   private ArrayList outdatedList;
   private ArrayList outdatedFileNameList;

  public KtIndex(SearchConfig config, String name, IndexDirectory dir)
      throws IndexException {
    this.config = config;
    this.name = name;
    this.props = config.getProperties();
    this.dir = dir;

    searchProps = new SearchProperties();

    CollectionInfo info = config.getCollectionConfig().getCollection(name);

    // Collection-specific properties replace the global ones outright; they are not layered on top
    // of them.
    if (info != null) {
      props = info.getProperties();
    }
    // searchProps is the set handed to the indexer and search engine; close() also writes the
    // index and lock paths into it.
    searchProps.merge(props);
    indexer = null;
    clearStats();
  }

  /**
   * Synchronized so that two callers cannot each build an indexer. source is used only when no
   * indexer exists yet; an existing indexer keeps the source it was built with.
   */
  private synchronized void ensureIndexer(FileSource source)
      throws IndexException {
    try {
      if (indexer == null) {
        indexer = new KtIndexer(dir, source, searchProps);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new IndexException(ex.toString());
    }
  }

  public String getName() {
    return name;
  }

  public String getPath() {
    return dir.getIndexDirectory().getAbsolutePath();
  }

  public Properties getProperties() {
    return props;
  }

  public void delete() throws IndexException {
     dir.cleanup();
  }

  public void optimize() throws IndexException {
    throw new UnsupportedOperationException(
	"KtIndex.optimize() unimplemented");
  }

  public void addDirectory(String dirspec, String enc, FileFilter filter)
      throws IndexException {
    // This overload always recurses into subdirectories.
    addDirectory(dirspec, true, enc, filter);
  }

  public void addDirectory(String dirspec, boolean recursive, String encoding,
			   FileFilter filter)
    throws IndexException {
    clearStats();

    if (encoding == null) {
        encoding = "ISO-8859-1";
    }
    // Without an explicit filter, the collection's includeExtensions property decides which files
    // are picked up.
    if (filter == null) {
        String includeExtensions = (String)props.get("includeExtensions");
	filter = new ExtensionFileFilter(includeExtensions);
    }
    FileSource source =
    		new DirectoryFileSource(dirspec, recursive, encoding, filter,
    		                    new KtAttributeMapper(name));

    Map next;
    String key;
    
    // Must run before the loop, because addDocument dereferences indexer.
    ensureIndexer(source);

    while (null != (next = source.getNextEntry())) {
      key = (String)next.get("dockey");
      // addDocument only hands the entry to the conversion pool, so numProcessedDocs counts files
      // queued, not files indexed.
      addDocument(key, next);
      numProcessedDocs++;
    }
    // Keeps a reference because flush sets indexer to null. numIndexed is read after shutdown
    // returns, so it counts documents the conversion threads indexed.
    KtIndexer done = indexer;
    flush();
    numUpdatedDocs = done.numIndexed;
  }

  
  public void reindex() throws IndexException, SearchException {
    clearStats();
    // indexing process
    ArrayList files = new ArrayList();
    ArrayList encodings = new ArrayList();
    // With checkModified true and no filter, this collects only new or changed files with their
    // stored encodings, and records missing files in the outdated lists.
    loadFilesArrays(files, encodings, true, null);

    int fsize = files.size();
    if (fsize > 0) {
      // add/modify
      String fileBuf[] = new String[fsize];
      String encodingBuf[] = new String[fsize];
      fileBuf = (String[])files.toArray(fileBuf);
      encodingBuf = (String[])encodings.toArray(encodingBuf);
      ArrayFileSource source = new ArrayFileSource(name, fileBuf, encodingBuf);
      source.setAttributeMapper(new KtAttributeMapper(name));
      // If an indexer already exists, it is reused; indexer.index(source) then switches it to this
      // source.
      ensureIndexer(source);
      indexer.index(source);
    }
    // now for the deleted docs
    if (outdatedList != null && outdatedList.size() > 0) {
      // Each missing file's entry is deleted from the engine by its dockey.
      for (java.util.Iterator itr = outdatedList.iterator(); itr.hasNext();) {
          String docKey = (String)itr.next();
	  removeDocument(docKey);
      }
    }
    // remove the temp files of the deleted docs
    if (outdatedFileNameList != null && outdatedFileNameList.size() > 0) {
      // Only converted copies that live under the index store were recorded, so source files are
      // never deleted here.
      for (java.util.Iterator itr = outdatedFileNameList.iterator(); itr.hasNext(); ) {
          String filename = (String)itr.next();
           IndexingLog.log("Deleting the temp file " + filename);
           File fFile = new File(filename);
            if (fFile.exists()) {
              fFile.delete();
            }
          //remove the parent directory too if it is empty
          String dirStr = fFile.getParent();
          //match any .html
          FilenameFilter fileNameFilter = new FilenameFilter() {
	      public boolean accept(File fd, String fileName) {
                 if (fileName.endsWith(".html")) return true;
                 return false;
	      }
	  };
          // listFiles gives null when the parent is missing or is not a directory; that entry is
          // skipped.
          File [] allEntries = new File(dirStr).listFiles();
          if (allEntries == null) {
             continue;
          }
          int nFilesAndDirs  =  allEntries.length;
          int nFiles = new File(dirStr).listFiles(fileNameFilter).length;
          int flag = -1;
	  // flag is set only when the folder is completely empty. Example: with 0 entries, 0 == 0 and
	  // 0 <= 0, so the folder is deleted. With 2 entries that are both .html, the counts match but
	  // nFiles is 2, so the folder stays.
	  if (nFilesAndDirs == nFiles && nFiles <= 0) { flag = 1;}
	  File [] fArray = new File(dirStr).listFiles(fileNameFilter);
	  if (flag > 0) {
             File dirFile = new File(dirStr);
             if (dirFile.exists()) {
                dirFile.delete();
             } 
	  }
      }
    }
    // Runs even when nothing changed, so the indexer is always shut down at the end of a reindex.
    flush();
  }

  public void addDocument(String docKey, Map attrs) throws IndexException {
    try {
      // If indexer is null, the resulting exception is caught and rethrown as an IndexException.
      indexer.addDocument(docKey, attrs);
    } catch (Exception ex) {
      throw new IndexException(ex.toString());
    }
  }

  public void removeDocument(String docKey) throws IndexException {
    // The empty FileSource only serves to build an indexer if none exists; deletions go straight
    // to the engine.
    ensureIndexer(new FileSource());
    SearchEngine myEngine = indexer.getEngine();
    IndexingLog.log("Deleting " + docKey);
    myEngine.delete(docKey);
  }

  public void removeDocuments(FileFilter filter) throws IndexException, SearchException {
    clearStats();
    ArrayList files = new ArrayList();
    // checkModified is false and encodings is null, so every stored document accepted by the
    // filter is collected, whatever its modification time.
    loadFilesArrays(files, null, false, filter);
    if (files.size() > 0) {
      for (java.util.Iterator itr = files.iterator(); itr.hasNext();) {
          String docKey = (String)itr.next();
	  removeDocument(docKey);
      }
    }
    flush();
  }

  public void flush() throws IndexException {
    try {
      // With no indexer open, close() opens and closes a SearchEngine on the index directory.
      if (indexer != null) {
        indexer.shutdown();
      } else {
        close();
      }
      // Reached only if shutdown or close does not throw; on failure, indexer keeps its old value.
      indexer = null;
    } catch (Exception exc) {
      throw new IndexException(exc.toString());
    }
  }

  private void loadFilesArrays(ArrayList files, ArrayList encodings,
  		               boolean checkModified, FileFilter filter) 
      throws IndexException, SearchException {
    // Lists the collection's own contents through the retrieval layer, matching every document
    // that has a dockey.
    KtSearchEngine engine = new KtSearchEngine(config);
    String search = "dockey != null";
    String collections[] = new String[]{name};
    engine.setMaxHits(-1);
    KtResultSet results =
	(KtResultSet)engine.search(search, "-score", collections);

    // On a null result set the engine is closed and nothing is collected; the outdated lists keep
    // whatever they already held.
    if (results == null) {
      close();
      return;
    }
    List list = results.getHits(0, results.size());
    int len = list.size();
    Result result;
    String docKey;
    String path;
    File file; 
    Date docDate;

    // Reset for each call so that a previous reindex's outdated entries are not processed again.
    outdatedList = null;
    outdatedFileNameList = null;
    for (int i = 0; i < len; i++) {
      numProcessedDocs++;
      result = (Result)list.get(i);
      // The stored path serves both as the document key and as the file on disk to check.
      docKey = result.getPath();
      path = docKey;
      file = new File(path);
      String str = ((KtResult)result).getFilename();
      String fs = getPath();
      // the index directory path without the index subdirectory
      String fileStorePath = fs.substring(0, fs.length() - 
      				  		IndexDirectory.INDEX.length()); 
      if (checkModified) {
        if (!file.exists()) {
          numRemOutdatedDocs++;
          IndexingLog.log("removing " + docKey);
	  if (outdatedList == null) {
              outdatedList = new ArrayList();
	  }
	  if (outdatedFileNameList == null) {
             outdatedFileNameList = new ArrayList();
	  }

          outdatedList.add(docKey);
	  // str is the result's stored file name; only copies inside the index store are queued for
	  // deletion.
	  if (str.startsWith(fileStorePath)) {
              outdatedFileNameList.add(str);
	  }
          continue;
        }

        docDate = result.getDate();
        // note: we're stripping out milliseconds, since docDate does not 
        // have resolution below seconds.
        int secs = (int)((file.lastModified()) / 1000);
        if (docDate.equals(new Date(secs * 1000L))) {
          IndexingLog.log("Skipping unmodified " + docKey);
          continue;
        } 
        IndexingLog.log(docKey + " has been modified since indexing.");
      }
      // add the file only if it passes the filter
      if (filter == null || filter.accept(docKey)) {
          files.add(docKey);
	  numUpdatedDocs++;
          if (encodings != null) {
              // encodings stays parallel to files, one entry per collected document at the same
              // position.
              encodings.add(result.getEncoding());
	  }
      } 
    }
  }

  /**
   * Called at the start of every bulk operation, so the getters report only the most recent run.
   */
  protected void clearStats() {
      numProcessedDocs = 0;
      numUpdatedDocs = 0;
      numRemOutdatedDocs = 0;
  }

  /**
   * Get num of processed docs after a reindex() or addDirectory()
   * operation
   */
  public int getNumProcessedDocs() {
      return numProcessedDocs;
  }

  /**
   * Get num of docs recreated after reindex() or removeDocuments()
   * operation, or indexed after addDirectory()
   */
  public int getNumUpdatedDocs() {
      return numUpdatedDocs;
  }

  /**
   * Get num of outdated(watever the reason) docs remvoed from
   * index after a reindex() or addDirectory() operation
   */
  public int getNumRemOutdatedDocs() {
      return numRemOutdatedDocs;
  }

  protected void close() {
    try {
      searchProps.put("indexDir", dir.getIndexDirectory().getAbsolutePath());
      searchProps.put("lockDir", dir.getLockDirectory().getAbsolutePath());
      // Opens an engine on the same index and lock directories only to close it; any exception is
      // ignored.
      new SearchEngine(searchProps).close();
    } catch (Exception ex) {
    }
  }
}
