/*
 * Binds one client object per web-service reference into a naming context. For each descriptor,
 * handleBinding builds a dynamic proxy that implements the declared service interface and is
 * backed by a ServiceInvocationHandler around a JAX-RPC Service. That Service is an instance of
 * the generated implementation class when there is a generated interface or a WSDL file; otherwise
 * ServiceFactory creates it from the service QName. Port-component links are resolved into
 * wsdl-port values before the Service is built.
 */
package com.sun.web.naming;

import com.sun.enterprise.webservice.ServiceInvocationHandler;
import com.sun.enterprise.webservice.ServiceRefPortInfo;
import com.sun.enterprise.webservice.ServiceReferenceDescriptor;
import com.sun.enterprise.webservice.WebServiceEndpoint;
import com.sun.enterprise.webservice.WsUtil;
import com.sun.webserver.logging.LogDomains;

import java.lang.reflect.Proxy;
import java.security.PrivilegedActionException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceFactory;

/**
 * Handles binding of a Collection of ServiceReferenceDescriptors.
 */
public class ServiceRefHandler {

    private static Logger _logger = LogDomains.getLogger("javax.enterprise.system.container.web");

    public void handleBinding(Context context, Collection ports)
	throws NamingException
    {
	for(Iterator iter = ports.iterator(); iter.hasNext(); ) {
	    ServiceReferenceDescriptor port = (ServiceReferenceDescriptor) iter.next();
	    String name = port.getName();
	    // A WSDL file without a service QName is rejected before any class loading; bindings
	    // already made for earlier descriptors stay in place.
	    if( port.hasWsdlFile() && !port.hasServiceName() ) {
		    throw new NamingException("Error for service-ref " + name +
					      ".  Can't find service-qname.");
	    }
	    Object clientObj = getClientServiceObject( port );
	    // bind is used rather than rebind, so a name that is already bound makes this throw.
	    context.bind(name, clientObj);
	}
    }

    private Object getClientServiceObject(ServiceReferenceDescriptor desc)
	throws NamingException
    {
	Class serviceDefinitionClass = null;
	Service serviceObj = null;
	Object serviceProxy = null;

	WsUtil wsUtil = new WsUtil();

	try {
	    // Classes load through the thread context loader, which NamingWebModuleListener sets to
	    // the module's loader before calling here.
	    ClassLoader loader = Thread.currentThread().getContextClassLoader();

	    // Whitespace around the interface name is trimmed so loadClass receives a bare class name.
	    String serviceInterface = desc.getServiceInterface().trim();
	    serviceDefinitionClass = loader.loadClass( serviceInterface );

	    //First, resolve port-component-links.  For client, this means
	    //that the wsdl-port will be filled-in from the linked port-component.
	    resolvePortComponentLinks(desc);


	    if( desc.hasGeneratedServiceInterface() || desc.hasWsdlFile() ) {
		serviceObj = (Service)
		    loader.loadClass( desc.getServiceImplClassName() ).newInstance();

		// With handlers present, a second configured Service is created only to supply its ports,
		// and the handler chain is configured for them on serviceObj.
		if( desc.hasHandlers() ) {
		    Service st = wsUtil.createConfiguredService(desc);
		    Iterator ports = st.getPorts();
		    wsUtil.configureHandlerChain(desc, serviceObj, ports, loader);
		}
	    } else {
		QName serviceQName = (QName) desc.getServiceName();
		if( serviceQName == null ) {
		    //No wsdl.  But we still need a namespace and
		    //localpart.  Use these when not available in descriptor.
		    serviceQName = new QName("urn:noservice", "servicename");
		}
		ServiceFactory serviceFactory = ServiceFactory.newInstance();
		serviceObj = serviceFactory.createService(serviceQName);
	    }

            ServiceInvocationHandler handler =
                new ServiceInvocationHandler(desc, serviceObj, loader);

	    serviceProxy = Proxy.newProxyInstance
                (loader,
                 new Class[] {serviceDefinitionClass},
                 handler);

	    return serviceProxy;
        } catch (PrivilegedActionException ex) {
	     _logger.log(Level.WARNING, "", ex);
            NamingException ne = new NamingException();
            ne.initCause(ex.getCause());
            throw ne;
        } catch(Exception ex) {
	    _logger.log(Level.WARNING, "", ex);
            NamingException ne = new NamingException();
            ne.initCause(ex);
            throw ne;
        }
    }

    private void resolvePortComponentLinks(
	    ServiceReferenceDescriptor serviceRef) throws Exception
	{
	// The descriptor's port info objects are changed in place: a linked port gets the endpoint's
	// wsdl-port only when it has none, so an explicit wsdl-port is kept.
	Set ports = (Set) serviceRef.getPortsInfo();
	for(Iterator iter = ports.iterator(); iter.hasNext(); ) {
	    ServiceRefPortInfo next = (ServiceRefPortInfo) iter.next();
	    if( next.isLinkedToPortComponent() ) {
		WebServiceEndpoint endpoint = next.getPortComponentLink();

		//Fill in the wsdl-port from the linked endpoint.
		if( !next.hasWsdlPort() ) {
		    next.setWsdlPort(endpoint.getWsdlPort());
		}
	    }
	}
    }
}
