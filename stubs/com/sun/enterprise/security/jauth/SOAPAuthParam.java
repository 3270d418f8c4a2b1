/*
 * Stand-in for the SOAP message parameter of the message authentication layer
 * (com.sun.enterprise.security.jauth.SOAPAuthParam), which cannot be had: it carries the request
 * and response messages to an authentication module, which may replace either.
 */
package com.sun.enterprise.security.jauth;

import javax.xml.soap.SOAPMessage;

public class SOAPAuthParam implements AuthParam {

    private SOAPMessage request;

    private SOAPMessage response;

    public SOAPAuthParam(SOAPMessage request, SOAPMessage response) {
        this.request = request;
        this.response = response;
    }

    public SOAPMessage getRequest() {
        return request;
    }

    public void setRequest(SOAPMessage request) {
        this.request = request;
    }

    public SOAPMessage getResponse() {
        return response;
    }

    public void setResponse(SOAPMessage response) {
        this.response = response;
    }
}
