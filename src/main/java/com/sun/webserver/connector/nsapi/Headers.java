package com.sun.webserver.connector.nsapi;

/*
 * Header name string constants.
 */

final class Headers {

    // Authorization
    static final String AUTHORIZATION_NAME = "authorization";

    // Accept-Language
    static final String ACCEPT_LANGUAGE_NAME = "accept-language";

    // JROUTE INFO
    static final String PROXY_JROUTE_NAME = "proxy-jroute";
}
