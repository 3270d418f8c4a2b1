package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a service-ref element: a required name, two repeated child lists (port infos and call
 * properties) and three optional single values. validate() fails only when the name is missing.
 */
public class ServiceRef extends BaseBean
{
	/**
	 * Shared by every ServiceRef and handed to the base class in each constructor, so
	 * addComparator and removeComparator change comparison for the whole class, not for one bean.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);
	static public final String SERVICE_REF_NAME = "ServiceRefName";	// NOT LOCALIZE
	static public final String PORT_INFO = "PortInfo";	// NOT LOCALIZE
	static public final String CALL_PROPERTY = "CallProperty";	// NOT LOCALIZE
	static public final String WSDL_OVERRIDE = "WsdlOverride";	// NOT LOCALIZE
	static public final String SERVICE_IMPL_CLASS = "ServiceImplClass";	// NOT LOCALIZE
	static public final String SERVICE_QNAME = "ServiceQname";	// NOT LOCALIZE

	/**
	 * Passes options 1, but initialize ignores options here, so both constructors build the same
	 * empty bean.
	 */
	public ServiceRef() {
		this(1);
	}

	public ServiceRef(int options)
	{
		super(comparators, runtimeVersion);
		// Register the child elements together with their schema2beans property flags
		initPropertyTables(6);
		// The count given to initPropertyTables equals the six createProperty calls in this
		// constructor.
		this.createProperty("service-ref-name", SERVICE_REF_NAME, 
			65824, String.class);
		this.createProperty("port-info", PORT_INFO, 
			66096, PortInfo.class);
		this.createProperty("call-property", CALL_PROPERTY, 
			66096, CallProperty.class);
		this.createProperty("wsdl-override", WSDL_OVERRIDE, 
			65808, String.class);
		this.createProperty("service-impl-class", SERVICE_IMPL_CLASS, 
			65808, String.class);
		this.createProperty("service-qname", SERVICE_QNAME, 
			66064, ServiceQname.class);
		this.initialize(options);
	}

	void initialize(int options)
	{
	}

	// This attribute is mandatory
	public void setServiceRefName(String value)
	{
		this.setValue(SERVICE_REF_NAME, value);
	}

	public String getServiceRefName()
	{
		String ret = (String) this.getValue(SERVICE_REF_NAME);
		return ret;
	}

	/**
	 * Returns a constant empty string and never reads the stored value. It is not a fallback for
	 * getServiceRefName returning null.
	 */
	public String fetchDefaultServiceRefName()
	{
		String ret = (String) "";
		return ret;
	}

	public void setPortInfo(int index, PortInfo value)
	{
		this.setValue(PORT_INFO, index, value);
	}

	public PortInfo getPortInfo(int index)
	{
		PortInfo ret = (PortInfo) this.getValue(PORT_INFO, index);
		return ret;
	}

	// Return the number of properties
	public int sizePortInfo()
	{
		return this.size(PORT_INFO);
	}

	/**
	 * Replaces the whole port-info list with the given array.
	 */
	public void setPortInfo(PortInfo[] value)
	{
		this.setValue(PORT_INFO, value);
	}

	public PortInfo[] getPortInfo()
	{
		PortInfo[] ret = (PortInfo[]) this.getValues(PORT_INFO);
		return ret;
	}

	// Add a new element returning its index in the list
	public int addPortInfo(PortInfo value)
	{
		return this.addValue(PORT_INFO, value);
	}

	//	Remove an element using its reference
	public int removePortInfo(PortInfo value)
	{
		return this.removeValue(PORT_INFO, value);
	}

	public void setCallProperty(int index, CallProperty value)
	{
		this.setValue(CALL_PROPERTY, index, value);
	}

	public CallProperty getCallProperty(int index)
	{
		CallProperty ret = (CallProperty) this.getValue(CALL_PROPERTY, index);
		return ret;
	}

	// Return the number of properties
	public int sizeCallProperty()
	{
		return this.size(CALL_PROPERTY);
	}

	public void setCallProperty(CallProperty[] value)
	{
		this.setValue(CALL_PROPERTY, value);
	}

	public CallProperty[] getCallProperty()
	{
		CallProperty[] ret = (CallProperty[]) this.getValues(CALL_PROPERTY);
		return ret;
	}

	// Add a new element returning its index in the list
	public int addCallProperty(CallProperty value)
	{
		return this.addValue(CALL_PROPERTY, value);
	}

	//	Remove an element using its reference
	public int removeCallProperty(CallProperty value)
	{
		return this.removeValue(CALL_PROPERTY, value);
	}

	// This attribute is optional
	public void setWsdlOverride(String value)
	{
		this.setValue(WSDL_OVERRIDE, value);
	}

	public String getWsdlOverride()
	{
		String ret = (String) this.getValue(WSDL_OVERRIDE);
		return ret;
	}

	// This attribute is optional
	public void setServiceImplClass(String value)
	{
		this.setValue(SERVICE_IMPL_CLASS, value);
	}

	public String getServiceImplClass()
	{
		String ret = (String) this.getValue(SERVICE_IMPL_CLASS);
		return ret;
	}

	// This attribute is optional
	public void setServiceQname(ServiceQname value)
	{
		this.setValue(SERVICE_QNAME, value);
	}

	public ServiceQname getServiceQname()
	{
		ServiceQname ret = (ServiceQname) this.getValue(SERVICE_QNAME);
		return ret;
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public PortInfo newPortInfo()
	{
		return new PortInfo();
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public CallProperty newCallProperty()
	{
		return new CallProperty();
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public ServiceQname newServiceQname()
	{
		return new ServiceQname();
	}

	static public void addComparator(BeanComparator c)
	{
		comparators.add(c);
	}

	static public void removeComparator(BeanComparator c)
	{
		comparators.remove(c);
	}

// Check that the required relationnships are present
	public void validate() throws ValidateException
	{
		// Validating property serviceRefName
		if (getServiceRefName() == null)
			throw new ValidateException("getServiceRefName() == null", ValidateException.FailureType.NULL_VALUE, "serviceRefName", this);	// NOI18N
		// Validating property portInfo
		for (int _index = 0; _index < sizePortInfo(); ++_index)
		{
			// sizePortInfo() is read again on every pass. A null entry is skipped rather than
			// reported, so list entries fail only through their own validate().
			PortInfo element = getPortInfo(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property callProperty
		for (int _index = 0; _index < sizeCallProperty(); ++_index)
		{
			CallProperty element = getCallProperty(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property serviceQname
		if (getServiceQname() != null) {
			// The qname is checked only when present. WsdlOverride and ServiceImplClass are never
			// checked.
			getServiceQname().validate();
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		// A scalar prints as its value trimmed and wrapped in angle brackets, for example "  svc "
		// prints as <svc>. A missing value prints as <null>.
		String s;
		BaseBean n;
		str.append(indent);
		str.append(SERVICE_REF_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getServiceRefName();
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SERVICE_REF_NAME, 0, str, indent);
		str.append(indent);
		// The header carries the entry count, for example PortInfo[2], followed by entries
		// numbered #0 and #1, each dumped one tab deeper or shown as null.
		str.append(PORT_INFO+"["+this.sizePortInfo()+"]");
		for (int i=0; i<this.sizePortInfo(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getPortInfo(i);
			if (n != null)
				((BaseBean) n).dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(PORT_INFO, i, str, indent);
		}
		str.append(indent);
		str.append(CALL_PROPERTY+"["+this.sizeCallProperty()+"]");
		for (int i=0; i<this.sizeCallProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getCallProperty(i);
			if (n != null)
				((BaseBean) n).dump(str, indent+"\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(CALL_PROPERTY, i, str, indent);
		}
		str.append(indent);
		str.append(WSDL_OVERRIDE);
		str.append(indent+"\t");
		str.append("<");
		s = this.getWsdlOverride();
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(WSDL_OVERRIDE, 0, str, indent);
		str.append(indent);
		str.append(SERVICE_IMPL_CLASS);
		str.append(indent+"\t");
		str.append("<");
		s = this.getServiceImplClass();
		str.append((s == null?"null":s.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(SERVICE_IMPL_CLASS, 0, str, indent);
		str.append(indent);
		str.append(SERVICE_QNAME);
		n = (BaseBean) this.getServiceQname();
		if (n != null)
			((BaseBean) n).dump(str, indent+"\t");
		else
			str.append(indent+"\tnull");
		this.dumpAttributes(SERVICE_QNAME, 0, str, indent);
	}
	/**
	 * The indent begins with a newline, so each property starts on its own line under the
	 * ServiceRef heading.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ServiceRef\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
