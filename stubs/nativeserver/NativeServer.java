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

    /** What the server process does when the Java side asks for a new configuration. */
    private static Runnable reconfiguration = null;

    public static synchronized void setReconfigurationHandler(Runnable handler) {
        reconfiguration = handler;
    }

    // NSAPIRunner.jniRequestReconfiguration: the new configuration is loaded on another thread,
    // as the native server does it after the request that asked for it.
    public static synchronized void requestReconfiguration() {
        if (reconfiguration != null) {
            new Thread(reconfiguration, "reconfiguration").start();
        }
    }

    // NSAPIConnector.isSingleProcess: one process unless -Dnativeserver.multiProcess=true.
    public static boolean isSingleProcess() {
        return !Boolean.getBoolean("nativeserver.multiProcess");
    }

    // ---- com.sun.web.monitoring: statistics natives. The last values pushed are kept per group
    // ("jvm", "replication", "pool <name>", "webmodule //<vs><path>", "vs <name>") and each push
    // is written to the log as one "stats <group>: ..." line.

    private static final java.util.Map<String, String> lastStats =
        new java.util.TreeMap<String, String>();

    private static synchronized void stats(String group, String values) {
        lastStats.put(group, values);
        log_error(5, "stats " + group + ": " + values);
    }

    /** The last values pushed for a statistics group, or null. */
    public static synchronized String getStats(String group) {
        return lastStats.get(group);
    }

    // JvmManagementStats.updateJvmNativeStats
    public static void updateJvmNativeStats(int[] intData, long[] longData, String[] stringData) {
        stats("jvm", "int=" + java.util.Arrays.toString(intData)
              + " long=" + java.util.Arrays.toString(longData)
              + " string=" + java.util.Arrays.toString(stringData));
    }

    // JdbcConnectionPoolStats.updateConnectionPoolStats: pool i's values start at i times each
    // stride; a slot without a name holds no pool.
    public static void updateConnectionPoolStats(String[] poolNames, int[] intData,
                                                 long[] longData, float[] floatData) {
        int n = poolNames.length;
        for (int i = 0; i < n; i++) {
            if (poolNames[i] != null) {
                stats("pool " + poolNames[i],
                      "int=" + java.util.Arrays.toString(java.util.Arrays.copyOfRange(
                          intData, i * intData.length / n, (i + 1) * intData.length / n))
                      + " long=" + java.util.Arrays.toString(java.util.Arrays.copyOfRange(
                          longData, i * longData.length / n, (i + 1) * longData.length / n))
                      + " float=" + java.util.Arrays.toString(java.util.Arrays.copyOfRange(
                          floatData, i * floatData.length / n, (i + 1) * floatData.length / n)));
            }
        }
    }

    // SessionReplicationStats.jniUpdateSessionReplicationStats
    public static void jniUpdateSessionReplicationStats(int[] intAttributes,
            String[] strAttributes, int[] countWebappStoreArray, String[] instanceIdArray,
            int[] webappStoreIntAttrs, String[] webappStoreStrAttrs) {
        stats("replication", "int=" + java.util.Arrays.toString(intAttributes)
              + " string=" + java.util.Arrays.toString(strAttributes)
              + " instances=" + java.util.Arrays.toString(instanceIdArray)
              + " stores=" + java.util.Arrays.toString(countWebappStoreArray)
              + " storeInt=" + java.util.Arrays.toString(webappStoreIntAttrs)
              + " storeString=" + java.util.Arrays.toString(webappStoreStrAttrs));
    }

    // VirtualServerStats.updateWebModuleStats: intData[0] servlets are valid in the servlet arrays.
    public static void updateWebModuleStats(String vsName, String contextPath, int[] intData,
            long[] longData, String[] servletNames, int[] servletIntData, long[] servletLongData) {
        stats("webmodule //" + vsName + contextPath, "int=" + java.util.Arrays.toString(intData)
              + " long=" + java.util.Arrays.toString(longData)
              + " servlets=" + java.util.Arrays.toString(
                  java.util.Arrays.copyOf(servletNames, intData[0]))
              + " servletInt=" + java.util.Arrays.toString(servletIntData)
              + " servletLong=" + java.util.Arrays.toString(servletLongData));
    }

    // VirtualServerStats.updateVirtualServerStats: virtual server i's values start at i times
    // each stride.
    public static void updateVirtualServerStats(String[] vsNames, int[] intData, long[] longData) {
        int n = vsNames.length;
        for (int i = 0; i < n; i++) {
            stats("vs " + vsNames[i],
                  "int=" + java.util.Arrays.toString(java.util.Arrays.copyOfRange(
                      intData, i * intData.length / n, (i + 1) * intData.length / n))
                  + " long=" + java.util.Arrays.toString(java.util.Arrays.copyOfRange(
                      longData, i * longData.length / n, (i + 1) * longData.length / n)));
        }
    }

    // ShexpUtil.match: whether the path matches the shell expression: * any run of characters,
    // / included; ? one character; [set] one character of the set (a-z ranges, ^ first
    // negates); \ takes the next character as it is.
    public static boolean match(String path, String pattern) {
        return match(path, 0, pattern, 0);
    }

    private static boolean match(String s, int i, String p, int j) {
        for (; j < p.length(); j++) {
            char c = p.charAt(j);
            if (c == '*') {
                for (int k = i; k <= s.length(); k++) {
                    if (match(s, k, p, j + 1)) {
                        return true;
                    }
                }
                return false;
            }
            if (i == s.length()) {
                return false;
            }
            if (c == '[') {
                int end = p.indexOf(']', j + 2);
                if (end < 0) {
                    return false;
                }
                boolean negate = p.charAt(j + 1) == '^';
                boolean found = false;
                for (int k = negate ? j + 2 : j + 1; k < end; k++) {
                    if (k + 2 < end && p.charAt(k + 1) == '-') {
                        found |= s.charAt(i) >= p.charAt(k) && s.charAt(i) <= p.charAt(k + 2);
                        k += 2;
                    } else {
                        found |= s.charAt(i) == p.charAt(k);
                    }
                }
                if (found == negate) {
                    return false;
                }
                j = end;
            } else if (c == '\\' && j + 1 < p.length()) {
                if (s.charAt(i) != p.charAt(++j)) {
                    return false;
                }
            } else if (c != '?' && c != s.charAt(i)) {
                return false;
            }
            i++;
        }
        return i == s.length();
    }
}
