/*
 * Keeps HTTP sessions as serialized byte blobs in one JDBC table, one row per mangled session id,
 * with access time and timeout stored in whole minutes. init must succeed first: it reads the
 * properties, opens a connection, builds four pools of prepared statements (lookup, insert,
 * update, delete) plus one reaper statement, and sets the flag that load, remove and reap check.
 * save tries an UPDATE and inserts when no row matched, load reads the blob back and deserializes
 * it, and reap deletes rows whose access time plus timeout has passed. Each statement borrowed
 * from a pool is returned in a finally block.
 */
package com.meltatra.server.http.session;

import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;
import com.meltatra.server.http.util.misc.ResourcePool;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * Overrides init, save, remove, load and reap of SessionDataStore; SQL and I/O errors are logged
 * rather than thrown, so callers see failure only through return values.
 */
public  class JdbcStore extends SessionDataStore
{
    /**
     * Localized message resources.
     */
    private static ResUtil _res = ResUtil.getDefaultResUtil();
    
    /**
     * Member variables for keeping the connection to the JDBC data store.
     */
    private Connection _connection;

    /**
     * Names of the configuration properties read by init().
     */
    private static final String prop_jdbcDriver = "provider";
    /**
     * Keys read from the Properties passed to init; the four column-name keys are written inline
     * in init instead.
     */
    private static final String prop_jdbcUrl = "url";
    private static final String prop_tableName = "table";
    private static final String prop_username = "username";
    private static final String prop_password = "password";
    private static final String prop_reaperActive = "reaperActive";
    
    // Statement pools
    private static final String prop_lookupPool = "lookupPool";
    /**
     * Keys for per-pool sizes; a value is taken only if it parses as an int from 1 to 100.
     */
    private static final String prop_insertPool = "insertPool";
    private static final String prop_updatePool = "updatePool";
    private static final String prop_deletePool = "deletePool";
    /**
     * Default statement count per pool; each pooled statement gets its own connection, so these
     * also fix how many connections each pool opens.
     */
    private int _lookupPoolSize = 4;
    private int _insertPoolSize = 4;
    private int _updatePoolSize = 4;
    private int _deletePoolSize = 2;

    /**
     * Member variables for the database connection, statements and table layout.
     */
    private String _username = null;
    private String _password = null;
    /**
     * Defaults used when init gets null properties or a key is absent.
     */
    private String _jdbcDriver = "sun.jdbc.odbc.JdbcOdbcDriver";
    private String _jdbcUrl = "jdbc:odbc:LocalServer";
    /**
     * Built in init and shared by all callers; each pool holds copies of one SQL text.
     */
    private StatementsPool  _stmt_lookup;
    private StatementsPool  _stmt_insert;
    private StatementsPool  _stmt_update;
    private StatementsPool  _stmt_delete;
    /**
     * Prepared on _connection itself rather than pooled, so every reap runs through this single
     * statement.
     */
    private PreparedStatement _stmt_reaper;
    /**
     * Table and column names are concatenated straight into the SQL text in init, so they must be
     * valid identifiers for the target database.
     */
    private String _table = "sessions";
    private String _accessTimeCol = "AccessTime";
    private String _timeOutCol = "TimeOut";
    private String _sessionIdCol = "SessionID";
    private String _valueCol = "Value";

    /**
     * Member variables that determine internal state.
     */
    private boolean _initialized = false;
    /**
     * Set from reaperActive; Boolean.valueOf yields true only for "true" in any case, so "yes" or
     * "1" turn the reaper off.
     */
    private boolean _reaper_active = true;
    
    //**************************************************************
    // Public Methods
    //**************************************************************
    /**
     * Method to initialize the store from the given properties: pool sizes,
     * JDBC driver and URL, credentials, table and column names.
     */
    @Override
    public boolean init(Properties props)
    {
        // Returns true only once the driver loads, the connection opens and every statement is
        // prepared; an exception is logged and this call does not set the flag.
        String prop;

        if (props != null) {

            // Override the default pool size with a user specified one.
            prop = props.getProperty(prop_lookupPool);
            // The four pool blocks differ only in key and field: "8" sets the size, while "0",
            // "101" or "abc" log a warning and keep the default.
            if (prop != null) {
                try {
                    int newSize = Integer.parseInt(prop);
                    if (newSize < 1 || newSize > 100) {
                        LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_lookupPool));
                    } else {
                        _lookupPoolSize = newSize;
                    }
                } catch (NumberFormatException nfE) {
                    LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_lookupPool));
                }
            }
            prop = props.getProperty(prop_updatePool);
            if (prop != null) {
                try {
                    int newSize = Integer.parseInt(prop);
                    if (newSize < 1 || newSize > 100) {
                        LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_updatePool));
                    } else {
                        _updatePoolSize = newSize;
                    }
                } catch (NumberFormatException nfE) {
                    LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_updatePool));
                }
            }
                        prop = props.getProperty(prop_insertPool);
            if (prop != null) {
                try {
                    int newSize = Integer.parseInt(prop);
                    if (newSize < 1 || newSize > 100) {
                        LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_insertPool));
                    } else {
                        _insertPoolSize = newSize;
                    }
                } catch (NumberFormatException nfE) {
                    LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_insertPool));
                }
            }            prop = props.getProperty(prop_deletePool);
            if (prop != null) {
                try {
                    int newSize = Integer.parseInt(prop);
                    if (newSize < 1 || newSize > 100) {
                        LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_deletePool));
                    } else {
                        _deletePoolSize = newSize;
                    }
                } catch (NumberFormatException nfE) {
                    LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_poolNotValid", prop_deletePool));
                }
            }
            

            // Absent keys keep their defaults, except username and password, which become null
            // when missing.
            prop = props.getProperty(prop_jdbcDriver);
            if (prop != null) {
                _jdbcDriver = prop;
            }
            prop = props.getProperty(prop_jdbcUrl);
            if (prop != null) {
                _jdbcUrl = prop;
            }
            _username = props.getProperty(prop_username);
            _password = props.getProperty(prop_password);
            prop = props.getProperty(prop_tableName);
            if (prop != null) {
                _table = prop;
            }
            // Column names come from fixed keys that have no constant of their own.
            prop = props.getProperty("accessTimeColumn");
            if (prop != null) {
                _accessTimeCol = prop;
            }
            prop = props.getProperty("timeOutColumn");
            if (prop != null) {
                _timeOutCol = prop;
            }
            prop = props.getProperty("sessionIdColumn");
            if (prop != null) {
                _sessionIdCol = prop;
            }
            prop = props.getProperty("valueColumn");
            if (prop != null) {
                _valueCol = prop;
            }
            prop = props.getProperty(prop_reaperActive);
            if (prop != null) {
                _reaper_active = Boolean.valueOf(prop).booleanValue();
            }
        }

        try {
            // Loading the driver class by name lets it register with DriverManager before
            // getConnection is called.
            Class.forName(_jdbcDriver);
            
            // This connection carries only the reaper statement; each pool opens its own
            // connections.
            _connection = DriverManager.getConnection(_jdbcUrl,_username,_password);
            // With autocommit each statement is its own transaction, so save's UPDATE and a
            // following INSERT commit separately.
            _connection.setAutoCommit(true);
            
            // A StatementsPool constructor throws SQLException if any connection or prepare fails,
            // which lands in the catch below with _initialized unset.
            _stmt_lookup = new StatementsPool(_lookupPoolSize, "SELECT " +
                                              _valueCol + " FROM " +
                                              _table + " WHERE " +
                                              _sessionIdCol + " = ?");
            _stmt_delete = new StatementsPool(_deletePoolSize, "DELETE FROM " +
                                              _table + " WHERE " +
                                              _sessionIdCol + " = ?");
            _stmt_update = new StatementsPool(_updatePoolSize, "UPDATE " +
                                              _table + " SET " +
                                              _accessTimeCol + " = ?, " +
                                              _timeOutCol + " = ?, " +
                                              _valueCol + " = ? WHERE " +
                                              _sessionIdCol + " = ?");
            _stmt_insert = new StatementsPool(_insertPoolSize, "INSERT INTO " +
                                              _table + " (" +
                                              _sessionIdCol + "," +
                                              _accessTimeCol + "," +
                                              _timeOutCol + "," +
                                              _valueCol + ") VALUES (?,?,?,?)");
            // Context sessions are never reaped.
            _stmt_reaper = _connection.prepareStatement("DELETE FROM " + _table + 
                                                        " WHERE (" +
                                                        _accessTimeCol + " + " + _timeOutCol + ") <= ? AND (" + _sessionIdCol +
                                                        " NOT LIKE '" + "NSContextSession1.0" + "%')");
            
            // Set only after every statement is ready, so a failure part way leaves load, remove
            // and reap returning early.
            _initialized = true;
            
            LogUtil.logInfo(_res.getProp("session.JdbcStore.msg_jdbcStoreInit", _jdbcUrl, _jdbcDriver));
        }
        catch (Exception e)
        {
            LogUtil.logFailure(_res.getProp("session.JdbcStore.msg_jdbcStoreFailed", e));
        }
        
        return _initialized;
    }

    /**
     * Serialize the in memory session representation to the store, updating
     * the existing row or inserting a new one. Errors are logged.
     *
     * @param iwsession The session object to be saved. 
     * @return boolean. Always true.
     */
    @Override
    public  boolean  save(IWSHttpSession iwsession)
    {
	    // The whole object graph reachable from the session is serialized, so any attribute that
	    // is not Serializable makes writeObject throw and the save is only logged.
	    String id = iwsession.getMangledId();
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            int executeUpdate;
            PreparedStatement pStmt_update = null;
            PreparedStatement pStmt_insert = null;
            try {
                // Serialize the session into a ByteArray
                baos = new ByteArrayOutputStream();
                
		oos = new ObjectOutputStream(new BufferedOutputStream(baos));
		oos.writeObject(iwsession);
		// flush pushes bytes held in the BufferedOutputStream into baos; without it toByteArray
		// could miss the tail.
		oos.flush();

                pStmt_update = _stmt_update.acquireStatement();
                // Milliseconds become whole minutes, truncated: an access time of 1,800,059 ms
                // stores 30.
                int accessTime = (int)(iwsession.getCurrentAccessTime() / 60000L);
                // The timeout is divided by 60 with truncation, so 1800 stores 30 and 59 stores 0.
                int timeOut = iwsession.getTimeout() / 60;
                pStmt_update.setInt(1, accessTime);
                pStmt_update.setInt(2, timeOut);
                // toByteArray returns a fresh copy, called again below if the insert path runs.
                pStmt_update.setBytes(3, baos.toByteArray());
                pStmt_update.setString(4,id);
		// The update comes first; a count of 0 means no row has this id, so the same values are
		// inserted, while an existing row is overwritten in place.
		executeUpdate = pStmt_update.executeUpdate();
                if (LogUtil.enableTrace)
                    LogUtil.TRACE(5,"JdbcStore:.save: id = " + id + ", executeUpdate = " + executeUpdate);
		if (executeUpdate == 0) {
                    pStmt_insert = _stmt_insert.acquireStatement();
                    pStmt_insert.setString(1,id);
                    pStmt_insert.setInt(2, accessTime);
                    pStmt_insert.setInt(3, timeOut);
                    pStmt_insert.setBytes(4, baos.toByteArray());
                    pStmt_insert.executeUpdate();
                    if (LogUtil.enableTrace)
                        LogUtil.TRACE(5,"JdbcStore:inserting session " + id);                
                } else {
                    if (LogUtil.enableTrace)
                        LogUtil.TRACE(5,"JdbcStore:updating session " + id);                                 
                }
            }
            catch (Exception e)
            {
                // Any failure, serialization included, is logged and the method still returns
                // true.
                LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_exceptionThrown", "save", id, e));
            }
            finally
            {
                // Streams are closed first and an IOException there is swallowed, so the
                // statements below are still released.
                try
                {
                    if (oos != null)
                        oos.close();
                    if (baos != null)
                        baos.close();
                }
                catch (IOException ie)
                {
                    // ignored
                }
                // Each statement returns to the pool it came from; only those actually acquired
                // are non-null.
                if (pStmt_update != null)
                    _stmt_update.release(pStmt_update);
                if (pStmt_insert != null)
                    _stmt_insert.release(pStmt_insert);
            }
        
            return true;
    }

    /**
     * Delete Session from datastore
     *
     * @param iwsession Session to delete
     * @return boolean. False if the store is not initialized or the session is
     * null, true otherwise (SQL errors are only logged).
     */
    @Override
    public  boolean remove(IWSHttpSession iwsession)
    {
	int executeUpdate;
        // Only an uninitialized store or a null session gives false; a delete matching no row or
        // throwing SQLException still returns true.
        if (!_initialized || iwsession == null)
            return false;
	String id = iwsession.getMangledId();
        PreparedStatement pStmt_delete = null;
	try
	{
            pStmt_delete = _stmt_delete.acquireStatement();
            pStmt_delete.setString(1, id);
            // The affected-row count is used only for tracing; 0 simply means the id was not
            // stored.
            executeUpdate = pStmt_delete.executeUpdate();
            if (LogUtil.enableTrace)
                LogUtil.TRACE(5,"JdbcStore:.deleteSession(): id = " + id + ", executeUpdate = " + executeUpdate);
	}
	catch (SQLException e) {
			LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_exceptionThrown", "deleteSession ()", id,e));
           }
	finally
	{
            if (pStmt_delete != null)
                _stmt_delete.release(pStmt_delete);        
	}
	return true;
    }

    /**
     * Synchronously load a session from the store into memory. The session id
     * must be set in this session object. Return null on error.
     *
     * @param iwsession Session object to load. 
     * @return IWSHttpSession Session if load succeeded, null otherwise.
     */
    @Override
    public  IWSHttpSession load(IWSHttpSession iwsession)
    {
        // Callers get null both for "not stored" and for any failure, with no way to tell them
        // apart.
        if (!_initialized || iwsession == null)
            return null;

        PreparedStatement pStmt_lookup = null;
        IWSHttpSession iwss = null;
        // The context, class loader and id all come from the passed object, which serves only as a
        // key; a new session instance is deserialized from the blob.
        ServletContext servletContext = iwsession.getServletContext();
        ResultSet rs;
        byte[] value;
        ObjectInputStream ois = null;
        String id = iwsession.getMangledId();
        
        try
        {
            pStmt_lookup = _stmt_lookup.acquireStatement();
            pStmt_lookup.setString(1,id);
            rs = pStmt_lookup.executeQuery();
            // No row, or a null value column, leaves iwss null.
            if (rs.next())
            {
                value = rs.getBytes(1);
                if (value != null) {
                    if (servletContext != null)
                    {
                        // With a servlet context, IWSHttpSessionInputStream is given the class
                        // loader stored under this attribute; without one a plain
                        // ObjectInputStream is used.
                        ClassLoader cl = (ClassLoader)servletContext.getAttribute("com.meltatra.server.http.servlet.classloader");
                        ois = new IWSHttpSessionInputStream(new BufferedInputStream(new ByteArrayInputStream(value)),cl);
                    }
                    else
                        ois = new ObjectInputStream(new BufferedInputStream(new ByteArrayInputStream(value)));
                    iwss = (IWSHttpSession)ois.readObject();
                    // The restored session is marked not new, since it existed before this load.
                    iwss.unsetNew();
                }
            } 
            rs.close();
        }
	catch (SQLException e) {
	    LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_exceptionThrown", "load()", id, e));
           }
    	catch (Exception e) {
	    LogUtil.logInfo(LogUtil.getStackTrace(e));
        }                
        finally {
            // The statement goes back to the pool whether the query succeeded or not.
            if (pStmt_lookup != null)
                _stmt_lookup.release(pStmt_lookup);
            try {
                if (ois != null) 
                    ois.close();
            } catch (IOException e) {
            }
        }
        
        return iwss;
    }

    /**
     * On a timed basis the server will call this method to delete expired
     * sessions from the store.
     * @param tIdleTime Current time in milliseconds
     */
    @Override
    public  void reap(long tIdleTime) {
	    // Returns without touching the database when init has not succeeded or reaperActive was
	    // not "true".
	    if (!_initialized || !_reaper_active)
            return;
        
        try {
            // The current time is truncated to minutes to match the stored columns: 61,000,000 ms
            // gives 1016, deleting rows whose access plus timeout is 1016 or less.
            int tIdleTimeMinutes = (int)(tIdleTime/60000L); 
            _stmt_reaper.setInt(1,tIdleTimeMinutes);
            int reaped = _stmt_reaper.executeUpdate();
            if (reaped > 0) {
                // A count is logged only when rows were deleted, so idle passes stay silent.
                LogUtil.logInfo(_res.getProp("session.JdbcStore.msg_sessionsReaped", new Integer(reaped)));
            } 
        } catch (SQLException e) {
            LogUtil.logWarning(_res.getProp("session.JdbcStore.msg_exceptionThrown", "reaper()", "none", e));
        }
    }
    
    /**
     * Fills the ResourcePool with maxSize prepared statements up front, each on a fresh autocommit
     * connection, so a pool of size 4 opens 4 connections at init.
     */
    private class StatementsPool extends ResourcePool {
        StatementsPool(int maxSize,String stmtString) throws SQLException {
            super(maxSize);
            for (int i = 0; i < maxSize;i++) {
                // This local shadows the outer _connection field, leaving the field as the
                // reaper's connection.
                Connection _connection = DriverManager.getConnection(_jdbcUrl,_username,_password);
                _connection.setAutoCommit(true);
                release(_connection.prepareStatement(stmtString));
            }
        }
        
        /**
         * The cast holds because the constructor only ever releases PreparedStatement objects into
         * the pool.
         */
        public PreparedStatement acquireStatement() {
            return (PreparedStatement)super.acquire();
        }
        
        public void release(PreparedStatement stmt) {
            super.release(stmt);
        }
    }
}
