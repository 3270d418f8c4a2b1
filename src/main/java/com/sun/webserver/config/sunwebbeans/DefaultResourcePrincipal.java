/*
 * Holds a name and a password as two single string properties, with no attributes and no defaults
 * applied at construction. validate requires both to be set, and dump prints each stored string on
 * its own line.
 */
package com.sun.webserver.config.sunwebbeans;

import java.util.Vector;

public class DefaultResourcePrincipal extends org.netbeans.modules.schema2beans.BaseBean
{
	/**
	 * Shared by all instances and passed to the base constructor; the static add and remove
	 * methods change it for every bean of this class.
	 */
	static Vector comparators = new Vector();
	private static final org.netbeans.modules.schema2beans.Version runtimeVersion = new org.netbeans.modules.schema2beans.Version(5, 0, 0);
	public static final String NAME = "Name";	// NOI18N
	public static final String PASSWORD = "Password";	// NOI18N

	public DefaultResourcePrincipal() {
		// The option value is passed on, but initialize does nothing with it here.
		this(1);
	}

	public DefaultResourcePrincipal(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the two single-valued properties registered below, both held as String.
		this.initPropertyTables(2);
		this.createProperty("name", "Name", 
						65824,
						String.class);
		this.createProperty("password", "Password", 
						65824,
						String.class);
		this.initialize(options);
	}

	/**
	 * Empty, so any options value yields a bean with both name and password unset.
	 */
	void initialize(int options) {
	}

	// This attribute is mandatory
	public void setName(String value) {
		// Stored as a property value, not an attribute, so getName returns whatever was last set,
		// or null if nothing was.
		this.setValue(NAME, value);
	}

	public String getName() {
		return (String) this.getValue(NAME);
	}

	// This attribute is mandatory
	public String fetchDefaultName() {
		// A fixed value that nothing in this class applies.
		return "";
	}

	// This attribute is mandatory
	public void setPassword(String value) {
		this.setValue(PASSWORD, value);
	}

	public String getPassword() {
		return (String) this.getValue(PASSWORD);
	}

	// This attribute is mandatory
	public String fetchDefaultPassword() {
		return "";
	}

	public static void addComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(org.netbeans.modules.schema2beans.BeanComparator c) {
		comparators.remove(c);
	}

	//
	// Validating properties
	//
	// Validates all properties
	//
	public void validate() throws org.netbeans.modules.schema2beans.ValidateException
	{
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
		// Validating property name
		if (getName() == null) {
			// Name is checked before password, so a bean missing both reports only the name
			// failure.
			throw new org.netbeans.modules.schema2beans.ValidateException("getName() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "name", this);	// NOI18N
		}
		// Validating property password
		if (getPassword() == null) {
			throw new org.netbeans.modules.schema2beans.ValidateException("getPassword() == null", org.netbeans.modules.schema2beans.ValidateException.FailureType.NULL_VALUE, "password", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer
	public void dump(StringBuffer str, String indent){
		Object o;
		// Both properties are printed, each trimmed and shown as "null" when unset, followed by
		// its attributes at index 0.
		str.append(indent);
		str.append("Name");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getName();
		str.append((o == null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(NAME, 0, str, indent);

		str.append(indent);
		str.append("Password");	// NOI18N
		str.append(indent+"\t");	// NOI18N
		str.append("<");	// NOI18N
		o = this.getPassword();
		str.append((o == null?"null":o.toString().trim()));	// NOI18N
		str.append(">\n");	// NOI18N
		this.dumpAttributes(PASSWORD, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		// Prefixes the class name, then dumps with the indent "\n  " so each property starts on a
		// fresh line.
		str.append("DefaultResourcePrincipal\n");
		this.dump(str, "\n  ");
		return str.toString();
	}
}
