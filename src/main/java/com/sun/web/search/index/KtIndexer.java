package com.sun.web.search.index;

import com.sun.kt.search.SearchEngine;
import com.sun.kt.search.SearchEngineException;
import com.sun.web.search.util.SearchProperties;

import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * An indexer takes a file source as input and creates a search collection from
 * it. The source returns file names and their encoding (if known).
 * The indexer converts the files and calls the KT search engine to index the
 * files.
 * The indexer is stopped using the <code>shutdown</code> method.
 * 
 */
public class KtIndexer {
  /**
   * Number of threads in the conversion pool started below.
   */
  static final int conversionThreads = 5;
  protected FileSource source;
  protected ConversionPool conversionPool;
  protected IndexDirectory dir;
  protected String indexDir;
  private String[] metaTagKeys = new String[] {"author", "subject",
                                               "keywords"};
  protected MetaTagIndexer metaIndexer;
  protected SearchProperties searchProps;
  protected SearchEngine engine;
  // documents the engine indexed, counted from the conversion threads
  int numIndexed;

  public KtIndexer(IndexDirectory dir, FileSource source, Properties props)
      throws IndexException {
    this.dir = dir;
    this.source = source;
    if (props == null) {
      searchProps = new SearchProperties();
    } else {
      // Non-null properties must be a SearchProperties or the cast fails.
      searchProps = (SearchProperties)props;
    }
    searchProps.put("indexDir", dir.getIndexDirectory().getAbsolutePath());
    searchProps.put("lockDir", dir.getLockDirectory().getAbsolutePath());

    // determine the metatag keys to index
    getMetaTags(source);
    searchProps.addMetatagFields(metaTagKeys);

    metaIndexer = new MetaTagIndexer(metaTagKeys);

    try {
      IndexingLog.debug(dir.getIndexDirectory().getAbsolutePath());
      engine = new SearchEngine(searchProps);
      // The thread class is loaded by name and instantiated by the pool.
      Class threadClz = Class.forName("com.sun.web.search.index" + "." +
                                      "ConversionThread");
      conversionPool = new ConversionPool(threadClz, conversionThreads,
                                          dir, this);
      conversionPool.setExtensionSpec(searchProps.getProperty(
	      "conversionExtensions"));
      conversionPool.start();
    } catch (Exception exc) {
      throw new IndexException(exc);
    }
  }

  public SearchEngine getEngine() {
    return engine;
  }

  /**
   * Add a document to the index.
   */
  public void addDocument(String docKey, Map attrs) {
    // Conversion is asynchronous; the pool calls back index(docKey, attrs) when done.
    conversionPool.index(docKey, attrs);
  }

  /**
   * Indexes the given document using given attributes in the search engine.
   * Called back from the Conversion pool when done with the conversion of the
   * document.
   */
  public void index(String docKey, Map attrs) {
    IndexingLog.log("Indexing " + docKey);
    try {
      // Metatag failures are only logged, so the document is still indexed without those fields.
      metaIndexer.addMetatags(attrs);
    } catch (Exception ex) {
      IndexingLog.log("Could not parse metatags in " + docKey);
      System.err.println("ERROR=Could not parse metatags in " + docKey);
    }
    try {
      engine.index(docKey, attrs);
      synchronized (this) {
        numIndexed++;
      }
    } catch (SearchEngineException ex) {
      IndexingLog.log("Failed to index " + docKey + ".", ex);
      System.err.println("ERROR=Failed to index " + docKey + " " +
			 ex.getMessage());
    }
  }

  /**
   * Perform the actual indexing work.
   */
  public void index() {
    Map nextAttrs;
    String conversionFile;

    while (null != (nextAttrs = source.getNextEntry())) {
      conversionFile = (String)nextAttrs.get("sourcefile");
      // Entries are keyed by their source file path here.
      conversionPool.index(conversionFile, nextAttrs);
    }
  }
  
  /**
   * Perform the actual indexing work.
   */
  public void index(FileSource source) {
    this.source = source;
    index();
    // Entries are queued one by one first, then the whole source is handed to the pool.
    conversionPool.index(source);
  }

  /**
   * Shut down the conversion pool and close the search engine.
   */
  public void shutdown() {
    try {
      // The pool stops before the engine closes so pending conversions can still index; errors are
      // swallowed.
      conversionPool.shutdown();
      engine.close();
    } catch (Exception exc) {};
  }
  
  /**
   * Read the metatag properties from the source. Ex: metatag.content, author
   *  etc
   */
  public void getMetaTags(FileSource source) {
    String value = searchProps.getProperty("indexMetatags");
    if (value == null) {
      return;
    }

    // "all" takes the keys from the source, keeping the defaults if it returns null.
    if (value.equalsIgnoreCase("all")) {
      String[] keys = source.getMetaTagKeys();
      if (keys != null) {
        metaTagKeys = keys;
      }
    } else {
      // add the configured tags to the default ones
      StringTokenizer st = new StringTokenizer(value, ",");
      HashSet tagSet = new HashSet();
      for (int i = 0; i < metaTagKeys.length; i++) {
        tagSet.add(metaTagKeys[i]);
      }
      while (st.hasMoreTokens()) {
        tagSet.add(st.nextToken());
      }
      // A set drops duplicates, so the order of the merged keys is not preserved.
      metaTagKeys = (String[])tagSet.toArray(new String[tagSet.size()]);
    }
  }
}
