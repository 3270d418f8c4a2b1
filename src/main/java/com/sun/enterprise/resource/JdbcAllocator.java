package com.sun.enterprise.resource;

import com.sun.enterprise.PoolManager;
import com.sun.enterprise.repository.ConnectionProperty;
import com.sun.enterprise.repository.J2EEResourceException;
import com.sun.enterprise.repository.JdbcConnectionPool;
import com.sun.enterprise.util.Utility;
import com.sun.webserver.init.J2EERunner;
import com.sun.webserver.logging.LogDomains;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Allocator for one pool and one ClientSecurityInfo. It creates physical JDBC connections for that
 * pool and wraps them in ResourceHandles.
 */
public class JdbcAllocator implements ResourceAllocator {

    private PoolManager		poolMgr;
    private ResourceSpec	spec;
    private ClientSecurityInfo	info;
    private DataSource		_dataSource;
    private Set			_allConnProperties = null;
    private Set			_persistConnProperties = null;

    static Logger _logger = LogDomains.getLogger("javax.enterprise.resource");
    static boolean _finestLevel = _logger.isLoggable(Level.FINEST);
    static boolean _warningLevel = _logger.isLoggable(Level.WARNING);

    /**
     * Password passed to the unlock method of Datadirect drivers.
     */
    private final String DATADIRECT_PASSWORD = "sunm";


    /**
     * Looks up the pool descriptor by datasource name and creates the driver DataSource once per
     * allocator. A J2EEResourceException from that step is rethrown as a PoolingException.
     */
    public JdbcAllocator(PoolManager poolMgr, String datasourceName,
			ResourceSpec spec, ClientSecurityInfo info)
	throws PoolingException {

	this.poolMgr = poolMgr;
	this.spec = spec;
	this.info = info;

	JdbcConnectionPool desc = (JdbcConnectionPool)
	    J2EERunner.getServerContext().getResourceManager().
	    getJDBCConnectionPoolResource(datasourceName);

	// get the datasource from the driver
	try {
	    this._dataSource = (DataSource) desc.createDataSource();
	}
	catch (J2EEResourceException e) {
	    throw new PoolingException(e);
	}

	// get the connection properties
	_allConnProperties = desc.getConnectionProperties();

	// Filter out non-persistent connection properties
	if(_allConnProperties != null) {
	    Iterator iter = _allConnProperties.iterator();
	    // Only properties marked reset are kept here. They are reapplied in fillInResourceObjects,
	    // while the others are set only once, when the connection is created.
	    Set persistProps = new HashSet();
	    while(iter.hasNext()) {
		ConnectionProperty prop = 
		    (ConnectionProperty)iter.next();
		if (prop.isReset())
		    persistProps.add(prop);
	    }
	    // Stays null when no property needs resetting, so fillInResourceObjects skips the property
	    // loop entirely.
	    if(persistProps.size() > 0) {
		_persistConnProperties = persistProps;
	    }
	}
    }

    public ResourceHandle createResource()
	throws PoolingException {
	Connection con = null;
	try {
	    ResourcePrincipal principal = info.getPrincipal();
	    String username = principal.getName();
	    String password = principal.getPassword();

	    // A default principal uses the credentials configured on the DataSource itself. Any other
	    // principal passes its own name and password to the driver.
	    if (principal.isDefault()) {	
		con = _dataSource.getConnection();
	    } else {
		con = _dataSource.getConnection(username, password);
	    }

	    // A driver may return null instead of throwing. That case becomes a SQLException, which
	    // the catch below wraps in a PoolingException.
	    if (con == null) {
		ResourceBundle rb = _logger.getResourceBundle();
		String exMsg = rb.getString("resource.driver.null_connection");
		throw new SQLException(exMsg);
	    }

	    // Setup Datadirect so that it works in unlock mode.
	    setupDataDirect(con);

	    // Enforce assumptions of Connection state
	    con.setAutoCommit(true);

	    // Set connection properties
	    if(_allConnProperties != null) {
		// Every property, reset or not, is applied to a new connection through the setter whose
		// name matches case-insensitively. A failing setter aborts creation of the resource.
		Iterator iter = _allConnProperties.iterator();
		while(iter.hasNext()) {
		    ConnectionProperty prop = 
			(ConnectionProperty)iter.next();
		    String name = prop.getName();
		    String val = (String)prop.getValue();
		    Utility.invokeSetMethodCaseInsensitive(con,name,val);
		    if(_finestLevel) {
			Object[] params = {name, val};
			_logger.log(Level.FINEST, "resource.allocator.connection_property", params);
		    }
		}
	    }

	    return new ResourceHandle(con, spec, this, info);
	}
	catch (Exception e) {
	    if (con != null) {
		try {
		    con.close();
		} catch (SQLException closeEx) {
		    // Silently ignore.
		}
	    }
	    // A PoolingException is rethrown as is, so it is never wrapped twice.
	    if (e instanceof PoolingException)
	        throw (PoolingException) e;
	    else
	        throw new PoolingException(e);
	}
    }

    /**
     * Reapplies the reset properties to the physical connection, then installs a fresh
     * JdbcConnection as the user-facing object of the handle.
     */
    public void fillInResourceObjects(ResourceHandle h)
	throws PoolingException {

	// Set persistent connection properties against physical connection
	if(_persistConnProperties != null) {
	    Connection con = (Connection)h.getResource();
	    Iterator iter = _persistConnProperties.iterator();
	    try {
		while(iter.hasNext()) {
		    ConnectionProperty prop = 
			(ConnectionProperty)iter.next();
		    String name = prop.getName();
		    String val = (String)prop.getValue();
		    Utility.invokeSetMethodCaseInsensitive(con,name,val);
		    if(_finestLevel) {
			Object[] params = {name, val};
			_logger.log(Level.FINEST, "resource.allocator.connection_property", params);
		    }
		}
	    } catch ( Exception e ) {
		throw new PoolingException(e);
	    }
	}
	h.fillInResourceObjects(new JdbcConnection(h, poolMgr));
    }

    public void closeUserConnection(ResourceHandle h) 
	throws PoolingException {
	try {
	    ((Connection)h.getUserConnection()).close();
	}
	catch (SQLException e) {
	    throw new PoolingException(e);
	}
    }

    public void destroyResource(ResourceHandle h) 
	throws PoolingException {
	// A failure closing the user wrapper is ignored, so the physical connection below is still
	// closed.
	try {
	    closeUserConnection(h);
	}
	catch (Exception e) {
	    // Silently ignore.
	}
	try {
	    ((Connection)h.getResource()).close();
	}
	catch (SQLException e) {
	    throw new PoolingException(e);
	}
    }

    /**
     * A handle matches only when its security info equals this allocator's, so a connection is
     * never reused across different principals.
     */
    public boolean matchConnection(ResourceHandle h) {
	return h.getClientSecurityInfo().equals(info);
    }

    public boolean supportsReauthentication () {
	return false;
    }

    public void cleanup (ResourceHandle h0)
	throws PoolingException {
    }

    public boolean isTransactional () {
	return false;
    }

    public boolean shareableWithinComponent () {
	return false;
    }

    public Object getSharedConnection (ResourceHandle h)
	throws PoolingException {
	throw new IllegalStateException("getSharedConnection not supported");
    }

    // Setup Datadirect so that it works in unlock mode.
    private void setupDataDirect(Connection con) throws Exception {
	try {
	    // Only driver classes under this package prefix are unlocked. Any failure, including a
	    // missing unlock method, is logged as a warning and the connection is still used.
	    if ( con.getClass().getName().startsWith("com.sun.sql") ) {//  Datadirect unlock
		Class[] paramTypes = { "string".getClass() };
		Method method = con.getClass().getMethod("unlock", paramTypes);
		if (method != null) {
		    Object[] params = { DATADIRECT_PASSWORD };
		    method.invoke(con, params);
		}
	    }
	} catch (Exception ex) {
	    if (_warningLevel) {
		_logger.log(Level.WARNING, "resource.validation.datadirect_unlock_failed", ex.toString());
	    }
	}
    }
}
