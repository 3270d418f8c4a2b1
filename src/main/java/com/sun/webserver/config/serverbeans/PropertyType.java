/*
 * Keeps a name/value pair and an optional description, all three Strings, in the inherited
 * ConfigBean property store under the Name, Value and Description keys. The constructor registers
 * the properties and the typed accessors cast around those keys. validate requires a non-null name
 * without whitespace and a non-null value, and dump and dumpBeanNode render all three as text.
 */
package com.sun.webserver.config.serverbeans;

import java.util.Vector;

import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class PropertyType extends com.sun.webserver.config.ConfigBean {

	/**
	 * Static, so one list serves every instance; the add and remove methods below change it for
	 * all of them.
	 */
	static Vector comparators = new Vector();
	private final static Version runtimeVersion = new Version(5, 0, 0);
	// This attribute is mandatory
	public static final String NAME = "Name";	// NOI18N

	// This attribute is mandatory
	public static final String VALUE = "Value";	// NOI18N

	// This attribute is optional
	public static final String DESCRIPTION = "Description";	// NOI18N

	public PropertyType() {
		this(1);
	
	}

	public PropertyType(int options) {
		super(comparators, runtimeVersion);
		this.initPropertyTables(3);
		// Properties
		this.createProperty("name", 
			NAME, 
			65824, 
			java.lang.String.class);
		this.createProperty("value", 
			VALUE, 
			65824, 
			java.lang.String.class);
		this.createProperty("description", 
			DESCRIPTION, 
			65808, 
			java.lang.String.class);
		this.initialize(options);
	}

	// No additional setup is needed
	void initialize(int options) {
	}

	// This attribute is mandatory
	public void setName(String value) {
		this.setValue(NAME, value);
	}

	public String getName() {
		return (String)this.getValue(NAME);
	}

	// This attribute is mandatory
	public void setValue(String value) {
		// This one-argument overload sits beside the inherited two-argument setValue, which it
		// calls with the VALUE key.
		this.setValue(VALUE, value);
	}

	/**
	 * With no argument it returns the value property; the inherited getValue(String) called inside
	 * does the lookup.
	 */
	public String getValue() {
		return (String)this.getValue(VALUE);
	}

	// This attribute is optional
	public void setDescription(String value) {
		this.setValue(DESCRIPTION, value);
	}

	public String getDescription() {
		return (String)this.getValue(DESCRIPTION);
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}
	/**
	 * No property of this bean has a default, so null comes back for every name.
	 */
	public Object getDefaultValue(String propertyName) {
	Object obj = null;
	return obj;
	}

	public boolean isMultiple(String propertyName) {
		return false;	
	}

	@Override
	public String getDocumentation(String propertyName) {
		// Only the name property has a documentation path; value, description and any other name
		// give null.
		if (propertyName.equals("name") || propertyName.equals("Name")) {	// NOI18N 
			return "/server/auth-realm/elementProperty/name";

		}else {
			return null;
		}
	}
	/**
	 * Checks run in order: name not null, name pattern, then value not null, and the first failure
	 * throws. The pattern \S+ needs one or more characters and no whitespace, so "max-age" passes
	 * while "" and "max age" fail. Description is never checked.
	 */
	public void validate() throws ValidateException {
		// validating property name
		if (getName() == null) {
			throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		boolean restrictionFailure = false;
		// Restriction "TypeAttributePatternRestriction" on name
		// match pattern "\S+"
		if (!getName().matches("\\S+"))
			restrictionFailure = true;		if (restrictionFailure) {
			throw new ValidateException("getName()", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
		}
		// validating property value
		if (getValue() == null) {
			throw new ValidateException("getValue() == null", ValidateException.FailureType.NULL_VALUE, "value", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		str.append(indent);
		str.append("Name");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getName();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(NAME, 0, str, indent);
		str.append(indent);
		str.append("Value");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getValue();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(VALUE, 0, str, indent);
		str.append(indent);
		str.append("Description");	// NOI18N
		str.append(indent + "\t");
		str.append("<");
		o = this.getDescription();
		str.append((o==null?"null":o.toString().trim()));
		str.append(">\n");
		this.dumpAttributes(DESCRIPTION, 0, str, indent);
	}

	// Returns this bean's content as a readable string
	public String dumpBeanNode() {
		// The output starts with the class name, followed by one indented block per property in
		// declaration order.
		StringBuffer str = new StringBuffer();
		str.append("PropertyType\n");
		this.dump(str, "\n  ");

		return str.toString();
	}

}
