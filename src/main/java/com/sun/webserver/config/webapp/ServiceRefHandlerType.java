package com.sun.webserver.config.webapp;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

//
// This generated bean class ServiceRefHandlerType
//
public class ServiceRefHandlerType /*5.0.0*/ extends BaseBean {

	/**
	 * Shared by every instance of this class, so adding or removing a comparator affects all
	 * ServiceRefHandlerType beans, not just one. Vector keeps concurrent add and remove from
	 * corrupting the list.
	 */
	static Vector comparators = new Vector();
	
	private static final Version runtimeVersion = new Version(5, 0, 0);
//--------------------------------------------------------------------------
	public static final String DESCRIPTION = "Description";	// NOI18N
	
	public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
	
	public static final String ICON = "Icon";	// NOI18N
	
	public static final String HANDLER_NAME = "HandlerName";	// NOI18N
	
	public static final String HANDLER_CLASS = "HandlerClass";	// NOI18N
	
	public static final String INIT_PARAM = "InitParam";	// NOI18N
	
	public static final String SOAP_HEADER = "SoapHeader";	// NOI18N
	
	public static final String SOAP_ROLE = "SoapRole";	// NOI18N
	
	public static final String PORT_NAME = "PortName";	// NOI18N
	
	/**
	 * The default constructor delegates with options 1. Any other value reaches initialize, which
	 * ignores it here.
	 */
	public ServiceRefHandlerType() {
		this(1);
	}
	
	public ServiceRefHandlerType(int options)
	{
		// The comparator list and runtime version go to the base class before any property is
		// declared, because createProperty and createAttribute register against that base state.
		super(comparators, runtimeVersion);
		// Properties
		initPropertyTables(9);
		this.createProperty("description", 
			DESCRIPTION, 
			65840, 
			String.class);
		// An attribute can only be attached after its owning property has been created, so each
		// createAttribute follows its createProperty.
		createAttribute(DESCRIPTION, "id", "Id", 
						513, 
						null, null);
		createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, 
						null, null);

		this.createProperty("display-name", 
			DISPLAY_NAME, 
			65840, 
			String.class);
		createAttribute(DISPLAY_NAME, "id", "Id", 
						513, 
						null, null);
		createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang", 
						513, 
						null, null);

		this.createProperty("icon", 
			ICON, 
			66096, 
			IconType.class);
		createAttribute(ICON, "xml:lang", "XmlLang", 
						513, 
						null, null);
		createAttribute(ICON, "id", "Id", 
						513, 
						null, null);

		this.createProperty("handler-name", 
			HANDLER_NAME, 
			65824, 
			String.class);
		createAttribute(HANDLER_NAME, "id", "Id", 
						513, 
						null, null);

		// Handler class is the only element declared without an id attribute.
		this.createProperty("handler-class", 
			HANDLER_CLASS, 
			65824, 
			String.class);

		this.createProperty("init-param", 
			INIT_PARAM, 
			66096, 
			ParamValueType.class);
		createAttribute(INIT_PARAM, "id", "Id", 
						513, 
						null, null);

		this.createProperty("soap-header", 
			SOAP_HEADER, 
			65840, 
			QName.class);
		createAttribute(SOAP_HEADER, "id", "Id", 
						513, 
						null, null);

		this.createProperty("soap-role", 
			SOAP_ROLE, 
			65840, 
			String.class);
		createAttribute(SOAP_ROLE, "id", "Id", 
						513, 
						null, null);

		this.createProperty("port-name", 
			PORT_NAME, 
			65840, 
			String.class);
		createAttribute(PORT_NAME, "id", "Id", 
						513, 
						null, null);
		
		// Runs last, once every property and attribute is registered.
		this.initialize(options);
	}

	// This attribute is an array, possibly empty
	public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

	/**
	 * Replaces the whole list with the given array rather than appending to it.
	 */
	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value) {
		return this.addValue(DESCRIPTION, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeDescription(String value) {
		return this.removeValue(DESCRIPTION, value);
	}
	
		// This attribute is an array, possibly empty
	public void setDisplayName(int index, String value) {
		this.setValue(DISPLAY_NAME, index, value);
	}

	public String getDisplayName(int index) {
		return (String)this.getValue(DISPLAY_NAME, index);
	}

	// Return the number of properties
	public int sizeDisplayName() {
		return this.size(DISPLAY_NAME);
	}

	public void setDisplayName(String[] value) {
		this.setValue(DISPLAY_NAME, value);
	}

	public String[] getDisplayName() {
		return (String[])this.getValues(DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(String value) {
		return this.addValue(DISPLAY_NAME, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeDisplayName(String value) {
		return this.removeValue(DISPLAY_NAME, value);
	}
	
		// This attribute is an array, possibly empty
	public void setIcon(int index, IconType value) {
		this.setValue(ICON, index, value);
	}

	public IconType getIcon(int index) {
		return (IconType)this.getValue(ICON, index);
	}

	// Return the number of properties
	public int sizeIcon() {
		return this.size(ICON);
	}

	public void setIcon(IconType[] value) {
		this.setValue(ICON, value);
	}

	public IconType[] getIcon() {
		return (IconType[])this.getValues(ICON);
	}

	// Add a new element returning its index in the list
	public int addIcon(IconType value) {
		return this.addValue(ICON, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeIcon(IconType value) {
		return this.removeValue(ICON, value);
	}
	
		// This attribute is mandatory
	public void setHandlerName(String value) {
		this.setValue(HANDLER_NAME, value);
	}

	public String getHandlerName() {
		return (String)this.getValue(HANDLER_NAME);
	}

	// This attribute is mandatory
	public void setHandlerClass(String value) {
		this.setValue(HANDLER_CLASS, value);
	}

	public String getHandlerClass() {
		return (String)this.getValue(HANDLER_CLASS);
	}

	// This attribute is an array, possibly empty
	public void setInitParam(int index, ParamValueType value) {
		this.setValue(INIT_PARAM, index, value);
	}

	public ParamValueType getInitParam(int index) {
		return (ParamValueType)this.getValue(INIT_PARAM, index);
	}

	// Return the number of properties
	public int sizeInitParam() {
		return this.size(INIT_PARAM);
	}

	public void setInitParam(ParamValueType[] value) {
		this.setValue(INIT_PARAM, value);
	}

	public ParamValueType[] getInitParam() {
		return (ParamValueType[])this.getValues(INIT_PARAM);
	}

	// Add a new element returning its index in the list
	public int addInitParam(ParamValueType value) {
		return this.addValue(INIT_PARAM, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeInitParam(ParamValueType value) {
		return this.removeValue(INIT_PARAM, value);
	}
	
		// This attribute is an array, possibly empty
	public void setSoapHeader(int index, QName value) {
		this.setValue(SOAP_HEADER, index, value);
	}

	public QName getSoapHeader(int index) {
		return (QName)this.getValue(SOAP_HEADER, index);
	}

	// Return the number of properties
	public int sizeSoapHeader() {
		return this.size(SOAP_HEADER);
	}

	public void setSoapHeader(QName[] value) {
		this.setValue(SOAP_HEADER, value);
	}

	public QName[] getSoapHeader() {
		return (QName[])this.getValues(SOAP_HEADER);
	}

	// Add a new element returning its index in the list
	public int addSoapHeader(QName value) {
		return this.addValue(SOAP_HEADER, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeSoapHeader(QName value) {
		return this.removeValue(SOAP_HEADER, value);
	}
	
		// This attribute is an array, possibly empty
	public void setSoapRole(int index, String value) {
		this.setValue(SOAP_ROLE, index, value);
	}

	public String getSoapRole(int index) {
		return (String)this.getValue(SOAP_ROLE, index);
	}

	// Return the number of properties
	public int sizeSoapRole() {
		return this.size(SOAP_ROLE);
	}

	public void setSoapRole(String[] value) {
		this.setValue(SOAP_ROLE, value);
	}

	public String[] getSoapRole() {
		return (String[])this.getValues(SOAP_ROLE);
	}

	// Add a new element returning its index in the list
	public int addSoapRole(String value) {
		return this.addValue(SOAP_ROLE, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removeSoapRole(String value) {
		return this.removeValue(SOAP_ROLE, value);
	}
	
		// This attribute is an array, possibly empty
	public void setPortName(int index, String value) {
		this.setValue(PORT_NAME, index, value);
	}

	public String getPortName(int index) {
		return (String)this.getValue(PORT_NAME, index);
	}

	// Return the number of properties
	public int sizePortName() {
		return this.size(PORT_NAME);
	}

	public void setPortName(String[] value) {
		this.setValue(PORT_NAME, value);
	}

	public String[] getPortName() {
		return (String[])this.getValues(PORT_NAME);
	}

	// Add a new element returning its index in the list
	public int addPortName(String value) {
		return this.addValue(PORT_NAME, value);
	}

	//
	// Remove an element using its reference
	// Returns the index the element had in the list
	//
	public int removePortName(String value) {
		return this.removeValue(PORT_NAME, value);
	}
	

	/**
	 * Comparators registered here apply to every instance, including ones already constructed,
	 * since all of them hold the same static list.
	 */
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	
	/**
		Deep validation, this method traverse all the sub-tree below the bean
	
		@exception ValidateException if the validation fail
	 */
	public void validate() throws ValidateException
	{
		// Validation stops at the first failure: icons first, then handler name, then handler
		// class, then init params. So when several things are wrong, the exception reports the
		// earliest one in that order.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property displayName
		for (int _index = 0; _index < sizeDisplayName(); ++_index) {
			if (getDisplayName(_index) != null) {
				if (restrictionFailure) {
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, // NOI18N
						"displayName", this);	// NOI18N
				}
			}
		}
		// Validating property icon
		for (int _index = 0; _index < sizeIcon(); ++_index) {
			// Icon entries are beans of their own, so each non-null one validates its own subtree.
			// Its exception propagates unchanged and ends validation here.
			IconType element = getIcon(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property handlerName
		if (getHandlerName() == null) {
			throw new ValidateException("getHandlerName() == null", ValidateException.FailureType.NULL_VALUE, // NOI18N
				"handlerName", this);	// NOI18N
		}
		if (restrictionFailure) {
			throw new ValidateException("getHandlerName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, // NOI18N
				"handlerName", this);	// NOI18N
		}
		// Validating property handlerClass
		if (getHandlerClass() == null) {
			throw new ValidateException("getHandlerClass() == null", ValidateException.FailureType.NULL_VALUE, // NOI18N
				"handlerClass", this);	// NOI18N
		}
		// Validating property initParam
		for (int _index = 0; _index < sizeInitParam(); ++_index) {
			// Each non-null init param is validated recursively, the same way as icons.
			ParamValueType element = getInitParam(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property soapRole
		for (int _index = 0; _index < sizeSoapRole(); ++_index) {
			if (getSoapRole(_index) != null) {
				if (restrictionFailure) {
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, // NOI18N
						"soapRole", this);	// NOI18N
				}
			}
		}
		// Validating property portName
		for (int _index = 0; _index < sizePortName(); ++_index) {
			if (getPortName(_index) != null) {
				if (restrictionFailure) {
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, // NOI18N
						"portName", this);	// NOI18N
				}
			}
		}
	}
	
	/**
	 * Factories for the child bean types used in the icon and init-param lists. Each call returns
	 * a fresh instance that is not yet attached to this bean.
	 */
	public IconType newIconType() {
		return new IconType();
	}
	public ParamValueType newParamValueType() {
		return new ParamValueType();
	}

	void initialize(int options)
	{
	}

	/**
	 Dump the content of this bean into the given buffer
	 @param str
	    the String buffer where to dump the message
	 @param indent
	    the indentation to use at the beginning of each line
	 */
	public void dump(StringBuffer str, String indent)
	{
		String s;
		Object o;
		org.netbeans.modules.schema2beans.BaseBean n;
			str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getDescription(i);
			str.append((s == null ? "null" : s.toString().trim())); // NOI18N
			str.append(">\n");
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
			str.append(indent);
		str.append("DisplayName["+this.sizeDisplayName()+"]");	// NOI18N
		for(int i=0; i<this.sizeDisplayName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getDisplayName(i);
			str.append((s == null ? "null" : s.toString().trim())); // NOI18N
			str.append(">\n");
			this.dumpAttributes(DISPLAY_NAME, i, str, indent);
		}
			str.append(indent);
		str.append("Icon["+this.sizeIcon()+"]");	// NOI18N
		for(int i=0; i<this.sizeIcon(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Bean-valued entries dump themselves one tab deeper. A missing entry prints as a null
			// line, so its index still appears.
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getIcon(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(ICON, i, str, indent);
		}
			str.append(indent);
		str.append("HandlerName");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		s = this.getHandlerName();
		str.append((s == null ? "null" : s.toString().trim())); // NOI18N
		str.append(">\n");
		// Single-valued elements always pass index 0 for their attributes.
		this.dumpAttributes(HANDLER_NAME, 0, str, indent);
			str.append(indent);
		str.append("HandlerClass");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		s = this.getHandlerClass();
		str.append((s == null ? "null" : s.toString().trim())); // NOI18N
		str.append(">\n");
		this.dumpAttributes(HANDLER_CLASS, 0, str, indent);
			str.append(indent);
		str.append("InitParam["+this.sizeInitParam()+"]");	// NOI18N
		for(int i=0; i<this.sizeInitParam(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (org.netbeans.modules.schema2beans.BaseBean) this.getInitParam(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(INIT_PARAM, i, str, indent);
		}
			str.append(indent);
		str.append("SoapHeader["+this.sizeSoapHeader()+"]");	// NOI18N
		for(int i=0; i<this.sizeSoapHeader(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getSoapHeader(i);
			// QName values are printed through toString, not as a String, which is why they go
			// through the Object variable.
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
			this.dumpAttributes(SOAP_HEADER, i, str, indent);
		}
			str.append(indent);
		str.append("SoapRole["+this.sizeSoapRole()+"]");	// NOI18N
		for(int i=0; i<this.sizeSoapRole(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getSoapRole(i);
			str.append((s == null ? "null" : s.toString().trim())); // NOI18N
			str.append(">\n");
			this.dumpAttributes(SOAP_ROLE, i, str, indent);
		}
			str.append(indent);
		str.append("PortName["+this.sizePortName()+"]");	// NOI18N
		for(int i=0; i<this.sizePortName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getPortName(i);
			str.append((s == null ? "null" : s.toString().trim())); // NOI18N
			str.append(">\n");
			this.dumpAttributes(PORT_NAME, i, str, indent);
		}
	}
	/**
	 * Builds a standalone text view of the bean, headed by the class name.
	 */
	public String dumpBeanNode()
	{
		StringBuffer str = new StringBuffer();
		str.append("ServiceRefHandlerType\n");	// NOI18N
		// The indent starts with a newline, so each section that begins with the indent also
		// starts on a new line. For example, the description section begins with a line break, two
		// spaces, and then "Description[2]" when the bean holds two descriptions.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
