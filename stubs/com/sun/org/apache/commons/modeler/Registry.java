/*
 * Stand-in for the repackaged copy of the Commons Modeler registry that the application server
 * ships (com.sun.org.apache.commons.modeler), which cannot be had. It hands the calls on to
 * commons-modeler 1.1's registry, the one Tomcat 5.0 registers its MBeans through.
 */
package com.sun.org.apache.commons.modeler;

import javax.management.MBeanServer;

public final class Registry {

    private static final Registry registry = new Registry();

    private Registry() {
    }

    public static Registry getRegistry() {
        return registry;
    }

    /**
     * Makes the modeler registry (and so Tomcat's MBeans) use the given server.
     */
    public void setMBeanServer(MBeanServer server) {
        org.apache.commons.modeler.Registry.getRegistry(null, null).setMBeanServer(server);
    }
}
