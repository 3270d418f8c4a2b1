package com.sun.enterprise.webservice;

/**
 * Answers one callback handed to WSSCallbackHandler; each implementation takes its callback in
 * its constructor.
 */
interface Processor {

    /**
     * Writes its answer into the callback given to the constructor.
     */
    void process();
}
