/*
 * Writes fine-level debug lines tagged "LWSF : ", each public helper builds a short labelled
 * message and passes it to print, which logs it through the LOGGER inherited from LogUtil.
 */
package com.sun.web.replication;

import com.sun.web.replication.util.LogUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Light-weight SessionFailOver debug messages
 */
public class LWSFDebugger implements LogUtil {

    static final String tag = "LWSF : " ;
    static final String separator = " : ";
    
    /**
     * The message takes the form "Created : who : what"; string concatenation turns a null what
     * into "null".
     */
    public static void created(String who, Object what){

        if (LOGGER.isLoggable(Level.FINE)) {
            long time = System.currentTimeMillis();

            String msg = "Created : " + who ;

            msg += " : " + what;

            print(msg);
        }
    }


    public static void started(String who){
        if (LOGGER.isLoggable(Level.FINE)) {
            long time = System.currentTimeMillis();

            String msg = "Started : " + who ;

            print(msg);
        }
    }


    /**
     * Only the runtime class name of who is logged, not its string form.
     */
    public static void called(Object who, String method){

        if (LOGGER.isLoggable(Level.FINE)) {
            long time = System.currentTimeMillis();

            String msg = "Called : " + who.getClass().getName() + " : "
                + method;

            print(msg);
        }
    }

    public static void dump(String who, String data){

        if (LOGGER.isLoggable(Level.FINE)) {
            long time = System.currentTimeMillis();

            String msg = "Called : " + who
                + " : " + data;

            print(msg);
        }
    }

    public static void exception(Exception e){
        if (LOGGER.isLoggable(Level.FINE)) {
                String msg = "exception : " + e;
                print(msg);
        }
    }

    /**
     * Checks the level again so that direct callers also skip logging when fine output is off; the
     * trailing newline becomes part of each logged message.
     */
    public static void print(String text){
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.log(Level.FINE, tag + text + "\n");
        }
    }
}
