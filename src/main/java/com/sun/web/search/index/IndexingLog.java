package com.sun.web.search.index;

import com.sun.kt.search.Log;

/**
 * Facade to the KT search engine logging module.
 */
public class IndexingLog extends Log {
    /**
     * Every entry written through this facade is tagged with this module name.
     */
    public final static String module = "IDX";
    /**
     * Levels run from 0 (LOG) to 3 (DEBUG); setLevel takes one of these values as the minimum
     * severity.
     */
    public final static int LOG = 0;
    public final static int  WARN = 1;
    public final static int  ERROR = 2;
    public final static int  DEBUG = 3;
    
    /**
     * Initialize the log with the following items:
     * @param dir the directory where the log should be placed
     */
    public static void setDirectory(IndexDirectory dir) {
        // Each entry point touches the shared log first so it exists before the stream, level or
        // message is applied.
        Log.getLog();
        Log.setStream(dir.getLogWriter());
    }

    /**
     * Set the minimum severity of what will be emitted to the log
     */
    public static void setLevel(int level) {
        Log.getLog();
        Log.setLevel(level);
    }

    /**
     * Log an entry at the LOG level.
     * @param message the message to be printed out
     */
    public static void log(String message, Throwable t) {
        Log.getLog(); 	
        Log.log(IndexingLog.module, IndexingLog.LOG, message, t);
    }
    
    public static void log(String message) {
        Log.getLog(); 	
        Log.log(IndexingLog.module, IndexingLog.LOG, message);
    }
    
    /**
     * Log an entry at the WARN level.
     * @param message the message to be printed out
     */
    public static void warn(String message, Throwable t) {
        Log.getLog();
        Log.log(IndexingLog.module, IndexingLog.WARN, message, t);
    }
    
    public static void warn(String message) {
        Log.getLog(); 	
        Log.log(IndexingLog.module, IndexingLog.WARN, message);
    }
    
    /**
     * Log an entry at the ERROR level.
     * @param message the message to be printed out
     */
    public static void error(String message, Throwable t) {
        Log.getLog();
        Log.log(IndexingLog.module, IndexingLog.ERROR, message, t);
    }
    
    public static void error(String message) {
        Log.getLog(); 	
        Log.log(IndexingLog.module, IndexingLog.ERROR, message);
    }
    
    /**
     * Log an entry at the DEBUG level.
     * @param message the message to be printed out
     */
    public static void debug(String message, Throwable t) {
        Log.getLog();
        Log.log(IndexingLog.module, IndexingLog.DEBUG, message, t);
    }

    public static void debug(String message) {
        Log.getLog(); 	
        Log.log(IndexingLog.module, IndexingLog.DEBUG, message);
    }
}
