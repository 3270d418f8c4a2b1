/*
 * Stand-in for the logging module of the search engine the search subsystem was written for
 * (com.sun.kt.search), which cannot be had. One process-wide log: entries at or below the set
 * level are written, with time, module and level, to the set stream (System.err at first).
 */
package com.sun.kt.search;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Log {
    private static Log log;
    private static PrintWriter stream = new PrintWriter(System.err, true);
    private static int level = 0;

    protected Log() {
    }

    public static synchronized Log getLog() {
        if (log == null) {
            log = new Log();
        }
        return log;
    }

    public static synchronized void setStream(PrintWriter out) {
        stream = out;
    }

    public static synchronized void setLevel(int l) {
        level = l;
    }

    public static void log(String module, int l, String message) {
        log(module, l, message, null);
    }

    public static synchronized void log(String module, int l, String message,
                                        Throwable t) {
        if (stream == null || l > level) {
            return;
        }
        stream.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                       + " " + module + " [" + l + "] " + message);
        if (t != null) {
            t.printStackTrace(stream);
        }
        stream.flush();
    }
}
