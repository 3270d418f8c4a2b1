/*
 * Status codes handed back to the web server by NSAPIProcessor.service, which returns REQ_PROCEED
 * or REQ_ABORTED.
 */
package com.sun.webserver.connector.nsapi;

public final class NSAPIConstants {

    public static final int REQ_PROCEED = 0;
    public static final int REQ_ABORTED = -1;
    public static final int REQ_NOACTION = -2;
    public static final int REQ_EXIT = -3;

} // end NSAPIConstants
