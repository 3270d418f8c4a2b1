package com.sun.web.replication.monitoring.mbeans;

import com.sun.web.replication.client.BackupInstanceStats;

/**
 * JMX view over BackupInstanceStats; values are read live and nothing is cached here.
 */
public class BackupInstance implements BackupInstanceMBean {
    private BackupInstanceStats _backupInstance;

    public BackupInstance(BackupInstanceStats instance) {
        // Passing null here only fails later, when an attribute is first read.
        _backupInstance = instance;
    }

    /**
     * Returns the instance Name.
     *
     * @return Returns the instance Name.
     */
    public String getInstanceName() {
        return _backupInstance.getInstanceName();
    }

    /**
     * Returns number of times backup instance drops
     * @return number of times backup instance drops
     */
    public int getCountServerDrops() {
        return _backupInstance.getCountServerDrops();
    }

    /**
     * Returns number of puts.
     *
     * @return number of putts.
     */
    public int getCountPuts() {
        return _backupInstance.getCountPuts();
    }

     /**
     * Returns number of gets.
     *
     * @return number of gets.
     */
    public int getCountGets() {
        return _backupInstance.getCountGets();
    }

     /**
     * Returns number of expire.
     *
     * @return number of expire.
     */
    public int getCountExpires() {
        return _backupInstance.getCountExpires();
    }

    /**
     * Returns number of removes.
     *
     * @return number of removes.
     */
    public int getCountRemoves() {
        return _backupInstance.getCountRemoves();
    }

}
