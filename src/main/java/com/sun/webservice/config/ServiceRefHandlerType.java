package com.sun.webservice.config;

import com.sun.webserver.config.webapp.IconType;

import java.util.Vector;

import javax.xml.namespace.QName;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class ServiceRefHandlerType extends BaseBean {

	/**
	 * Shared by every ServiceRefHandlerType instance; a comparator added or removed here applies
	 * class-wide.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String DISPLAY_NAME = "DisplayName";	// NOI18N
	public static final String ICON = "Icon";	// NOI18N
	public static final String HANDLER_NAME = "HandlerName";	// NOI18N
	public static final String HANDLER_CLASS = "HandlerClass";	// NOI18N
	public static final String INIT_PARAM = "InitParam";	// NOI18N
	public static final String SOAP_HEADER = "SoapHeader";	// NOI18N
	public static final String SOAP_ROLE = "SoapRole";	// NOI18N
	public static final String PORT_NAME = "PortName";	// NOI18N

	public ServiceRefHandlerType() {
		this(1);
	}

	public ServiceRefHandlerType(int options)
	{
		// Uses the shared comparator list, so it must run before any property is registered on
		// this bean.
		super(comparators, runtimeVersion);
		// Register properties: XML name, bean name, type flags, value class
		this.initPropertyTables(9);
		this.createProperty("description", 
			DESCRIPTION, 
			65840,
			String.class);
		this.createAttribute(DESCRIPTION, "id", "Id",
			513,
			null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang",
			513,
			null, null);
		this.createProperty("display-name", 
			DISPLAY_NAME, 
			65840,
			String.class);
		this.createAttribute(DISPLAY_NAME, "id", "Id",
			513,
			null, null);
		this.createAttribute(DISPLAY_NAME, "xml:lang", "XmlLang",
			513,
			null, null);
		// Icon and init-param hold nested beans (IconType, ParamValueType) rather than strings,
		// and dump and validate recurse into them.
		this.createProperty("icon", 
			ICON, 
			66096,
			IconType.class);
		this.createAttribute(ICON, "xml:lang", "XmlLang",
			513,
			null, null);
		this.createAttribute(ICON, "id", "Id",
			513,
			null, null);
		// Handler-name and handler-class are the only single-valued properties here; validate
		// requires both to be non-null.
		this.createProperty("handler-name", 
			HANDLER_NAME, 
			65824,
			String.class);
		this.createAttribute(HANDLER_NAME, "id", "Id",
			513,
			null, null);
		this.createProperty("handler-class", 
			HANDLER_CLASS, 
			65824,
			String.class);
		this.createProperty("init-param", 
			INIT_PARAM, 
			66096,
			ParamValueType.class);
		this.createAttribute(INIT_PARAM, "id", "Id",
			513,
			null, null);
		// SOAP headers are stored as QName values, and dump prints each one through
		// QName.toString().
		this.createProperty("soap-header", 
			SOAP_HEADER, 
			65840,
			QName.class);
		this.createAttribute(SOAP_HEADER, "id", "Id",
			513,
			null, null);
		this.createProperty("soap-role", 
			SOAP_ROLE, 
			65840,
			String.class);
		this.createAttribute(SOAP_ROLE, "id", "Id",
			513,
			null, null);
		this.createProperty("port-name", 
			PORT_NAME, 
			65840,
			String.class);
		this.createAttribute(PORT_NAME, "id", "Id",
			513,
			null, null);
		// Runs only after all nine properties exist; it does nothing here.
		this.initialize(options);
	}

	void initialize(int options) {}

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

	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[]) this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value) {
		return this.addValue(DESCRIPTION, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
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
		return (String[]) this.getValues(DISPLAY_NAME);
	}

	// Add a new element returning its index in the list
	public int addDisplayName(String value) {
		return this.addValue(DISPLAY_NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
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
		return (IconType[]) this.getValues(ICON);
	}

	// Add a new element returning its index in the list
	public int addIcon(IconType value) {
		return this.addValue(ICON, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeIcon(IconType value) {
		return this.removeValue(ICON, value);
	}

	public void setHandlerName(String value) {
		this.setValue(HANDLER_NAME, value);
	}

	public String getHandlerName() {
		return (String)this.getValue(HANDLER_NAME);
	}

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
		return (ParamValueType[]) this.getValues(INIT_PARAM);
	}

	// Add a new element returning its index in the list
	public int addInitParam(ParamValueType value) {
		return this.addValue(INIT_PARAM, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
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
		return (QName[]) this.getValues(SOAP_HEADER);
	}

	// Add a new element returning its index in the list
	public int addSoapHeader(QName value) {
		return this.addValue(SOAP_HEADER, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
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
		return (String[]) this.getValues(SOAP_ROLE);
	}

	// Add a new element returning its index in the list
	public int addSoapRole(String value) {
		return this.addValue(SOAP_ROLE, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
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
		return (String[]) this.getValues(PORT_NAME);
	}

	// Add a new element returning its index in the list
	public int addPortName(String value) {
		return this.addValue(PORT_NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removePortName(String value) {
		return this.removeValue(PORT_NAME, value);
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public IconType newIconType() {
		return new IconType();
	}

	// Create a new bean using it's default constructor.
	// This does not add it to any bean graph.
	public ParamValueType newParamValueType() {
		return new ParamValueType();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Checks run in property order and stop at the first failure, so a bad icon is reported before
	 * a missing handler name.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed  = false;
		// Validating property displayName
		for (int _index = 0; _index < sizeDisplayName(); ++_index) {
			if (getDisplayName(_index) != null) {
				restrictionFailure = false;
				restrictionPassed = false;
				if (!restrictionFailure)
					restrictionPassed = true;
				if (!restrictionPassed)
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "displayName", this);	// NOI18N
			}
		}
		// Validating property icon
		for (int _index = 0; _index < sizeIcon(); ++_index) {
			IconType element = getIcon(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property handlerName
		if (getHandlerName() == null) {
			throw new ValidateException("getHandlerName() == null", ValidateException.FailureType.NULL_VALUE, "handlerName", this);	// NOI18N
		}
		// Both flags are reset, so restrictionPassed becomes true and this check never throws.
		restrictionFailure = false;
		restrictionPassed = false;
		if (!restrictionFailure)
			restrictionPassed = true;
		if (!restrictionPassed)
			throw new ValidateException("getHandlerName() whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "handlerName", this);	// NOI18N
		// Validating property handlerClass
		if (getHandlerClass() == null) {
			throw new ValidateException("getHandlerClass() == null", ValidateException.FailureType.NULL_VALUE, "handlerClass", this);	// NOI18N
		}
		// Validating property initParam
		for (int _index = 0; _index < sizeInitParam(); ++_index) {
			ParamValueType element = getInitParam(_index);
			if (element != null) {
				element.validate();
			}
		}
		// Validating property soapRole
		for (int _index = 0; _index < sizeSoapRole(); ++_index) {
			if (getSoapRole(_index) != null) {
				restrictionFailure = false;
				restrictionPassed = false;
				if (!restrictionFailure)
					restrictionPassed = true;
				if (!restrictionPassed)
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "soapRole", this);	// NOI18N
			}
		}
		// Validating property portName
		for (int _index = 0; _index < sizePortName(); ++_index) {
			if (getPortName(_index) != null) {
				restrictionFailure = false;
				restrictionPassed = false;
				if (!restrictionFailure)
					restrictionPassed = true;
				if (!restrictionPassed)
					throw new ValidateException("element whiteSpace (collapse)", ValidateException.FailureType.DATA_RESTRICTION, "portName", this);	// NOI18N
			}
		}
	}

	/**
	 * Properties are dumped in registration order; list properties print their count first, then
	 * one entry per index.
	 */
	public void dump(StringBuffer str, String indent){
		str.append(indent);
		str.append("Description[" + this.sizeDescription() + "]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			String s = getDescription(i);
			str.append((s == null)?"null":s.toString().trim());
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append("DisplayName[" + this.sizeDisplayName() + "]");	// NOI18N
		for(int i=0; i<this.sizeDisplayName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			String s = getDisplayName(i);
			str.append((s == null)?"null":s.toString().trim());
			str.append(">\n");	// NOI18N
			this.dumpAttributes(DISPLAY_NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Icon[" + this.sizeIcon() + "]");	// NOI18N
		for(int i=0; i<this.sizeIcon(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			// Nested beans dump themselves one tab deeper; a null entry prints only "null".
			BaseBean n = (BaseBean)getIcon(i);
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
		str.append((getHandlerName() == null)?"null":getHandlerName().toString().trim());
		str.append(">\n");	// NOI18N
		// Single-valued properties always dump attributes at index 0.
		this.dumpAttributes(HANDLER_NAME, 0, str, indent);

		str.append(indent);
		str.append("HandlerClass");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		str.append((getHandlerClass() == null)?"null":getHandlerClass().toString().trim());
		str.append(">\n");	// NOI18N
		this.dumpAttributes(HANDLER_CLASS, 0, str, indent);

		str.append(indent);
		str.append("InitParam[" + this.sizeInitParam() + "]");	// NOI18N
		for(int i=0; i<this.sizeInitParam(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			BaseBean n = (BaseBean)getInitParam(i);
			if (n != null)
				n.dump(str, indent + "\t");	// NOI18N
			else
				str.append(indent+"\tnull");	// NOI18N
			this.dumpAttributes(INIT_PARAM, i, str, indent);
		}
		str.append(indent);
		str.append("SoapHeader[" + this.sizeSoapHeader() + "]");	// NOI18N
		for(int i=0; i<this.sizeSoapHeader(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			QName s = getSoapHeader(i);
			// QName values are printed with toString() and then trimmed, the same as the string
			// entries.
			str.append((s == null)?"null":s.toString().trim());
			str.append(">\n");	// NOI18N
			this.dumpAttributes(SOAP_HEADER, i, str, indent);
		}
		str.append(indent);
		str.append("SoapRole[" + this.sizeSoapRole() + "]");	// NOI18N
		for(int i=0; i<this.sizeSoapRole(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			String s = getSoapRole(i);
			str.append((s == null)?"null":s.toString().trim());
			str.append(">\n");	// NOI18N
			this.dumpAttributes(SOAP_ROLE, i, str, indent);
		}
		str.append(indent);
		str.append("PortName[" + this.sizePortName() + "]");	// NOI18N
		for(int i=0; i<this.sizePortName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			String s = getPortName(i);
			str.append((s == null)?"null":s.toString().trim());
			str.append(">\n");	// NOI18N
			this.dumpAttributes(PORT_NAME, i, str, indent);
		}
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("ServiceRefHandlerType\n");	// NOI18N
		// The leading newline in the indent starts each property on its own line below the class
		// name.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
