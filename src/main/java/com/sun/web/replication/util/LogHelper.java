/*
 * Looks up a message key in the shared replication bundle and formats it with the given arguments.
 * If the key is missing, it logs a warning and formats the key itself instead. A single instance
 * is created eagerly and served by getInstance, which LogUtil exposes as LOGHELPER.
 */
package com.sun.web.replication.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHelper implements LogUtil {

    private static LogHelper theInstance = new LogHelper();

    static LogHelper getInstance() {
        return theInstance;
    }

    public static String getLogMessage(String messageId, Object arg0) {
        return getLogMessage(messageId, new Object[] { arg0 });
    }

    public static String getLogMessage(String messageId, Object[] args) {
        String message = null;

        try {
            message = RES_BUNDLE.getString(messageId);
        } catch (MissingResourceException ex) {
            LOGGER.log(Level.WARNING, "replication.logging.exception", ex);
            // fall back to formatting the message id itself
            message = messageId;
        }
        // Arguments fill the numbered placeholders, so the text "Pool {0} ready" with argument
        // "p1" becomes "Pool p1 ready".
        return MessageFormat.format(message, args);
    }

    private LogHelper() {

    }

}
