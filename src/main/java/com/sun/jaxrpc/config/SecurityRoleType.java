package com.sun.jaxrpc.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean for a security role: any number of descriptions and one required role name.
 */
public class SecurityRoleType extends BaseBean
{
	/**
	 * This list is shared by every instance of the class and passed to the base bean. Adding or
	 * removing a comparator affects all security role beans.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String ROLE_NAME = "RoleName";	// NOI18N

	public SecurityRoleType() {
		this(1);	// use default values
	}

	public SecurityRoleType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the two properties created below. Keep the count matched when editing.
		this.initPropertyTables(2);
		this.createProperty("description", 
			DESCRIPTION, 
			65840, 
			java.lang.String.class);
		this.createAttribute(DESCRIPTION, "id", "Id", 
						513,
						null, null);
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513,
						null, null);
		this.createProperty("role-name", 
			ROLE_NAME, 
			65824, 
			java.lang.String.class);
		this.initialize(options);
	}

	/**
	 * Nothing has a default, so options has no effect. A fresh bean has a null role name and fails
	 * validate until it is set.
	 */
	void initialize(int options)
	{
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

	public void setDescription(String[] value) {
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription() {
		return (String[])this.getValues(DESCRIPTION);
	}

	// Add a new element returning its index in the list
	public int addDescription(java.lang.String value) {
		return this.addValue(DESCRIPTION, value);
	}

	//	Remove an element using its reference
	public int removeDescription(String value) {
		return this.removeValue(DESCRIPTION, value);
	}

	// This attribute is mandatory
	public void setRoleName(String value) {
		this.setValue(ROLE_NAME, value);
	}

	public String getRoleName() {
		return (String)this.getValue(ROLE_NAME);
	}

	// Register a BeanComparator
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	// Remove a registered BeanComparator
	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	// Check all required properties
	public void validate() throws ValidateException {
		// Only role-name is checked. Descriptions may be absent.
		boolean restrictionFailure = false;
		// Validating property roleName
		if (getRoleName() == null) {
			throw new ValidateException("getRoleName() == null", ValidateException.FailureType.NULL_VALUE, "roleName", this);	// NOI18N
		}
	}

	// Dump the content of this bean into the given buffer
	@Override
	public void dump(StringBuffer str, String indent){
		String s;
		str.append(indent);
		// Prints the count before the entries, e.g. "Description[1]" then "#0:". An empty list
		// shows "Description[0]" alone.
		str.append(DESCRIPTION+"["+this.sizeDescription()+"]");	// NOI18N
		// dump the 0_N property Description
		for (int i = 0; i < this.sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			s = this.getDescription(i);
			str.append((s == null)?"null":s.toString().trim()); // NOI18N
			str.append(">\n");
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		str.append(indent);
		str.append(ROLE_NAME);
		str.append(indent+"\t");
		str.append("<");
		s = this.getRoleName();
		// Null prints as "null" and other values are trimmed, so the dump can differ from the
		// stored text.
		str.append((s == null)?"null":s.toString().trim()); // NOI18N
		str.append(">\n");
		this.dumpAttributes(ROLE_NAME, 0, str, indent);

	}
	@Override
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SecurityRoleType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
