package com.sun.web.replication;

/**
 * <p> ResultMessage is an object which represents the result for replication
 * </p>
 *
 */

public class ResultMessage extends StoreMessage {

    private static final long serialVersionUID = 1000L;

    public static final int STATUS_NONE = 0;
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = -1;

    /**
     * Shared instances that carry no DataObject, for results where no data travels back.
     */
    public static final ResultMessage SUCCESS =
            new ResultMessage(STATUS_SUCCESS);
    public static final ResultMessage FAILURE =
            new ResultMessage(STATUS_FAILURE);

    private int _statusCode;

    public ResultMessage(final int statusCode) {
        this(statusCode, null);
    }

    /**
     * A result built with data defaults to success.
     */
    public ResultMessage(final DataObject dataObject) {
        this(STATUS_SUCCESS, dataObject);
    }

    public ResultMessage(final int statusCode, final DataObject dataObject) {
        super(dataObject);
        this._statusCode = statusCode;
    }

    /**
     * returns the status code for this object
     *
     * @return the status code for this object
     */
    public int getStatusCode(){
        return this._statusCode;
    }

    /**
     * Returns a boolean indicator for help in message processing
     *
     * @return a flag to indicate the value for success/failure
     */
    public boolean isSuccess(){
        // Only STATUS_SUCCESS counts, so STATUS_NONE and STATUS_FAILURE both give false.
        return (this._statusCode == STATUS_SUCCESS);
    }
}
