/*
 * Builds a JNDI Context as a dynamic proxy whose only working operations are lookup and close. A
 * lookup succeeds only for the name stored in the environment under "known.name", and it answers
 * with a sorted copy of that same environment. ResourcesTest points an external JNDI resource at
 * this factory and reads the map back through the sample servlet.
 */
package com.sun.web.resource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * A user's external naming service: its context knows one name, given by the environment
 * property "known.name", and finds under it a sorted map of the environment.
 */
public class MapContextFactory implements InitialContextFactory {

    /**
     * The handler captures env, so every lookup on this context copies the environment it was
     * created with.
     */
    public Context getInitialContext(final Hashtable<?, ?> env) {
        return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(),
            new Class<?>[] { Context.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) throws Exception {
                    if (m.getName().equals("lookup")) {
                        // String.valueOf accepts a Name or a String alike. If "known.name" is
                        // absent, env.get gives null and every lookup fails.
                        if (!String.valueOf(args[0]).equals(env.get("known.name"))) {
                            throw new NameNotFoundException(String.valueOf(args[0]));
                        }
                        // The TreeMap orders the keys, which gives the servlet's printout a fixed
                        // order.
                        return new TreeMap<Object, Object>(env);
                    }
                    if (m.getName().equals("close")) {
                        return null;
                    }
                    // Any other method throws, including toString, equals and hashCode, because
                    // the proxy routes them here too.
                    throw new OperationNotSupportedException(m.getName());
                }
            });
    }
}
