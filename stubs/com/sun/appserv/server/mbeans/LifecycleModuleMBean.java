/*
 * Stand-in for com.sun.appserv.server.mbeans.LifecycleModuleMBean: the management interface of
 * the MBean that LifecycleModuleService registers for each loaded lifecycle module.
 */
package com.sun.appserv.server.mbeans;

public interface LifecycleModuleMBean {

    String getName();

    String getClassName();

    String getClasspath();

    int getLoadOrder();

    boolean isFailureFatal();
}
