/*
 * Server lifecycle hook that, on initialization, asks for the JVM's platform MBean server, which
 * the JVM creates on the first request; termination does nothing.
 */
package com.sun.web.monitoring;

import com.sun.appserv.server.ServerLifecycleException;
import com.sun.appserv.server.ServerLifecycleImpl;
import com.sun.webserver.init.ServerContext;
import com.sun.webserver.logging.LogDomains;

import java.lang.management.ManagementFactory;
import java.util.logging.Logger;

public final class MonitoringService
    extends ServerLifecycleImpl
{
    private static Logger _logger = LogDomains.getLogger
                        ("javax.enterprise.system.container.web");
    
    public void onInitialization(ServerContext sc)
        throws ServerLifecycleException 
    {
        // Only the side effect matters here; the returned server is not kept.
        ManagementFactory.getPlatformMBeanServer();
    }
    
    public void onTermination()
        throws ServerLifecycleException 
    {
    }
}
