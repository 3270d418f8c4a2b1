package com.sun.web.monitoring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Reads the statistics of every web module from the Catalina MBeans (the JSR-77 WebModule and
 * Servlet names and the session Manager) and passes them to native code: one call per web module
 * with the values of its servlets and, when all statistics are asked for, one call with the totals
 * of each virtual server.
 */
class VirtualServerStats {

    // Index references for the int values of a web module or a virtual server
    /**
     * Number of servlets read for a web module (the valid entries of its servlet arrays), or
     * number of web modules of a virtual server.
     */
    public static final int COUNT_CHILDREN_INDEX = 0;
    /**
     * Requests served by all servlets of the web module, or by all web modules of the virtual
     * server.
     */
    public static final int COUNT_REQUESTS_INDEX = 1;
    public static final int COUNT_ERRORS_INDEX = 2;
    /**
     * Active sessions from the module's session Manager; stays 0 when the module has no Manager
     * MBean or it cannot be read.
     */
    public static final int ACTIVE_SESSIONS_INDEX = 3;
    /**
     * Length of one module's int values, and the stride of one virtual server in the array passed
     * to updateVirtualServerStats.
     */
    public static final int INTDATA_LAST_INDEX = 4;

    // Index references for the long values of a web module or a virtual server
    /** The longest time one request took in any servlet. */
    public static final int MAXTIME_IN_MILLIS_INDEX = 0;
    /** The time the requests took in all servlets together. */
    public static final int PROCESS_TIME_IN_MILLIS_INDEX = 1;
    /**
     * Length of one module's long values, and the stride of one virtual server in the long array.
     */
    public static final int LONGDATA_LAST_INDEX = 2;

    private static final String WEB_MODULE_PATTERN = "*:j2eeType=WebModule,*";
    private static final String SERVLET_PATTERN = "*:j2eeType=Servlet,*";
    private static final String MANAGER_PATTERN = "*:type=Manager,*";

    /**
     * Set after a failed read so that repeat failures log at FINEST. Cleared by the next update
     * in which every read succeeds.
     */
    private boolean fErrorStatsCollection = false;

    /**
     * servletNames[i] belongs with the values that start at i times the ServletStats strides in
     * the servlet arrays; only the first intData[COUNT_CHILDREN_INDEX] entries are valid.
     */
    private static native void updateWebModuleStats(String vsName, String contextPath,
                                                     int[] intData, long[] longData,
                                                     String[] servletNames,
                                                     int[] servletIntData,
                                                     long[] servletLongData);

    /**
     * vsNames[i] belongs with the values that start at i times each LAST_INDEX stride.
     */
    private static native void updateVirtualServerStats(String[] vsNames, int[] intData,
                                                        long[] longData);

    VirtualServerStats() {
    }

    /**
     * Sends the statistics of every web module to native code (asked for by either flag), and
     * with <code>all</code> the totals of every virtual server as well. A servlet or session
     * manager that cannot be read is left out. Returns false if any read failed.
     */
    boolean updateAllWebModules(MBeanServer mbs, boolean all, boolean allApps) {
        List modules;
        // Servlets and managers are queried once per update and grouped by moduleKey, so each
        // module finds its own with a map lookup.
        Map servletsByModule = new HashMap();
        Map managersByModule = new HashMap();
        try {
            modules = new ArrayList(mbs.queryNames(new ObjectName(WEB_MODULE_PATTERN), null));
            Iterator iter = mbs.queryNames(new ObjectName(SERVLET_PATTERN), null).iterator();
            while (iter.hasNext()) {
                ObjectName servlet = (ObjectName) iter.next();
                // The WebModule key property holds the module name; moduleKey strips a trailing
                // root "/" so it matches the module's own name.
                String key = moduleKey(servlet.getDomain(), servlet.getKeyProperty("WebModule"));
                List list = (List) servletsByModule.get(key);
                if (list == null) {
                    list = new ArrayList();
                    servletsByModule.put(key, list);
                }
                list.add(servlet);
            }
            iter = mbs.queryNames(new ObjectName(MANAGER_PATTERN), null).iterator();
            while (iter.hasNext()) {
                ObjectName manager = (ObjectName) iter.next();
                String path = manager.getKeyProperty("path");
                // The Manager name gives host and path apart, so the module name is rebuilt: host
                // server1 with path /app gives "//server1/app"; a null path gives "//server1".
                managersByModule.put(moduleKey(manager.getDomain(), "//"
                    + manager.getKeyProperty("host") + (path == null ? "" : path)), manager);
            }
        } catch (JMException e) {
            // A failed query sends nothing to native code for this update.
            logError(e);
            return false;
        }

        boolean result = true;
        // Totals per virtual server name, in name order
        TreeMap vsInt = new TreeMap();
        // vsInt and vsLong always get a name together, so vsl is set whenever vsi is.
        TreeMap vsLong = new TreeMap();
        // One ServletStats is reused; getServletData takes each servlet's values into the arrays
        // before the next servlet is read.
        ServletStats servletStats = new ServletStats();
        for (int m = 0; m < modules.size(); m++) {
            ObjectName module = (ObjectName) modules.get(m);
            String name = moduleName(module.getKeyProperty("name"));
            // A module whose name does not start with "//" is skipped, and it is left out of the
            // virtual server totals too.
            if (name == null) {
                continue;
            }
            String key = moduleKey(module.getDomain(), name);
            // The name is "//<virtual server><context path>", "//<virtual server>" for the root
            int slash = name.indexOf('/', 2);
            // "//server1/app" gives slash 9, vsName "server1" and contextPath "/app"; "//server1"
            // gives vsName "server1" and contextPath "/".
            String vsName = (slash < 0) ? name.substring(2) : name.substring(2, slash);
            String contextPath = (slash < 0) ? "/" : name.substring(slash);

            List servlets = (List) servletsByModule.get(key);
            int size = (servlets == null) ? 0 : servlets.size();
            // The arrays are sized for every servlet, but only the first count entries are filled
            // when some reads fail.
            String[] servletNames = new String[size];
            int[] servletIntData = new int[ServletStats.SERVLET_INTDATA_LAST_INDEX * size];
            long[] servletLongData = new long[ServletStats.SERVLET_LONGDATA_LAST_INDEX * size];
            int[] intData = new int[INTDATA_LAST_INDEX];
            long[] longData = new long[LONGDATA_LAST_INDEX];

            int count = 0;
            for (int s = 0; s < size; s++) {
                ObjectName servlet = (ObjectName) servlets.get(s);
                try {
                    servletStats.retrieveStatsFromMBeans(mbs, vsName, servlet);
                } catch (JMException e) {
                    // A failed servlet leaves no gap in the arrays
                    logError(e);
                    result = false;
                    continue;
                }
                // Offsets use count, not s: if the second of three servlets fails, the third's
                // values start at stride 1.
                int intOffset = ServletStats.SERVLET_INTDATA_LAST_INDEX * count;
                int longOffset = ServletStats.SERVLET_LONGDATA_LAST_INDEX * count;
                servletStats.getServletData(servletIntData, servletLongData,
                                            intOffset, longOffset);
                servletNames[count] = servlet.getKeyProperty("name");
                intData[COUNT_REQUESTS_INDEX] +=
                    servletIntData[intOffset + ServletStats.SERVLET_COUNT_REQUESTS];
                intData[COUNT_ERRORS_INDEX] +=
                    servletIntData[intOffset + ServletStats.SERVLET_COUNT_ERRORS];
                // Maximum, not a sum: the longest single request of any servlet.
                longData[MAXTIME_IN_MILLIS_INDEX] = Math.max(longData[MAXTIME_IN_MILLIS_INDEX],
                    servletLongData[longOffset + ServletStats.SERVLET_MAXTIME_IN_MILLIS]);
                longData[PROCESS_TIME_IN_MILLIS_INDEX] +=
                    servletLongData[longOffset + ServletStats.SERVLET_PROCESS_TIME_IN_MILLIS];
                count++;
            }
            intData[COUNT_CHILDREN_INDEX] = count;

            // A module whose session manager registers no MBean counts no sessions
            ObjectName manager = (ObjectName) managersByModule.get(key);
            if (manager != null) {
                try {
                    // On failure the session count stays 0 and the module is still sent.
                    intData[ACTIVE_SESSIONS_INDEX] =
                        ((Integer) mbs.getAttribute(manager, "activeSessions")).intValue();
                } catch (JMException e) {
                    logError(e);
                    result = false;
                }
            }

            // Sent even after failed reads, with the values that could be read.
            updateWebModuleStats(vsName, contextPath, intData, longData,
                                 servletNames, servletIntData, servletLongData);

            int[] vsi = (int[]) vsInt.get(vsName);
            long[] vsl = (long[]) vsLong.get(vsName);
            if (vsi == null) {
                vsi = new int[INTDATA_LAST_INDEX];
                vsl = new long[LONGDATA_LAST_INDEX];
                vsInt.put(vsName, vsi);
                vsLong.put(vsName, vsl);
            }
            // Counts web modules, including those with no servlets.
            vsi[COUNT_CHILDREN_INDEX]++;
            vsi[COUNT_REQUESTS_INDEX] += intData[COUNT_REQUESTS_INDEX];
            vsi[COUNT_ERRORS_INDEX] += intData[COUNT_ERRORS_INDEX];
            vsi[ACTIVE_SESSIONS_INDEX] += intData[ACTIVE_SESSIONS_INDEX];
            vsl[MAXTIME_IN_MILLIS_INDEX] = Math.max(vsl[MAXTIME_IN_MILLIS_INDEX],
                                                    longData[MAXTIME_IN_MILLIS_INDEX]);
            vsl[PROCESS_TIME_IN_MILLIS_INDEX] += longData[PROCESS_TIME_IN_MILLIS_INDEX];
        }

        // With no web module, updateVirtualServerStats is not called at all.
        if (all && !vsInt.isEmpty()) {
            int numVs = vsInt.size();
            // TreeMap keys come in ascending order; virtual server i's ints start at 4 * i, so i =
            // 1 fills 4 to 7.
            String[] vsNames = (String[]) vsInt.keySet().toArray(new String[numVs]);
            int[] intData = new int[INTDATA_LAST_INDEX * numVs];
            long[] longData = new long[LONGDATA_LAST_INDEX * numVs];
            for (int i = 0; i < numVs; i++) {
                System.arraycopy(vsInt.get(vsNames[i]), 0, intData,
                                 INTDATA_LAST_INDEX * i, INTDATA_LAST_INDEX);
                System.arraycopy(vsLong.get(vsNames[i]), 0, longData,
                                 LONGDATA_LAST_INDEX * i, LONGDATA_LAST_INDEX);
            }
            updateVirtualServerStats(vsNames, intData, longData);
        }

        // The flag is cleared only by a fully successful update, so the next failure logs at
        // WARNING again.
        if (result) {
            fErrorStatsCollection = false;
        }
        return result;
    }

    /**
     * Keys a web module by its domain and its name as moduleName gives it.
     */
    private static String moduleKey(String domain, String name) {
        // A name without "//" gives the key "<domain> null"; no module looks that up, because such
        // modules are skipped.
        return domain + " " + moduleName(name);
    }

    /**
     * Returns a web module's "//<virtual server><context path>" name without the "/" that ends
     * the root module's name, so that every MBean's form of it matches; null if it has none.
     */
    private static String moduleName(String name) {
        if (name == null || !name.startsWith("//")) {
            return null;
        }
        // Strips only when this "/" is the only one after "//": "//server1/" becomes "//server1",
        // but "//server1/app/" is kept.
        if (name.endsWith("/") && name.indexOf('/', 2) == name.length() - 1) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }

    private void logError(Exception e) {
        Level level = Level.WARNING;
        // The first failure logs at WARNING, and the ones after it at FINEST until an update
        // succeeds.
        if (!fErrorStatsCollection) {
            fErrorStatsCollection = true;
        } else {
            level = Level.FINEST;
        }
        JvmStatsManager.logErrorMessage(level, e, "web module");
    }
}
