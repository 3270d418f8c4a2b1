package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

//
// This generated bean class CustomResourceType matches the schema element 'custom-resource'
//
public class CustomResourceType extends ConfigBean {

	/**
	 * The comparators list is static, so comparators added through addComparator apply to every
	 * CustomResourceType instance. It is a Vector, so add and remove are synchronized.
	 */
	static Vector comparators = new Vector();

	static public final String ENABLED = "Enabled";	// NOI18N
	static public final String JNDI_NAME = "JndiName";	// NOI18N
	static public final String RES_TYPE = "ResType";	// NOI18N
	static public final String FACTORY_CLASS = "FactoryClass";	// NOI18N
	static public final String ELEMENTPROPERTY = "ElementProperty";	// NOI18N
	static public final String DESCRIPTION = "Description";	// NOI18N

	private static final Version runtimeVersion = new Version(5, 0, 0);
	public CustomResourceType() {
		// The default of 1 is passed on to initialize, which ignores options in this class.
		this(1);
	}

	public CustomResourceType(int options) {
		super(comparators, runtimeVersion);
		// The table size must match the six createProperty calls that follow. The order of the
		// calls sets the order of the properties in the bean.
		this.initPropertyTables(6);
		// Properties
		this.createProperty("enabled", ENABLED, 
			65842, 
			Boolean.class);
		this.createProperty("jndi-name", JNDI_NAME, 
			65842, 
			String.class);
		this.createProperty("res-type", RES_TYPE, 
			65842, 
			String.class);
		this.createProperty("factory-class", FACTORY_CLASS, 
			65842, 
			String.class);
		// ElementProperty uses a different flag value from the other five properties, matching its
		// status as the only repeatable child in isMultiple.
		this.createProperty("property", ELEMENTPROPERTY, 
			66098, 
			com.sun.webserver.config.serverbeans.PropertyType.class);
		this.createProperty("description", DESCRIPTION, 
			65842, 
			String.class);
		this.initialize(options);
	}

	 void initialize(int options) {
	}

	// This attribute is boolean
	public void setEnabled(int index, Boolean value) {
		this.setValue(ENABLED, index, value);
	}

	public Boolean getEnabled(int index) {
		return (Boolean)this.getValue(ENABLED, index);
	}

	// Return the number of properties
	public int sizeEnabled() {
		return size(ENABLED);
	}

	// This attribute is boolean
	public void setEnabled(Boolean[] value) {
		this.setValue(ENABLED, value);
	}

	public Boolean[] getEnabled() {
		return (Boolean[]) this.getValues(ENABLED);
	}

	// Add a new element returning its index in the list
	public int addEnabled(Boolean value) {
		// The returned index is the position of the new value in this property's list.
		return this.addValue(ENABLED, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeEnabled(Boolean value) {
		return this.removeValue(ENABLED, value);
	}

	// This attribute is String
	public void setJndiName(int index, String value) {
		this.setValue(JNDI_NAME, index, value);
	}

	public String getJndiName(int index) {
		return (String)this.getValue(JNDI_NAME, index);
	}

	// Return the number of properties
	public int sizeJndiName() {
		return size(JNDI_NAME);
	}

	// This attribute is String
	public void setJndiName(String[] value) {
		this.setValue(JNDI_NAME, value);
	}

	public String[] getJndiName() {
		return (String[]) this.getValues(JNDI_NAME);
	}

	// Add a new element returning its index in the list
	public int addJndiName(String value) {
		return this.addValue(JNDI_NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeJndiName(String value) {
		return this.removeValue(JNDI_NAME, value);
	}

	// This attribute is String
	public void setResType(int index, String value) {
		this.setValue(RES_TYPE, index, value);
	}

	public String getResType(int index) {
		return (String)this.getValue(RES_TYPE, index);
	}

	// Return the number of properties
	public int sizeResType() {
		return size(RES_TYPE);
	}

	// This attribute is String
	public void setResType(String[] value) {
		this.setValue(RES_TYPE, value);
	}

	public String[] getResType() {
		return (String[]) this.getValues(RES_TYPE);
	}

	// Add a new element returning its index in the list
	public int addResType(String value) {
		return this.addValue(RES_TYPE, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeResType(String value) {
		return this.removeValue(RES_TYPE, value);
	}

	// This attribute is String
	public void setFactoryClass(int index, String value) {
		this.setValue(FACTORY_CLASS, index, value);
	}

	public String getFactoryClass(int index) {
		return (String)this.getValue(FACTORY_CLASS, index);
	}

	// Return the number of properties
	public int sizeFactoryClass() {
		return size(FACTORY_CLASS);
	}

	// This attribute is String
	public void setFactoryClass(String[] value) {
		this.setValue(FACTORY_CLASS, value);
	}

	public String[] getFactoryClass() {
		return (String[]) this.getValues(FACTORY_CLASS);
	}

	// Add a new element returning its index in the list
	public int addFactoryClass(String value) {
		return this.addValue(FACTORY_CLASS, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeFactoryClass(String value) {
		return this.removeValue(FACTORY_CLASS, value);
	}

	/**
	 * This attribute is an array of PropertyType Sub
	 * elements ElementProperty
	 * @param index index inside ElementProperty
	 */
	public void setElementProperty(int index, PropertyType value) {
		this.setValue(ELEMENTPROPERTY, index, value);
	}

	/**
	 * This attribute is an array of PropertyType Sub
	 * elements ElementProperty
	 * @param index index inside ElementProperty
	 */
	public PropertyType getElementProperty(int index) {
		return (PropertyType)this.getValue(ELEMENTPROPERTY, index);
	}

	/**
	 * This attribute is an array of PropertyType Sub
	 * elements ElementProperty
	 */
	// Return the number of properties
	public int sizeElementProperty() {
		return size(ELEMENTPROPERTY);
	}

	/**
	 * This attribute is an array of PropertyType Sub
	 * elements ElementProperty
	 */
	public void setElementProperty(PropertyType[] value) {
		this.setValue(ELEMENTPROPERTY, value);
	}

	/**
	 * This attribute is an array of PropertyType Sub
	 * elements ElementProperty
	 */
	public PropertyType[] getElementProperty() {
		return (PropertyType[]) this.getValues(ELEMENTPROPERTY);
	}

	// Add a new element returning its index in the list
	public int addElementProperty(com.sun.webserver.config.serverbeans.PropertyType value) {
		return this.addValue(ELEMENTPROPERTY, value);
	}

	/**
	 * This attribute is an array of PropertyType Sub
	 * elements ElementProperty
	 */
	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeElementProperty(PropertyType value) {
		return this.removeValue(ELEMENTPROPERTY, value);
	}

	// This attribute is String
	public void setDescription(int index, String value) {
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index) {
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Return the number of properties
	public int sizeDescription() {
		return size(DESCRIPTION);
	}

	// This attribute is String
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

	/**
	 * Creates a new PropertyType element.
	 */
	public PropertyType newPropertyType() {
		return new PropertyType();
	}

	/**
	* Register a CustomResourceType comparator.
	*/
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	/**
	* Removes a CustomResourceType comparator.
	*/
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	//
	// This method returns the default value of properties
	//
	@Override
	public Object getDefaultValue(String propertyName) {
		try {
			Object inst = null;

			// Both the bean property name and the XML element name are accepted. Only Enabled has
			// a default, and it is true, so every other name gets null.
			if (propertyName.equals("Enabled") || propertyName.equals("enabled")) {
				// A new Boolean instance is returned on each call, so callers comparing with ==
				// against Boolean.TRUE will not get a match.
				return new Boolean("true");
			}
		} catch (Throwable t) {
			// Any failure yields no default value
		}

		return null;
	}

	//
	// This method returns true if the property is an array
	//
	@Override
	public boolean isMultiple(String propertyName) {
		// Only ElementProperty is reported as repeatable. The other five properties are treated as
		// single-valued, even though their accessors are indexed.
		if (propertyName.equals("ElementProperty") || propertyName.equals("elementProperty")) {
			return true;
		}

		return false;
	}

	// Returns the documentation path of the property, or null if it has none
	@Override
	public String getDocumentation(String propertyName) {
		// Both the bean property name and the XML element name map to the same documentation path.
		// Enabled, ElementProperty and Description have none and return null.
		if (propertyName.equals("JndiName") || propertyName.equals("jndi-name")) {
			return "/server/custom-resource/jndi-name";
		}
		if (propertyName.equals("ResType") || propertyName.equals("res-type")) {
			return "/server/custom-resource/res-type";
		}
		if (propertyName.equals("FactoryClass") || propertyName.equals("factory-class")) {
			return "/server/custom-resource/factory-class";
		}
		return null;
	}

	// Validating the content of the bean
	public void validate() throws ValidateException {
		// The flag is shared by every loop and is never reset, but each check throws as soon as it
		// is set, so a later check never sees an earlier failure.
		boolean restrictionFailure = false;
		// Validating property jndiName
		for (int _index = 0; _index < sizeJndiName(); ++_index) {
			// Restriction pattern for jndiName
			String str = getJndiName(_index);
			// Null entries are skipped, so a missing value is never reported as a restriction
			// failure.
			if (str!=null) {
				// String.matches must match the whole string, so this rejects an empty jndiName as
				// well as any name that contains whitespace anywhere.
				if (!str.matches("\\S+")) {
					restrictionFailure = true;
				}
				if (restrictionFailure) {
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "jndiName", this);	// NOI18N
				}
			}
		}
		// Validating property resType
		for (int _index = 0; _index < sizeResType(); ++_index) {
			// Restriction pattern for resType
			String str = getResType(_index);
			if (str!=null) {
				// Each resType must be a dotted name of at least two segments with no whitespace,
				// dot or slash inside a segment. For example "javax.sql.DataSource" passes, while
				// "DataSource", "a..b", ".a.b" and "a/b.c" fail.
				if (!str.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+")) {
					restrictionFailure = true;
				}
				if (restrictionFailure) {
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "resType", this);	// NOI18N
				}
				// This whitespace check can never fail once the dotted-name pattern above has
				// matched, since that pattern already excludes whitespace.
				if (!str.matches("\\S+")) {
					restrictionFailure = true;
				}
				if (restrictionFailure) {
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "resType", this);	// NOI18N
				}
			}
		}
		// Validating property factoryClass
		for (int _index = 0; _index < sizeFactoryClass(); ++_index) {
			// Restriction pattern for factoryClass
			String str = getFactoryClass(_index);
			if (str!=null) {
				// factoryClass follows the same rule as resType, so a name such as
				// "com.example.Factory" passes and a class name with no package fails.
				if (!str.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+")) {
					restrictionFailure = true;
				}
				if (restrictionFailure) {
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "factoryClass", this);	// NOI18N
				}
				if (!str.matches("\\S+")) {
					restrictionFailure = true;
				}
				if (restrictionFailure) {
					throw new org.netbeans.modules.schema2beans.ValidateException("element", org.netbeans.modules.schema2beans.ValidateException.FailureType.DATA_RESTRICTION, "factoryClass", this);	// NOI18N
				}
			}
		}
		// Validating property elementProperty
		for (int _index = 0; _index < sizeElementProperty(); ++_index) {
			PropertyType pt = getElementProperty(_index);
			if (pt != null) {
				// Validation recurses into each nested property, so a failure deep in a child
				// aborts the whole validate call with the child's exception.
				pt.validate();
			}
		}
	}

	// Dump the content of this bean returning it as a String
	@Override
	public void dump(StringBuffer str, String indent){
		Object o;
		BaseBean n;
		str.append(indent);
		str.append("Enabled["+this.sizeEnabled()+"]");	// NOI18N
		for(int i=0; i<this.sizeEnabled(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getEnabled(i);
			// Values are trimmed only in the dump output, so leading or trailing whitespace in a
			// stored value is not shown here.
			str.append(o == null ? "null" : o.toString().trim());
			str.append(">\n");
			this.dumpAttributes(ENABLED, i, str, indent);
		}

		str.append(indent);
		str.append("JndiName["+this.sizeJndiName()+"]");	// NOI18N
		for(int i=0; i<this.sizeJndiName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getJndiName(i);
			str.append(o == null ? "null" : o.toString().trim());
			str.append(">\n");
			this.dumpAttributes(JNDI_NAME, i, str, indent);
		}

		str.append(indent);
		str.append("ResType["+this.sizeResType()+"]");	// NOI18N
		for(int i=0; i<this.sizeResType(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getResType(i);
			str.append(o == null ? "null" : o.toString().trim());
			str.append(">\n");
			this.dumpAttributes(RES_TYPE, i, str, indent);
		}

		str.append(indent);
		str.append("FactoryClass["+this.sizeFactoryClass()+"]");	// NOI18N
		for(int i=0; i<this.sizeFactoryClass(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getFactoryClass(i);
			str.append(o == null ? "null" : o.toString().trim());
			str.append(">\n");
			this.dumpAttributes(FACTORY_CLASS, i, str, indent);
		}

		str.append(indent);
		str.append("ElementProperty["+this.sizeElementProperty()+"]");	// NOI18N
		for(int i=0; i<this.sizeElementProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = (BaseBean) this.getElementProperty(i);
			if (n != null) {
				// Nested beans dump themselves with one more tab of indent. A null entry prints
				// the word null instead of recursing.
				n.dump(str, indent + "\t");
			}
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(ELEMENTPROPERTY, i, str, indent);
		}

		str.append(indent);
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getDescription(i);
			str.append(o == null ? "null" : o.toString().trim());
			str.append(">\n");
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("CustomResourceType\n");
		// The indent starts with a newline, so each label and value in the dump begins on its own
		// line.
		this.dump(str, "\n  ");
		return str.toString();
	}
}
