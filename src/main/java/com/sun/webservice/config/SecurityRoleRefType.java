/*
 * Models a security role reference with a repeatable description string and single role name and
 * role link strings. The constructor registers all three with BaseBean. Each accessor then reads
 * or writes through BaseBean by passing the matching name constant, so those constants must equal
 * the names given to createProperty. validate checks the required field, and dump and dumpBeanNode
 * render the current values as indented text.
 */
package com.sun.webservice.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class SecurityRoleRefType extends BaseBean {

	/**
	 * One static Vector shared by every instance; the same object is handed to each instance's
	 * BaseBean constructor.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String ROLE_NAME = "RoleName";	// NOI18N
	public static final String ROLE_LINK = "RoleLink";	// NOI18N

	public SecurityRoleRefType() {
		this(1);
	}

	public SecurityRoleRefType(int options)
	{
		super(comparators, runtimeVersion);
		// Register properties: XML name, bean name, type flags, value class
		this.initPropertyTables(3);
		// Three properties are created, matching the table size of 3. The id and xml:lang
		// attributes created next belong to the description property because they name
		// DESCRIPTION.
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
		this.createProperty("role-name", 
			ROLE_NAME, 
			65824,
			String.class);
		this.createProperty("role-link", 
			ROLE_LINK, 
			65808,
			String.class);
		// Runs after every property exists; initialize itself is empty here.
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

	public void setRoleName(String value) {
		this.setValue(ROLE_NAME, value);
	}

	public String getRoleName() {
		return (String)this.getValue(ROLE_NAME);
	}

	public void setRoleLink(String value) {
		this.setValue(ROLE_LINK, value);
	}

	public String getRoleLink() {
		return (String)this.getValue(ROLE_LINK);
	}

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * Only the role name is checked. A null role name throws a NULL_VALUE ValidateException naming
	 * roleName, while an empty description list or a null role link passes.
	 */
	public void validate() throws ValidateException {
		boolean restrictionFailure = false;
		boolean restrictionPassed  = false;
		// Validating property roleName
		if (getRoleName() == null) {
			throw new ValidateException("getRoleName() == null", ValidateException.FailureType.NULL_VALUE, "roleName", this);	// NOI18N
		}
	}

	/**
	 * Null values print as "null" and strings are trimmed. With descriptions "a " and null, the
	 * output holds "Description[2]", then "#0:" with "<a>" and "#1:" with "<null>", each followed
	 * by that entry's attributes.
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
		str.append("RoleName");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		str.append((getRoleName() == null)?"null":getRoleName().toString().trim());
		str.append(">\n");	// NOI18N
		this.dumpAttributes(ROLE_NAME, 0, str, indent);

		str.append(indent);
		str.append("RoleLink");	// NOI18N
		str.append(indent+"\t");
		str.append("<");
		str.append((getRoleLink() == null)?"null":getRoleLink().toString().trim());
		str.append(">\n");	// NOI18N
		this.dumpAttributes(ROLE_LINK, 0, str, indent);

	}
	/**
	 * Writes the class name first, then uses "\n  " as the indent so every property starts on a
	 * new line indented two spaces.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SecurityRoleRefType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
