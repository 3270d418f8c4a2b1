/*
 * Stand-in for the native web server process: the static methods that the stand-in library
 * j2eeplugin (stubs/native/j2eeplugin.c) forwards the Java side's native calls to.
 */
package nativeserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class NativeServer {

    /** Names of the native log levels, indexed by NSAPIServerHandler's LOG_* numbers. */
    private static final String[] LEVELS = {
        "warning", "config", "security", "failure", "catastrophe", "info", "fine", "finer", "finest"
    };

    /** The instance's error log; null writes to standard error. */
    private static PrintStream log = null;

    private NativeServer() {
    }

    /**
     * Appends the server log records to the given file from now on.
     */
    public static synchronized void setLogFile(File file) throws IOException {
        file.getParentFile().mkdirs();
        log = new PrintStream(new FileOutputStream(file, true), true, "UTF-8");
    }

    // NSAPIServerHandler.log_error
    public static synchronized void log_error(int level, String message) {
        String name = (level >= 0 && level < LEVELS.length) ? LEVELS[level] : "level " + level;
        String stamp = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss").format(new Date());
        PrintStream out = (log != null) ? log : System.err;
        out.println("[" + stamp + "] " + name + ": " + message.trim());
    }

    // NSAPIConnector.isSingleProcess: one process unless -Dnativeserver.multiProcess=true.
    public static boolean isSingleProcess() {
        return !Boolean.getBoolean("nativeserver.multiProcess");
    }
}
