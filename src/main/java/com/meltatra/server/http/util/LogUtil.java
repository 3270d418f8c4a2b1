package com.meltatra.server.http.util;

import com.sun.webserver.logging.LogDomains;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logging for the session classes. Callers pass text that ResUtil has already localized, so the
 * messages go to the web container logger as they are.
 */
public class LogUtil {

    /**
     * The web container logger, shared by every class that logs through these methods.
     */
    private static final Logger _logger = LogDomains.getLogger(LogDomains.WEB_LOGGER);

    /**
     * True when the web container logger takes FINE records, as read when this class loads.
     * Callers test it before building a TRACE message.
     */
    public static boolean enableTrace = _logger.isLoggable(Level.FINE);

    private LogUtil() {
    }

    /**
     * Logs a trace message. The higher the level, the more detailed the message: levels up to 5
     * go out at FINE, 6 and 7 at FINER, and higher levels at FINEST.
     */
    public static void TRACE(int level, String msg) {
        // Level 5 or lower, zero and negatives included, maps to FINE; 6 and 7 to FINER; 8 and up
        // to FINEST.
        Level l = (level <= 5) ? Level.FINE : (level <= 7) ? Level.FINER : Level.FINEST;
        // Not gated by enableTrace: the logger drops the record itself when it does not take level
        // l.
        _logger.log(l, msg);
    }

    public static void logInfo(String msg) {
        _logger.log(Level.INFO, msg);
    }

    public static void logWarning(String msg) {
        _logger.log(Level.WARNING, msg);
    }

    public static void logFailure(String msg) {
        _logger.log(Level.SEVERE, msg);
    }

    /**
     * The stack trace of t as printStackTrace writes it.
     */
    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        // Closing flushes the writer, so sw holds the whole trace before it is read.
        pw.close();
        return sw.toString();
    }
}
