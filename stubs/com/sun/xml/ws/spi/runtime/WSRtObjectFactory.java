/*
 * Stand-in for the object factory of the web-service runtime's system programming interface
 * (com.sun.xml.ws.spi.runtime.WSRtObjectFactory), which cannot be had. No web-service runtime
 * ships with this server: a runtime running inside a web application registers the endpoints it
 * deploys as a List of RuntimeEndpointInfo under the servlet context attribute
 * ENDPOINTS_ATTRIBUTE, and this factory reads them from there.
 */
package com.sun.xml.ws.spi.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletContext;

public class WSRtObjectFactory {

    public static final String ENDPOINTS_ATTRIBUTE = "com.sun.xml.ws.spi.runtime.RuntimeEndpointInfos";

    public static WSRtObjectFactory newInstance() {
        return new WSRtObjectFactory();
    }

    /**
     * The endpoints deployed in the web application, empty when none is registered.
     */
    public List<RuntimeEndpointInfo> getRuntimeEndpointInfos(ServletContext context) {
        Object infos = context == null ? null : context.getAttribute(ENDPOINTS_ATTRIBUTE);
        if (!(infos instanceof List)) {
            return Collections.emptyList();
        }
        List<RuntimeEndpointInfo> result = new ArrayList<RuntimeEndpointInfo>();
        for (Object info : (List) infos) {
            if (info instanceof RuntimeEndpointInfo) {
                result.add((RuntimeEndpointInfo) info);
            }
        }
        return result;
    }
}
