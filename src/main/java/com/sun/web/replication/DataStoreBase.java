/*
 * Holds the class loader shared by subclasses, leaving every other DataStore operation abstract
 * for them to implement.
 */
package com.sun.web.replication;

/**
 * A default implementation for the DataStore operations.
 */

public abstract class DataStoreBase implements DataStore {

    /**
     * Stays null until setClassLoader is called.
     */
    private ClassLoader _classLoader;
    protected ComplexKey key;
    
    public DataStoreBase() {
    }

    public void setClassLoader(ClassLoader classLoader){
        _classLoader = classLoader;

    }

    public ClassLoader getClassLoader(){
        return _classLoader;
    }
}
