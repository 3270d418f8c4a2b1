/*
 * Reads session replication statistics from JMX MBeans in the com.sun.web.replication domain and
 * hands them to a native method as flat int and String arrays. updateSessionReplicationStats is
 * the entry point. It looks up the session store, replication server, replication client and
 * optional async queue beans, clears the scratch fields and reads each bean's attributes into
 * them. It then reads the data store instances and their buckets and packs the scratch fields into
 * the arrays before the native call. The private fields and arrays persist between calls. The
 * arrays are reused and are reallocated only when their required size changes. A single error flag
 * limits repeated warnings until a collection fully succeeds.
 */
package com.sun.web.monitoring;

import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Not thread-safe as written: each update rewrites shared scratch fields and arrays, so concurrent
 * calls on one instance would interleave their values.
 */
class SessionReplicationStats {

    // Object name patterns used to query the replication MBeans
    public static final String SESSION_STORE_OBJECT_NAME_STRING =
	"com.sun.web.replication:type=SessionStore,*";
    /**
     * Each pattern ends in ",*", so queryNames matches any bean of that type whatever its other
     * key properties are.
     */
    public static final String REPLICATION_SERVER_OBJECT_NAME_STRING = 
	"com.sun.web.replication:type=ReplicationServer,*";
    public static final String REPLICATION_CLIENT_OBJECT_NAME_STRING = 
	"com.sun.web.replication:type=ReplicationClient,*";
    public static final String ASYNC_QUEUE_OBJECT_NAME_STRING = 
	"com.sun.web.replication:type=AsyncQueue,*";
    
    public static final String DATA_STORE_OBJECT_NAME_STRING = 
        "com.sun.web.replication:type=DataStore,*";
    /**
     * This is only a prefix: retrieveInstanceData appends an instance id and ",*" to build a
     * per-instance bucket query.
     */
    public static final String DATA_STORE_BUCKETS_OBJECT_NAME_STRING_BEGIN = 
        "com.sun.web.replication:type=DataStoreBucket,instanceId=";

    /**
     * Attribute names passed to MBeanServer.getAttribute. The put, get and remove names are read
     * from both the server bean and the client bean.
     */
    public static final String ATTR_COUNT_SELF_RECOVERY_ATTEMPTS = 
        "CountSelfRecoveryAttempts";
    public static final String ATTR_COUNT_SELF_RECOVERY_FAILURES =
        "CountSelfRecoveryFailures";
    public static final String ATTR_COUNT_FAILOVER_ATTEMPTS = 
        "CountFailoverAttempts";
    public static final String ATTR_COUNT_FAILOVER_FAILURES = 
        "CountFailoverFailures";
    /**
     * Read as received counts from the replication server bean and as sent counts from the
     * replication client bean.
     */
    public static final String ATTR_COUNT_PUTS = "CountPuts";
    public static final String ATTR_COUNT_GETS = "CountGets";
    public static final String ATTR_COUNT_REMOVES = "CountRemoves";
    public static final String ATTR_BACKUP_SERVER_ID = "BackupServerId";
    public static final String ATTR_NODE_STATUS = "NodeStatus";
    public static final String ATTR_COUNT_BACKUP_CONN_FAILURES = 
        "CountBackupServerFailures";
    public static final String ATTR_COUNT_SUCCESSFUL_FAILOVER = 
        "CountSuccessfulFailover";
    public static final String ATTR_COUNT_QUEUED = "CountQueued";
    public static final String ATTR_PEAK_QUEUED = "PeakQueued";
    public static final String ATTR_COUNT_FAILED_LOCK = "CountFailedLock";
    
    
    /**
     * This attribute is read as a String array and joined with commas before storage.
     */
    public static final String ATTR_CLUSTER_MEMBER_LIST = "ClusterMemberList";
    public static final String ATTR_INSTANCE_ID = "InstanceId";
    public static final String ATTR_WEBAPP_ID = "Id";
    public static final String ATTR_WEBAPP_COUNT_ENTRIES = "CountEntries";
    public static final String KEY_WEBAPP_VSID = "vsId";
    
    // These indicies indicate where the specified attribute
    // should be stored in _intAttributes.
    public static final int SR_COUNT_SELF_RECOVERY_ATTEMPTS_INDEX = 0;
    public static final int SR_COUNT_SELF_RECOVERY_FAILURES_INDEX = 1;
    public static final int SR_COUNT_FAILOVER_ATTEMPTS_INDEX = 2;
    public static final int SR_COUNT_FAILOVER_FAILURES_INDEX = 3;
    public static final int SR_COUNT_BACKUP_CONN_FAILURES_INDEX = 4;
    public static final int SR_COUNT_BACKUP_CONN_FAILOVER_SUCC_INDEX = 5;
    public static final int SR_COUNT_SENT_PUTS_INDEX = 6;
    public static final int SR_COUNT_SENT_GETS_INDEX = 7;
    public static final int SR_COUNT_SENT_REMOVES_INDEX = 8;
    public static final int SR_COUNT_RECEIVED_PUTS_INDEX = 9;
    public static final int SR_COUNT_RECEIVED_GETS_INDEX = 10;
    public static final int SR_COUNT_RECEIVED_REMOVES_INDEX = 11;
    /**
     * This slot holds 1 or 0, converted from _asyncQueueEnabledFlag rather than taken from an
     * MBean counter.
     */
    public static final int SR_COUNT_ASYNC_QUEUE_ENABLED_INDEX = 12; 
    public static final int SR_COUNT_ASYNC_QUEUE_ENTRIES_INDEX = 13;
    public static final int SR_PEAK_ASYNC_QUEUE_ENTRIES_INDEX = 14;
    public static final int SR_COUNT_LOCK_FAILURES_INDEX = 15;
    // Used to size int array
    public static final int SESSION_REPLICATION_INT_LAST_INDEX = 16;
    
    // These indicies indicate where the specified attribute
    // should be stored in _stringAttributes.
    public static final int SR_STATE_INDEX = 0;
    /**
     * Holds the comma-joined member list built in retrieveReplicationClientAttributes.
     */
    public static final int SR_LIST_CLUSTER_MEMBERS_INDEX = 1;
    public static final int SR_CURRENT_BACKUP_INSTANCE_ID_INDEX = 2;
    // Used to size str array
    public static final int SESSION_REPLICATION_STRING_LAST_INDEX = 3;
    
    // These indicies indicate where the specified string attribute
    // for the web app data store should be stored.
    public static final int WEBAPP_STORE_ID_INDEX               = 0;
    /**
     * Each bucket occupies three consecutive slots in _webappStoreStringAttributes, at record
     * start plus these offsets.
     */
    public static final int WEBAPP_STORE_VSID_INDEX             = 1;
    public static final int WEBAPP_STORE_URI_INDEX              = 2;
    // Used to size str array
    public static final int WEBAPP_STORE_STRATTR_LAST_INDEX     = 3;
     // These indicies indicate where the specified int attribute
    // for the web app data store should be stored.
    public static final int WEBAPP_STORE_COUNT_SESSIONS_INDEX   = 0;
    // Used to size int array
    public static final int WEBAPP_STORE_INTATTR_LAST_INDEX     = 1;

    
    /**
     * Scratch values filled by the retrieve methods and copied into _intAttributes and
     * _stringAttributes by fillSessionFailoverData.
     */
    private int _countSelfRecoveryAttempts;
    private int _countSelfRecoveryFailures;
    private int _countFailoverAttempts;
    private int _countFailoverFailures;
    
    private String _listClusterMembers;
    private String _currentBackupInstanceId;
    
    private String _state;
    
    private int _countBackupConnFailures;
    private int _countBackupConnFailoverSucc;

    private int _countSentPuts;
    private int _countSentGets;
    private int _countSentRemoves;
    private int _countReceivedPuts;
    private int _countReceivedGets;
    private int _countReceivedRemoves;
    private boolean _asyncQueueEnabledFlag;
    private int _countAsyncQueueEntries;
    private int _peakAsyncQueueEntries;
    private int _countLockFailures;
    /**
     * Allocated on first fill with SESSION_REPLICATION_INT_LAST_INDEX slots and reused afterwards.
     */
    private int[] _intAttributes;
    private String[] _stringAttributes;

    /**
     * One slot per data store instance, holding the number of bucket beans found for that
     * instance.
     */
    private int[] _countWebappStoreArray;
    /*
     * The array of instanceIds for each of the stores accessible by this
     * cluster member is maintained in _instanceIdArray.
     * The instance IDs match up in ordering to _countWebappStoreArray.
     */
    private String[] _instanceIdArray;
    
    /**
     * Bucket records laid out end to end, with instance order kept and the buckets of each
     * instance in their set's iteration order.
     */
    private String[] _webappStoreStringAttributes;
    /**
     * One int per bucket (the session count), in the same record order as
     * _webappStoreStringAttributes.
     */
    private int[] _webappStoreIntAttributes;
    
    /**
     * Number of data store beans found in the current collection; it sizes the per-instance
     * arrays.
     */
    private int _countInstances;

    // If ObjectName is incorrectly formatted or retrieval
    // of attributes fails, this flag prevents repeated warnings.
    private boolean _fErrorStatsCollection;
    
    /**
     * Built once in the constructor and reused for every query.
     */
    private ObjectName _sessionStoreCollObjName;
    private ObjectName _replicationServerCollObjName;
    private ObjectName _replicationClientCollObjName;
    private ObjectName _asyncQueueCollObjName;
    
    private ObjectName _dataStoreCollObjName;
    
    /**
     * The last four arrays are set to null when no data store instance is found.
     */
    private static native void jniUpdateSessionReplicationStats (
                                                   int[] intAttributes,
                                                   String[] strAttributes,
                                                   int []countWebappStoreArray,
                                                   String []instanceIdArray,
                                                   int [] webappStoreIntAttrs,
                                                   String [] webappStoreStrAttrs
                                                   );

    /**
     * The query names must exist before any update. The attribute arrays start as null and are
     * allocated on the first fill.
     */
    SessionReplicationStats() {
        createObjectNames();
        _intAttributes = null;
        _stringAttributes = null;
        _fErrorStatsCollection = false;
    
    }
    
    /**
     * Logs and returns null on a malformed name; the caller treats null as a collection failure.
     */
    private ObjectName createObjectName(String fullObjNameString) {
        try {
            return new ObjectName(fullObjNameString);
        } catch(MalformedObjectNameException e) {
            logExceptionMessage(e);
        }
        return null;
    }
    
    /**
     * All assignments share one try block, so a malformed pattern leaves it and every later name
     * null.
     */
    private void createObjectNames() {
        try {
            _sessionStoreCollObjName = 
                new ObjectName(SESSION_STORE_OBJECT_NAME_STRING);
            _replicationServerCollObjName = 
                new ObjectName(REPLICATION_SERVER_OBJECT_NAME_STRING);
            _replicationClientCollObjName = 
                new ObjectName(REPLICATION_CLIENT_OBJECT_NAME_STRING);
            _asyncQueueCollObjName = 
                new ObjectName(ASYNC_QUEUE_OBJECT_NAME_STRING);
            _dataStoreCollObjName = 
                new ObjectName(DATA_STORE_OBJECT_NAME_STRING);
        } catch(MalformedObjectNameException e) {
            // Should never happen.
            logExceptionMessage(e);
        }
    }
    

    // allocate native record arrays as necessary for data stores
    // data is retrieved from the MBEAN server and then used to
    // fill in the JNI arrays
    private void allocateSpaceForDataStores() {

        // With no instances, both per-instance arrays are dropped rather than kept at their old
        // size.
        if ( _countInstances == 0 ) {
            _countWebappStoreArray = null;
            _instanceIdArray = null;
            return;
        }

        // should only allocate space if no space allocated or
        // the required size changed
            
        if ( _countWebappStoreArray == null || _countWebappStoreArray.length != _countInstances )
            _countWebappStoreArray = new int[_countInstances];
        
        // Reallocation discards old contents; the loop in retrieveInstanceData rewrites every slot
        // anyway.
        if ( _instanceIdArray == null || _instanceIdArray.length != _countInstances )
            _instanceIdArray = new String[_countInstances];
            
        return;
    }
    
    // allocate native record arrays as necessary for data bucket
    // data is retrieved from the MBEAN server and then used to
    // fill in the JNI arrays
    private void allocateSpaceForDataStoreBuckets(int totalBucket) {

        // This reads the instance count already set by retrieveInstanceData, not totalBucket.
        if ( _countInstances == 0 ) {
            _webappStoreStringAttributes = null;
            _webappStoreIntAttributes = null;
            return;
        }

        // should only allocate space if no space allocated or
        // the required size changed
            
        int total = 0;
        
        // Three strings per bucket; for example, 4 buckets need a 12-slot array.
        total = totalBucket * WEBAPP_STORE_STRATTR_LAST_INDEX;
        if ( _webappStoreStringAttributes == null 
             || _webappStoreStringAttributes.length != total )
            _webappStoreStringAttributes = new String[total];
        
        // One int per bucket; for example, 4 buckets need a 4-slot array.
        total = totalBucket * WEBAPP_STORE_INTATTR_LAST_INDEX;
        if ( _webappStoreIntAttributes == null 
             || _webappStoreIntAttributes.length != total )
            _webappStoreIntAttributes = new int[total];
            
        return;
    }
    
    /**
     * The first failure since the last successful update logs at WARNING; later failures log at
     * FINEST until updateSessionReplicationStats clears the flag.
     */
    void logExceptionMessage(JMException e) {
        String resGroup = "session replication";
        Level level = Level.WARNING;
        
        // Setting the flag here is what turns the next failures down to FINEST.
        if (_fErrorStatsCollection == false) {
            _fErrorStatsCollection = true;
        } else {
            level = Level.FINEST ;
        }
        JvmStatsManager.logErrorMessage(level, e, resGroup);
        
    }


    /**
     * Called before each collection so values from an earlier cycle don't carry over into a
     * partial read.
     */
    private void resetObject() {
        _countSelfRecoveryAttempts = 0;
        _countSelfRecoveryFailures = 0;
        _countFailoverAttempts = 0;
        _countFailoverFailures = 0;
        
        _listClusterMembers = null;
        _currentBackupInstanceId = null;
        
        _state = null;
        _countBackupConnFailures = 0;
        _countBackupConnFailoverSucc = 0;
        _countSentPuts = 0;
        _countSentGets = 0;
        _countSentRemoves = 0;
        _countReceivedPuts = 0;
        _countReceivedGets = 0;
        _countReceivedRemoves = 0;
        _countAsyncQueueEntries = -1; // assuming 0 is possible value
        _peakAsyncQueueEntries = -1;  // assuming 0 is possible value
        _countLockFailures = -1;      // assuming 0 is possible value
        
        _countInstances = 0;
            
        // Stays false unless retrieveAsyncQueueAttributes reads all three queue attributes.
        _asyncQueueEnabledFlag = false;
    }
    
    /**
     * Fills the four recovery and failover counters from the session store bean and returns false
     * after logging if any read fails.
     */
    private boolean 
               retrieveSessionStoreAttributes(MBeanServer mbeanServer,
        	                              ObjectName objName) {
        try {
	    // The value is cast to Integer and unboxed. Only JMException is caught, so any other
	    // exception from a read propagates to the caller.
	    _countSelfRecoveryAttempts = ((Integer)mbeanServer.getAttribute
                                         (objName, ATTR_COUNT_SELF_RECOVERY_ATTEMPTS)).intValue();
	    _countSelfRecoveryFailures = ((Integer)mbeanServer.getAttribute
                                          (objName, ATTR_COUNT_SELF_RECOVERY_FAILURES)).intValue();
	    _countFailoverAttempts = ((Integer)mbeanServer.getAttribute
                                      (objName, ATTR_COUNT_FAILOVER_ATTEMPTS)).intValue();
	    _countFailoverFailures = ((Integer)mbeanServer.getAttribute
                                      (objName, ATTR_COUNT_FAILOVER_FAILURES)).intValue();
            return true;
        } catch(JMException e) {
            logExceptionMessage(e);
            return false;
        }
    }
    
    /**
     * The server bean's put, get and remove counters are stored as received counts.
     */
    private boolean 
                retrieveReplicationServerAttributes(MBeanServer mbeanServer,
                                                    ObjectName objName) {
        try {
            _countReceivedPuts = ((Integer)mbeanServer.getAttribute
                                  (objName, ATTR_COUNT_PUTS)).intValue();
            _countReceivedGets = ((Integer)mbeanServer.getAttribute
                                  (objName, ATTR_COUNT_GETS)).intValue();
            _countReceivedRemoves = ((Integer)mbeanServer.getAttribute
                                  (objName, ATTR_COUNT_REMOVES)).intValue();
            return true;
        } catch(JMException e) {
            logExceptionMessage(e);
            return false;
        }
    }

    /**
     * Reads backup id, node status, connection counters and sent counts from the client bean, and
     * joins its member list.
     */
    private boolean 
                retrieveReplicationClientAttributes( MBeanServer mbeanServer,
                                                     ObjectName objName) {
        try {
            _currentBackupInstanceId = (String)mbeanServer.getAttribute
                               (objName, ATTR_BACKUP_SERVER_ID);
            
            _state = (String)mbeanServer.getAttribute(objName, ATTR_NODE_STATUS);
	
            _countBackupConnFailures = ((Integer)mbeanServer.getAttribute
                                        (objName, ATTR_COUNT_BACKUP_CONN_FAILURES)).intValue();
            _countBackupConnFailoverSucc = ((Integer)mbeanServer.getAttribute
                                           (objName, ATTR_COUNT_SUCCESSFUL_FAILOVER)).intValue();
	    // These are the same attribute names as the server bean's, stored here as sent counts.
	    _countSentPuts = ((Integer)mbeanServer.getAttribute
                              (objName, ATTR_COUNT_PUTS)).intValue();
	    _countSentGets = ((Integer)mbeanServer.getAttribute
                              (objName, ATTR_COUNT_GETS)).intValue();
            _countSentRemoves = ((Integer)mbeanServer.getAttribute
                              (objName, ATTR_COUNT_REMOVES)).intValue();
            
            String []listClusterMembers;
            
            // The value is cast to a String array, so the bean must expose this attribute as
            // String[].
            listClusterMembers = (String [])mbeanServer.getAttribute
	      (objName, ATTR_CLUSTER_MEMBER_LIST);
            
            // join the member names into a comma separated list
            StringBuffer sb = new StringBuffer();
            // The comma is added after every element but the last; for example, {"a","b","c"}
            // gives "a,b,c" and an empty array gives "".
            int i, len = listClusterMembers.length;
            
            for (i=0; i < len; i++) {
                sb.append (listClusterMembers[i]);
                if (i != len-1) sb.append(",");
            }
            _listClusterMembers = sb.toString();
                        
            return true;
        } catch(JMException e) {
            logExceptionMessage(e);
            return false;
        }
    }

    /**
     * Only called when an async queue bean exists; otherwise the three queue fields keep the -1
     * set by resetObject.
     */
    private boolean
                retrieveAsyncQueueAttributes(MBeanServer mbeanServer,
                                             ObjectName objName) {
        try {
            _countAsyncQueueEntries = ((Integer)mbeanServer.getAttribute
                                       (objName, ATTR_COUNT_QUEUED)).intValue();
            _peakAsyncQueueEntries = ((Integer)mbeanServer.getAttribute
                                       (objName, ATTR_PEAK_QUEUED)).intValue();
            _countLockFailures = ((Integer)mbeanServer.getAttribute
                                  (objName, ATTR_COUNT_FAILED_LOCK)).intValue();
            // Set only after all three reads succeed, so a failed read leaves the queue reported
            // as disabled.
            _asyncQueueEnabledFlag = true;
            return true;
        } catch(JMException e) {
            logExceptionMessage(e);
            return false;
        }
    }
    
    
    /**
     * indicies is an in/out cursor: [0] is the next int slot and [1] is the next string slot.
     * Calls for successive instances append records after one another.
     */
    private boolean retrieveWebappStoreData(MBeanServer mbeanServer,
                                            Set bucketSet,
                                            int [] indicies) {
        // The cursor is copied to locals and written back only on success.
        int intIndex = indicies[0];
        int strIndex = indicies[1];
     
        try {
            
            // Each element is a bucket ObjectName from the per-instance query in
            // retrieveInstanceData.
            for (Iterator siter=bucketSet.iterator(); siter.hasNext();) {
                ObjectName objName = (ObjectName)siter.next();

                // get app name portion of bucket: its context path without the leading slash
                String bktId = ((String)mbeanServer.getAttribute
                                (objName, ATTR_WEBAPP_ID)).replaceFirst("^/", "");

                // get vsId from the object name
                String propVal = objName.getKeyProperty(KEY_WEBAPP_VSID);

                // get number of sessions
                int bktSessions = ((Integer)mbeanServer.getAttribute
                                   (objName, ATTR_WEBAPP_COUNT_ENTRIES)).intValue();

                // set uri value
                String value = "//" + propVal + "/" + bktId;

                // populate webapp store string attributes array
                _webappStoreStringAttributes[strIndex + WEBAPP_STORE_VSID_INDEX] = propVal;
                // For example, Id "/shop" becomes "shop" because only a leading slash is stripped,
                // and with vsId "server" the URI slot gets "//server/shop".
                _webappStoreStringAttributes[strIndex + WEBAPP_STORE_ID_INDEX] = bktId;
                _webappStoreStringAttributes[strIndex + WEBAPP_STORE_URI_INDEX] = value;
                // Advances the string cursor by one record (three slots).
                strIndex += WEBAPP_STORE_STRATTR_LAST_INDEX;

                // populate webapp store int attributes array
                _webappStoreIntAttributes[intIndex + WEBAPP_STORE_COUNT_SESSIONS_INDEX] = bktSessions;
                // Advances the int cursor by one record (one slot).
                intIndex += WEBAPP_STORE_INTATTR_LAST_INDEX;
            }
        } catch(JMException e) {
            logExceptionMessage(e);
            return false;
        }
        // Returning the advanced cursor lets the next instance's buckets follow directly after
        // these. For example, 3 buckets then 1 leave the cursor at [3,9] and then at [4,12].
        indicies[0] = intIndex;
        indicies[1] = strIndex;
        return true;
    }
    
    /**
     * Works in two passes: it first counts buckets per instance to size the bucket arrays, then
     * fills them bucket by bucket.
     */
    private boolean retrieveInstanceData(MBeanServer mbeanServer) {

        // Cleared first so every path leaves a count matching this collection.
        _countInstances = 0;
        // One match per data store instance; each bean is asked for its InstanceId.
        Set instancesSet = mbeanServer.queryNames(_dataStoreCollObjName, null);
        int i;
        
        if (instancesSet != null && instancesSet.size() > 0) {
            // Must be set before allocateSpaceForDataStores, which sizes the arrays from this
            // count.
            _countInstances = instancesSet.size();
            allocateSpaceForDataStores();
            
            Iterator instIter = instancesSet.iterator();
            i = 0;
            int totalBucket = 0;
            // Keeps each instance's bucket set so the second pass can fill them after the bucket
            // arrays are sized.
            Set[] webappSet = new Set[_countInstances];
            
            try {
                while(instIter.hasNext()) {
                    ObjectName instanceObjName = (ObjectName)instIter.next();
                    String instanceId = (String)mbeanServer.getAttribute
                                    (instanceObjName, ATTR_INSTANCE_ID);
                    // For example, instance id "i1" gives the pattern
                    // "com.sun.web.replication:type=DataStoreBucket,instanceId=i1,*".
                    ObjectName name = createObjectName(DATA_STORE_BUCKETS_OBJECT_NAME_STRING_BEGIN + instanceId +",*");
                    if ( name == null )
                        return false;
                    // Slot i is zeroed below and stays 0 when the query finds no buckets.
                    Set webappSet2 = mbeanServer.queryNames(name, null);
                    webappSet[i] = webappSet2;
                    _countWebappStoreArray[i] = 0;
                    _instanceIdArray[i] = instanceId;

                    if ( instanceId == null )
                        return false;

                    // Only a non-empty set raises the count above the 0 written just above.
                    if (webappSet2 != null && webappSet2.size() > 0)
                        _countWebappStoreArray[i] = webappSet2.size();

                    // The sum of all bucket counts sizes the flat bucket arrays.
                    totalBucket += _countWebappStoreArray[i];
                    
                    i++;
                }
            } catch(JMException e) {
                logExceptionMessage(e);
                return false;
            }
            
            // we now know instance count and data store bucket count
            // so allocate space where appropriate
            allocateSpaceForDataStoreBuckets(totalBucket);
            
            // Both cursors start at slot 0 of the bucket arrays.
            int [] indicies = new int[2];
            indicies[0] = 0; indicies[1] = 0;
            
            // Walks the saved sets in the same order as the first pass, so bucket records line up
            // with _countWebappStoreArray and _instanceIdArray.
            for (i=0; i<_countInstances; i++) {
                Set wSet = webappSet[i];
                if (wSet != null && wSet.size() > 0)
                    if ( retrieveWebappStoreData(mbeanServer, wSet, indicies) == false )
                        return false;
            }
        } else {
            // With _countInstances at 0, both allocation calls set all four data store arrays to
            // null.
            allocateSpaceForDataStores();
            allocateSpaceForDataStoreBuckets(0);
        }
        return true;
    }

    /**
     * Copies scratch fields into the fixed-index arrays read by the native method, allocating each
     * array only on first use.
     */
    private void fillSessionFailoverData() {
        if (_intAttributes == null) {
            _intAttributes = new int[SESSION_REPLICATION_INT_LAST_INDEX];
        }
	if (_stringAttributes == null) {
	    _stringAttributes = new String [SESSION_REPLICATION_STRING_LAST_INDEX];
	}
        _intAttributes[SR_COUNT_SELF_RECOVERY_ATTEMPTS_INDEX] = _countSelfRecoveryAttempts;
        _intAttributes[SR_COUNT_SELF_RECOVERY_FAILURES_INDEX] = _countSelfRecoveryFailures;
        _intAttributes[SR_COUNT_FAILOVER_ATTEMPTS_INDEX] = _countFailoverAttempts;
        _intAttributes[SR_COUNT_FAILOVER_FAILURES_INDEX] = _countFailoverFailures;
        _intAttributes[SR_COUNT_BACKUP_CONN_FAILURES_INDEX] = _countBackupConnFailures;
        _intAttributes[SR_COUNT_BACKUP_CONN_FAILOVER_SUCC_INDEX] = _countBackupConnFailoverSucc;
        _intAttributes[SR_COUNT_SENT_PUTS_INDEX] = _countSentPuts;
        _intAttributes[SR_COUNT_SENT_GETS_INDEX] = _countSentGets;
        _intAttributes[SR_COUNT_SENT_REMOVES_INDEX] = _countSentRemoves;
        _intAttributes[SR_COUNT_RECEIVED_PUTS_INDEX] = _countReceivedPuts;
        _intAttributes[SR_COUNT_RECEIVED_GETS_INDEX] = _countReceivedGets;
        _intAttributes[SR_COUNT_RECEIVED_REMOVES_INDEX] = _countReceivedRemoves;
        _intAttributes[SR_COUNT_ASYNC_QUEUE_ENABLED_INDEX] 
            = _asyncQueueEnabledFlag?1:0;
        _intAttributes[SR_COUNT_ASYNC_QUEUE_ENTRIES_INDEX] = _countAsyncQueueEntries;
        _intAttributes[SR_PEAK_ASYNC_QUEUE_ENTRIES_INDEX] = _peakAsyncQueueEntries;
        _intAttributes[SR_COUNT_LOCK_FAILURES_INDEX] = _countLockFailures;
	// The node status from the client bean is passed on in lower case.
	_stringAttributes[SR_STATE_INDEX] = _state.toLowerCase();
        _stringAttributes[SR_LIST_CLUSTER_MEMBERS_INDEX] = _listClusterMembers;
        _stringAttributes[SR_CURRENT_BACKUP_INSTANCE_ID_INDEX] = _currentBackupInstanceId;
      }
    

    /**
     * Returns true without calling the native method when a required bean is absent. It returns
     * false, also without the call, when any attribute read fails.
     */
    public boolean updateSessionReplicationStats(MBeanServer mbeanServer) {
        Set set;
        ObjectName objName;
        ObjectName objName3 = null;
        set = mbeanServer.queryNames(_sessionStoreCollObjName, null);
        // No session store bean means nothing is reported this cycle, and this is not treated as
        // an error.
        if (set == null || set.size() == 0) {
            return true;
        }
        // If several beans match, only the first in the set's iteration order is used.
        objName = (ObjectName)set.iterator().next();
        
        set = mbeanServer.queryNames(_replicationServerCollObjName, null);
        if (set == null || set.size() == 0) {
            return true;
        }
        ObjectName objName2 = (ObjectName)set.iterator().next();
        
        set = mbeanServer.queryNames(_replicationClientCollObjName, null);
        if (set == null || set.size() == 0) {
            return true;
        }
        ObjectName objName3_1 = (ObjectName)set.iterator().next();
        
        // The async queue bean is optional; objName3 stays null when none is registered.
        set = mbeanServer.queryNames(_asyncQueueCollObjName, null);
        if (set != null && set.size() > 0) {
           objName3 = (ObjectName)set.iterator().next();
        }

        // Reset happens only after all three required beans are found, so an early return leaves
        // the previous cycle's fields untouched.
        resetObject();
        
        if (retrieveSessionStoreAttributes(mbeanServer, objName) == false) {
            return false;
        }
        if (retrieveReplicationServerAttributes(mbeanServer, objName2) == false) {
            return false;
        }
        if (retrieveReplicationClientAttributes(mbeanServer, objName3_1) == false) {
            return false;
        }
        // Queue attributes are read only when a queue bean was found.
        if (objName3 != null ) 
            if ( retrieveAsyncQueueAttributes(mbeanServer, objName3) == false) {
                return false;
            }
        // Instance and bucket data are read last, after the bean counters.
        if ( retrieveInstanceData(mbeanServer) == false )
            return false;
            
        // Packing runs only after every read succeeded, so the arrays are never filled from a
        // partial collection.
        fillSessionFailoverData();

	// A full success re-arms warnings, so the next failure logs at WARNING again.
	_fErrorStatsCollection = false;
	   
	
	// The arrays are passed as they are; no copy is made on the Java side.
	jniUpdateSessionReplicationStats(_intAttributes,
                                         _stringAttributes,
                                         _countWebappStoreArray,
                                         _instanceIdArray,
                                         _webappStoreIntAttributes,
                                         _webappStoreStringAttributes
	   );
        // True here means the native method received a fresh set of values.
        return true;
    }

}
