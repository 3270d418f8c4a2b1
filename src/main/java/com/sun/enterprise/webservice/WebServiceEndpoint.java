package com.sun.enterprise.webservice;

import javax.xml.namespace.QName;

/**
 * A web-service endpoint (port component) that a service reference can link to.
 */
public class WebServiceEndpoint {

    /**
     * Null until set.
     */
    private QName wsdlPort;

    public void setWsdlPort(QName wsdlPort) {
        this.wsdlPort = wsdlPort;
    }

    public QName getWsdlPort() {
        return wsdlPort;
    }
}
