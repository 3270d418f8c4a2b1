package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * A config bean for an auth-realm element. Name, type and class are lists of strings, and property
 * is a list of PropertyType children.
 */
public class AuthRealmType extends ConfigBean {
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String NAME = "Name";	// NOI18N
	public static final String TYPE = "Type";	// NOI18N
	public static final String ELEMENTCLASS = "ElementClass";	// NOI18N
	public static final String ELEMENTPROPERTY = "ElementProperty";	// NOI18N

	public AuthRealmType() {
		this(1);
	}

	public AuthRealmType(int options) {
		super(comparators, runtimeVersion);
		// There are four createProperty calls below, and this table size must match them.
		initPropertyTables(4);
		this.createProperty("name", 	// NOI18N
			"Name", 	// NOI18N
			65842, 
			String.class);
		this.createProperty("type", 	// NOI18N
			"Type", 	// NOI18N
			65842, 
			String.class);
		// The XML name is "class", exposed as ElementClass. getDocumentation keys on
		// "elementClass", not "class".
		this.createProperty("class", 	// NOI18N
			"ElementClass", 	// NOI18N
			65842, 
			String.class);
		this.createProperty("property", 	// NOI18N
			"ElementProperty", 	// NOI18N
			66098, 
			PropertyType.class);
		this.initialize(options);
	}

	// No default values are set here
	void initialize(int options) {

	}

	// This attribute is an array, possibly empty
	public void setName(int index, String value) {
			
		this.setValue(NAME, index, value);
	}

	public String getName(int index) {
		return (String)this.getValue(NAME, index);
	}

	// Return the number of properties
	public int sizeName() {
		return this.size(NAME);
	}

	// This attribute is an array, possibly empty
	public void setName(String[] value) {
		this.setValue(NAME, value);
	}

	public String[] getName() {
		return (String[]) this.getValues(NAME);
	}

	// Add a new element returning its index in the list
	public int addName(String value) {
		return this.addValue(NAME, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeName(String value) {
		return this.removeValue(NAME, value);
	}

	// This attribute is an array, possibly empty
	public void setType(int index, String value) {
			
		this.setValue(TYPE, index, value);
	}

	public String getType(int index) {
		return (String)this.getValue(TYPE, index);
	}

	// Return the number of properties
	public int sizeType() {
		return this.size(TYPE);
	}

	// This attribute is an array, possibly empty
	public void setType(String[] value) {
		this.setValue(TYPE, value);
	}

	public String[] getType() {
		return (String[]) this.getValues(TYPE);
	}

	// Add a new element returning its index in the list
	public int addType(String value) {
		return this.addValue(TYPE, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeType(String value) {
		return this.removeValue(TYPE, value);
	}

	// This attribute is an array, possibly empty
	public void setElementClass(int index, String value) {
			
		this.setValue(ELEMENTCLASS, index, value);
	}

	public String getElementClass(int index) {
		return (String)this.getValue(ELEMENTCLASS, index);
	}

	// Return the number of properties
	public int sizeElementClass() {
		return this.size(ELEMENTCLASS);
	}

	// This attribute is an array, possibly empty
	public void setElementClass(String[] value) {
		this.setValue(ELEMENTCLASS, value);
	}

	public String[] getElementClass() {
		return (String[]) this.getValues(ELEMENTCLASS);
	}

	// Add a new element returning its index in the list
	public int addElementClass(String value) {
		return this.addValue(ELEMENTCLASS, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeElementClass(String value) {
		return this.removeValue(ELEMENTCLASS, value);
	}

	// This attribute is an array, possibly empty
	public void setElementProperty(int index, PropertyType value) {
			
		this.setValue(ELEMENTPROPERTY, index, value);
	}

	public PropertyType getElementProperty(int index) {
		return (PropertyType)this.getValue(ELEMENTPROPERTY, index);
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
		return (PropertyType[]) this.getValues(ELEMENTPROPERTY);
	}

	// Add a new element returning its index in the list
	public int addElementProperty(PropertyType value) {
		return this.addValue(ELEMENTPROPERTY, value);
	}

	// Remove an element using its reference
	// Returns the index the element had in the list
	public int removeElementProperty(PropertyType value) {
		return this.removeValue(ELEMENTPROPERTY, value);
	}

	public PropertyType newPropertyType() {
		return new PropertyType();
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * This realm has no defaults, so any property name, even null, gives null without an
	 * exception.
	 */
	public Object getDefaultValue( String propertyName ){
		return null;
	}

	public boolean isMultiple(String propertyName) {
		if (propertyName.equals("elementProperty") || propertyName.equals("ElementProperty") || propertyName.equals("name") || propertyName.equals("Name") || propertyName.equals("type") || propertyName.equals("Type") || propertyName.equals("elementClass") || propertyName.equals("ElementClass")) { // NOI18N
		    return true;
		}
		return false;
	}

	public String getDocumentation(String propertyName) {
		if (propertyName.equals("name") || propertyName.equals("Name")) { // NOI18N
	return "/server/auth-realm/name"; // NOI18N
		}
		if (propertyName.equals("type") || propertyName.equals("Type")) { // NOI18N
	return "/server/auth-realm/type"; // NOI18N
		}
		if (propertyName.equals("elementClass") || propertyName.equals("ElementClass")) { // NOI18N
	return "/server/auth-realm/elementClass"; // NOI18N
		}
		return null;
	}

	/**
	 * Checks run in the order name, type, class, then children, and the first failure throws. Null
	 * entries are skipped.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		String curVal = null;

		for (int i0 = 0; i0 < sizeName(); i0++) {
			curVal = this.getName(i0);
			if (curVal != null){
				restrictionPassed = false;
				// Validating property name
				if (curVal.matches("\\S+")) {
					restrictionPassed = true;	// at least one pattern succeeded
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
				}
			}

		}
		for (int i0 = 0; i0 < sizeType(); i0++) {
			curVal = this.getType(i0);
			if (curVal != null) {
				restrictionPassed = false;
				// Validating property type
				Object duplValue_5 = curVal;
					// The match is exact and case-sensitive, so "LDAP" or " file" is rejected as
					// an ENUM_RESTRICTION.
					String[] values = {"file","ldap","pam","certificate","native"};
					for(int i = 0; i < values.length; i++) {
						if(values[i].equals(duplValue_5)) {
							restrictionPassed = true;
							break;
						}
					}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element enumeration test", ValidateException.FailureType.ENUM_RESTRICTION, "type", this);
				}
			}

		}
		for (int i0 = 0; i0 < sizeElementClass(); i0++) {
			curVal = this.getElementClass(i0);
			if (curVal != null){
				restrictionPassed = false;
				// Validating property elementClass
				if (curVal.matches("[^\\s\\./]+(\\.[^\\s\\./]+)+")) {
					restrictionPassed = true;	// at least one pattern succeeded
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "elementClass", this);
				}
				restrictionPassed = false;
				// Validating property elementClass
				if (curVal.matches("\\S+")) {
					restrictionPassed = true;	// at least one pattern succeeded
				}
				restrictionFailure = !restrictionPassed;
				if (restrictionFailure) {
					throw new ValidateException("element", ValidateException.FailureType.DATA_RESTRICTION, "elementClass", this);
				}
			}

		}
		for (int i0 = 0; i0 < sizeElementProperty(); i0++) {
			PropertyType inst = this.getElementProperty(i0);
			if (inst != null) {
				inst.validate();
			}
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		BaseBean n;
		str.append(indent);
		str.append("Name[" + this.sizeName() + "]");	// NOI18N
		for(int i = 0; i<this.sizeName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getName(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(NAME, i, str, indent);
		}
		str.append(indent);
		str.append("Type[" + this.sizeType() + "]");	// NOI18N
		for(int i = 0; i<this.sizeType(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getType(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(TYPE, i, str, indent);
		}
		str.append(indent);
		str.append("ElementClass[" + this.sizeElementClass() + "]");	// NOI18N
		for(int i = 0; i<this.sizeElementClass(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<"+((o=this.getElementClass(i))==null?"null":o.toString().trim())+">\n");
			this.dumpAttributes(ELEMENTCLASS, i, str, indent);
		}
		str.append(indent);
		str.append("ElementProperty[" + this.sizeElementProperty() + "]");	// NOI18N
		for(int i = 0; i<this.sizeElementProperty(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			n = this.getElementProperty(i);
			if (n != null)
				n.dump(str, indent + "\t");
			else
				str.append(indent+"\tnull");
			this.dumpAttributes(ELEMENTPROPERTY, i, str, indent);
		}
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AuthRealmType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
