/*
 * Stand-in for the application server's general utilities (com.sun.enterprise.util.Utility),
 * which cannot be had: loading an object by class name, formatting a message of a logger's
 * resource bundle, and calling a bean setter by property name.
 */
package com.sun.enterprise.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

public class Utility {

    /**
     * Makes an instance of the class through the thread's context class loader (or the system
     * loader when there is none) with its no-argument constructor; null when that fails.
     */
    public static Object loadObject(String className) {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            Class cls = (loader != null) ? Class.forName(className, true, loader)
                                         : Class.forName(className);
            return cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        } catch (LinkageError e) {
            return null;
        }
    }

    /**
     * The message of the key in the logger's resource bundle, with the arguments put in its
     * {0}, {1}... places. A key the bundle lacks is used as the message itself.
     */
    public static String getLocalizedString(Logger logger, String key, Object[] args) {
        String pattern = key;
        ResourceBundle bundle = logger.getResourceBundle();
        if (bundle != null) {
            try {
                pattern = bundle.getString(key);
            } catch (MissingResourceException e) {
                pattern = key;
            }
        }
        if (args == null || args.length == 0) {
            return pattern;
        }
        try {
            return MessageFormat.format(pattern, args);
        } catch (IllegalArgumentException e) {
            return pattern;
        }
    }

    /**
     * Calls the public one-argument setter "set" + prop of obj, its name compared without case,
     * with value turned into the setter's parameter type (String, the primitive types and their
     * wrappers). A setter taking a String is preferred when there are several. An exception
     * thrown by the setter itself is rethrown as it is.
     *
     * @throws NoSuchMethodException if obj has no such setter for a type the value converts to
     */
    public static void invokeSetMethodCaseInsensitive(Object obj, String prop, String value)
        throws Exception {

        String setterName = "set" + prop;
        Method[] methods = obj.getClass().getMethods();
        Method chosen = null;
        Object arg = null;
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            if (!m.getName().equalsIgnoreCase(setterName)
                || m.getParameterTypes().length != 1) {
                continue;
            }
            Class type = m.getParameterTypes()[0];
            Object converted;
            try {
                converted = convert(value, type);
            } catch (IllegalArgumentException e) {
                continue;
            }
            if (chosen == null || type == String.class) {
                chosen = m;
                arg = converted;
                if (type == String.class) {
                    break;
                }
            }
        }
        if (chosen == null) {
            throw new NoSuchMethodException("No setter for property " + prop + " in "
                                            + obj.getClass().getName());
        }
        if (!java.lang.reflect.Modifier.isPublic(chosen.getDeclaringClass().getModifiers())) {
            chosen.setAccessible(true);
        }
        try {
            chosen.invoke(obj, new Object[] { arg });
        } catch (InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof Exception) {
                throw (Exception) t;
            }
            throw e;
        }
    }

    /**
     * Turns the string into the type; IllegalArgumentException when it does not convert
     * (NumberFormatException is one).
     */
    private static Object convert(String value, Class type) {
        if (type == String.class || type == Object.class) {
            return value;
        }
        if (value == null) {
            if (type.isPrimitive()) {
                throw new IllegalArgumentException("null for " + type);
            }
            return null;
        }
        String v = value.trim();
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(v);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(v);
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(v);
        }
        if (type == byte.class || type == Byte.class) {
            return Byte.valueOf(v);
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(v);
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(v);
        }
        if (type == boolean.class || type == Boolean.class) {
            if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
                return Boolean.valueOf(v);
            }
            throw new IllegalArgumentException("not a boolean: " + value);
        }
        if (type == char.class || type == Character.class) {
            if (v.length() == 1) {
                return Character.valueOf(v.charAt(0));
            }
            throw new IllegalArgumentException("not a character: " + value);
        }
        throw new IllegalArgumentException("cannot convert to " + type.getName());
    }
}
