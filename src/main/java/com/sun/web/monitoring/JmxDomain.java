/*
 * Names the JMX domains used by the monitoring code and holds the one MBean server they share,
 * created when the class loads with "com.sun.web" as its default domain.
 */
package com.sun.web.monitoring;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;

public class JmxDomain {
    
    /** Default domain of the web container MBean server */
    public static final String ROOT_DOMAIN = "com.sun.web";
    public static final String REPLICATION_DOMAIN = "com.sun.web.replication";
    public static final String WEB_CONTAINER_DOMAIN = "com.sun.web";
    public static final String RESOURCES_DOMAIN = "com.sun.web.resources";
    public static final String LIFECYCLE_MODULE_DOMAIN = "com.sun.web.lifecycle";
    
    /**
     * Built with newMBeanServer, so it is separate from the platform MBean server and is not kept
     * by the factory for later lookup.
     */
    private static MBeanServer _mbs = MBeanServerFactory.newMBeanServer(
        ROOT_DOMAIN);

    public static MBeanServer getMBeanServer() {
        return _mbs;
    }
    
    private JmxDomain() {}
    
}
