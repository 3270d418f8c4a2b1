/*
 * Reads statistics from every JDBC connection pool MBean in the resources domain and hands them to
 * native code in batches of flat arrays. updateJdbcConnectionPools queries the matching object
 * names and drives one reused instance through each pool: resetObject clears it,
 * updateConnectionPool fills its fields from MBean attributes, and getConnectionPoolData copies
 * them into the int, long and float arrays at the pool's slot. Each pool takes 11 ints, 2 longs
 * and 1 float, so slot n starts at n times those sizes. A static set of pool names, shared across
 * calls, keeps repeated read failures for the same pool from logging at WARNING more than once.
 */
package com.sun.web.monitoring;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

class JdbcConnectionPoolStats {
        
    private String poolName;
    private int maxConnections;
    private int currentConnections;
    
    private int peakConnections;
    private long totalLeasedConnections;
    private int freeConnections;
    private int leasedConnections;
    private int totalFailedValidation;
    private int totalRecreatedConnections;
    private int queueSize;
    private int peakQueueSize;
    private long peakWaitTime;
    private int totalResized;
    private int totalTimedout;
    private float averageQueueTime;
    
    // Index references for Integer values in connection pool stats
    public static final int JDBC_MAX_CONNECTIONS_INDEX = 0;
    public static final int JDBC_CURRENT_CONNECTIONS_INDEX = 1;
    public static final int JDBC_PEAK_CONNECTIONS_INDEX = 2;
    public static final int JDBC_FREE_CONNECTIONS_INDEX = 3;
    public static final int JDBC_LEASED_CONNECTIONS_INDEX = 4;
    public static final int JDBC_TOTAL_FAILED_VALIDATION_INDEX = 5;
    public static final int JDBC_TOTAL_RECREATED_CONNECTIONS_INDEX = 6;
    public static final int JDBC_QUEUE_SIZE_INDEX = 7;
    public static final int JDBC_PEAK_QUEUE_SIZE_INDEX = 8;
    public static final int JDBC_TOTAL_RESIZED_INDEX = 9;
    public static final int JDBC_TOTAL_TIMEDOUT_INDEX = 10;
    /**
     * Number of int values per pool; it is both the stride between pools in the int array and the
     * multiplier for that array's size.
     */
    public static final int JDBC_CONNPOOL_INT_LAST_INDEX = 11;
    
    // Index references for Float values in connection pool stats
    public static final int JDBC_AVERAGE_QUEUE_TIME_INDEX = 0;
    /**
     * One float per pool, so a pool's float index equals its slot number.
     */
    public static final int JDBC_CONNPOOL_FLOAT_LAST_INDEX = 1;
    
    // Index references for Long values in connection pool stats
    public static final int JDBC_TOTAL_LEASED_CONNECTIONS_INDEX = 0;
    public static final int JDBC_PEAK_WAIT_TIME_INDEX = 1;
    /**
     * Two longs per pool: slot n uses indexes 2n and 2n+1.
     */
    public static final int JDBC_CONNPOOL_LONG_LAST_INDEX = 2;
    
    /**
     * Largest number of pools sent in one native call; the arrays are sized for at most this many.
     */
    private static final int MAX_UPDATE_SIZE_CONN_POOL = 32;
    /**
     * Names of pools whose attribute read has already failed once; created lazily on the first
     * failure and shared by every call, with no code here removing entries.
     */
    private static HashSet<String> _errorJdbcPoolNames = null;
    
    /**
     * Takes parallel arrays: poolNames[i] pairs with the ints from 11*i, the longs from 2*i and
     * the float at i.
     */
    private static native void updateConnectionPoolStats(String[] poolNames, int[] intData, 
                                             long[] longData, float[] floatData);
    
    JdbcConnectionPoolStats() {
    }
    
    /**
     * Clears the fields before the instance is reused for the next pool; clearing poolName matters
     * because a failure while reading PoolName then leaves it null, which the error handler treats
     * as an unnamed pool.
     */
    void resetObject() {
        
        poolName = null;
        maxConnections = 0;
        currentConnections = 0;
        
        peakConnections = 0;
        totalLeasedConnections = 0;
        freeConnections = 0;
        leasedConnections = 0;
        totalFailedValidation = 0;
        totalRecreatedConnections = 0;
        queueSize = 0;
        peakWaitTime = 0;
        totalResized = 0;
        totalTimedout = 0;
        averageQueueTime = 0;        
    }
    
    /**
     * Reads each attribute in turn; the first JMException stops the reads, leaving later fields at
     * their reset values, and the method returns false so the caller skips this pool.
     */
    boolean updateConnectionPool (MBeanServer mbs, ObjectName rMon) 
    {        
        try {            
            poolName = (String)mbs.getAttribute(rMon, "PoolName");
            maxConnections = 
                ((Integer)mbs.getAttribute(rMon, "MaxConnections")).intValue();
            currentConnections = 
                ((Integer)mbs.getAttribute(rMon, "CurrentConnections")).intValue();
            
            peakConnections = 
                ((Integer)mbs.getAttribute(rMon, "PeakConnections")).intValue();
            totalLeasedConnections = 
                ((Long)mbs.getAttribute(rMon, "TotalLeased")).longValue();
            freeConnections = 
                ((Integer)mbs.getAttribute(rMon, "FreeConnections")).intValue();
            leasedConnections = 
                ((Integer)mbs.getAttribute(rMon, "LeasedConnections")).intValue();
            totalFailedValidation = 
                ((Integer)mbs.getAttribute(rMon, "TotalFailedValidation")).intValue();
            totalRecreatedConnections = 
                ((Integer)mbs.getAttribute(rMon, "TotalRecreatedConnections")).intValue();
            queueSize = 
                ((Integer)mbs.getAttribute(rMon, "QueueSize")).intValue();
            peakQueueSize = 
                ((Integer)mbs.getAttribute(rMon, "PeakQueueSize")).intValue();
            peakWaitTime = 
                ((Long)mbs.getAttribute(rMon, "PeakWaitTime")).longValue();
            averageQueueTime = 
                ((Float)mbs.getAttribute(rMon, "AverageQueueTime")).floatValue();
            totalResized = 
                ((Integer)mbs.getAttribute(rMon, "TotalResized")).intValue();
            totalTimedout = 
                ((Integer)mbs.getAttribute(rMon, "TotalTimedOut")).intValue();
        } 
        catch (JMException e) {
            String msgParam = "jdbc connection pools";
            if (_errorJdbcPoolNames == null) {
                _errorJdbcPoolNames = new HashSet<String>();                
            }
            // The first failure for a named pool logs at WARNING and later ones at FINEST; when
            // the name is unknown there is nothing to remember, so it logs at WARNING every time.
            Level level = Level.WARNING;
            if (poolName != null) {
                if (!_errorJdbcPoolNames.contains(poolName)) {
                    _errorJdbcPoolNames.add(poolName);
                } else {
                    level = Level.FINEST;
                }                
            }
            JvmStatsManager.logErrorMessage(level, e, msgParam);
            return false;
        }
        return true;
    }
    
    /**
     * Writes this pool's values into the caller's arrays at the given base offsets; the caller
     * must leave room for 11 ints, 2 longs and 1 float from those offsets. It always returns true.
     */
    public boolean getConnectionPoolData(int[] intData, long[] longData, 
                                         float[] floatData, 
                                         int intOffset, int longOffset, 
                                         int floatOffset)
    {        
        intData[intOffset + JDBC_MAX_CONNECTIONS_INDEX] = maxConnections;
        intData[intOffset + JDBC_CURRENT_CONNECTIONS_INDEX] = currentConnections;
        
        intData[intOffset + JDBC_PEAK_CONNECTIONS_INDEX] = peakConnections;
        intData[intOffset + JDBC_FREE_CONNECTIONS_INDEX] = freeConnections;
        intData[intOffset + JDBC_LEASED_CONNECTIONS_INDEX] = leasedConnections;
        intData[intOffset + JDBC_TOTAL_FAILED_VALIDATION_INDEX] = totalFailedValidation;
        intData[intOffset + JDBC_TOTAL_RECREATED_CONNECTIONS_INDEX] = totalRecreatedConnections;
        intData[intOffset + JDBC_QUEUE_SIZE_INDEX] = queueSize;
        intData[intOffset + JDBC_PEAK_QUEUE_SIZE_INDEX] = peakQueueSize;
        intData[intOffset + JDBC_TOTAL_RESIZED_INDEX] = totalResized;
        intData[intOffset + JDBC_TOTAL_TIMEDOUT_INDEX] = totalTimedout;

        longData[longOffset + JDBC_TOTAL_LEASED_CONNECTIONS_INDEX] = 
            totalLeasedConnections;
        longData[longOffset + JDBC_PEAK_WAIT_TIME_INDEX] = peakWaitTime;
        floatData[floatOffset + JDBC_AVERAGE_QUEUE_TIME_INDEX] =
            averageQueueTime;
        
        return true;        
    }
    
    static public boolean updateJdbcConnectionPools(MBeanServer mbs) {
        
        ObjectName jdbcConnPoolMon = null;
        try {
            // The pattern matches every MBean in the resources domain with type=ConnectionPool,
            // whatever its other key properties.
            jdbcConnPoolMon = new ObjectName(JmxDomain.RESOURCES_DOMAIN + ":" +
            "type=ConnectionPool,*");
        } 
        catch (MalformedObjectNameException e) {
            // A malformed pattern reports failure without logging.
            return false;
        }
        
        Set set = mbs.queryNames(jdbcConnPoolMon, null);
        
        int numConnPools = set.size();
        int updateSize = 0;
        // No pools means nothing to send, which counts as success.
        if (numConnPools <= 0) {
            return true;
        }
        else if (numConnPools > MAX_UPDATE_SIZE_CONN_POOL) {
            // Example: 40 pools give an updateSize of 32, so the arrays hold 352 ints, 64 longs
            // and 32 floats, and the pools go out as a batch of 32 followed by a batch of 8.
            updateSize = MAX_UPDATE_SIZE_CONN_POOL;
        } else {
            updateSize = numConnPools;
        }
        
        String [] poolNames = new String[updateSize];
        int [] intData = new int[JDBC_CONNPOOL_INT_LAST_INDEX * updateSize];
        float [] floatData = new float[JDBC_CONNPOOL_FLOAT_LAST_INDEX * updateSize];
        long [] longData = new long[JDBC_CONNPOOL_LONG_LAST_INDEX * updateSize];
        
        int count = 0;
        ObjectName tmpConnPoolMon = null;
        // A single instance is reused for every pool; resetObject below clears it each time.
        JdbcConnectionPoolStats connPoolStats = 
            new JdbcConnectionPoolStats();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            connPoolStats.resetObject();
            tmpConnPoolMon = (ObjectName)(iter.next());
            // A pool whose read failed takes no slot, so count advances only on success.
            if (connPoolStats.updateConnectionPool(mbs, tmpConnPoolMon)) {
                poolNames[count] = connPoolStats.poolName;
                
                connPoolStats.getConnectionPoolData(
                    intData, longData, floatData,
                    JDBC_CONNPOOL_INT_LAST_INDEX * count, 
                    JDBC_CONNPOOL_LONG_LAST_INDEX * count, 
                    JDBC_CONNPOOL_FLOAT_LAST_INDEX * count);
                
                count++;
                // Flush a full batch to the native side
                if (count >= updateSize) {
                    updateConnectionPoolStats(poolNames, intData, longData, 
                                              floatData);
                    // Restarting at zero makes the next batch overwrite the same arrays from slot
                    // 0.
                    count = 0;
                }
            }            
        }
        
        // Sends the final partial batch when pools were added since the last flush.
        if (count != 0) {
            updateConnectionPoolStats(poolNames, intData, longData, 
                                      floatData);
        }        
        return true;
    }    
}
