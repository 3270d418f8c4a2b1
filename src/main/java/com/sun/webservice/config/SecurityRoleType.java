/*
 * Models a security role with a repeatable description string and one role name string. Both are
 * registered with BaseBean in the constructor and are read and written by passing their name
 * constants to the inherited value methods. validate requires the role name, and dump and
 * dumpBeanNode print the values as indented text.
 */
package com.sun.webservice.config;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class SecurityRoleType extends BaseBean {

	/**
	 * Static, so all instances pass this same Vector to BaseBean, and addComparator and
	 * removeComparator change it for the whole class.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String ROLE_NAME = "RoleName";	// NOI18N

	public SecurityRoleType() {
		this(1);
	}

	public SecurityRoleType(int options)
	{
		super(comparators, runtimeVersion);
		// Register properties: XML name, bean name, type flags, value class
		this.initPropertyTables(2);
		// Two properties are created, matching initPropertyTables(2). The id and xml:lang
		// attributes attach to the description property.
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
		// Called only once the property tables are filled; the hook has an empty body.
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

	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	/**
	 * A missing role name fails with a NULL_VALUE ValidateException naming roleName; descriptions
	 * are not checked, so an empty list is accepted.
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
	 * Lists the count and then each description, trimmed or shown as "null", followed by the role
	 * name. For one description " x", the output holds "Description[1]", "#0:" and "<x>".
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

	}
	/**
	 * The "\n  " indent puts each dumped property on its own line under the class name.
	 */
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SecurityRoleType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
