package com.sun.enterprise.webservice;

import javax.xml.namespace.QName;

/**
 * One port of a service reference: its WSDL port and the endpoint it is linked to, if any.
 */
public class ServiceRefPortInfo {

    private QName wsdlPort;

    private WebServiceEndpoint portComponentLink;

    public boolean hasWsdlPort() {
        return wsdlPort != null;
    }

    public void setWsdlPort(QName wsdlPort) {
        this.wsdlPort = wsdlPort;
    }

    public QName getWsdlPort() {
        return wsdlPort;
    }

    /**
     * The WSDL port and the link are independent fields; a port may have either, both or neither.
     */
    public boolean isLinkedToPortComponent() {
        return portComponentLink != null;
    }

    public void setPortComponentLink(WebServiceEndpoint endpoint) {
        portComponentLink = endpoint;
    }

    public WebServiceEndpoint getPortComponentLink() {
        return portComponentLink;
    }
}
