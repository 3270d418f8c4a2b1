/*
 * Coordinates one round of statistics collection: updateStats fetches the shared MBean server and
 * runs each category its flags select, and the static helpers log collector failures through a
 * localized message.
 */
package com.sun.web.monitoring;

import com.sun.webserver.logging.LogDomains;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;

public class JvmStatsManager {

    /**
     * The collectors are created once and kept, so state they hold, such as the cached VM identity
     * or error flags, lasts across calls.
     */
    private VirtualServerStats vsStats;
    private JvmManagementStats jvmMgmtStats;
    private SessionReplicationStats sessReplStats;

    private static Logger _logger = LogDomains.getLogger
                        ("javax.enterprise.system.container.web");
    private static final String _genericStatsError =
                        "web.monitoring.generic_stats_error";

    private static final String _mbeanServerDelegateObjName =
        "JMImplementation:type=MBeanServerDelegate";
    
    public JvmStatsManager() {
        vsStats = new VirtualServerStats();
        jvmMgmtStats = new JvmManagementStats();
        sessReplStats = new SessionReplicationStats();
    }

    /**
     * Reports whether the shared MBean server exists.
     */
    public boolean init() {
        if (JmxDomain.getMBeanServer() != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Every selected category runs even if an earlier one failed; the result is false if any of
     * them failed, or if there is no MBean server.
     */
    public boolean updateStats(boolean all, boolean allApps,
                                boolean jdbc, boolean sessionRepl,
                                boolean jvm, boolean ejb) {
        MBeanServer mbs = JmxDomain.getMBeanServer();
        if  (mbs == null) {
            return false;
        }
        boolean result = true;
        // Web module statistics run when either all or allApps is set, and both flags are passed
        // on.
        if ((all || allApps)
                && !vsStats.updateAllWebModules(mbs, all, allApps)) {
            result = false;
        }
        if (jdbc) {
            if (!JdbcConnectionPoolStats.updateJdbcConnectionPools(mbs)) {
                result = false;
            }
        }
        if (jvm) {
            if (!jvmMgmtStats.updateJvmManagmentStats()) {
                result = false;
            }
        }
        if (sessionRepl) {
            if (!sessReplStats.updateSessionReplicationStats(mbs)) {
                result = false;
            }
        }
        return result;
    }
    
    /**
     * msg is a key into the logger's resource bundle; the looked-up text is formatted with params
     * through MessageFormat when params is given, and the exception is attached when present.
     */
    static void log(String msg, Level level, 
		Exception ex, Object[] params) {
	ResourceBundle rb = _logger.getResourceBundle();	
	msg = rb.getString(msg);
	if (params != null) {
	    msg = MessageFormat.format(msg, params);
        }
        if (ex == null) {
	    _logger.log(level, msg);
	} else {
	    _logger.log(level, msg, ex);
	}
    }
    
    static void log(String msg, Level level, 
		Exception ex) {
        log(msg, level, ex, null);
    }
    
    static void logErrorMessage(Level level, Exception ex) {
        String msg = _genericStatsError;	
        log (msg, level, ex);
    }
    
    /**
     * msgParam names the failing category and is passed as the message's single format argument.
     */
    static void logErrorMessage(Level level, 
                                Exception ex, String msgParam) {
        String msg = _genericStatsError;
        log (msg, level, ex, new Object[]{msgParam});
    }
}
