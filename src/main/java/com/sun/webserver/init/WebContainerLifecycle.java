package com.sun.webserver.init;

import com.sun.appserv.server.ServerLifecycleException;
import com.sun.appserv.server.ServerLifecycleImpl;
import com.sun.webserver.connector.nsapi.WebContainer;
import com.sun.webserver.util.InstanceEnvironment;

/**
 * Implementation of J2EE lifecycle for web-container.
 *
 */
public final class WebContainerLifecycle extends ServerLifecycleImpl {

    /**
     * Handle the web-container initialization.
     *
     *  @param context the server context
     *  @exception ServerLifecycleException if failed to initalize container
     */
    public void onInitialization(ServerContext context)
        throws ServerLifecycleException {
        // The properties are set before WebContainer.init so the container sees them while it
        // initializes.
        InstanceEnvironment instanceEnvironment = context.getInstanceEnvironment();
        // Set catalina.home and catalina.base to meet Tomcat5 expectations
        System.setProperty("catalina.home", instanceEnvironment.getInstanceDirPath());
        // Both point at the instance directory, so Catalina's home and base resolve to the same
        // place.
        System.setProperty("catalina.base", instanceEnvironment.getInstanceDirPath());

        // Tomcat JNDI context is not used
        System.setProperty("catalina.useNaming", "false");

        WebContainer.init(context);
      }

    /**
     * Handle the web-container destruction.
     *
     * @exception ServerLifecycleException if failed to destroy container
     */
    public void onTermination()
        throws ServerLifecycleException {
        // Counterpart of the WebContainer.init call made in onInitialization.
        WebContainer.destroy();
    }
}
