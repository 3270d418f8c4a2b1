/*
 * Stand-in for com.sun.appserv.server.mbeans.LifecycleModule: the standard MBean that
 * LifecycleModuleService registers for each loaded lifecycle module; it shows the module's
 * configuration read-only.
 */
package com.sun.appserv.server.mbeans;

import com.sun.appserv.server.ServerLifecycleModule;

public class LifecycleModule implements LifecycleModuleMBean {

    private final ServerLifecycleModule module;

    public LifecycleModule(ServerLifecycleModule module) {
        this.module = module;
    }

    public String getName() {
        return module.getName();
    }

    public String getClassName() {
        return module.getClassName();
    }

    public String getClasspath() {
        return module.getClasspath();
    }

    public int getLoadOrder() {
        return module.getLoadOrder();
    }

    public boolean isFailureFatal() {
        return module.isFatal();
    }
}
