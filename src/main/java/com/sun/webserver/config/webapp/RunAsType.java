/*
 * Holds a run-as entry as a schema2beans bean with a list of descriptions and one required role
 * name, both kept in the BaseBean property tables. The constructor registers the two properties
 * and the description's attributes before any value can be set. validate only demands that the
 * role name is present, and dump writes the values out as indented text.
 */
package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class RunAsType extends BaseBean 
{

	/**
	 * Shared by every instance: the same Vector object goes to each superclass constructor, and
	 * addComparator and removeComparator edit it in place.
	 */
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5,0,0);
	static public final String DESCRIPTION = "Description";	// NOI18N
	static public final String ROLE_NAME = "RoleName";	// NOI18N

	public RunAsType() {
		// Option 1 is passed on, but initialize ignores options here, so no defaults are set and
		// RoleName starts null.
		this(1);
	}

	public RunAsType(int options)
	{
		super(comparators, runtimeVersion);
		// Matches the two properties created below.
		initPropertyTables(2);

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
		// An empty string is not null and passes; only an unset role name fails.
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
			// Null entries print as "<null>"; others are trimmed and shown in angle brackets after
			// their "#i:" index.
			str.append("<").append(getDescription(i)==null?"null":getDescription(i).toString().trim()).append(">\n");	// NOI18N
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}

		str.append(indent);
		str.append("RoleName");	// NOI18N
		str.append(indent+"\t");
		str.append("<").append(getRoleName()==null?"null":getRoleName().toString().trim()).append(">\n");	// NOI18N
		this.dumpAttributes(ROLE_NAME, 0, str, indent);

	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("RunAsType\n");	// NOI18N
		// The newline-leading indent puts each property heading on its own line, two spaces in.
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
