package com.sun.appserv.server;

import java.util.EventObject;

/**
 * An event of the server instance's life, as handed to a lifecycle module.
 */
public class LifecycleEvent extends EventObject {

    /** The server is initializing; the data is the module's properties. */
    public static final int INIT_EVENT = 0;

    /** The server is starting up. */
    public static final int STARTUP_EVENT = 1;

    /** The server is ready to serve requests. */
    public static final int READY_EVENT = 2;

    /** The server is shutting down. */
    public static final int SHUTDOWN_EVENT = 3;

    /** The server is being destroyed. */
    public static final int TERMINATION_EVENT = 4;

    /**
     * Not checked against the constants; the value is kept as given.
     */
    private int eventType;
    private Object eventData;
    /**
     * Transient: the context is not serialized with the event, so a deserialized event returns
     * null for it.
     */
    private transient LifecycleEventContext context;

    /**
     * @param source the lifecycle module that posts the event
     * @param eventType one of the event type constants
     * @param data the data of the event, or null
     * @param ctx the context the module can use to reach the server
     */
    public LifecycleEvent(Object source, int eventType, Object data,
                          LifecycleEventContext ctx) {
        // EventObject rejects a null source with IllegalArgumentException, so a module must always
        // be passed.
        super(source);
        this.eventType = eventType;
        this.eventData = data;
        this.context = ctx;
    }

    /**
     * @return the type of this event, one of the event type constants
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * @return the data of this event: the module's properties for INIT_EVENT, null otherwise
     */
    public Object getData() {
        // The same object the poster passed in, so a module receives that very Properties
        // instance.
        return eventData;
    }

    /**
     * @return the context the lifecycle module can use to reach the server
     */
    public LifecycleEventContext getLifecycleEventContext() {
        return context;
    }
}
