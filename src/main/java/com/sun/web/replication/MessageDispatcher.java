package com.sun.web.replication;

/**
 * <p> Dispatcher is a simple interface for an object to transport messages
 * and return the results.</p>
 *
 */
public interface MessageDispatcher {

    /**
     *  Takes the SendMessage object and determines an appropriate action
     *  to take.
     *
     * @param message The SendMessage object for the target action
     * @return the result as a ResultMessage object
     */
    abstract ResultMessage dispatch(final SendMessage message);
}
