package com.sun.webserver.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.AccessController;
import java.text.MessageFormat;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

import sun.security.action.GetPropertyAction;

/**
 * ServerFormatter is formatter for common Java Format.
 * Prints the formatted message.
 * If an exception is passed with the Log Record then
 * the stack trace is printed as well.
 */

public class ServerFormatter extends SimpleFormatter {

    private MessageFormat formatter;

    /**
     * Read with privileges so it works when a security manager is active.
     */
    private static final String lineSeparator =  (String)
        AccessController.doPrivileged(
                                      new GetPropertyAction("line.separator"));


    private static final String fieldSeparator = " ";

    /**
     * Constructor.
     */
    public ServerFormatter () {
        super();
    }

    public synchronized String format(LogRecord record) {
        StringBuffer response = new StringBuffer();
        // formatMessage localizes through the record's bundle and fills in its parameters; no time
        // or level is added.
        response.append(formatMessage(record));

        if (record.getThrown() != null) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                record.getThrown().printStackTrace(pw);
                pw.close();
                // The trace starts on a new line. A failure while writing it is ignored, and the
                // message alone is returned.
                response.append(lineSeparator);
                response.append(sw.toString());
            } catch (Exception ex) {
            }
        }
        return response.toString();

    }
}
