/*
 * Samples JVM class-loading, memory, thread, garbage-collection and runtime figures through the
 * java.lang.management beans and pushes them to native code. updateJvmManagmentStats runs the
 * steps in order: updateJvmData resets and refills the fields, getJvmData copies them into
 * reusable int, long and String arrays laid out by the index constants, and the native call
 * receives those arrays. If reading fails the native call is skipped and the arrays keep the
 * previous sample. The VM version, name and vendor are read while vmVersion is still null and then
 * cached.
 */
package com.sun.web.monitoring;

import java.lang.management.ClassLoadingMXBean;
import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

public class JvmManagementStats
{
    // JVM statistics indexes into the array
    public static final int TOTAL_LOADED_CLASS_COUNT_INDEX = 0;
    public static final int UNLOADED_CLASS_COUNT_INDEX = 1;
    public static final int HEAP_MEMORY_USED_INDEX = 2;
    public static final int TOTAL_STARTED_THR_COUNT_INDEX = 3;
    public static final int GARBAGE_COLLECTION_COUNT_INDEX = 4;
    public static final int GARBAGE_COLLECTION_TIME_INDEX = 5;
    /**
     * Size of the long array; the long indexes above run from 0 to 5.
     */
    public static final int JVM_MGMT_LONG_LAST_INDEX = 6;
    
    public static final int LOADED_CLASS_COUNT_INDEX = 0;
    public static final int PEAK_THREAD_COUNT_INDEX = 1;
    public static final int THREAD_COUNT_INDEX = 2;
    /**
     * Size of the int array, matching the three int indexes.
     */
    public static final int JVM_MGMT_INT_LAST_INDEX =3;
    
    // JVM information indexes into the array
    public static final int VM_VERSION_INDEX = 0;
    public static final int VM_NAME_INDEX = 1;
    public static final int VM_VENDOR_INDEX = 2;
    public static final int JVM_MGMT_STRING_LAST_INDEX = 3;
    
    private int loadedClassCount;
    private long totalLoadedClassCount;
    private long unloadedClassCount;
    private long sizeHeapUsed;
    private int threadCount;
    private int peakThreadCount;
    private long totStartedThrCount;
    private long garbageCollectionCount;
    private long garbageCollectionTime;
    
    /**
     * The arrays are allocated once in the constructor, with sizes equal to the LAST_INDEX
     * constants, and overwritten on every update.
     */
    private long[] jvmLongData;
    private int[] jvmIntData;
    private String vmVersion;
    private String vmName;
    private String vmVendor;
    private String[] jvmStringData;
    /**
     * Set after a failed read and cleared after a successful one, so only the first failure in a
     * run of failures logs at WARNING.
     */
    private boolean fErrorStatsCollection;
    
    private static native void updateJvmNativeStats(int[] intData, 
                                     long[] longData, String[] stringData);
    
    JvmManagementStats() {
        jvmLongData = new long[6];
        jvmIntData = new int[3];
        jvmStringData = new String[3];
        vmVersion = null;
        vmName = null;
        vmVendor = null;
        fErrorStatsCollection = false;
    }
    
    /**
     * The error flag is cleared only once a read has succeeded, which lets the next failure log at
     * WARNING again.
     */
    boolean updateJvmManagmentStats() {
        if (!updateJvmData()) {
            return false;
        } else {
            fErrorStatsCollection = false;
            getJvmData();
            updateJvmNativeStats(jvmIntData, jvmLongData, jvmStringData);
            return true;
        }        
    }
    
    private void resetData() {
        loadedClassCount = 0;
        totalLoadedClassCount = 0;
        unloadedClassCount = 0;
        sizeHeapUsed = 0;
        threadCount = 0;
        peakThreadCount = 0;
        totStartedThrCount = 0;
        garbageCollectionCount = 0;
        garbageCollectionTime = 0;
    }
    
    private boolean updateJvmData() {
        try {
            // The reset is needed because the garbage-collection totals are built with +=; without
            // it each call would add onto the previous sample.
            resetData();
            ClassLoadingMXBean cmx = null;
            cmx = ManagementFactory.getClassLoadingMXBean();
            loadedClassCount = cmx.getLoadedClassCount();
            totalLoadedClassCount = cmx.getTotalLoadedClassCount();
            unloadedClassCount = cmx.getUnloadedClassCount();
            MemoryMXBean mmx = ManagementFactory.getMemoryMXBean();
            sizeHeapUsed = mmx.getHeapMemoryUsage().getUsed();
            ThreadMXBean tmbean = ManagementFactory.getThreadMXBean();
            threadCount = tmbean.getThreadCount();
            peakThreadCount = tmbean.getPeakThreadCount();
            totStartedThrCount = tmbean.getTotalStartedThreadCount();
            RuntimeMXBean runtimemx = null;
            // VM identity does not change, so it is read only once
            if (vmVersion == null) {
                runtimemx = ManagementFactory.getRuntimeMXBean();
                vmVersion = runtimemx.getVmVersion();
                vmName = runtimemx.getVmName();
                vmVendor = runtimemx.getVmVendor();
            }
            List<GarbageCollectorMXBean> gcmxbean = 
                ManagementFactory.getGarbageCollectorMXBeans();
            GarbageCollectorMXBean tmp = null;
            // Sums count and time over every collector; for example, collectors reporting 12 and 3
            // collections give 15.
            for(Iterator iter = gcmxbean.iterator(); iter.hasNext(); ) { 
                tmp = null;
                tmp = (GarbageCollectorMXBean) iter.next();
                garbageCollectionCount += tmp.getCollectionCount();
                garbageCollectionTime += tmp.getCollectionTime();
            }
            
        } catch (Exception e) {
            String msgParam = "jvm management";
            Level level = Level.WARNING;
            if (!fErrorStatsCollection) {
                fErrorStatsCollection = true;
            } else {
                level = Level.FINEST;
            }
            JvmStatsManager.logErrorMessage(level, e, msgParam);
            return false;
        }
        return true;
    }
    
    /**
     * Copies the latest sample into the arrays, with the strings taken from the cached VM
     * identity. It always returns true.
     */
    private boolean getJvmData() {
        jvmIntData[LOADED_CLASS_COUNT_INDEX] = loadedClassCount;
        jvmIntData[PEAK_THREAD_COUNT_INDEX] = peakThreadCount;
        jvmIntData[THREAD_COUNT_INDEX] = threadCount;
        
        jvmLongData[TOTAL_LOADED_CLASS_COUNT_INDEX] = totalLoadedClassCount;
        jvmLongData[UNLOADED_CLASS_COUNT_INDEX] = unloadedClassCount;
        jvmLongData[HEAP_MEMORY_USED_INDEX] = sizeHeapUsed;
        jvmLongData[TOTAL_STARTED_THR_COUNT_INDEX] = totStartedThrCount;
        jvmLongData[GARBAGE_COLLECTION_COUNT_INDEX] = garbageCollectionCount;
        jvmLongData[GARBAGE_COLLECTION_TIME_INDEX] = garbageCollectionTime;
        jvmStringData[VM_VERSION_INDEX] = vmVersion;
        jvmStringData[VM_NAME_INDEX] = vmName;
        jvmStringData[VM_VENDOR_INDEX] = vmVendor;
        return true;
    }
}
