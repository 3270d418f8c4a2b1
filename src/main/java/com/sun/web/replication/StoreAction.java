package com.sun.web.replication;

import java.io.Serializable;

/**
 * <p> StoreAction is an object which is an action/method call on a destination
 * or target object.</p>
 *
 */

public class StoreAction implements Serializable {

    /**
        The various methods and attributes of concern
    */
    private static final long serialVersionUID = 1000L;

    /**
     * Entry-level codes run from 10 to 19, and DataStore-level codes start at 100, so the two
     * groups never overlap.
     */
    public static final int ACTION_CODE_PUT = 10;
    public static final int ACTION_CODE_GET = 11;
    public static final int ACTION_CODE_REMOVE = 12;
    public static final int ACTION_CODE_REMOVE_ALL = 13;
    public static final int ACTION_CODE_REMOVE_ALL_EXPIRED = 14;
    public static final int ACTION_CODE_SET_EXPIRATION = 15;
    public static final int ACTION_CODE_GET_EXPIRATION = 16;
    public static final int ACTION_CODE_UPDATE_ACCESS = 17;
    public static final int ACTION_CODE_CONTAINS_KEY = 18;
    public static final int ACTION_CODE_GET_KEYS = 19;


    public static final int ACTION_CREATE_DATASTORE = 100;
    public static final int ACTION_REMOVE_DATASTORE = 101;
    public static final int ACTION_CONTAINS_DATASTORE = 102;

    /**
     * Zero matches no defined code.
     */
    private int _actionCode = 0;
    /**
     * Travels with the message, so it must be Serializable or writing the action fails.
     */
    private Object _actionData = null;

    public StoreAction(final int action){
        this(action, null);
    }

    public StoreAction(final int action, final Object data){
        this._actionCode = action;
        this._actionData = data;
    }

    /**
     * retrieves the action code
     *
     * @return the StoreAction code as an int for this object
     */
    public int getActionCode(){
        return this._actionCode;
    }

    /**
     * returns the action data set for this object
     *
     * @return the data attached to this action
     */
    public Object getActionData(){
        return this._actionData;
    }
}
