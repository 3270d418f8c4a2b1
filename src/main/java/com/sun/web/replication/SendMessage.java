package com.sun.web.replication;

/**
 * <p> SendMessage is an object which can be handed off to a transport layer
 * to be delivered.</p>
 *
 */

public class SendMessage extends StoreMessage {

    private static final long serialVersionUID = 1000L;
    /**
     * The action the receiver should perform, sent together with the DataObject.
     */
    private StoreAction _transportAction;

    /**
     * Action-only messages carry a null DataObject.
     */
    public SendMessage(final StoreAction action){
        this(action, null);
    }

    public SendMessage(final StoreAction action,
            final DataObject dataObject){
        super(dataObject);
        this._transportAction = action;
    }

    /**
     * retrieves the StoreAction for this object
     *
     * @return the StoreAction as a type for this object
     */
    public StoreAction getTransportAction(){
        return this._transportAction;
    }
}
