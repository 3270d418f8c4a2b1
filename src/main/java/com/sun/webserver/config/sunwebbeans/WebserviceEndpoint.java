/*
 * Holds one web-service endpoint entry as a schema2beans bean. The constructor registers nine
 * named properties with the BaseBean property tables, and each typed getter and setter reads or
 * writes one of them through getValue and setValue, keyed by the matching constant. The
 * LoginConfig and MessageSecurityBinding setters keep the two as alternatives. validate checks the
 * required port component name and then the nested beans, while dump and dumpBeanNode render every
 * property as indented text, recursing into nested beans.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class WebserviceEndpoint extends BaseBean
{
	/**
	 * Shared by every instance and handed to the BaseBean constructor, so a comparator added or
	 * removed through the static methods affects all endpoint beans, including ones already built.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	/**
	 * Each constant is the key a property is registered under in the constructor, so getters,
	 * setters and dumpAttributes calls must use the same string that createProperty used.
	 */
	public static final String PORT_COMPONENT_NAME = "PortComponentName";	// NOI18N
	public static final String ENDPOINT_ADDRESS_URI = "EndpointAddressUri";	// NOI18N
	public static final String LOGIN_CONFIG = "LoginConfig";	// NOI18N
	public static final String MESSAGE_SECURITY_BINDING = "MessageSecurityBinding";	// NOI18N
	public static final String TRANSPORT_GUARANTEE = "TransportGuarantee";	// NOI18N
	public static final String SERVICE_QNAME = "ServiceQname";	// NOI18N
	public static final String TIE_CLASS = "TieClass";	// NOI18N
	public static final String SERVLET_IMPL_CLASS = "ServletImplClass";	// NOI18N
	public static final String DEBUGGING_ENABLED = "DebuggingEnabled";	// NOI18N

	public WebserviceEndpoint() {
		this(1);
	}

	public WebserviceEndpoint(int options)
	{
		super(comparators, runtimeVersion);
		// The count matches the nine createProperty calls that follow.
		initPropertyTables(9);
		this.createProperty("port-component-name", 
			PORT_COMPONENT_NAME, 
			65824, String.class);
		this.createProperty("endpoint-address-uri", 
			ENDPOINT_ADDRESS_URI, 
			65808, String.class);
		this.createProperty("login-config", 
			LOGIN_CONFIG, 
			66082, LoginConfig.class);
		// The two attributes created next are attached to this property by its key, so
		// dumpAttributes(MESSAGE_SECURITY_BINDING, ...) in dump prints them with it.
		this.createProperty("message-security-binding", 
			MESSAGE_SECURITY_BINDING, 
			66082, MessageSecurityBinding.class);
		// Creating attributes.
		this.createAttribute(MESSAGE_SECURITY_BINDING, "auth-layer", "AuthLayer", 
						257, null, null);
		this.createAttribute(MESSAGE_SECURITY_BINDING, "provider-id", "ProviderId", 
						513, null, null);
		this.createProperty("transport-guarantee", 
			TRANSPORT_GUARANTEE, 
			65808, String.class);
		this.createProperty("service-qname", 
			SERVICE_QNAME, 
			66064, ServiceQname.class);
		this.createProperty("tie-class", 
			TIE_CLASS, 
			65808, String.class);
		this.createProperty("servlet-impl-class", 
			SERVLET_IMPL_CLASS, 
			65808, String.class);
		this.createProperty("debugging-enabled", 
			DEBUGGING_ENABLED, 
			65808, String.class);
			// Runs last, after all properties exist; initialize is empty, so options has no
			// further effect.
			this.initialize(options);
	}

	void initialize(int options)
	{
	}

	//
	// This attribute is mandatory
	//
	public void setPortComponentName(String value)
	{
		this.setValue(PORT_COMPONENT_NAME, value);
	}

	//
	// This attribute is mandatory
	//
	public String getPortComponentName()
	{
		return (String)this.getValue(PORT_COMPONENT_NAME);
	}

	//
	// Return the default value for element
	//
	public String fetchDefaultPortComponentName()
	{
			// Returns a constant and never reads the stored value, so it does not reflect what
			// setPortComponentName stored.
			return	"";
	}

	//
	// This attribute is optional
	//
	public void setEndpointAddressUri(String value)
	{
		this.setValue(ENDPOINT_ADDRESS_URI, value);
	}

	//
	// This attribute is optional
	//
	public String getEndpointAddressUri()
	{
		return (String)this.getValue(ENDPOINT_ADDRESS_URI);
	}

	//
	// This attribute is optional
	//
	public void setLoginConfig(LoginConfig value)
	{
		// Stores first, then clears the other choice: setLoginConfig(lc) stores lc and calls
		// setMessageSecurityBinding(null), which stores null and, since its argument is null, does
		// not call back here, so the recursion stops after one step. Passing null clears only
		// LoginConfig.
		this.setValue(LOGIN_CONFIG, value);
		// Make sure we don't extend the combined choices of those attributes.
		if (value != null) {
			this.setMessageSecurityBinding(null);
		}
	}

	//
	// This attribute is optional
	//
	public LoginConfig getLoginConfig()
	{
		return (LoginConfig)this.getValue(LOGIN_CONFIG);
	}

	//
	// This attribute is optional
	//
	public void setMessageSecurityBinding(MessageSecurityBinding value)
	{
		// Mirror of setLoginConfig: after either setter is called with a non-null value, the other
		// property is null.
		this.setValue(MESSAGE_SECURITY_BINDING, value);
		// Make sure we don't extend the combined choices of those attributes.
		if (value != null) {
			this.setLoginConfig(null);
		}
	}

	//
	// This attribute is optional
	//
	public MessageSecurityBinding getMessageSecurityBinding()
	{
		return (MessageSecurityBinding)this.getValue(MESSAGE_SECURITY_BINDING);
	}

	//
	// This attribute is optional
	//
	public void setTransportGuarantee(String value)
	{
		this.setValue(TRANSPORT_GUARANTEE, value);
	}

	//
	// This attribute is optional
	//
	public String getTransportGuarantee()
	{
		return (String)this.getValue(TRANSPORT_GUARANTEE);
	}

	// 
	// This attribute is optional
	// 
	public void setServiceQname(ServiceQname value)
	{
		this.setValue(SERVICE_QNAME, value);
	}

	//
	// This attribute is optional
	//
	public ServiceQname getServiceQname()
	{
		return (ServiceQname)this.getValue(SERVICE_QNAME);
	}

	//
	// This attribute is optional
	//
	public void setTieClass(String value)
	{
		this.setValue(TIE_CLASS, value);
	}

	//
	// This attribute is optional
	//
	public String getTieClass()
	{
		return (String)this.getValue(TIE_CLASS);
	}

	//
	// This attribute is optional
	//
	public void setServletImplClass(String value)
	{
		this.setValue(SERVLET_IMPL_CLASS, value);
	}

	//
	// This attribute is optional
	//
	public String getServletImplClass()
	{
		return (String)this.getValue(SERVLET_IMPL_CLASS);
	}

	//
	// This attribute is optional
	//
	public void setDebuggingEnabled(String value)
	{
		this.setValue(DEBUGGING_ENABLED, value);
	}

	//
	// This attribute is optional
	//
	public String getDebuggingEnabled()
	{
		return (String)this.getValue(DEBUGGING_ENABLED);
	}

	/**
	 * Returns a new bean that is not stored in this one until passed to setLoginConfig.
	 */
	public LoginConfig newLoginConfig() {
		return new LoginConfig();
	}

	public MessageSecurityBinding newMessageSecurityBinding() {
		return new MessageSecurityBinding();
	}

	public ServiceQname newServiceQname() {
		return new ServiceQname();
	}


       public static void addComparator(BeanComparator c) {
                // The change is class-wide rather than per bean.
                comparators.add(c);
        }

        public static void removeComparator(BeanComparator c) {
                comparators.remove(c);
        }

	public void validate() throws ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;

		// A missing port component name fails before any nested check runs, reported as NULL_VALUE
		// for the field portComponentName.
		if (getPortComponentName() == null)
			throw new ValidateException("getPortComponentName() == null", ValidateException.FailureType.NULL_VALUE, "portComponentName",
this); // NOI18N
		// Nested beans are validated only when present, in the order LoginConfig,
		// MessageSecurityBinding, ServiceQname; the first ValidateException propagates and skips
		// the rest.
		if (this.getLoginConfig() != null) {
			this.getLoginConfig().validate();
		}
		if (this.getMessageSecurityBinding() != null) {
			this.getMessageSecurityBinding().validate();
		}
		if (this.getServiceQname() != null) {
			this.getServiceQname().validate();
		}
	}

	/**
	 * Each property is written as the indent and its name, then either its trimmed string value in
	 * angle brackets or, for bean-valued properties, the nested bean's own dump one tab deeper.
	 * For example an endpoint address of " /ws " appears as EndpointAddressUri followed by </ws>
	 * and a newline.
	 */
	public void dump(StringBuffer str, String indent){
		Object o;

		str.append(indent);
		str.append("PortComponentName");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getPortComponentName();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(PORT_COMPONENT_NAME, 0, str, indent);


		str.append(indent);
		str.append("EndpointAddressUri");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getEndpointAddressUri();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(ENDPOINT_ADDRESS_URI, 0, str, indent);


		str.append(indent);
		str.append("LoginConfig");
		o = this.getLoginConfig();
		if (o != null) {
			((BaseBean) o).dump(str, indent+"\t");
		} else {
			// Unlike a null string property, a null nested bean prints the word null without angle
			// brackets or a trailing newline.
			str.append(indent+"\t"+"null");
		}
		this.dumpAttributes(LOGIN_CONFIG, 0, str, indent);


		str.append(indent);
		str.append("MessageSecurityBinding");
		o = this.getMessageSecurityBinding();
		if (o != null) {
			((BaseBean) o).dump(str, indent+"\t");
		} else {
			str.append(indent+"\t"+"null");
		}
		this.dumpAttributes(MESSAGE_SECURITY_BINDING, 0, str, indent);


		str.append(indent);
		str.append("TransportGuarantee");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getTransportGuarantee();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(TRANSPORT_GUARANTEE, 0, str, indent);


		str.append(indent);
		str.append("ServiceQname");
		o = this.getServiceQname();
		if (o != null) {
			((BaseBean) o).dump(str, indent+"\t");
		} else {
			str.append(indent+"\t"+"null");
		}
		this.dumpAttributes(SERVICE_QNAME, 0, str, indent);


		str.append(indent);
		str.append("TieClass");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getTieClass();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(TIE_CLASS, 0, str, indent);


		str.append(indent);
		str.append("ServletImplClass");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getServletImplClass();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SERVLET_IMPL_CLASS, 0, str, indent);


		str.append(indent);
		str.append("DebuggingEnabled");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getDebuggingEnabled();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(DEBUGGING_ENABLED, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("WebserviceEndpoint\n");	// NOI18N
		// An indent that begins with a newline puts each property on its own line, two spaces in,
		// with nested beans adding a tab per level.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
