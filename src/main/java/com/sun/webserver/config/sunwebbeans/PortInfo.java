package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a port-info element: an optional endpoint interface name, an optional wsdl-port, lists
 * of stub and call properties, and an optional message-security-binding.
 */
public class PortInfo extends BaseBean {

	/**
	 * Every constructor passes this same static list to BaseBean, so addComparator and
	 * removeComparator act on all PortInfo beans, not on one instance.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String SERVICE_ENDPOINT_INTERFACE = "ServiceEndpointInterface";	// NOI18N

	public static final String WSDL_PORT = "WsdlPort";	// NOI18N

	public static final String STUB_PROPERTY = "StubProperty";	// NOI18N

	public static final String CALL_PROPERTY = "CallProperty";	// NOI18N

	public static final String MESSAGE_SECURITY_BINDING = "MessageSecurityBinding";	// NOI18N

	public PortInfo() {
		// The no-argument form passes options 1, but initialize ignores its options either way.
		this(1);
	}

	public PortInfo(int options) {
		super(comparators, runtimeVersion);
		// 5 properties
		this.initPropertyTables(5);
		// The table size set above matches the five createProperty calls here. Keep the two in
		// step when a property is added or removed.
		this.createProperty("service-endpoint-interface", SERVICE_ENDPOINT_INTERFACE, 65808, java.lang.String.class);

		this.createProperty("wsdl-port", WSDL_PORT, 66064, WsdlPort.class);

		this.createProperty("stub-property", STUB_PROPERTY, 66096, StubProperty.class);

		this.createProperty("call-property", CALL_PROPERTY, 66096, CallProperty.class);

		this.createProperty("message-security-binding", MESSAGE_SECURITY_BINDING, 66064, MessageSecurityBinding.class);

		// Both attributes are declared against MESSAGE_SECURITY_BINDING by its property name,
		// after that property has been created.
		this.createAttribute(MESSAGE_SECURITY_BINDING, "auth-layer", "AuthLayer", 257, null, null);
		this.createAttribute(MESSAGE_SECURITY_BINDING, "provider-id", "ProviderId", 513, null, null);
		this.initialize(options);
	}

	void initialize(int options) {
	}

	// This attribute is optional
	public void setServiceEndpointInterface(String value) {
		setValue(SERVICE_ENDPOINT_INTERFACE, value);
	}

	public String getServiceEndpointInterface() {
		return (String) getValue(SERVICE_ENDPOINT_INTERFACE);
	}

	// This attribute is optional
	public void setWsdlPort(WsdlPort value) {
		setValue(WSDL_PORT, value);
	}

	public WsdlPort getWsdlPort() {
		return (WsdlPort) getValue(WSDL_PORT);
	}

	// This attribute is an array, possibly empty
	public void setStubProperty(int index, StubProperty value) {
		setValue(STUB_PROPERTY, index, value);
	}

	public StubProperty getStubProperty(int index) {
		return (StubProperty) getValue(STUB_PROPERTY, index);
	}

	// Return the number of properties
	public int sizeStubProperty() {
		return size(STUB_PROPERTY);
	}

	// This attribute is an array, possibly empty
	public void setStubProperty(StubProperty[] value) {
		setValue(STUB_PROPERTY, value);
	}

	public StubProperty[] getStubProperty() {
		return (StubProperty[]) getValues(STUB_PROPERTY);
	}

	// Add the element, returns its position.
	public int addStubProperty(StubProperty value) {
		return addValue(STUB_PROPERTY, value);
	}

	// Remove the element from the list
	public int removeStubProperty(StubProperty value) {
		return removeValue(STUB_PROPERTY, value);
	}

	// This attribute is an array, possibly empty
	public void setCallProperty(int index, CallProperty value) {
		setValue(CALL_PROPERTY, index, value);
	}

	public CallProperty getCallProperty(int index) {
		return (CallProperty) getValue(CALL_PROPERTY, index);
	}

	// Return the number of properties
	public int sizeCallProperty() {
		return size(CALL_PROPERTY);
	}

	// This attribute is an array, possibly empty
	public void setCallProperty(CallProperty[] value) {
		setValue(CALL_PROPERTY, value);
	}

	public CallProperty[] getCallProperty() {
		return (CallProperty[]) getValues(CALL_PROPERTY);
	}

	// Add the element, returns its position.
	public int addCallProperty(CallProperty value) {
		return addValue(CALL_PROPERTY, value);
	}

	// Remove the element from the list
	public int removeCallProperty(CallProperty value) {
		return removeValue(CALL_PROPERTY, value);
	}

	// This attribute is optional
	public void setMessageSecurityBinding(MessageSecurityBinding value) {
		setValue(MESSAGE_SECURITY_BINDING, value);
	}

	public MessageSecurityBinding getMessageSecurityBinding() {
		return (MessageSecurityBinding) getValue(MESSAGE_SECURITY_BINDING);
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public WsdlPort newWsdlPort() {
		return new WsdlPort();
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public StubProperty newStubProperty() {
		return new StubProperty();
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public CallProperty newCallProperty() {
		return new CallProperty();
	}

	//
	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public MessageSecurityBinding newMessageSecurityBinding() {
		return new MessageSecurityBinding();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Only nested beans are validated, because the endpoint interface string is optional and has
	 * no check. The first nested failure propagates and stops the remaining checks. Null entries
	 * in the stub and call lists are skipped rather than reported.
	 */
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property wsdlPort
		if (getWsdlPort() != null) {
			getWsdlPort().validate();
		}
		// Validating property stubProperty
		for (int _index = 0; _index < sizeStubProperty(); ++_index) {
			StubProperty element = getStubProperty(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property callProperty
		for (int _index = 0; _index < sizeCallProperty(); ++_index) {
			CallProperty element = getCallProperty(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property messageSecurityBinding
		if (getMessageSecurityBinding() != null) {
			getMessageSecurityBinding().validate();
		}
	}

	// Dump the content of this bean into the given buffer.
	@Override
	public void dump(StringBuffer str, String indent) {
		// Nested beans are dumped with the indent plus one tab, so deeper levels show more tabs.
		// An unset single value prints as the text null. Each list prints its count and then
		// numbered entries, for example StubProperty[2] followed by #0: and #1:.
		String s;
		Object o;
		BaseBean n;
		s = "ServiceEndpointInterface";	// NOI18N
		str.append(indent);
		str.append(s);
		str.append(indent + "\t");
		str.append("<");
		o = getServiceEndpointInterface();
		// The value is trimmed, so leading and trailing whitespace never shows in the dump.
		str.append(o == null ? "null" : o.toString().trim());	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SERVICE_ENDPOINT_INTERFACE, 0, str, indent);

		s = "WsdlPort";	// NOI18N
		str.append(indent);
		str.append(s);
		n = (BaseBean) getWsdlPort();
		if (n != null) {
			n.dump(str, indent + "\t");
		} else {
			str.append(indent + "\tnull");
		}
		// Attributes are dumped at index 0 because this property holds a single value.
		this.dumpAttributes(WSDL_PORT, 0, str, indent);

		s = "StubProperty";	// NOI18N
		str.append(indent);
		str.append(s + "[" + sizeStubProperty() + "]");	// NOI18N
		for (int i = 0; i < sizeStubProperty(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (BaseBean) getStubProperty(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			} else {
				str.append(indent + "\tnull");
			}
			// Attributes are dumped per entry index, so each entry's attributes follow that entry.
			this.dumpAttributes(STUB_PROPERTY, i, str, indent);
		}

		s = "CallProperty";	// NOI18N
		str.append(indent);
		str.append(s + "[" + sizeCallProperty() + "]");	// NOI18N
		for (int i = 0; i < sizeCallProperty(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			n = (BaseBean) getCallProperty(i);
			if (n != null) {
				n.dump(str, indent + "\t");
			} else {
				str.append(indent + "\tnull");
			}
			this.dumpAttributes(CALL_PROPERTY, i, str, indent);
		}

				s="MessageSecurityBinding";	// NOI18N
          str.append(indent);
          str.append(s);
					n = (BaseBean) getMessageSecurityBinding();
          if (n != null) {
						n.dump(str, indent + "\t");
					}
          else
            str.append(indent + "\tnull");
	this.dumpAttributes(MESSAGE_SECURITY_BINDING, 0, str, indent);

  }

  @Override
  public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("PortInfo\n");	// NOI18N
		// The indent starts with a newline, so every indent append also starts a new line. A child
		// one level down gets "\n  \t".
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
