package com.sun.webserver.logging;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

/**
 * Handler that maps Java log levels to NSAPI log levels and
 * passes formatted records to the native server log.
 * If a log level mapping is not supported a message is logged, indicating
 * that the operation has failed.
 */

public class NSAPIServerHandler extends StreamHandler {

    static {
        // Loaded when the class initializes; if the library cannot be loaded, no instance can be
        // created and log_error is unavailable.
        System.loadLibrary("j2eeplugin");
    }

    /*
     * NSAPI Log Levels
     */
    public static final int LOG_NONE = -1;
    /**
     * These numbers go to the native log function unchanged; their order does not follow severity.
     */
    public static final int LOG_WARN = 0;
    public static final int LOG_MISCONFIG = 1;
    public static final int LOG_SECURITY = 2;
    public static final int LOG_FAILURE = 3;
    public static final int LOG_CATASTROPHE = 4;
    public static final int LOG_INFORM = 5;
    public static final int LOG_VERBOSE = 6;
    public static final int LOG_FINER = 7;
    public static final int LOG_FINEST = 8;


    /**
     * Keys are Java level values and values are NSAPI levels. The map is sorted so a lookup can
     * pick the nearest mapped level at or above a given one.
     */
    private TreeMap nsapiLogMap = new TreeMap();

    public NSAPIServerHandler() {
        super();
        // The default mapping is in place before the first publish.
        mapJavaLogLvlToNSAPILvl();
    }

    /**
     * Published record is sent to the log_error
     * method of the native code.
     *
     * @param publish is log record,which need to be formatted and is
       published to the log_error
     */
    public void publish(LogRecord publish) {
        String msg = null;
        try {
            if (publish != null) {
                msg = getFormatter().format(publish);
                // A record without a level throws here; like any failure in this block, it is
                // caught and reported below.
                int mappedLevel = getNativeLevel(publish.getLevel().intValue());
                if (mappedLevel != LOG_NONE) {
                    log_error(mappedLevel, msg);
                }
            }
        } catch (Exception e) {
            Logger.getLogger("NSAPILOGGER").log(Level.WARNING, "unable to publish logs successfully.", e);
        }
    }


    /*  Maps a custom Java log level to an NSAPI log level.
     *
     * @param customLevel Level value for Custom Level
     * @param correspondingNSAPILevel NSAPI level the custom Level maps to
     *
     * @returns   boolean :true:  mapping logs successful,false: otherwise
     */
    public boolean mapCustomLogLvlToNSAPILvl(Level customLevel
                                             , int correspondingNSAPILevel) {
        // Only 0 to LOG_FINEST is accepted, so LOG_NONE cannot be assigned. A custom level with
        // the same value as an existing key replaces that mapping.
        if (correspondingNSAPILevel >= 0 &&
            correspondingNSAPILevel <=LOG_FINEST) {
            if (insertLogLvl(new Integer(customLevel.intValue()),
                             new Integer(correspondingNSAPILevel))) {
                return true;
            } else {
                Logger.getLogger("NSAPILOGGER").log(Level.WARNING,  "Error occurred while adding custom log levels to NSAPI levels.");
                return false;
            }
        } else {
            Logger.getLogger("NSAPILOGGER").log(Level.WARNING,  "Unknown NSAPI log level is given as input.");
            return false;
        }
    }

    /**
     * Sets up the default mapping from Java log levels to NSAPI log levels.
     */

    protected boolean mapJavaLogLvlToNSAPILvl() {

        //mapping the custom JDK Level to the Default NSAPI Levels.
        insertLogLvl(new Integer(LogLevels.FATAL.intValue()), new Integer(LOG_CATASTROPHE));
        insertLogLvl(new Integer(LogLevels.ALERT.intValue()), new Integer(LOG_SECURITY));
        insertLogLvl(new Integer(LogLevels.MISCONFIG.intValue()), new Integer(LOG_MISCONFIG));
        insertLogLvl(new Integer(Level.SEVERE.intValue()), new Integer(LOG_FAILURE));
        insertLogLvl(new Integer(Level.WARNING.intValue()), new Integer(LOG_WARN));
        insertLogLvl(new Integer(Level.INFO.intValue()), new Integer(LOG_INFORM));
        insertLogLvl(new Integer(Level.FINE.intValue()), new Integer(LOG_VERBOSE));
        insertLogLvl(new Integer(Level.FINER.intValue()), new Integer(LOG_FINER));
        insertLogLvl(new Integer(Level.FINEST.intValue()), new Integer(LOG_FINEST));
        return true;
    }

    /** method returns the native log levela for corresponding java log level.
     */
    protected int getNativeLevel(int javaLogLevel) {
        // Example: CONFIG (700) has no entry of its own and maps to INFO (800), giving LOG_INFORM.
        // A value of 1150 maps to FATAL (1200), giving LOG_CATASTROPHE. Any value above 1200 other
        // than OFF finds no entry and gives LOG_NONE.
        if (javaLogLevel==Level.OFF.intValue()) {
            return LOG_NONE;
        } else if (javaLogLevel ==Level.ALL.intValue()) {
            return LOG_FINEST;
        } else{
            try {
                // getLogLvl returns null when nothing maps, and the resulting NullPointerException
                // becomes LOG_NONE.
                return getLogLvl(new Integer(javaLogLevel)).intValue();
            } catch (NullPointerException e) {
                System.out.println("could not retrieve the native log levels for a given java log level."+javaLogLevel+e);
                return LOG_NONE;
            }
        }
    }

    /* Glue code to bridge between C and Java using Native Interface
     * calls NSAPI log function.
     */

    private static native void log_error(int nsapiLogLvl, String message);

    /**
     * Synchronized together with getLogLvl, so a lookup never runs during an insert.
     */
    private synchronized boolean insertLogLvl(Integer javaLogLevel, Integer nsapiLogLevel) {
        try {
            nsapiLogMap.put(javaLogLevel, nsapiLogLevel);
            return true;
        } catch (Exception e) {
            System.out.println("Exception while adding custom log levels"+e);
            return false;
        }
    }
    // Returns the NSAPI level of the lowest mapped Java level not below the given one
    private synchronized Integer getLogLvl(Integer logLevel){
        try {
            // tailMap includes the given key, so an exact match wins over higher levels.
            SortedMap logLevelMap = nsapiLogMap.tailMap(logLevel);
            Iterator it = (Iterator) logLevelMap.keySet().iterator();
            if (it.hasNext()){
                logLevel = (Integer) it.next();
                return (Integer)nsapiLogMap.get(logLevel);
            } else {
                System.out.println("Unable to retrieve the key.");
                return null;
            }

        } catch (Exception e) {
            System.out.println("Exception while retrieving log levels"+e);
            return null;
        }
    }
}
