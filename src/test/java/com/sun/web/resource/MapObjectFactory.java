package com.sun.web.resource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.spi.ObjectFactory;

/**
 * A user's custom-resource factory: the object it makes is a sorted map of the resource's
 * properties.
 */
public class MapObjectFactory implements ObjectFactory {

    /**
     * obj must be a Reference; any other object fails with ClassCastException.
     */
    public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable env) {
        TreeMap<String, Object> map = new TreeMap<String, Object>();
        for (Enumeration<RefAddr> e = ((Reference) obj).getAll(); e.hasMoreElements(); ) {
            RefAddr addr = e.nextElement();
            // A repeated address type keeps its last content; the TreeMap sorts keys, so sky and
            // grass print as {grass=green, sky=blue}.
            map.put(addr.getType(), addr.getContent());
        }
        return map;
    }
}
