/*
 * Stand-in for the application server's resource property
 * (com.sun.enterprise.repository.ResourcePropertyImpl), which cannot be had: one name/value
 * property of a configured resource.
 */
package com.sun.enterprise.repository;

public class ResourcePropertyImpl {

    private String name;
    private Object value;

    public ResourcePropertyImpl(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
