/*
 * Holds one exception mapping as a schema2beans bean: an exception type, a WSDL message QName, an
 * optional part name and an optional nested constructor-parameter-order bean. The constructor
 * registers each property under a name constant, and every accessor reads or writes through
 * getValue/setValue keyed by that same constant. validate checks the required values and then the
 * nested bean, while dump and dumpBeanNode render the bean as indented text. Comparators sit in
 * one static list shared by every instance.
 */
package com.sun.jaxrpc.config;

import java.util.Vector;

public class ExceptionMappingType extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Passed to the base constructor of every instance, so addComparator and removeComparator
	 * affect all beans of this type at once.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	static public final String EXCEPTION_TYPE = "ExceptionType";	// NOI18N
	static public final String WSDL_MESSAGE = "WsdlMessage";	// NOI18N
	static public final String WSDL_MESSAGE_PART_NAME = "WsdlMessagePartName";	// NOI18N
	static public final String CONSTRUCTOR_PARAMETER_ORDER = "ConstructorParameterOrder";	// NOI18N

	public ExceptionMappingType() {
		this(1);
	}

	public ExceptionMappingType(int options)
	{
		// The base class needs the shared comparators and runtime version before any property can
		// be registered.
		super(comparators, runtimeVersion);
		// Properties
		initPropertyTables(4);
		// The first argument is the XML element name and the second is the key the accessors use.
		this.createProperty("exception-type", EXCEPTION_TYPE, 
						65824, java.lang.String.class);
		this.createProperty("wsdl-message", WSDL_MESSAGE, 
						65824,
						javax.xml.namespace.QName.class);
		this.createProperty("wsdl-message-part-name", WSDL_MESSAGE_PART_NAME, 
						65808,
						java.lang.String.class);
		this.createProperty("constructor-parameter-order", CONSTRUCTOR_PARAMETER_ORDER, 
						66064,
						ConstructorParameterOrderType.class);
		// Attaches an "id" attribute to the constructor-parameter-order property rather than to
		// the bean itself.
		this.createAttribute(CONSTRUCTOR_PARAMETER_ORDER, "id", "Id",
						513,
						null, null);
		// Runs only after every property and attribute exists; it is currently empty.
		this.initialize(options);
	}

    void initialize(int options) {
        // Please put code which needs to run on bean initialization
        // in the initialize method.  That method is called immediately
        // after the bean finishes initializing.
        // 
        // This method should only be called by bean implementors.
    }

	// Setting the exception Type
    public void setExceptionType(String value) {
        // The key must be the constant registered in the constructor, or the base class cannot
        // find the property.
        setValue(EXCEPTION_TYPE, value);
    }

    public String getExceptionType() {
        return (String)getValue(EXCEPTION_TYPE);
    }

	// Setting WSDL message
    public void setWsdlMessage(javax.xml.namespace.QName value) {
        setValue(WSDL_MESSAGE, value);
    }

    public javax.xml.namespace.QName getWsdlMessage() {
        return (javax.xml.namespace.QName)getValue(WSDL_MESSAGE);
    }

	// Setting the partName
    public void setWsdlMessagePartName(String value) {
        setValue(WSDL_MESSAGE_PART_NAME, value);
    }

    public String getWsdlMessagePartName() {
        return (String)getValue(WSDL_MESSAGE_PART_NAME);
    }

	// This element is optional
    public void setConstructorParameterOrder(ConstructorParameterOrderType value) {
        setValue(CONSTRUCTOR_PARAMETER_ORDER, value);
    }

    public ConstructorParameterOrderType getConstructorParameterOrder() {
        return (ConstructorParameterOrderType)getValue(CONSTRUCTOR_PARAMETER_ORDER);
    }

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public ConstructorParameterOrderType newConstructorParameterOrderType() {
    	return new ConstructorParameterOrderType();
	}

    public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator bc) {
    	comparators.add(bc);
    }

    public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator bc) {
    	comparators.remove(bc);
    }

    /**
     * Throws at the first missing required value, checking exception type before WSDL message, so
     * a bean missing both reports only exceptionType.
     */
    public void validate() throws org.netbeans.modules.schema2beans.ValidateException {

		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property exceptionType
		if (getExceptionType() == null)
			throw new org.netbeans.modules.schema2beans.ValidateException("getExceptionType() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "exceptionType", this);	// NOI18N
		
		// Validating property wsdlMessage
		if (getWsdlMessage() == null)
			throw new org.netbeans.modules.schema2beans.ValidateException("getWsdlMessage() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "wsdlMessage", this);	// NOI18N
		
		// The nested bean is optional and is validated only when present.
		if (getConstructorParameterOrder() != null) {
			getConstructorParameterOrder().validate();
		}	
	}

	// Dump the content of this bean into the given buffer.
	public void dump(StringBuffer str, String indent){
		// Each scalar is written as indent, name, indent plus tab, then the trimmed value in angle
		// brackets; with indent "\n  " and exception type " Foo ", this gives "\n  ExceptionType\n
		// \t<Foo>\n".
		Object o;
		org.netbeans.modules.schema2beans.BaseBean n;
		str.append(indent);
		str.append("ExceptionType");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getExceptionType();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(EXCEPTION_TYPE, 0, str, indent);
	
		str.append(indent);
		str.append("WsdlMessage");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getWsdlMessage();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(WSDL_MESSAGE, 0, str, indent);
	
		str.append(indent);
		str.append("WsdlMessagePartName");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		o = this.getWsdlMessagePartName();
		str.append((o==null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");
		this.dumpAttributes(WSDL_MESSAGE_PART_NAME, 0, str, indent);
	
		str.append(indent);
		str.append("ConstructorParameterOrder");	// NOI18N
		// A present nested bean dumps itself one tab deeper, while an absent one prints "null" at
		// that depth.
		n = (org.netbeans.modules.schema2beans.BaseBean) this.getConstructorParameterOrder();
		if(n!=null)
			n.dump(str, indent+"\t");	// NOI18N
		else
			str.append(indent+"\tnull");	// NOI18N
		this.dumpAttributes(CONSTRUCTOR_PARAMETER_ORDER, 0, str, indent);
	    
	}
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("ExceptionMappingType\n");
		// The indent starts with a newline, so each property begins on its own line beneath the
		// header.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
    }

}
