/*
 * Holds a security role reference as a schema2beans bean: a list of descriptions, a required role
 * name and an optional role link. All three live in the BaseBean property tables under the
 * constants below. The constructor creates the three properties and the description attributes in
 * order. validate requires only the role name, and dump writes every value, set or not, as
 * indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class SecurityRoleRefType extends BaseBean 
{

	/**
	 * Shared by every instance: the same Vector object goes to each superclass constructor, and
	 * addComparator and removeComparator edit it in place.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);
	static public final String DESCRIPTION = "Description";	// NOI18N
	static public final String ROLE_NAME = "RoleName";	// NOI18N
	static public final String ROLE_LINK = "RoleLink";	// NOI18N

	public SecurityRoleRefType() {
		// initialize ignores options here, so nothing is preset and both RoleName and RoleLink
		// start null.
		this(1);
	}

	public SecurityRoleRefType(int options)
	{
		super(comparators, runtimeVersion);
		// Sized for the three properties created below.
		initPropertyTables(3);

		this.createProperty("description", 
			DESCRIPTION, 
			65840,
			java.lang.String.class);
		this.createAttribute(DESCRIPTION, "id",
						"Id",
						513,
						null, null);
		this.createAttribute(DESCRIPTION, "xml:lang",
						"XmlLang",
						513,
						null, null);
		this.createProperty("role-name", 
			ROLE_NAME, 
			65824,
			java.lang.String.class);
		// Optional, and validate never looks at it, so any string or null is accepted.
		this.createProperty("role-link", 
			ROLE_LINK, 
			65808,
			java.lang.String.class);
		this.initialize(options);
	}

	void initialize(int options) {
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

	// This attribute is an array, possibly empty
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

	// This attribute is mandatory
        public void setRoleName(String value) {
		this.setValue(ROLE_NAME, value);
	}

	public String getRoleName() {
		return (String)this.getValue(ROLE_NAME);
	}

	// This attribute is optional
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
public void validate() throws ValidateException 
{
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Validating property roleName
	if (getRoleName() == null) {
		// Only the role name is checked; a bean with a role name and no descriptions or link
		// passes.
		throw new ValidateException("getRoleName() == null", ValidateException.FailureType.NULL_VALUE, "roleName", this);		// NOI18N
	}
} //validate()

        public void dump(StringBuffer str, String indent){
		str.append(indent);
		str.append(DESCRIPTION+"[" + sizeDescription() + "]");	// NOI18N
		for (int i = 0; i < sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<").append(getDescription(i)==null?"null":getDescription(i).toString().trim()).append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		str.append(indent);
		str.append("RoleName");	// NOI18N
		str.append(indent+"\t");
		str.append("<").append(getRoleName()==null?"null":getRoleName().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(ROLE_NAME, 0, str, indent);

		str.append(indent);
		str.append("RoleLink");	// NOI18N
		str.append(indent+"\t");
		// A missing link still prints, as "<null>", so the dump always lists all three properties.
		str.append("<").append(getRoleLink()==null?"null":getRoleLink().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(ROLE_LINK, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("SecurityRoleRefType\n");	// NOI18N
		// The newline-leading indent puts each property heading on its own line, two spaces in.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
