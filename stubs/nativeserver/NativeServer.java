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
import java.util.Arrays;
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

    // ---- com.sun.web.monitoring: statistics natives. Each push is written to the log as one
    // "stats <group>: ..." line, the group being "jvm", "replication", "pool <name>",
    // "webmodule //<vs><path>" or "vs <name>".

    private static void stats(String group, String values) {
        log_error(5, "stats " + group + ": " + values);
    }

    // The share of item i of n in an array holding the values of the n items one after the other.
    private static String part(int[] a, int i, int n) {
        return Arrays.toString(Arrays.copyOfRange(a, i * a.length / n, (i + 1) * a.length / n));
    }

    private static String part(long[] a, int i, int n) {
        return Arrays.toString(Arrays.copyOfRange(a, i * a.length / n, (i + 1) * a.length / n));
    }

    private static String part(float[] a, int i, int n) {
        return Arrays.toString(Arrays.copyOfRange(a, i * a.length / n, (i + 1) * a.length / n));
    }

    // JvmManagementStats.updateJvmNativeStats
    public static void updateJvmNativeStats(int[] intData, long[] longData, String[] stringData) {
        stats("jvm", "int=" + Arrays.toString(intData)
              + " long=" + Arrays.toString(longData)
              + " string=" + Arrays.toString(stringData));
    }

    // JdbcConnectionPoolStats.updateConnectionPoolStats: pool i's values start at i times each
    // stride; a slot without a name holds no pool.
    public static void updateConnectionPoolStats(String[] poolNames, int[] intData,
                                                 long[] longData, float[] floatData) {
        int n = poolNames.length;
        for (int i = 0; i < n; i++) {
            if (poolNames[i] != null) {
                stats("pool " + poolNames[i], "int=" + part(intData, i, n)
                      + " long=" + part(longData, i, n) + " float=" + part(floatData, i, n));
            }
        }
    }

    // SessionReplicationStats.jniUpdateSessionReplicationStats
    public static void jniUpdateSessionReplicationStats(int[] intAttributes,
            String[] strAttributes, int[] countWebappStoreArray, String[] instanceIdArray,
            int[] webappStoreIntAttrs, String[] webappStoreStrAttrs) {
        stats("replication", "int=" + Arrays.toString(intAttributes)
              + " string=" + Arrays.toString(strAttributes)
              + " instances=" + Arrays.toString(instanceIdArray)
              + " stores=" + Arrays.toString(countWebappStoreArray)
              + " storeInt=" + Arrays.toString(webappStoreIntAttrs)
              + " storeString=" + Arrays.toString(webappStoreStrAttrs));
    }

    // VirtualServerStats.updateWebModuleStats: intData[0] servlets are valid in the servlet arrays.
    public static void updateWebModuleStats(String vsName, String contextPath, int[] intData,
            long[] longData, String[] servletNames, int[] servletIntData, long[] servletLongData) {
        stats("webmodule //" + vsName + contextPath, "int=" + Arrays.toString(intData)
              + " long=" + Arrays.toString(longData)
              + " servlets=" + Arrays.toString(
                  Arrays.copyOf(servletNames, intData[0]))
              + " servletInt=" + Arrays.toString(servletIntData)
              + " servletLong=" + Arrays.toString(servletLongData));
    }

    // VirtualServerStats.updateVirtualServerStats: virtual server i's values start at i times
    // each stride.
    public static void updateVirtualServerStats(String[] vsNames, int[] intData, long[] longData) {
        int n = vsNames.length;
        for (int i = 0; i < n; i++) {
            stats("vs " + vsNames[i], "int=" + part(intData, i, n)
                  + " long=" + part(longData, i, n));
        }
    }

    // ---- com.meltatra.server.http.session: the native session store of MMapSessionManager and
    // MMapSession. The native server keeps the sessions of a context in a file mapped into
    // memory in the session directory, shared by all its processes; here that region is kept in
    // memory, one per directory and context name, for the life of the process, so a manager of
    // a new configuration finds the sessions of the old one. A manager handle opens a region. A
    // region has maxSessions records of a fixed size (a header and maxValuesPerSession values of
    // valueSize bytes); a session's location is the offset of its record. Records are keyed by
    // the session id the Java side passes. Creating or looking up a session locks its record
    // for the calling thread (another thread waits) until _unlock or _saveSessionData releases
    // it or the record is destroyed. The native side sets MMapSession fields (the ones
    // _cacheSessionFieldReference looks up), so the calls that do get the session object first.
    // Times are in seconds; a session expires its maximum inactive interval after the end of
    // its last request (none yet: never), and Integer.MAX_VALUE, as the Java side keeps a
    // negative interval, never comes.

    private static final int MMAP_RECORD_HEADER = 64;

    private static final class MMapRecord {
        String id;
        long creationTime;
        long lastAccessedTime;
        long accessTime;
        long maxInactiveInterval;
        long reqEndTime;
        byte[] data;
        boolean invalid;
        Thread owner;

        boolean expired(long now) {
            return invalid || (reqEndTime > 0 && now - reqEndTime >= maxInactiveInterval);
        }
    }

    private static final class MMapRegion {
        final int valueSize;
        final int valuesPerSession;
        final MMapRecord[] records;

        MMapRegion(int valueSize, int maxSessions, int valuesPerSession) {
            this.valueSize = valueSize;
            this.valuesPerSession = valuesPerSession;
            records = new MMapRecord[Math.max(maxSessions, 0)];
        }

        long recordSize() {
            return MMAP_RECORD_HEADER + (long) valueSize * valuesPerSession;
        }

        int find(String id) {
            for (int i = 0; i < records.length; i++) {
                if (records[i] != null && records[i].id.equals(id)) {
                    return i;
                }
            }
            return -1;
        }

        /** The record at a location, if it holds that session. */
        MMapRecord at(String id, long location) {
            if (location < 0 || location % recordSize() != 0
                || location / recordSize() >= records.length) {
                return null;
            }
            MMapRecord r = records[(int) (location / recordSize())];
            return (r != null && r.id.equals(id)) ? r : null;
        }

        int slot(MMapRecord r) {
            for (int i = 0; i < records.length; i++) {
                if (records[i] == r) {
                    return i;
                }
            }
            return -1;
        }

        void remove(MMapRecord r) {
            records[slot(r)] = null;
            notifyAll();
        }
    }

    private static final java.util.Map<String, MMapRegion> mmapRegions =
        new java.util.HashMap<String, MMapRegion>();
    private static final java.util.Map<Long, MMapRegion> mmapManagers =
        new java.util.HashMap<Long, MMapRegion>();
    private static long nextMMapManager = 1;

    /** MMapSession's fields that the native side sets, by name. */
    private static final java.util.Map<String, java.lang.reflect.Field> mmapFields =
        new java.util.HashMap<String, java.lang.reflect.Field>();

    private static synchronized MMapRegion mmapRegion(long nativeMgr) {
        return mmapManagers.get(nativeMgr);
    }

    private static long mmapNow() {
        return System.currentTimeMillis() / 1000;
    }

    private static void setMMapField(Object session, String name, Object value) {
        try {
            mmapFields.get(name).set(session, value);
        } catch (Exception e) {
            throw new IllegalStateException("MMapSession field " + name + ": " + e);
        }
    }

    /** Copies a record's times to the session object. */
    private static void setMMapTimes(Object session, MMapRecord r) {
        setMMapField(session, "_creationTime", r.creationTime);
        setMMapField(session, "_lastAccessedTime", r.lastAccessedTime);
        setMMapField(session, "_maxInactiveInterval", r.maxInactiveInterval);
        setMMapField(session, "_prevReqEndTime", r.reqEndTime);
    }

    // Waits while another thread holds the record; false if the record went away meanwhile.
    private static boolean lockMMapRecord(MMapRegion region, MMapRecord r) {
        Thread me = Thread.currentThread();
        while (r.owner != null && r.owner != me) {
            try {
                region.wait();
            } catch (InterruptedException e) {
                me.interrupt();
                return false;
            }
        }
        if (region.slot(r) < 0) {
            return false;
        }
        r.owner = me;
        return true;
    }

    // MMapSessionManager._cppInit: opens the region of the directory and context name; 0 if the
    // directory is missing.
    public static synchronized long _cppInit(String dir, int valueSize, int maxSessions,
            int maxValuesPerSession, int timeOut, String contextName, int maxLocks) {
        File d = new File(dir);
        if (!d.isDirectory()) {
            log_error(3, "mmap session store: no directory " + dir);
            return 0;
        }
        String key = d.getAbsolutePath() + File.separator + contextName;
        MMapRegion region = mmapRegions.get(key);
        if (region == null) {
            region = new MMapRegion(valueSize, maxSessions, maxValuesPerSession);
            mmapRegions.put(key, region);
        }
        long handle = nextMMapManager++;
        mmapManagers.put(handle, region);
        return handle;
    }

    // MMapSessionManager._cppDestroy: closes the handle; the region stays, as the file does.
    public static synchronized void _cppDestroy(long nativeMgr) {
        mmapManagers.remove(nativeMgr);
    }

    // MMapSessionManager._isSessionMangerUsable
    public static boolean _isSessionMangerUsable(long nativeMgr) {
        return mmapRegion(nativeMgr) != null;
    }

    // MMapSessionManager._cacheSessionFieldReference: the MMapSession fields set natively.
    public static synchronized void _cacheSessionFieldReference() throws Exception {
        Class<?> c = Class.forName("com.meltatra.server.http.session.MMapSession");
        for (String name : new String[] {"_creationTime", "_lastAccessedTime",
                                         "_maxInactiveInterval", "_isValid", "_newSession"}) {
            mmapFields.put(name, c.getDeclaredField(name));
        }
        mmapFields.put("_prevReqEndTime", c.getSuperclass().getDeclaredField("_prevReqEndTime"));
        for (java.lang.reflect.Field f : mmapFields.values()) {
            f.setAccessible(true);
        }
    }

    // MMapSessionManager._isValidSession: the session has a record that has not expired.
    public static boolean _isValidSession(long nativeMgr, String id) {
        MMapRegion region = mmapRegion(nativeMgr);
        if (region == null) {
            return false;
        }
        synchronized (region) {
            int i = region.find(id);
            return i >= 0 && !region.records[i].expired(mmapNow());
        }
    }

    // MMapSessionManager._destroySession: removes the record at the location; false if it
    // holds no such session.
    public static boolean _destroySession(long nativeMgr, String id, long location) {
        MMapRegion region = mmapRegion(nativeMgr);
        if (region == null) {
            return false;
        }
        synchronized (region) {
            MMapRecord r = region.at(id, location);
            if (r == null) {
                return false;
            }
            region.remove(r);
            return true;
        }
    }

    // MMapSessionManager._run_C_side_reaper: removes the expired records no request holds.
    public static int _run_C_side_reaper(long nativeMgr) {
        MMapRegion region = mmapRegion(nativeMgr);
        if (region == null) {
            return 0;
        }
        int n = 0;
        long now = mmapNow();
        synchronized (region) {
            for (MMapRecord r : region.records) {
                if (r != null && r.owner == null && r.expired(now)) {
                    region.remove(r);
                    n++;
                }
            }
        }
        return n;
    }

    // MMapSessionManager._unlock: releases the calling thread's lock on the session.
    public static boolean _unlock(long csess, String id, long loc) {
        MMapRegion region = mmapRegion(csess);
        if (region == null) {
            return false;
        }
        synchronized (region) {
            MMapRecord r = region.at(id, loc);
            if (r == null || r.owner != Thread.currentThread()) {
                return false;
            }
            r.owner = null;
            region.notifyAll();
            return true;
        }
    }

    // MMapSession._createSession: a new locked record in a free slot; its location, or -1 when
    // the region is full or the id taken. The session object gets the record's times.
    public static long _createSession(Object session, long csess, byte[] id, int maxInactive) {
        MMapRegion region = mmapRegion(csess);
        if (region == null) {
            return -1;
        }
        synchronized (region) {
            String key = new String(id);
            if (region.find(key) >= 0) {
                return -1;
            }
            for (int i = 0; i < region.records.length; i++) {
                if (region.records[i] == null) {
                    MMapRecord r = new MMapRecord();
                    r.id = key;
                    r.creationTime = mmapNow();
                    r.lastAccessedTime = r.creationTime;
                    r.accessTime = r.creationTime;
                    r.maxInactiveInterval = maxInactive < 0 ? Integer.MAX_VALUE : maxInactive;
                    r.owner = Thread.currentThread();
                    region.records[i] = r;
                    setMMapTimes(session, r);
                    return i * region.recordSize();
                }
            }
            return -1;
        }
    }

    // MMapSession._getSession: locks the session's record; its location, or -1 if there is none.
    public static long _getSession(long csess, byte[] id) {
        MMapRegion region = mmapRegion(csess);
        if (region == null) {
            return -1;
        }
        synchronized (region) {
            int i = region.find(new String(id));
            if (i < 0) {
                return -1;
            }
            MMapRecord r = region.records[i];
            if (!lockMMapRecord(region, r)) {
                return -1;
            }
            return region.slot(r) * region.recordSize();
        }
    }

    // MMapSession._loadSessionData: a request accesses the session: the session's stored values
    // (null before the first save); the session object gets the record's times (the last
    // access is the one before this), and is marked invalid if the record is gone, invalidated
    // or expired.
    public static byte[] _loadSessionData(Object session, long csess, byte[] id, long stoff) {
        MMapRegion region = mmapRegion(csess);
        if (region == null) {
            setMMapField(session, "_isValid", Boolean.FALSE);
            return null;
        }
        synchronized (region) {
            MMapRecord r = region.at(new String(id), stoff);
            if (r == null || r.expired(mmapNow())) {
                setMMapField(session, "_isValid", Boolean.FALSE);
                return null;
            }
            r.lastAccessedTime = r.accessTime;
            r.accessTime = mmapNow();
            setMMapTimes(session, r);
            return r.data;
        }
    }

    // MMapSession._saveSessionData: stores the values, the maximum inactive interval and the
    // end time of the request, releases the calling thread's lock, and the session is no
    // longer new: later requests load it from its record. False if the record is gone or the
    // values do not fit in it.
    public static boolean _saveSessionData(Object session, long csess, byte[] id, byte[] val,
            long stoff, long maxInactiveInterval, long reqEndTime) {
        MMapRegion region = mmapRegion(csess);
        if (region == null) {
            return false;
        }
        synchronized (region) {
            MMapRecord r = region.at(new String(id), stoff);
            if (r == null || val.length > (long) region.valueSize * region.valuesPerSession) {
                return false;
            }
            r.data = val.clone();
            r.maxInactiveInterval = maxInactiveInterval;
            r.reqEndTime = reqEndTime;
            setMMapField(session, "_newSession", Boolean.FALSE);
            if (r.owner == Thread.currentThread()) {
                r.owner = null;
                region.notifyAll();
            }
            return true;
        }
    }

    // MMapSession._invalidate: marks the session's record invalid for every process.
    public static boolean _invalidate(long csess, byte[] id) {
        MMapRegion region = mmapRegion(csess);
        if (region == null) {
            return false;
        }
        synchronized (region) {
            int i = region.find(new String(id));
            if (i < 0) {
                return false;
            }
            region.records[i].invalid = true;
            return true;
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
