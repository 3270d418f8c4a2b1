/*
 * A JDBC connection pool that leases ResourceHandles and creates new ones through a
 * ResourceAllocator while the pool holds fewer than maxPoolSize handles. Callers that find nothing
 * available wait in a FIFO queue of lock objects. Configuration is read once in the constructor,
 * but the handles are built lazily by initPool on the first getResource call. getResource retries
 * internalGetResource, which reuses a matching free handle (validating it and setting its
 * isolation level when configured) or creates one. resourceClosed and resourceErrorOccurred give a
 * handle back or drop it and wake the first waiter. A timer shared by all pools periodically trims
 * idle free handles and refills to steadyPoolSize, and the counters kept along the way feed the
 * MBean getters.
 */
package com.sun.enterprise.resource;

import com.sun.enterprise.repository.JdbcConnectionPool;
import com.sun.enterprise.resource.validation.ConnectionValidator;
import com.sun.enterprise.resource.validation.ConnectionValidatorByAutoCommit;
import com.sun.enterprise.resource.validation.ConnectionValidatorByMetaData;
import com.sun.enterprise.resource.validation.ConnectionValidatorByUserTable;
import com.sun.enterprise.util.Utility;
import com.sun.web.monitoring.JmxDomain;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.logging.LogDomains;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * The instance registers itself as its own MBean, so the getters at the end are what JMX clients
 * read.
 */
public class IASNonSharedResourcePool implements ResourcePool, IASNonSharedResourcePoolMBean {

    static Logger _logger = LogDomains.getLogger("javax.enterprise.resource");
    private final boolean debug = false;
    //These booleans decides whether a message is to be logged or not
    static boolean _fineLevel = _logger.isLoggable(Level.FINE);
    /**
     * Both flags are evaluated once when the class loads, so a later logger level change does not
     * alter the FINEST logging guarded by _logFinest.
     */
    static boolean _logFinest = _logger.isLoggable(Level.FINEST);

    /**
     * Maps every handle the pool owns, leased or free, to its ResourceState; its size is the pool
     * size compared with maxPoolSize. It stays null until initPool runs.
     */
    private Hashtable resourceStates;
    /**
     * Handles available for lease; each one is also a key of resourceStates whose state is not
     * busy.
     */
    private Set free;
    /**
     * Idle limit in milliseconds; when it is zero or less, no resizer task is scheduled.
     */
    private long idletime;
    private String name;
    private String jdbcConnectionPoolResourceName;
    private ResourceSpec resourceSpec;
    private ResourceAllocator allocator;
    private int maxPoolSize;
    private int steadyPoolSize;
    /**
     * Wait limit in milliseconds for getResource; 0 means a caller waits until notified, with no
     * time-out.
     */
    private int maxWaitTime;

    /**
     * Set only when validation stays enabled after configuration, so isValid is called only under
     * requireConnectionValidation.
     */
    private ConnectionValidator validator = null;
    private boolean requireConnectionValidation = false;
    private boolean failAllConnections = false;
    private String validationType = null;
    private String userTable = null;
    private boolean poolInitialized = false;

    /**
     * Reused for later schedules; only initPool schedules it, once per pool.
     */
    private TimerTask resizerTask;

    //number of connections that failed validation
    private int numConnFailedValidation = 0;

    //number of connection requests that timed out
    private int numConnTimedOut = 0;

    static final String READ_UNCOMMITTED = "read-uncommitted";
    static final String READ_COMMITTED = "read-committed";
    static final String REPEATABLE_READ = "repeatable-read";
    static final String SERIALIZABLE  = "serializable";

    /**
     * When _isDefaulIsolationLevel is true the driver's own isolation level is left alone and
     * _isolationLevel is never read.
     */
    boolean _isGuaranteedIsolationLevel = true;
    boolean _isDefaulIsolationLevel = true;
    int _isolationLevel;


    /**
     * Each waiting getResource call enqueues its own lock object; endLease removes and notifies
     * the oldest one, giving first-come order.
     */
    private LinkedList waitQueue = new LinkedList();
    /**
     * Static, so resizer and stat tasks of every pool run on this one timer thread.
     */
    private static final Timer timer = new Timer("NonSharedResourcePool Timer");

    /**
     * Statistics for the MBean; the lease counters are guarded by lockCountTotal and the wait
     * counters by lockCountQueued.
     */
    private long totalLeased = 0;
    private int peakLeased = 0;
    private int currentLeased = 0;
    private int totalResized = 0;
    private int totalRecreated = 0;
    private long totalWaitTime = 0;
    private long peakWaitTime = 0;
    private int totalQueued = 0;
    private int peakQueued = 0;
    private Object lockCountTotal = new Object();
    private Object lockCountQueued = new Object();
    private Object lockTimedOut = new Object();

    /**
     * This constructor takes a ResourceSpec object that
     * this pool must manage and also a ResourceAllocator that
     * will be used for creating resources of this type.
     */
    public IASNonSharedResourcePool(ResourceSpec resourceSpec, ResourceAllocator resourceAllocator)
	throws PoolingException
    {
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.willcreate",
	    resourceSpec.getJDBCConnectionPoolResourceName());
	}
        this.resourceSpec = resourceSpec;
        this.allocator = resourceAllocator;
	this.name = resourceSpec.toString();
        this.jdbcConnectionPoolResourceName = resourceSpec.getJDBCConnectionPoolResourceName();

	// Configuration must be read before the MBean is registered, because the getters report the
	// parsed limits.
	setConfigurationParameters();
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.hascreated",
		        resourceSpec.getJDBCConnectionPoolResourceName());
	}


        // A registration failure is only logged, so the pool still works without JMX; the
        // ObjectName uses the ResourceSpec's toString as its name.
        MBeanServer mbs = JmxDomain.getMBeanServer();
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                try {
                    ObjectName moname = new ObjectName("com.sun.web.resources:type=ConnectionPool,name="+name);
                    mbs.registerMBean(IASNonSharedResourcePool.this, moname);
                } catch (Exception e) {
                   if (_logger.isLoggable(Level.FINE)) {
	                // The exception is attached only when FINE is enabled; otherwise just the
	                // message key is logged at INFO.
	                _logger.log(Level.INFO, "resource.pool.could_not_register_mbeans", e);
                   } else {
	                _logger.log(Level.INFO, "resource.pool.could_not_register_mbeans");
                    }
                }
                return null;
            }
        });
    }

    private void setConfigurationParameters() throws PoolingException
    {
	// All numeric settings are parsed with Integer.parseInt, so a non-numeric value throws
	// NumberFormatException from here.
	JdbcConnectionPool cpConfig =
	    J2EERunner.getServerContext().getResourceManager().getJDBCConnectionPoolResource(jdbcConnectionPoolResourceName);
	String j = null;
	// The timeout is configured in seconds and stored in milliseconds, for example "300" becomes
	// 300000.
	idletime = 1000 * Integer.parseInt(cpConfig.getIdleTimeoutInSeconds());
	j = cpConfig.getMaxPoolSize();
	maxPoolSize = Integer.parseInt(j);
	j = cpConfig.getSteadyPoolSize();
	steadyPoolSize = Integer.parseInt(j);
	j = cpConfig.getMaxWaitTimeInMillis();
	maxWaitTime = Integer.parseInt(j);
        // A negative wait is clamped to 0, which getResource treats as waiting without a limit.
        if (maxWaitTime < 0)
            maxWaitTime = 0;

	String transactionIsolationLevel = cpConfig.getTransactionIsolationLevel();
	// An empty, missing or "default" level (compared case-insensitively) leaves the driver default
	// in place.
	if (transactionIsolationLevel == null || transactionIsolationLevel.length() < 1
	    || transactionIsolationLevel.equalsIgnoreCase("default")) {
	    _isDefaulIsolationLevel = true;
	    _isGuaranteedIsolationLevel = true;
	}
	else {
	    _isDefaulIsolationLevel = false;
	    boolean isIsolationLevelGuaranteed = cpConfig.isIsolationLevelGuaranteed();
	    _isGuaranteedIsolationLevel = isIsolationLevelGuaranteed;
	    // The named levels are matched case-sensitively, so for example "Read-Committed" reaches
	    // the warning branch below and falls back to the default.
	    if(transactionIsolationLevel.equals(READ_COMMITTED )) {
		_isolationLevel = Connection.TRANSACTION_READ_COMMITTED;
	    }
	    else if(transactionIsolationLevel.equals(READ_UNCOMMITTED )) {
		_isolationLevel = Connection.TRANSACTION_READ_UNCOMMITTED;
	    }
	    else if(transactionIsolationLevel.equals(REPEATABLE_READ )) {
		_isolationLevel = Connection.TRANSACTION_REPEATABLE_READ;
	    }
	    else if(transactionIsolationLevel.equals(SERIALIZABLE )) {
		_isolationLevel = Connection.TRANSACTION_SERIALIZABLE;
	    }
	    else {
		// An unrecognised name is treated like "default" instead of failing pool creation.
		_isDefaulIsolationLevel = true;
		_isGuaranteedIsolationLevel = true;
		_logger.log(Level.WARNING,"resource.pool.isolation_level_unknown",transactionIsolationLevel);

	    }
	}



        this.requireConnectionValidation = cpConfig.isIsConnectionValidationRequired();
        // Validation stays off unless the method is "auto-commit", "meta-data", or "table" with a
        // non-empty table name. With any other method, or none, it is switched back off.
        if(requireConnectionValidation) {
            // failAllConnections and the validation method are read only when validation is
            // requested.
            this.failAllConnections = cpConfig.isFailAllConnections();
            this.validationType = cpConfig.getConnectionValidationMethod();
            if (validationType != null) {
                if (requireConnectionValidation) {
                    if (validationType.equals("auto-commit")) {
                        validator = new ConnectionValidatorByAutoCommit();
                    } else if (validationType.equals("meta-data")) {
                        validator = new ConnectionValidatorByMetaData();
                    } else if (validationType.equals("table")) {
                        this.userTable = cpConfig.getValidationTableName();
                        if (userTable != null && userTable.length() > 0) {
                            validator = new ConnectionValidatorByUserTable(userTable);
                        } else {
                            _logger.log(Level.WARNING, "resource.pool.null_validation_table_name");
                            _logger.log(Level.WARNING, "resource.pool.validation_set_false");
                            requireConnectionValidation = false;
                        }
                    } else {
                        _logger.log(Level.WARNING, "resource.pool.invalid_validation_type", validationType);
                        _logger.log(Level.WARNING, "resource.pool.validation_set_false");
                        requireConnectionValidation = false;
                    }
                }
            } else {
                requireConnectionValidation = false;
            }
        }

	// The interval is in seconds; for example 60 runs StatDumpTask every 60000 ms, the first run
	// after one interval.
	if (cpConfig.isPerfMonitor()) {
	    long period = 1000 * cpConfig.getPerfMonitorInterval();
	    StatDumpTask statTask = new StatDumpTask();
	    timer.scheduleAtFixedRate(statTask,period,period);
	}
    }

    private synchronized void initPool(ResourceSpec spec, ResourceAllocator allocator) throws PoolingException
    {
        // Called on every internalGetResource, so this guard makes initialization happen once; if
        // creation below throws, the flag stays false and the next request initializes again with
        // new tables.
        if (poolInitialized)
            return;
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.initializing",
		       spec.getJDBCConnectionPoolResourceName());
	}	
	resourceStates = new Hashtable(steadyPoolSize);
	free = new HashSet(steadyPoolSize);
	// Steady handles are created with the constructor's allocator, not the allocator of the
	// request that triggered initialization.
	createSteadyResources();
	if (idletime > 0) {
	    scheduleResizerTask();
	}
	poolInitialized = true;	
	if (_logger.isLoggable(Level.FINE)) {
	    int sz = (free == null) ? 0 : free.size();
	    Object args[] = new Object[] { spec.getJDBCConnectionPoolResourceName() , sz + "" };
	    _logger.log(Level.FINE,"resource.pool.initialized", args);
	}
    }


    /**
     * Runs Resizer on the shared timer every idletime ms, with the first run after one idletime.
     */
    private void scheduleResizerTask()
    {
        if (resizerTask != null) {
            resizerTask.cancel();
        } else {
            resizerTask = new Resizer();
        }
	if (_logger.isLoggable(Level.FINE)) {
	    Object args[] = new Object[] { resourceSpec.getJDBCConnectionPoolResourceName() ,
					   idletime + "" };
	    _logger.log(Level.FINE,"resource.pool.scheduling_resizer", args);
	}
        timer.scheduleAtFixedRate(resizerTask,idletime,idletime);
    }


    /**
     * Validates the passed resource object to see if it is good.
     */
    private boolean isValid(ResourceHandle handle) {
        // The validator is non-null here because validation is only kept on when a validator was
        // built.
        return validator.isValid(handle);
    }

    /**
     * Sets the resource object in the list of resources maintained
     * by the pool. This call is made by the allocator to
     * indicate to the pool, a resource that must be managed.
     */
    public synchronized void addResource(ResourceSpec spec, ResourceHandle resourceHandle)
    {
        // The new handle starts busy, because internalGetResource hands it straight to the caller;
        // createSteadyResources and resizePool reset it to free afterwards. Its state starts as
        // new, with the timestamp set to now.
        ResourceState state = new ResourceState();
        resourceStates.put(resourceHandle, state);
        state.setBusy(true);
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.addedresource",
		       resourceSpec.getJDBCConnectionPoolResourceName());
	}

	if (_logFinest) {
	    _logger.log(Level.FINEST,"resource.pool.resource",resourceHandle);
	    _logger.log(Level.FINEST,"resource.pool.total_resources",resourceStates.size()+"");
	}
    }

    /**
     * This call asks the pool for a resource connection. The
     * ResourceAllocator that is passed has information necessary
     * to select a particular resource if several of the same type
     * are being managed by this pool.
     */
    public ResourceHandle getResource(ResourceSpec spec, ResourceAllocator alloc)
                                      	  throws PoolingException
    {
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.getresource",resourceSpec.getJDBCConnectionPoolResourceName());
	}

        ResourceHandle handle = null;
	// current_time marks the start of each wait and start_time the start of the whole call.
	long start_time = 0, current_time = 0, elapsed_time = 0, remainingWaitTime = 0;
	Object queueObj = new Object();
        if(maxWaitTime > 0) {
	    start_time = System.currentTimeMillis();
        }
        // Each pass tries once; after a wake-up the handle may already have been taken by another
        // thread, so the loop tries again rather than assuming success.
        while (true) {
            handle = internalGetResource(spec, alloc);
            if (handle != null)
                break;
          if(maxWaitTime > 0) {
              current_time = System.currentTimeMillis();
              elapsed_time = current_time - start_time;
              // For example, with maxWaitTime 5000, a pass at 2000 ms elapsed waits up to 3000 ms
              // more, and a pass at 6000 ms throws.
              if (elapsed_time >= maxWaitTime) {
                  synchronized(lockTimedOut) {
                      numConnTimedOut++;
                  }
                  Object[] aobj = { spec.getJDBCConnectionPoolResourceName() };
                  String s = Utility.getLocalizedString(_logger,
                              "resource.pool.no_available_resource", aobj);
                  throw new PoolingException(s);
              } else {
                    remainingWaitTime = maxWaitTime - elapsed_time;
              }
          }
            //We wait until some thread signals us that a connection
            //has been released
            synchronized (queueObj) {
                synchronized (waitQueue) {
                    waitQueue.addLast(queueObj);
                    peakQueued = (peakQueued < waitQueue.size()) ? waitQueue.size(): peakQueued;
                }
                try {
                    if (_logger.isLoggable(Level.FINE)) {
                        _logger.log(Level.FINE, "resource.pool.waitqueue",
			            	       spec.getJDBCConnectionPoolResourceName());
                        _logger.log(Level.FINEST, "resource.pool.waitqueue_size", waitQueue.size() + "");

                    }
                    // Wait statistics measure only this wait, not the time since the call began.
                    current_time = System.currentTimeMillis();
                    queueObj.wait(remainingWaitTime);
                } catch (InterruptedException ex) {
                    synchronized (waitQueue) {
                        waitQueue.remove(queueObj);
                    }
                    Thread.currentThread().interrupt();
                    Object[] aobj = { spec.getJDBCConnectionPoolResourceName() };
                    String s = Utility.getLocalizedString(_logger,
                                "resource.pool.no_available_resource", aobj);
                    throw new PoolingException(s);
                }
                //Remove ourselves from the queue in case the wait timed
                //out without a notification.
                synchronized (waitQueue) {
                    waitQueue.remove(queueObj);
                }
            }
            // Each wake-up counts as one queued cycle, so a caller that waits twice adds two
            // entries to the average queue time.
            synchronized (lockCountQueued) {
                totalQueued++;
                elapsed_time = System.currentTimeMillis() - current_time;
                totalWaitTime += elapsed_time;
                peakWaitTime = (peakWaitTime < elapsed_time) ? elapsed_time : peakWaitTime;
            }

        }
        // Only successful leases are counted; time-outs and failures leave these counters
        // unchanged.
        synchronized (lockCountTotal) {
             totalLeased ++;
             currentLeased ++;
             peakLeased = (peakLeased < currentLeased) ? currentLeased : peakLeased;
        }
	return handle;
    }

    /**
     * internal method called by getResource. This one is synchronized
     * though (unlike getResource)
     */
    private synchronized ResourceHandle internalGetResource(ResourceSpec spec,
					                    ResourceAllocator alloc)
                                               	throws PoolingException
    {
	// getResource itself holds no pool lock; this method does, which lets resourceClosed run while
	// other callers wait.
	initPool(spec, alloc);
	ResourceHandle handle = null;
        boolean validaterc = true;

	// Takes the first free handle the allocator accepts; HashSet iteration order is unspecified,
	// so which match wins is not fixed.
	Iterator iter = free.iterator();

	while(iter.hasNext()) {
	    ResourceHandle l_handle = (ResourceHandle) iter.next();

            getResourceState(l_handle);
            if (alloc.matchConnection(l_handle)) {
                handle = l_handle;
                break;
	   }
	}


	try {
	if (handle != null) {
            // The handle is marked busy and taken out of free before validation, so a handle that
            // fails is no longer offered to anyone.
            getResourceState(handle).setBusy(true);
	    free.remove(handle);
	    if (_logFinest) {
		_logger.log(Level.FINEST, "resource.pool.match_found",
			    resourceSpec.getJDBCConnectionPoolResourceName());
	    }
            if (requireConnectionValidation) {
		// The size before a fail-all rebuild is what gets added to totalRecreated.
		int currSize = resourceStates.size();
                try {
                    if (_logger.isLoggable(Level.FINE)) {
                        _logger.log(Level.FINE, "resource.pool.validating_resource" ,
				    resourceSpec.getJDBCConnectionPoolResourceName());
                    }
                    alloc.fillInResourceObjects(handle);
                    validaterc = isValid(handle);
                } catch (PoolingException pe) {
                    validaterc = false;
                    Object[] aobj = { spec.getJDBCConnectionPoolResourceName() };
                    String s = Utility.getLocalizedString(_logger,
                                "resource.pool.exception_while_validating", aobj);
                    _logger.log(Level.WARNING, s, pe);
                }
                // With failAllConnections the whole pool is rebuilt; otherwise only this handle is
                // destroyed and handle becomes null, so the creation step below may replace it.
                if (validaterc == false) {
                    if (_logger.isLoggable(Level.FINE)) _logger.log(Level.FINE, "resource.pool.failed_validation",
                                                resourceSpec.getJDBCConnectionPoolResourceName());
                    if (failAllConnections) {
                        if (_logger.isLoggable(Level.INFO)) {
                            _logger.log(Level.INFO,"resource.pool.validation_failed_all",
				       resourceSpec.getJDBCConnectionPoolResourceName()); 
                        }
			totalRecreated += currSize;
                        handle = failAllConnections(alloc);
                    } else {
                        resourceStates.remove(handle);
                        destroyResource(handle);
			totalRecreated += 1;
                        handle = null;
                    }
                    // Counted once per failed check in either branch.
                    numConnFailedValidation++;
                }
            } else {
                alloc.fillInResourceObjects(handle);
            }
        }

	// Creation happens only below maxPoolSize; for example with maxPoolSize 10 and 10 busy handles
	// this returns null and getResource waits.
	if (handle == null && resourceStates.size() < maxPoolSize) {
	    handle = alloc.createResource();
	    addResource(spec, handle);
	    alloc.fillInResourceObjects(handle);
	}

	// if any valid connection (new or free) is available set tx isolation
	// if so configured. If ResourceHandle is new set its flag for isNew to false and set isolation level. 

	if (!_isDefaulIsolationLevel && handle != null) {
	    ResourceState resourceState = (ResourceState)resourceStates.get(handle);
	    if (resourceState.isNew()) {
		setTransactionIsolationLevel(handle);
		resourceState.setNotNew();
	    }
	    else if(_isGuaranteedIsolationLevel) {  // set everytime if isolation level is guaranteed
		setTransactionIsolationLevel(handle);
	    }
	}
	} catch (PoolingException pe) {
	    // A handle that could not be prepared is dropped so it does not stay busy.
	    if (handle != null && resourceStates.remove(handle) != null) {
		// The handle is destroyed only if it was still tracked by the pool.
		destroyResource(handle);
	    }
	    throw pe;
	}


	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.got_resource",
		       resourceSpec.getJDBCConnectionPoolResourceName());
	}
	if (_logFinest) {
	    _logger.log(Level.FINEST,"resource.pool.resource",handle);
	    _logger.log(Level.FINEST,"resource.pool.pool_stats",toString());
	}

	return handle;
    }

    private void setTransactionIsolationLevel(ResourceHandle handle) throws PoolingException {

	// The user connection is preferred and the raw resource is used only when there is none;
	// either must be a java.sql.Connection for the cast to succeed.
	Connection conn = (Connection) handle.getUserConnection();
	if (conn == null) {
	    conn = (Connection) handle.getResource();
	}
	try {
	    conn.setTransactionIsolation(_isolationLevel);
	    if (_logFinest) {
		Object args[] = new Object[] { _isolationLevel+"" , resourceSpec.getJDBCConnectionPoolResourceName() };
		_logger.log(Level.FINEST,"resource.pool.set_transaction_isolation",args);
	     }
	 } catch(SQLException sqle) {
	     // Wrapped so that internalGetResource's catch drops the handle before rethrowing.
	     throw new PoolingException(sqle);
	 }

    }


    /**
     * This one is called from internalGetResource after a particular
     * connection fails validation and all connections are to be failed.
     * A resource is handed out only when the allocator passed in
     * internalGetResource is the same as the allocator passed into
     * the constructor.
     */
    private ResourceHandle failAllConnections(ResourceAllocator alloc)
                                              	throws PoolingException
    {
        ResourceHandle handle = null;
        // emptyPool destroys every tracked handle, leased ones included, so a caller later closing
        // a handle it held gets an IllegalStateException because its state is gone.
        emptyPool();
        createSteadyResources();
        // With a different allocator this returns null, and internalGetResource may then create a
        // handle through that allocator if the rebuilt pool is below maxPoolSize.
        if (alloc.equals(allocator)) {
            if (free.size() > 0) {
	        handle = (ResourceHandle) free.iterator().next();
                getResourceState(handle).setBusy(true);
	        free.remove(handle);
                allocator.fillInResourceObjects(handle);
            }
        }
        return handle;
    }

    private synchronized void createSteadyResources() throws PoolingException
    {
        ResourceHandle handle = null;
	// Does not check maxPoolSize; if createResource throws part way, the handles already made stay
	// in the pool.
	for(int i= 0; i < steadyPoolSize; i++) {
            handle = allocator.createResource();
	    addResource(resourceSpec, handle);
            ResourceState resourceState = getResourceState(handle);
            resourceState.setBusy(false);
	    free.add(handle);
	}
    }

    /**
     * Destroys a resource. Device specific allocators may need to
     * do device specific clean up (such as use device API's)
     *
     * The allocator of the handle is used to destroy it.
     */
    private void destroyResource(ResourceHandle handle) {
            // Each handle is destroyed through its own allocator, and any exception is swallowed
            // and only logged when FINE is enabled.
            try {
                handle.getResourceAllocator().destroyResource(handle);
            } catch(Exception ex) {
                if (_logger.isLoggable(Level.FINE)) {
		    _logger.log(Level.FINE,"resource.pool.destroy_resource_failed",
			        resourceSpec.getJDBCConnectionPoolResourceName());
		    _logger.log(Level.FINEST,"resource.pool.destroy_resource_failed",ex);
		}
	    }
    }


    /**
     * Resource no longer used by application. will be returned to free
     * list. Also notifies one thread waiting for a resource.
     */
    public synchronized void resourceClosed(ResourceHandle handle)
                            throws IllegalStateException
    {
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.resource_closed",
		       resourceSpec.getJDBCConnectionPoolResourceName());
	}
        // Only a handle tracked and currently busy is accepted; an unknown or already freed
        // handle, such as one closed twice, raises IllegalStateException.
        ResourceState ResourceState = getResourceState(handle);
        if (ResourceState != null && ResourceState.isBusy()) {

            ResourceState.setBusy(false);
            // The timestamp marks when the handle was given back, and resizePool measures idle age
            // from it.
            ResourceState.touchTimestamp();
	    free.add(handle);
            endLease();
	    if (_logger.isLoggable(Level.FINEST)) {
		_logger.log(Level.FINEST,"resource.pool.resource",handle);
		_logger.log(Level.FINEST,"resource.pool.total_resources",resourceStates.size()+"");
	    }
	} else {
	    throw new IllegalStateException();
	}
    }

    /**
     * Removes a busy resource that hit an error from the pool and destroys it.
     */
    public synchronized void resourceErrorOccurred(ResourceHandle handle)
			   	    throws IllegalStateException
    {

	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.resource_error_ocurred",
		       resourceSpec.getJDBCConnectionPoolResourceName());
	    _logger.log(Level.FINEST,"resource.pool.resource",handle);
	}
	ResourceState ResourceState = getResourceState(handle);
        // The handle is dropped from resourceStates, currentLeased is decremented, and the first
        // waiter is notified so it can use the freed capacity.
        if (ResourceState != null && ResourceState.isBusy()) {

            resourceStates.remove(handle);
            destroyResource(handle);
            endLease();
        } else {
            throw new IllegalStateException();
        }
    }

    /**
     * Counts a leased handle as given back and wakes the first thread that is waiting for a
     * resource.
     */
    private void endLease() {
            // Called while the pool lock is held, so a woken waiter runs internalGetResource only
            // after the closing thread leaves the pool.
            synchronized (lockCountTotal) {
                currentLeased --;
            }
            //Find the first thread that is waiting for a resource
            Object waiter = null;
            // The waiter is dequeued under the queue lock but notified outside it, because notify
            // needs the waiter's own monitor.
            synchronized (waitQueue) {
		 if (waitQueue.size() > 0) {
		     waiter = waitQueue.removeFirst();
		 }
	     }
	     if (waiter != null) {
		synchronized (waiter) {
		    waiter.notify();
		}
	    }
    }

    /**
     * Destroys the free resources that have been idle too long (or all
     * free resources if requested) and refills the pool up to the
     * steady pool size. Nothing is done while threads are waiting.
     */
    public synchronized void resizePool(boolean all) {
	synchronized(waitQueue) {
	    //If we have threads waiting for connections, we do not resize
	    //the pool.
	    if (waitQueue.size() > 0) {
	        return;
	    }
        }

	ResourceHandle handle = null;
	Iterator iter = free.iterator();
	int destoyedCount = 0;
	long ct = System.currentTimeMillis();


	while(iter.hasNext()) {
            handle = (ResourceHandle)iter.next();

            ResourceState resourceState = getResourceState(handle);

	    // Only free handles are examined; for example with idletime 300000, one returned 400000 ms
	    // ago is destroyed. With all set, every free handle is destroyed.
	    if (all || (ct - resourceState.getTimestamp()) > idletime) {
		resourceStates.remove(handle);
		destroyResource(handle);
		// Removing through the iterator keeps the iteration valid; removing from free directly
		// would throw ConcurrentModificationException.
		iter.remove();
		destoyedCount++;
	    }
	}
	totalResized += destoyedCount;

	//Need to reestablish idle resources.
	int poolSize = resourceStates.size();
	if(poolSize < steadyPoolSize) {
	    int lessBy = steadyPoolSize - poolSize;

	    for(int i=0; i < lessBy; i++) {
		handle = null;
		try {
		    handle = allocator.createResource();
		} catch(PoolingException pe) {
		    Object[] aobj = { resourceSpec.getJDBCConnectionPoolResourceName() };
		    String s = Utility.getLocalizedString(_logger,
						      "resource.pool.resize_pool_error", aobj);
		    _logger.log(Level.WARNING, s, pe);
		}
		// A failed creation stops the refill loop; the next resize tries again.
		if(handle == null) {
		    break;
		}
		else {
		    addResource(resourceSpec, handle);
		    ResourceState resourceState = getResourceState(handle);
		    resourceState.setBusy(false);
		    free.add(handle);
		}

	    }
	}


	if (_logger.isLoggable(Level.FINE)) {
	    Object args[] = new Object[] {resourceSpec.getJDBCConnectionPoolResourceName() ,
					  destoyedCount+"" ,
					  resourceStates.size()+"" };
		_logger.log(Level.FINE,"resource.pool.resized",args);
	 }
    }

    /**
     * return the ResourceState object tracked for the given resource handle.
     */
    private ResourceState getResourceState(ResourceHandle handle) {
        // Returns null for a handle the pool does not track, which resourceClosed and
        // resourceErrorOccurred rely on to reject it.
        return (ResourceState) resourceStates.get(handle);
    }

    /**
     * Destroy all resources.
     */
    public synchronized void emptyPool() {
	if (_logger.isLoggable(Level.FINE)) {
	    _logger.log(Level.FINE,"resource.pool.emptied",resourceSpec.getJDBCConnectionPoolResourceName());
	}
	// Every tracked handle is destroyed, busy ones included, before both collections are cleared.
	Enumeration keys = resourceStates.keys();
        while(keys.hasMoreElements()) {
            destroyResource((ResourceHandle)keys.nextElement());
        }
	free.clear();
        resourceStates.clear();
    }


    class Resizer extends TimerTask {
        public void run() {
            if (_logger.isLoggable(Level.FINE)) {
		_logger.log(Level.FINE,"resource.pool.resizing"+resourceSpec.getJDBCConnectionPoolResourceName());
	    }
            // Runs on the timer thread and takes the pool lock, so it waits for any getResource or
            // close in progress.
            resizePool(false);
        }
    }

    public String toString() {
	StringBuffer buffer = new StringBuffer("Pool [");
	buffer.append(name);
	buffer.append("] PoolSize=");
        buffer.append(resourceStates.size());
	buffer.append("  FreeResources=");
        buffer.append(free.size());
	buffer.append("  QueueSize=");
        buffer.append(waitQueue.size());
	return buffer.toString();
    }


    private void dumpStats() {
       // Prints the toString summary to standard output rather than to the logger.
       System.out.println(this);
    }


    /**
     * Tracks the lease flag, the creation or last-return time, and whether the isolation level has
     * been applied yet.
     */
    public static class ResourceState {
        private boolean busy;
        private long timestamp;
	private boolean isNew = true;


	public boolean isFree() {
	    return !busy;
	}

	public boolean isBusy() {
            return busy;
        }
        public void setBusy(boolean busy) {
            this.busy = busy;
        }
        public long getTimestamp() {
            return this.timestamp;
        }
        public void touchTimestamp() {
            this.timestamp = System.currentTimeMillis();
        }

	/**
	 * A handle that is never leased ages from its creation time.
	 */
	public ResourceState() {
	    touchTimestamp();
	}

	public boolean isNew() { return isNew; }

	public void setNotNew() {
	    isNew = false;
	}
    }

    class StatDumpTask extends TimerTask {
        public void run() {
            // The initialized check is made under the pool lock, but the dump itself runs without
            // it.
            synchronized (IASNonSharedResourcePool.this) {
                if (!poolInitialized)
                    return;
            }
            dumpStats();
        }
    }




    /********************************
        JMX Monitoring stuff
   *********************************/
    public String getPoolName() {
        return name;
    }

    public int getMaxConnections() {
        return maxPoolSize;
    }

    public int getCurrentConnections() {
        // Counts leased and free handles together.
        return resourceStates.size();
    }

    public int getPeakConnections() {
        // The highest number of handles leased at the same time, not the highest pool size.
        return peakLeased;
    }

    public long getTotalLeased() {
        // Counts successful getResource calls over the pool's lifetime.
        return totalLeased;

    }

    public int getFreeConnections() {
        return free.size();
    }

    public int getLeasedConnections() {
        return currentLeased;
    }

    public int getTotalFailedValidation() {
        return this.numConnFailedValidation;
    }

    public int getTotalRecreatedConnections() {
        // A fail-all adds the whole pool size at that moment, and a single failed handle adds 1.
        return this.totalRecreated;
    }

    public int getQueueSize() {
        return waitQueue.size();
    }

    public long getPeakWaitTime() {
        return this.peakWaitTime;
    }

    /**
     * This is the mean of recorded waits per wait cycle.
     */
    public float getAverageQueueTime() {
        synchronized (lockCountQueued) {
            if (totalQueued > 0) {
                // For example, two wait cycles of 100 ms and 300 ms give 200.0.
                return (float) totalWaitTime / totalQueued;
            } else {
                return (float)0;
            }
        }
    }

    public int getTotalResized() {
        // Counts handles destroyed by resizing, not the replacements it creates.
        return this.totalResized;
    }

    public int getTotalTimedOut() {
        return this.numConnTimedOut;
    }

    public int getPeakQueueSize() {
        return this.peakQueued;
    }

}
