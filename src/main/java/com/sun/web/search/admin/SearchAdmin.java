/*
 * Command-line tool that adds documents to, removes documents from, or reindexes a search
 * collection. main parses the arguments, then initialize loads the server configuration and an
 * IndexManager, then handleIt runs the action. handleIt works only while this process owns a lock
 * file in the index directory. tryAndOwnIndexLock takes or waits on that file, and the run thread
 * keeps touching it each minute. The fields createdTime and prevLastModTime are shared between the
 * lock methods and that thread to detect takeover or abandonment.
 */
package com.sun.web.search.admin;

import com.sun.web.admin.configurator.DllUtil;
import com.sun.web.admin.util.PlatformUtil;
import com.sun.web.admin.util.ProcessUtil;
import com.sun.web.search.index.ExtensionFileFilter;
import com.sun.web.search.index.FileFilterChain;
import com.sun.web.search.index.Index;
import com.sun.web.search.index.IndexDirectory;
import com.sun.web.search.index.IndexException;
import com.sun.web.search.index.IndexManager;
import com.sun.web.search.index.IndexingLog;
import com.sun.web.search.index.ShellExpressionFileFilter;
import com.sun.web.search.retrieval.SearchException;
import com.sun.web.search.util.CollectionConfig;
import com.sun.web.search.util.CollectionInfo;
import com.sun.web.search.util.SearchConfig;
import com.sun.web.search.util.Util;
import com.sun.web.search.util.VSNotFoundException;
import com.sun.webserver.config.ConfigException;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class SearchAdmin implements Runnable{
    /**
     * Prefixes for the KEY=value lines written to standard output or standard error, so a calling
     * script can parse the results.
     */
    public static String COMMAND         = "COMMAND=";
    public static String ERROR           = "ERROR=";
    public static String STATUS          = "STATUS=";
    public static String COLLECTION      = "COLLECTION=";
    public static String PATTERN         = "PATTERN=";
    public static String ENCODING        = "ENCODING=";
    
    public static String PROCESSED       = "PROCESSED=";
    public static String UPDATED         = "UPDATED=";
    public static String REMOVED         = "REMOVED=";
    public static String INDEXED         = "INDEXED=";
    
    /**
     * One hour in milliseconds (3,600,000); run multiplies it by 24 for the 86,400,000 ms
     * abandonment limit.
     */
    public long MILLIS_PER_HOUR = 1000 * 60 * 60;

    private Options    _options  = null;
    private SearchConfig _sConfig  = null;
    private IndexManager _mgr = null;
    /**
     * The time this process took the lock; run measures the 24-hour limit from it.
     */
    private long createdTime = 0;
    /**
     * The lock-file timestamp this process last wrote. run compares the file against it to learn
     * whether another process has touched the file.
     */
    private long prevLastModTime = 0;

    private static String SCRIPT_NAME = "searchadmin ";
    /**
     * Accumulates "searchadmin " plus every argument followed by a space; handleIt appends it to
     * the index history after success.
     */
    private String _command = SCRIPT_NAME;

    private static String   _rootDir    = null;

    private static String    SERVER_XML = "/config/server.xml";
    /**
     * Process exit codes used by main, one for each stage that can fail.
     */
    private final static int ERR_USAGE      = 1;
    private final static int ERR_INIT       = 2;
    private final static int ERR_HANDLEIT   = 3;


    /**
     * Exits with 1 for bad arguments, 2 when configuration or the index manager cannot be set up,
     * and 3 when the action fails. It returns normally on success, including when another process
     * holds the lock. On Windows the DLL directory is set before any other work.
     */
    public static void main(String[] args) {
        if (PlatformUtil.isWindows()) {
            DllUtil.setDllDirectory(
                Util.getInstallRoot() + "/" + "lib");
        }
        SearchAdmin src = new SearchAdmin();

        src._options = src.parseArgs(args);
        if (src._options == null) {
            src.printUsage();
            System.exit(ERR_USAGE);
        }

        if (!src.initialize())
            System.exit(ERR_INIT);

       if (!src.handleIt())
            System.exit(ERR_HANDLEIT);
    }
    
    private Options parseArgs(String[] args) {
        // Fewer than two arguments (an action plus at least one more token) is rejected before any
        // parser runs. This also guarantees args[0] exists for StandardParser.
        if (args.length < 2) {
            printError(ERROR + "Incomplete arguments");
            return null;
        } else {
            int len = args.length;
            for (int i = 0; i < len; i++) {
                _command += args[i] + " ";
            }
        }
        // A null result makes main print the usage text and exit with ERR_USAGE.
        Options options = CommandLineParser.parse(args);
        // An invalid encoding is a bad argument.
        if (options != null && options.getEncoding() != null
            && !Util.isValidEncoding(options.getEncoding())) {
            printError(ERROR + "Invalid Encoding");
            return null;
        }
        return options;
    }

    private boolean initialize() {
        // Called before any configuration or index file is opened.
        setUID(_options.getUserId());
            
        _rootDir = Util.getInstanceRoot();
        if (_rootDir == null) {
            printError(ERROR + "installroot is not provided");
            return false;
        }
        
        try {
            _sConfig = new SearchConfig( Util.getServerXML(_options.getInstanceId()),
                _options.getVsId());
            
            _sConfig.setAutoCommit(false);
            
        } catch (ConfigException e) {
            printError(ERROR + "Could not read server.xml");
            IndexingLog.log(e.getMessage());
            return false;
        } catch ( VSNotFoundException e ) {
            printError(ERROR + e.getMessage());
            IndexingLog.log(e.getMessage());
            return false;
        }
        
        try {
            _mgr = new IndexManager(_sConfig);
        } catch (IndexException e) {
            printError(ERROR + e.getMessage());
            IndexingLog.log(e.getMessage());
            return false;
        }
        return true;
    }
    
    private void setUID(String uid) {
        // Acts only on platforms whose path separator is '/', and only when the JVM runs as root,
        // a non-blank user is given, and that user is not root itself.
        if (File.separatorChar == '/') {
            if (uid != null && uid.trim().length() > 0 &&
                System.getProperty("user.name").equals("root") && !uid.equals("root")) {
                ProcessUtil.setUID(uid);
            }
        }
    }

    /**
     * Returns null if the index directory path cannot be resolved, after logging the cause.
     */
    private String getLockFilePath() {
        String index_path = null;
        try {
            index_path = Util.getCanonicalPath(
                Util.getIndexDirectoryPath(_options.getInstanceId(), _options.getVsId(),
                _options.getCollectionName()));
        } catch (Exception e) {
            IndexingLog.log(e.getMessage());
            return null;
        }

        int action = _options.getAction();    
        String pattern = _options.getPattern();
        String path = null;

        // Every action except reindex uses the adddocs-<hash>.lck name, including removedocs. So
        // adddocs and removedocs with the same pattern share one lock, while different patterns
        // can run side by side.
        if (action == Options.REINDEX) {
            path = index_path + "/" + "reindex.lck";
        } else {
            path = index_path + "/" + "adddocs-" + com.sun.web.admin.util.Util.hashString(pattern) + ".lck";
        }
        return path;
    }
    
    /**
     * Returns true once this process owns the lock. A missing file is created with createNewFile,
     * which returns false if another process created it first. For an existing file, the timestamp
     * is sampled, then checked again after 65 s. A live owner touches it every 60 s in run, so a
     * change means the lock is held and false is returned. An unchanged timestamp means the lock
     * was abandoned, and this process takes it over by touching it.
     */
    private boolean tryAndOwnIndexLock() throws IOException {
        String path = getLockFilePath();
        File file = new File(path);

        if (file.exists()) {
            long curLastModTime = file.lastModified();
            try {
                // An interrupt is ignored, so the comparison may happen before the full 65 s have
                // passed.
                Thread.sleep(65000);
            }
            catch(InterruptedException e){
            }
            long lastModTime = file.lastModified();
            if (curLastModTime != lastModTime) {
                return false;
            } else {
                setLastModified(file);
                // After a takeover, createdTime restarts at the new touch time, so the 24-hour
                // limit counts from here.
                createdTime = prevLastModTime;
            }
        } else {            
            if (!file.createNewFile()){
                return false;
            }
            // lockfile just created
            createdTime = file.lastModified();
            prevLastModTime = createdTime;
        }
        return true;
    }

    /**
     * Stores the timestamp as read back from the file rather than the requested time. run's
     * equality test then compares like with like even where the file system keeps coarser times.
     */
    private void setLastModified(File file) {
        file.setLastModified(System.currentTimeMillis());
        prevLastModTime = file.lastModified();
    }

    /**
     * Started as a daemon thread once the lock is owned. Each minute it checks that the file's
     * timestamp still equals the one it last wrote, and if so touches the file again. The loop
     * ends when another process changes the file, when the file is deleted (lastModified then
     * reads 0), or when 24 hours have passed since createdTime. For example, with createdTime T, a
     * reading of T + 86,400,000 breaks out. Every exit calls System.exit(0), which ends the whole
     * JVM.
     */
    public void run() {
        String path = getLockFilePath();
        File file = new File(path);

        long lastModTime = file.lastModified();
        int count = 0;
        long abandonedTime = 24 * MILLIS_PER_HOUR;
        // keep touching the lock file while we still own it and it is not abandoned
        while (prevLastModTime == lastModTime) {
            if ((lastModTime - createdTime) < abandonedTime) { 
                setLastModified(file);
            }
            else {
               break;
            }

            try {
                 Thread.sleep(60000);
            }
            catch(InterruptedException e){
            } 

            lastModTime = file.lastModified();
        } 
	System.exit(0);
    }

    private boolean handleIt() {
        IndexDirectory indexDir = null;        
        boolean indexOwner = false;
        StringBuffer successMsg = new StringBuffer();
        try {
            int action = _options.getAction();

            String index_path = Util.getCanonicalPath(
                Util.getIndexDirectoryPath(_options.getInstanceId(), _options.getVsId(),
                _options.getCollectionName()));

            // indexDir is kept for IndexingLog output and for the history line written after
            // success.
            indexDir = new IndexDirectory(index_path, true);
            indexOwner = tryAndOwnIndexLock();

            // A lock held by another process counts as success, so main exits without an error
            // code.
            if(!indexOwner) {
                return true;
            }

            Thread th = new Thread(this);
            // As a daemon, the keep-alive thread does not keep the JVM running after main returns.
            th.setDaemon(true);
            th.start();

            IndexingLog.setLevel(3);
            IndexingLog.setDirectory(indexDir);


            // Only codes from the action map reach here, so no default branch is needed.
            switch(_options.getAction()) {
                case Options.ADDDOCS:
                    handleAddDocsCommand();
                    successMsg.append("Collection '");
                    successMsg.append(_options.getCollectionName());
                    successMsg.append("' successfully updated.\n");
                    break;
                case Options.REMOVEDOCS:
                    handleRemoveDocsCommand();
                    successMsg.append("Collection '");
                    successMsg.append(_options.getCollectionName());
                    successMsg.append("' successfully updated.\n");
                    break;
                case Options.REINDEX:
                    handleReindexCommand();
                    successMsg.append("Collection '");
                    successMsg.append(_options.getCollectionName());
                    successMsg.append("' successfully reindexed.\n");
                    break;
            }

            // Reports counts from the index after the action; adddocs prints the documents
            // indexed, removedocs the documents removed.
            if (_options.getAction() == Options.ADDDOCS
                || _options.getAction() == Options.REMOVEDOCS
                || _options.getAction() == Options.REINDEX) {
                
                Index index = _mgr.getIndex(_options.getCollectionName());
                
                printLog(PROCESSED + index.getNumProcessedDocs());

                if(_options.getAction() == Options.REINDEX) {
                    printLog(UPDATED + index.getNumUpdatedDocs());
                    printLog(REMOVED + index.getNumRemOutdatedDocs());
                } else {
                    // Both labels print the same getNumUpdatedDocs counter; for example,
                    // removedocs prints "REMOVED=" followed by that count.
                    printLog((_options.getAction() == Options.REMOVEDOCS ? REMOVED : INDEXED)
                             + index.getNumUpdatedDocs());
                }
            }
        } catch (Exception e) {
            printError(ERROR + e.getMessage());
            IndexingLog.log(e.getMessage());
            return false;
        } finally {
            // The owner removes the lock, even on failure; another process's lock is left
            // alone. If the delete fails it is retried at JVM exit.
            File file = indexOwner ? new File(getLockFilePath()) : null;
            if (file != null && file.exists()) {
               if (!file.delete()) {
                  file.deleteOnExit();
               }
            }
        }

        // Reached only when no exception was thrown; the echoed command is then flushed to the
        // index history.
        IndexingLog.log("succeeded");
        printLog(STATUS + "succeeded");
        if (indexDir != null) {
            indexDir.getHistoryWriter().println(_command);
            indexDir.getHistoryWriter().flush();
        }
        
        return true;
    }
    
    /**
     * Builds a filter chain in which a file must pass the extension filter, configured from the
     * index's includeExtensions property, and the shell-expression filter for the pattern,
     * relative to the collection's root directory. It then indexes that root with the recursive
     * flag and encoding from the options.
     */
    private void handleAddDocsCommand() throws Exception{
        IndexingLog.log("Adding documents:");
        IndexingLog.log("\tcollection=" + _options.getCollectionName());
        IndexingLog.log("\tencoding=" + _options.getEncoding());
        IndexingLog.log("\tpattern=" + _options.getPattern());
        
        printLog(COMMAND + "Adding documents");
        printLog(COLLECTION + _options.getCollectionName());
        printLog(ENCODING + _options.getEncoding());
        printLog(PATTERN + _options.getPattern());
        
        CollectionConfig cConfig = _sConfig.getCollectionConfig();
        Index index = _mgr.getIndex(_options.getCollectionName());

        FileFilterChain fChain = new FileFilterChain();
        ExtensionFileFilter extensionFilter = new ExtensionFileFilter();
        Properties props = index.getProperties();
        if (props != null) {
            // The property value is passed as-is and may be null when the property is absent.
            String extensionList = (String)props.get("includeExtensions");
            extensionFilter.setExtensions(extensionList);
        }
        fChain.addFilter(extensionFilter);
        fChain.addFilter(new ShellExpressionFileFilter(_options.getPattern(),
                                                       getDocRoot(cConfig)));
        
        index.addDirectory(getDocRoot(cConfig), _options.getRecursive(),
            _options.getEncoding(), fChain);
    }
    
    /**
     * When the collection has no index, an error line is printed and the method returns without
     * throwing.
     */
    public void handleReindexCommand() throws IndexException, SearchException, Exception {
        IndexingLog.log("Reindexing:");
        IndexingLog.log("\tname=" + _options.getCollectionName());
        printLog(COMMAND + "Reindexing");
        printLog(COLLECTION + _options.getCollectionName());
        CollectionConfig cConfig = _sConfig.getCollectionConfig();
        
        Index index = _mgr.getIndex(_options.getCollectionName());
        if (index != null) {
            index.reindex();
        } else {
            printError(ERROR + "Collection '" + _options.getCollectionName()
                + "' does not exist");
        }
    }
    
    /**
     * Removes the indexed documents matched by the same kind of shell-expression filter adddocs
     * uses, resolved against the collection's root directory.
     */
    public void handleRemoveDocsCommand() throws SearchException, IndexException, Exception{
        IndexingLog.log("Removing documents:");
        IndexingLog.log("\tcollection=" + _options.getCollectionName());
        IndexingLog.log("\tpattern=" + _options.getPattern());
        
        printLog(COMMAND + "Removing documents");
        printLog(COLLECTION + _options.getCollectionName());
        printLog(PATTERN + _options.getPattern());
        
        CollectionConfig cConfig = _sConfig.getCollectionConfig();
        String unarchivedPath = "";
        String docRoot = getDocRoot(cConfig);

        _mgr.getIndex(_options.getCollectionName()).removeDocuments(new ShellExpressionFileFilter(_options.getPattern(), docRoot));
    }
    
    /**
     * Builds "<server root>/<instance>/collections/<vs>/<collection>", using "." when no root is
     * set. For example, instance "i1", vs "vs1" and collection "docs" give a tail of
     * "/i1/collections/vs1/docs".
     */
    private String getPath() {
        StringBuffer path = new StringBuffer();
        String serverRoot = getServerRoot();
        if (serverRoot == null)
            serverRoot = ".";
        
        path.append(Util.normalizePath(serverRoot));
        path.append("/").append(_options.getInstanceId());
        path.append("/").append("collections");
        path.append("/").append(_options.getVsId());
        path.append("/").append(_options.getCollectionName());
        return path.toString();
    }
    
    /**
     * Looks the collection up by name in the collection configuration and returns its root
     * directory.
     */
    private String getDocRoot(CollectionConfig cConfig) throws Exception {
        String docRoot = null;
        
        CollectionInfo cInfo = cConfig.getCollection(_options.getCollectionName());
        
        if (cInfo == null) {
        
            printError(ERROR + "Collection '" + _options.getCollectionName()
                + "' does not exist");
        }
        docRoot = cInfo.getRootDirectory();
        
        return docRoot;
    }
    
    /**
     * The root is the static value set by initialize from Util.getInstanceRoot.
     */
    static String getServerRoot() {
        return SearchAdmin._rootDir;
    }
    
    /**
     * Writes "ERROR:" plus the JavaScript-escaped message to standard output and logs the
     * unescaped message.
     */
    private void printErrorToCgi(String msg) {
        System.out.println("ERROR:"+ Util.jsEscape(msg));
        IndexingLog.log(msg);
    }
    
    /**
     * Results go to standard output and errors to standard error.
     */
    private void printLog(String msg) {
        System.out.println(msg);
    }
    
    private void printError(String msg) {
        System.err.println(msg);
    }
    
    void printUsage() {  
        System.out.println("SearchAdmin <adddocs | removedocs | reindexcoll> " +
            "-instance <instance_name> -vs <vsid> " +
            "-collection <collection_name>");
        System.out.println("");
        System.out.println("Action specific options:");
        System.out.println(" adddocs :::: ");
        System.out.println("                -recursive <true | false>");
        System.out.println("                -pattern <pattern>");
        System.out.println("                -enc <enc>");
        System.out.println("");

        System.out.println(" removedocs :::: ");
        System.out.println("                -pattern <pattern>");
        System.out.println("");
    }
}
