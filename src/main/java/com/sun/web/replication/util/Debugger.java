package com.sun.web.replication.util;

import java.util.logging.Level;

/** 
 * Class which traces various replication events when the
 * replication logger is loggable at <code>TRACE_LEVEL</code>.
 */
   
public class Debugger
    implements LogUtil {

    /**
     * All members are static, so the class is never instantiated.
     */
    private Debugger() {}

    public static final String PREFIX = "****** REPLICATION TRACE:";

    /**
     * This field is mutable and public. Changing it moves every trace call to that level at once.
     */
    public static Level TRACE_LEVEL = Level.FINEST;

    /**
     * Tests whether the debugger is enabled.
     *
     * @return  returns if the debugger is enabled
     */
    public static boolean isEnabled() {
	// Callers can check this first to skip building costly trace arguments.
	if(LOGGER.isLoggable(TRACE_LEVEL)) {
	    return true;
	} else {
	    return false;
	}
    } 

    /**
     * The level check runs before PREFIX is concatenated, so the string is only built when tracing
     * is on.
     */
    public static void trace(String message, Object param) {
        if (LOGGER.isLoggable(TRACE_LEVEL)) {
            LOGGER.log(TRACE_LEVEL, PREFIX + message, param);
        }
    }

    /**
     * The array form supplies several MessageFormat parameters to the message.
     */
    public static void trace(String message, Object[] param) {
        if (LOGGER.isLoggable(TRACE_LEVEL)) {
            LOGGER.log(TRACE_LEVEL, PREFIX + message, param);
        }
    }

    public static void trace(String message) {
        if (LOGGER.isLoggable(TRACE_LEVEL)) {
            LOGGER.log(TRACE_LEVEL, PREFIX + message);
        }
    }
}
