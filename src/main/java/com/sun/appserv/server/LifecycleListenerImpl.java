/*
 * Logs each lifecycle event, with its type and data, through the event's own context, then prints
 * a label to standard output for event types 0, 1, 3 and 4; type 2 and any other type are only
 * logged.
 */
package com.sun.appserv.server;

import java.util.Properties;

public class LifecycleListenerImpl 
    implements  LifecycleListener {

    public void handleEvent(LifecycleEvent evt) 
        throws  ServerLifecycleException {
        evt.getLifecycleEventContext().log("got event"
            + evt.getEventType()
            + " event data: " + evt.getData());
        if(0 == evt.getEventType()) {
                System.out.println("LifecycleListener: INIT_EVENT");
            // If the data of a type 0 event is not a Properties object, this cast throws
            // ClassCastException.
            Properties props = (Properties) evt.getData();
        } else if(1 == evt.getEventType()) {
                System.out.println("LifecycleListener: STARTUP_EVENT");
        } else if(3 == evt.getEventType()) {
                System.out.println("LifecycleListener: SHUTDOWN_EVENT");
        } else if(4 == evt.getEventType()) {
                System.out.println("LifecycleListener: TERMINATE_EVENT");
        }
    }
}
