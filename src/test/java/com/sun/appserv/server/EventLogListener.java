package com.sun.appserv.server;

import java.util.Map;
import java.util.TreeMap;

/**
 * A user's lifecycle module: writes each event it gets to the server log, with the properties
 * the init event brings (its property "module" names it in the later lines); the module "failing"
 * fails every event.
 */
public class EventLogListener implements LifecycleListener {

    private static final String[] NAMES = { "init", "startup", "ready", "shutdown", "termination" };

    private String module;

    public void handleEvent(LifecycleEvent event) throws ServerLifecycleException {
        String data = "";
        // Only the init event carries the properties; the name kept from it labels the later
        // events.
        if (event.getEventType() == LifecycleEvent.INIT_EVENT) {
            Map<?, ?> props = (Map<?, ?>) event.getData();
            module = (String) props.get("module");
            data = " " + new TreeMap<Object, Object>(props);
        }
        if ("failing".equals(module)) {
            throw new ServerLifecycleException("failing as asked");
        }
        event.getLifecycleEventContext().log("lifecycle " + module + " "
            + NAMES[event.getEventType()] + data);
    }
}
