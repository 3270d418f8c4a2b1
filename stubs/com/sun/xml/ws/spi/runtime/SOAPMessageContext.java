/*
 * Stand-in for the SOAP message context of the web-service runtime's system programming interface
 * (com.sun.xml.ws.spi.runtime.SOAPMessageContext), which cannot be had: it carries the current SOAP
 * message, the request before the endpoint runs and the response after.
 */
package com.sun.xml.ws.spi.runtime;

import javax.xml.soap.SOAPMessage;

public interface SOAPMessageContext extends MessageContext {

    SOAPMessage getMessage();

    void setMessage(SOAPMessage message);
}
