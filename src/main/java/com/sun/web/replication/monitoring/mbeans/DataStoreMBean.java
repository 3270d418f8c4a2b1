package com.sun.web.replication.monitoring.mbeans;

/**
 * Management interface for a top-level store registered at key level 0.
 */
public interface DataStoreMBean {

    /**
     * Returns the instance Name.
     *
     * @return Returns the instance Name.
     */
    public String getInstanceId();

    /**
     * Returns the no. of data stores for 'instance'.
     *
     * @return Returns the no. of data stores for 'instance'.
     */
    public int getDataStoreBuckets();
}
