/*
 * Stand-in for the message factory of the SAAJ implementation the server was built with
 * (com.sun.xml.messaging.saaj.soap.ExpressMessageFactoryImpl), which cannot be had. Only the SAAJ
 * API is on the class path: messages are made by the SAAJ implementation that
 * javax.xml.soap.MessageFactory.newInstance() finds (its system property or service entry), and
 * creating one fails with a SOAPException when there is none.
 */
package com.sun.xml.messaging.saaj.soap;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class ExpressMessageFactoryImpl extends MessageFactory {

    private MessageFactory delegate = null;

    public ExpressMessageFactoryImpl() {
    }

    private synchronized MessageFactory getDelegate() throws SOAPException {
        if (delegate == null) {
            MessageFactory factory = MessageFactory.newInstance();
            if (factory instanceof ExpressMessageFactoryImpl) {
                throw new SOAPException("No SAAJ implementation is available");
            }
            delegate = factory;
        }
        return delegate;
    }

    public SOAPMessage createMessage() throws SOAPException {
        return getDelegate().createMessage();
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in)
        throws IOException, SOAPException
    {
        return getDelegate().createMessage(headers, in);
    }
}
