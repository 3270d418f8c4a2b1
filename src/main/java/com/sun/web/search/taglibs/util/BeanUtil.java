package com.sun.web.search.taglibs.util;

import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Reads JavaBean properties through reflection.
 */
public class BeanUtil {

    /**
     * Returns the value of a bean property. With an Integer index, an indexed property is read
     * at that index, and an array or List value gives its element at that index; with any other
     * index, a Map value gives its entry for it. Without an index the value is returned whole.
     *
     * @exception NoSuchMethodException if the bean has no readable property of that name
     */
    public static Object getObjectPropertyValue(Object bean, String property, Object index)
    throws InvocationTargetException, IllegalAccessException, IntrospectionException,
           NoSuchMethodException {
        // Properties are matched by exact, case-sensitive name against the bean's introspected
        // descriptors.
        PropertyDescriptor[] pds =
            Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            if (!pds[i].getName().equals(property)) {
                continue;
            }
            // The indexed getter is tried only for an Integer index. Any other index reads the
            // whole value through the plain getter.
            if (index instanceof Integer && pds[i] instanceof IndexedPropertyDescriptor) {
                Method indexed = ((IndexedPropertyDescriptor)pds[i]).getIndexedReadMethod();
                // An indexed property may lack an indexed getter. The whole value is then read and
                // indexed below.
                if (indexed != null) {
                    return indexed.invoke(bean, new Object[] {index});
                }
            }
            Method read = pds[i].getReadMethod();
            // A write-only property ends the search and gets the same NoSuchMethodException as a
            // missing one.
            if (read == null) {
                break;
            }
            Object value = read.invoke(bean, new Object[0]);
            // A null value comes back as null whatever the index.
            if (value == null || index == null) {
                return value;
            }
            if (index instanceof Integer) {
                int idx = ((Integer)index).intValue();
                if (value.getClass().isArray()) {
                    // An index out of range throws ArrayIndexOutOfBoundsException rather than
                    // returning null.
                    return Array.get(value, idx);
                }
                if (value instanceof List) {
                    return ((List)value).get(idx);
                }
            } else if (value instanceof Map) {
                return ((Map)value).get(index);
            }
            // A value this index cannot select from is returned whole.
            return value;
        }
        throw new NoSuchMethodException("No readable property " + property + " in " +
                                        bean.getClass().getName());
    }
}
