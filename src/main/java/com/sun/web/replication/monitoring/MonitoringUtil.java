package com.sun.web.replication.monitoring;

import com.sun.web.monitoring.JmxDomain;

import java.util.Iterator;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * Static helpers that register and unregister MBeans under the "com.sun.web.replication" JMX
 * domain; not meant to be instantiated.
 */
public class MonitoringUtil  {
    
    private MonitoringUtil(){
    }
    
    /**
     * This method registers the MBean object with the MBeanServer.
     *
     * @param mbean - MBean that implements MBeanInterface
     * @param s - Unique name of the properties for MBean
     *
     * @throws MBeanException
     */
    public static void registerMBean(String s, Object mbean)
        throws MBeanException
    {		
        // Any failure, including a malformed name built from s or a name already registered, is
        // rethrown wrapped in an MBeanException.
        MBeanServer server = JmxDomain.getMBeanServer();
		try {
            server.registerMBean(
                mbean, new ObjectName("com.sun.web.replication:" + s));
        } catch (Exception e) {
            throw new MBeanException(e);
        }
    }
    
    /**
     * Unregisters the mBean from the MBean server.
     * 
     * @param idStr - unique idetifier for the MBean
     * 
     * @throws MBeanException
     */
    public static void unregisterMBean(String idStr)
        throws MBeanException
    {
        MBeanServer server = JmxDomain.getMBeanServer();
        
        ObjectName name = null;
        try {
            name = new ObjectName("com.sun.web.replication:" + idStr);
        } catch (MalformedObjectNameException e) {
            throw new MBeanException(e);
        }
        
        // The name may be a pattern, so every matching MBean is removed; no match at all returns
        // quietly.
        Set obj = server.queryMBeans(name, null);
        if (obj == null || obj.size() < 1) {
            return;
        }
        
        Iterator it = obj.iterator();
        while(it.hasNext()) {
            ObjectInstance oi = (ObjectInstance) it.next();
            ObjectName oName = oi.getObjectName();
            try {
                // Another caller may have removed this MBean since the query; that case is
                // ignored.
                server.unregisterMBean(oName);
            } catch (InstanceNotFoundException e) {
                // do nothing
            }
        }
    }
}
