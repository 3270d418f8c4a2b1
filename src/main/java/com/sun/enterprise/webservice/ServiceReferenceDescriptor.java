/*
 * Holds the deployment data of one service reference: plain properties set one at a time, the
 * ports it declares and the handlers to install. Handler pairs a handler class with its init
 * parameters, SOAP headers and the local names of the ports it covers.
 * WsUtil.configureHandlerChain builds each port's chain by walking getHandlers() in order and
 * keeping the handlers whose appliesTo accepts that port.
 */
package com.sun.enterprise.webservice;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * A service-ref of a web application: the JNDI name, the service interface, the WSDL and service
 * name, the generated implementation class, the ports and the handlers.
 */
public class ServiceReferenceDescriptor {

    /**
     * A handler of the reference and the ports (local names; none: every port) it applies to.
     */
    public static class Handler {

        private final String handlerClass;
        private final Map initParams;
        private final QName[] soapHeaders;
        private final Set<String> portNames;

        public Handler(String handlerClass, Map initParams, QName[] soapHeaders,
                       Collection<String> portNames) {
            this.handlerClass = handlerClass;
            this.initParams = initParams;
            this.soapHeaders = soapHeaders;
            // The names are copied, so later changes to the caller's collection do not affect the
            // handler; null becomes an empty set, which applies to every port.
            this.portNames = portNames == null ? new HashSet<String>()
                : new HashSet<String>(portNames);
        }

        public String getHandlerClass() {
            return handlerClass;
        }

        public Map getInitParams() {
            return initParams;
        }

        public QName[] getSoapHeaders() {
            return soapHeaders;
        }

        public boolean appliesTo(QName port) {
            // Only the local part is compared: with port names {"StockPort"}, both
            // {urn:a}StockPort and {urn:b}StockPort match.
            return portNames.isEmpty() || portNames.contains(port.getLocalPart());
        }
    }

    private String name;
    private String serviceInterface;
    private URL wsdlFileUrl;
    private QName serviceName;
    private String serviceImplClassName;
    /**
     * An insertion-ordered set: ports come back in the order they were added, and adding the same
     * object twice keeps one entry.
     */
    private final Set<ServiceRefPortInfo> ports = new LinkedHashSet<ServiceRefPortInfo>();
    /**
     * The order of addition becomes the order of every port's handler chain.
     */
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setServiceInterface(String serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    public String getServiceInterface() {
        return serviceInterface;
    }

    /**
     * True unless the reference uses the plain javax.xml.rpc.Service interface.
     */
    public boolean hasGeneratedServiceInterface() {
        // Surrounding spaces are ignored, so " javax.xml.rpc.Service " also counts as the plain
        // interface; a null interface counts as not generated.
        return serviceInterface != null
            && !serviceInterface.trim().equals("javax.xml.rpc.Service");
    }

    public void setWsdlFileUrl(URL wsdlFileUrl) {
        this.wsdlFileUrl = wsdlFileUrl;
    }

    public URL getWsdlFileUrl() {
        return wsdlFileUrl;
    }

    public boolean hasWsdlFile() {
        return wsdlFileUrl != null;
    }

    public void setServiceName(QName serviceName) {
        this.serviceName = serviceName;
    }

    public QName getServiceName() {
        return serviceName;
    }

    public boolean hasServiceName() {
        return serviceName != null;
    }

    public void setServiceImplClassName(String serviceImplClassName) {
        this.serviceImplClassName = serviceImplClassName;
    }

    public String getServiceImplClassName() {
        return serviceImplClassName;
    }

    public void addPortInfo(ServiceRefPortInfo port) {
        ports.add(port);
    }

    public Set<ServiceRefPortInfo> getPortsInfo() {
        // Returns the descriptor's own set, so changes made through it show up here.
        return ports;
    }

    public void addHandler(Handler handler) {
        handlers.add(handler);
    }

    public List<Handler> getHandlers() {
        return handlers;
    }

    public boolean hasHandlers() {
        return !handlers.isEmpty();
    }
}
