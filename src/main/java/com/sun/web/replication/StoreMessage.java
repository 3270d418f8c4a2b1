package com.sun.web.replication;

import java.io.Serializable;

/**
 * <p> Representation of a data message which typically will be used for
 * replication</p>
 *
 */
public abstract class StoreMessage implements Serializable {

    private static final long serialVersionUID = 1000L;

    /**
     * Written through DataObject's own writeObject, which locks and serializes the data first. May
     * be null.
     */
    private DataObject _dataObject;

    protected StoreMessage(){
    }

    public StoreMessage(final DataObject dataObject){
        this._dataObject = dataObject;
    }

    /**
     * Returns the DataObject element for this object
     *
     * @return the DataObject element
     */
    public DataObject getDataObject(){
        return this._dataObject;
    }
}
