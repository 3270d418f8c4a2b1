/*
 * Holds one servlet's request count, error count, maximum time and total processing time read from
 * its MBean, and copies them into shared arrays as two ints and two longs. retrieveStatsFromMBeans
 * must run before getServletData for the copied values to be current.
 */
package com.sun.web.monitoring;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

class ServletStats {
    
    private int countRequest;
    private int countError;
    private long maxTimeMillis;
    private long processingTimeMillis;
    
    public static final int SERVLET_COUNT_REQUESTS = 0;
    public static final int SERVLET_COUNT_ERRORS = 1;
    public static final int SERVLET_INTDATA_LAST_INDEX = 2;
    
    public static final int SERVLET_MAXTIME_IN_MILLIS = 0;
    public static final int SERVLET_PROCESS_TIME_IN_MILLIS = 1;
    public static final int SERVLET_LONGDATA_LAST_INDEX = 2;
    
    /**
     * A failing attribute read throws JMException to the caller, with any fields read before it
     * already replaced.
     */
    void retrieveStatsFromMBeans (MBeanServer mbs, 
                                  String vsName, 
                                  ObjectName moname) 
        throws JMException {

        moname.getKeyProperty("name");

        countRequest = 
	    ((Integer)mbs.getAttribute(moname, "requestCount")).intValue();
        countError = 
	    ((Integer)mbs.getAttribute(moname, "errorCount")).intValue();
	maxTimeMillis = 
	    ((Long)mbs.getAttribute(moname, "maxTime")).longValue();
	processingTimeMillis = 
	    ((Long)mbs.getAttribute(moname, "processingTime")).
            longValue();
    }

    /**
     * Writes at the caller's offsets, which must leave two free ints and two free longs. It always
     * returns true.
     */
    public boolean getServletData(int[] intData, long[] longData, 
                          int intOffset, int longOffset) {
        intData[intOffset + SERVLET_COUNT_REQUESTS] = countRequest;
        intData[intOffset + SERVLET_COUNT_ERRORS] = countError;
        longData[longOffset + SERVLET_MAXTIME_IN_MILLIS] = maxTimeMillis;
	longData[longOffset + SERVLET_PROCESS_TIME_IN_MILLIS] = 
            processingTimeMillis;
        return true;
    }
}
