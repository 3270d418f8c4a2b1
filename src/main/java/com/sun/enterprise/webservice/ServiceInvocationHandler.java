package com.sun.enterprise.webservice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;

import javax.xml.rpc.Service;

/**
 * Serves calls on the proxy bound for a service reference: Object methods on the proxy itself,
 * the service interface's methods on the service object (a generated port getter the object
 * lacks asks it for the port of the returned interface), with the module's class loader as the
 * context class loader.
 */
public class ServiceInvocationHandler implements InvocationHandler {

    private final ServiceReferenceDescriptor desc;

    private final Service service;

    private final ClassLoader loader;

    public ServiceInvocationHandler(ServiceReferenceDescriptor desc, Service service,
                                    ClassLoader loader) {
        this.desc = desc;
        this.service = service;
        this.loader = loader;
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Object methods never reach the service. equals compares proxies by identity, hashCode is
        // the identity hash, and toString, the only other Object method a proxy forwards, names
        // the reference.
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                return Boolean.valueOf(proxy == args[0]);
            } else if (method.getName().equals("hashCode")) {
                return Integer.valueOf(System.identityHashCode(proxy));
            }
            return "service-ref " + desc.getName();
        }
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        // Restored in the finally block, so the caller's loader comes back even when the call
        // throws.
        thread.setContextClassLoader(loader);
        try {
            Method target = null;
            // A method the service object implements is called as is. Otherwise, the
            // javax.xml.rpc.Service method with the same name and parameter types is used.
            if (method.getDeclaringClass().isInstance(service)) {
                target = method;
            } else {
                try {
                    target = Service.class.getMethod(method.getName(), method.getParameterTypes());
                } catch (NoSuchMethodException e) {
                    target = null;
                }
            }
            if (target != null) {
                return target.invoke(service, args);
            }
            // What is left is taken as a generated port getter: no arguments and a Remote
            // interface as its return type.
            if ((args == null || args.length == 0) && method.getReturnType().isInterface()
                    && Remote.class.isAssignableFrom(method.getReturnType())) {
                return service.getPort(method.getReturnType());
            }
            throw new UnsupportedOperationException(method.toString());
        } catch (InvocationTargetException e) {
            // The service's own exception is rethrown instead of the reflection wrapper.
            throw e.getCause();
        } finally {
            thread.setContextClassLoader(previous);
        }
    }
}
