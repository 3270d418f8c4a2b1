/*
 * Stand-in for the message context of the web-service runtime's system programming interface
 * (com.sun.xml.ws.spi.runtime.MessageContext), which cannot be had: the properties of one
 * exchange, plus the endpoint method the request invokes.
 */
package com.sun.xml.ws.spi.runtime;

import java.lang.reflect.Method;
import java.util.Map;

public interface MessageContext extends Map<String, Object> {

    /**
     * The endpoint method the request invokes, or null when it is not known yet.
     */
    Method getMethod();
}
