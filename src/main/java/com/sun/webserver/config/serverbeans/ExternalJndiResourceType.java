package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Configuration bean for an external JNDI resource. Every property is stored as an indexed list in
 * the base bean, so each one has index, array, add, remove and size accessors.
 */
public class ExternalJndiResourceType extends ConfigBean {
	/**
	 * Comparators are static, so adding or removing one affects every instance of this class. They
	 * are handed to each instance through the constructor.
	 */
	static Vector comparators = new Vector();

	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String ENABLED = "Enabled";

	public static final String JNDI_NAME = "JndiName";

	public static final String EXTERNAL_JNDI_NAME = "ExternalJndiName";

	public static final String RES_TYPE = "ResType";

	public static final String FACTORY_CLASS = "FactoryClass";

	public static final String ELEMENTPROPERTY = "ElementProperty";

	public static final String DESCRIPTION = "Description";

	public ExternalJndiResourceType() {
		this(1);
	}

	public ExternalJndiResourceType(int options) {
		// The shared comparators and the runtime version go to the base bean before any property
		// is registered.
		super(comparators, runtimeVersion);

		// Properties
		initPropertyTables(7);
		// The first argument is the XML element name and the second is the bean property name. The
		// second must equal the matching constant above, because every accessor looks properties
		// up by that constant.
		this.createProperty("enabled", "Enabled", 65842,
				java.lang.Boolean.class);
		this.createProperty("jndi-name", "JndiName", 65842,
				java.lang.String.class);
		this.createProperty("external-jndi-name", "ExternalJndiName",
				65842, java.lang.String.class);
		this.createProperty("res-type", "ResType", 65842,
				java.lang.String.class);
		this.createProperty("factory-class", "FactoryClass", 65842,
				java.lang.String.class);
		// The XML element "property" maps to ElementProperty and holds nested PropertyType beans.
		// Unlike the others it is registered with a different option value and a bean class rather
		// than a value class.
		this.createProperty("property", "ElementProperty", 66098,
				PropertyType.class);
		this.createProperty("description", "Description", 65842,
				java.lang.String.class);
		// This runs after all seven properties are registered. The initialize method here is
		// empty.
		initialize(options);
	}

	// This attribute is an array, possibly empty
	public void setEnabled(int index, java.lang.Boolean value) {
		// Stores the value at the given position in the Enabled list.
		this.setValue(ENABLED, index, value);
	}

	public java.lang.Boolean getEnabled(int index) {
		return (java.lang.Boolean) this.getValue(ENABLED, index);
	}

	// Return the number of properties
	public int sizeEnabled() {
		return this.size(ENABLED);
	}

	// This attribute is an array, possibly empty
	public void setEnabled(java.lang.Boolean[] value) {
		// Replaces the whole Enabled list with the array's contents.
		this.setValue(ENABLED, value);
	}

	public java.lang.Boolean[] getEnabled() {
		return (java.lang.Boolean[]) (java.lang.Boolean[]) this.getValues(ENABLED);
	}

	// Add a new element returning its index in the list
	public int addEnabled(java.lang.Boolean value) {
		// Appends to the end of the list and returns the new element's position.
		return addValue(ENABLED, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeEnabled(java.lang.Boolean value) {
		// Removes by reference and returns the position the element had.
		return removeValue(ENABLED, value);
	}

	// This attribute is an array, possibly empty
	public void setJndiName(int index, java.lang.String value) {
		this.setValue(JNDI_NAME, index, value);
	}

	public java.lang.String getJndiName(int index) {
		return (java.lang.String) this.getValue(JNDI_NAME, index);
	}

	// Return the number of properties
	public int sizeJndiName() {
		return this.size(JNDI_NAME);
	}

	// This attribute is an array, possibly empty
	public void setJndiName(java.lang.String[] value) {
		this.setValue(JNDI_NAME, value);
	}

	public java.lang.String[] getJndiName() {
		return (java.lang.String[]) (java.lang.String[]) this.getValues(JNDI_NAME);
	}

	// Add a new element returning its index in the list
	public int addJndiName(java.lang.String value) {
		return addValue(JNDI_NAME, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeJndiName(java.lang.String value) {
		return removeValue(JNDI_NAME, value);
	}

	// This attribute is an array, possibly empty
	public void setExternalJndiName(int index, java.lang.String value) {
		this.setValue(EXTERNAL_JNDI_NAME, index, value);
	}

	public java.lang.String getExternalJndiName(int index) {
		return (java.lang.String) this.getValue(EXTERNAL_JNDI_NAME, index);
	}

	// Return the number of properties
	public int sizeExternalJndiName() {
		return this.size(EXTERNAL_JNDI_NAME);
	}

	// This attribute is an array, possibly empty
	public void setExternalJndiName(java.lang.String[] value) {
		this.setValue(EXTERNAL_JNDI_NAME, value);
	}

	public java.lang.String[] getExternalJndiName() {
		return (java.lang.String[]) (java.lang.String[]) this.getValues(EXTERNAL_JNDI_NAME);
	}

	// Add a new element returning its index in the list
	public int addExternalJndiName(java.lang.String value) {
		return addValue(EXTERNAL_JNDI_NAME, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeExternalJndiName(java.lang.String value) {
		return removeValue(EXTERNAL_JNDI_NAME, value);
	}

	// This attribute is an array, possibly empty
	public void setResType(int index, java.lang.String value) {
		this.setValue(RES_TYPE, index, value);
	}

	public java.lang.String getResType(int index) {
		return (java.lang.String) this.getValue(RES_TYPE, index);
	}

	// Return the number of properties
	public int sizeResType() {
		return this.size(RES_TYPE);
	}

	// This attribute is an array, possibly empty
	public void setResType(java.lang.String[] value) {
		this.setValue(RES_TYPE, value);
	}

	public java.lang.String[] getResType() {
		return (java.lang.String[]) (java.lang.String[]) this.getValues(RES_TYPE);
	}

	// Add a new element returning its index in the list
	public int addResType(java.lang.String value) {
		return addValue(RES_TYPE, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeResType(java.lang.String value) {
		return removeValue(RES_TYPE, value);
	}

	// This attribute is an array, possibly empty
	public void setFactoryClass(int index, java.lang.String value) {
		this.setValue(FACTORY_CLASS, index, value);
	}

	public java.lang.String getFactoryClass(int index) {
		return (java.lang.String) this.getValue(FACTORY_CLASS, index);
	}

	// Return the number of properties
	public int sizeFactoryClass() {
		return this.size(FACTORY_CLASS);
	}

	// This attribute is an array, possibly empty
	public void setFactoryClass(java.lang.String[] value) {
		this.setValue(FACTORY_CLASS, value);
	}

	public java.lang.String[] getFactoryClass() {
		return (java.lang.String[]) (java.lang.String[]) this.getValues(FACTORY_CLASS);
	}

	// Add a new element returning its index in the list
	public int addFactoryClass(java.lang.String value) {
		return addValue(FACTORY_CLASS, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeFactoryClass(java.lang.String value) {
		return removeValue(FACTORY_CLASS, value);
	}

	// This attribute is an array, possibly empty
	public void setElementProperty(int index, PropertyType value) {
		this.setValue(ELEMENTPROPERTY, index, value);
	}

	public PropertyType getElementProperty(int index) {
		return (PropertyType) this.getValue(ELEMENTPROPERTY, index);
	}

	// Return the number of properties
	public int sizeElementProperty() {
		return this.size(ELEMENTPROPERTY);
	}

	// This attribute is an array, possibly empty
	public void setElementProperty(PropertyType[] value) {
		this.setValue(ELEMENTPROPERTY, value);
	}

	public PropertyType[] getElementProperty() {
		return (PropertyType[]) (PropertyType[]) this.getValues(ELEMENTPROPERTY);
	}

	// Add a new element returning its index in the list
	public int addElementProperty(com.sun.webserver.config.serverbeans.PropertyType value) {
		return addValue(ELEMENTPROPERTY, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeElementProperty(com.sun.webserver.config.serverbeans.PropertyType value) {
		return removeValue(ELEMENTPROPERTY, value);
	}

	// This attribute is an array, possibly empty
	public void setDescription(int index, java.lang.String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	public java.lang.String getDescription(int index) {
		return (java.lang.String) this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return this.size(DESCRIPTION);
	}

	// This attribute is an array, possibly empty
	public void setDescription(java.lang.String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public java.lang.String[] getDescription() {
		return (java.lang.String[]) (java.lang.String[]) this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(java.lang.String value) {
		return addValue(DESCRIPTION, value);
	}

	//Remove an element using its reference
	//Returns the index the element had in the list
	public int removeDescription(java.lang.String value) {
		return removeValue(DESCRIPTION, value);
	}

	// Create a new bean using it's default constructor
	// This does not add it to any bean graph.
	public com.sun.webserver.config.serverbeans.PropertyType newPropertyType() {
		// The new bean is not attached to this bean. Pass it to addElementProperty or
		// setElementProperty to include it.
		return new com.sun.webserver.config.serverbeans.PropertyType();
	}

	void initialize(int options) {

	}

	// Add a comparator
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	// Remove a comparator
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Default Value Manager
	@Override
	public Object getDefaultValue(String propName) {
		try {
			Object result = null;
			// Only Enabled has a default, and it is true. Both the bean name "Enabled" and the XML
			// name "enabled" match. Every other property defaults to null.
			if (propName.equals(ENABLED) || propName.equals("enabled"))

			{
				return new Boolean("true");
			}
			return result;
		} catch (Throwable t) {
			return null;
		}
	} // getDefaultValue

	/**
	 * isMultiple(propName) return true if property has multiple values
	 * false otherwise 
	 */
	@Override
	public boolean isMultiple(String propName) {
		// Only ElementProperty reports itself as multiple. Both "ElementProperty" and
		// "elementProperty" match. There is no catch here, so a null propName throws.
		if (propName.equals(ELEMENTPROPERTY) || propName.equals("elementProperty")) {
			return true;
		}
		return false;
	} //isMultiple

	/**
	 * getDocumentation(propName) returns the documentation for the property name
	 * else returns null.
	 */
	@Override
	public String getDocumentation(String propName) {
		// Only these four properties have documentation paths. Enabled, ElementProperty and
		// Description fall through to null.
		if (propName.equals("jndi-name") || propName.equals(JNDI_NAME)) {
			return "/server/external-jndi-resource/jndi-name";
		}
		if (propName.equals("external-jndi-name") || propName.equals(EXTERNAL_JNDI_NAME)) {
			return "/server/external-jndi-resource/external-jndi-name";
		}
		if (propName.equals("res-type") || propName.equals(RES_TYPE)) {
			return "/server/external-jndi-resource/res-type";
		}
		if (propName.equals("factory-class") || propName.equals(FACTORY_CLASS)) {
			return "/server/external-jndi-resource/factory-class";
		}
		return null;
	}

	/**
	 * Checks the string values against their patterns and validates nested properties.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed;
		// Validating property jndiName
		for (int _index = 0; _index < sizeJndiName(); ++_index) {
			String _value = getJndiName(_index);
			if (_value != null) {
				// Validating property jndiName, pattern
				restrictionPassed = false;
				// Validating property jndiName, pattern [\S]+
				if (_value.matches("\\S+")) {
					restrictionPassed = true;
				}
				if (!restrictionPassed) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "jndiName",
							this);
				}
			}
		}
		// Validating property externalJndiName
		for (int _index = 0; _index < sizeExternalJndiName(); ++_index) {
			String _value = getExternalJndiName(_index);
			if (_value != null) {
				// Validating property externalJndiName, pattern
				restrictionPassed = false;
				// Validating property externalJndiName, pattern [\S]+
				if (_value.matches("\\S+")) {
					restrictionPassed = true;
				}
				if (!restrictionPassed) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION,
							"externalJndiName", this);
				}
			}
		}
		// Validating property resType
		for (int _index = 0; _index < sizeResType(); ++_index) {
			String _value = getResType(_index);
			if (_value != null) {
				// Validating property resType, pattern
				restrictionPassed = false;
				// Validating property resType, pattern [^\s\./]+(\.[^\s\./]+)+
				if (_value.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+")) {
					restrictionPassed = true;
				}
				if (!restrictionPassed) {
					// Both checks throw the same exception for "resType", so a caller cannot tell
					// which pattern failed.
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "resType",
							this);
				}
				// Validating property resType, pattern [\S]+
				restrictionPassed = false;
				// Validating property resType, pattern [\S]+
				if (_value.matches("\\S+")) {
					restrictionPassed = true;
				}
				if (!restrictionPassed) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "resType",
							this);
				}
			}
		}
		// Validating property factoryClass
		for (int _index = 0; _index < sizeFactoryClass(); ++_index) {
			String _value = getFactoryClass(_index);
			if (_value != null) {
				// Validating property factoryClass, pattern
				restrictionPassed = false;
				// Validating property factoryClass, pattern [^\s\./]+(\.[^\s\./]+)+
				if (_value.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+")) {
					restrictionPassed = true;
				}
				if (!restrictionPassed) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION,
							"factoryClass", this);
				}
				// Validating property factoryClass, pattern [\S]+
				restrictionPassed = false;
				// Validating property factoryClass, pattern [\S]+
				if (_value.matches("\\S+")) {
					restrictionPassed = true;
				}
				if (!restrictionPassed) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION,
							"factoryClass", this);
				}
			}
		}
		// Validating property elementProperty
		for (int _index = 0; _index < sizeElementProperty(); ++_index) {
			PropertyType _value = getElementProperty(_index);
			if (_value != null) {
				((PropertyType) _value).validate();
			}
		}
	}

	// Output debug text representing this bean graph
	@Override
	public void dump(StringBuffer str, String indent) {
		String s;
		BaseBean n;
		str.append(indent);
		str.append("Enabled[" + sizeEnabled() + "]");
		for (int i = 0; i < sizeEnabled(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			// getEnabled(i) is read twice. The null check guards only the first read.
			s = (getEnabled(i) == null ? "null" : getEnabled(i).toString().trim());
			str.append(s);
			str.append(">\n");
			dumpAttributes(ENABLED, i, str, indent);
		}
		str.append(indent);
		str.append("JndiName[" + sizeJndiName() + "]");
		for (int i = 0; i < sizeJndiName(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			s = (getJndiName(i) == null ? "null" : getJndiName(i).toString().trim());
			str.append(s);
			str.append(">\n");
			dumpAttributes(JNDI_NAME, i, str, indent);
		}
		str.append(indent);
		str.append("ExternalJndiName[" + sizeExternalJndiName() + "]");
		for (int i = 0; i < sizeExternalJndiName(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			s = (getExternalJndiName(i) == null ? "null" : getExternalJndiName(i).toString().trim());
			str.append(s);
			str.append(">\n");
			dumpAttributes(EXTERNAL_JNDI_NAME, i, str, indent);
		}
		str.append(indent);
		str.append("ResType[" + sizeResType() + "]");
		for (int i = 0; i < sizeResType(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			s = (getResType(i) == null ? "null" : getResType(i).toString().trim());
			str.append(s);
			str.append(">\n");
			dumpAttributes(RES_TYPE, i, str, indent);
		}
		str.append(indent);
		str.append("FactoryClass[" + sizeFactoryClass() + "]");
		for (int i = 0; i < sizeFactoryClass(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			s = (getFactoryClass(i) == null ? "null" : getFactoryClass(i).toString().trim());
			str.append(s);
			str.append(">\n");
			dumpAttributes(FACTORY_CLASS, i, str, indent);
		}
		str.append(indent);
		str.append("ElementProperty[" + sizeElementProperty() + "]");
		for (int i = 0; i < sizeElementProperty(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			// Nested beans dump themselves one tab deeper rather than being printed inline.
			n = (BaseBean) getElementProperty(i);
			if (n != null)
				n.dump(str, indent + "\t");
			else
				str.append(indent + "\tnull");
			dumpAttributes(ELEMENTPROPERTY, i, str, indent);
		}
		str.append(indent);
		str.append("Description[" + sizeDescription() + "]");
		for (int i = 0; i < sizeDescription(); i++) {
			str.append(indent + "\t");
			str.append("#" + i + ":");
			str.append(indent + "\t");
			str.append("<");
			s = (getDescription(i) == null ? "null" : getDescription(i).toString().trim());
			str.append(s);
			str.append(">\n");
			dumpAttributes(DESCRIPTION, i, str, indent);
		}
	}

	@Override
	public String dumpBeanNode() {
		StringBuffer str = new StringBuffer();
		str.append("ExternalJndiResourceType\n");
		// The indent starts with a newline, so every append of indent also begins a new line.
		this.dump(str, "\n  ");
		return str.toString();
	}

}
