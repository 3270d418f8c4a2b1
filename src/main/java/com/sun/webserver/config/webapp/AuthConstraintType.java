package com.sun.webserver.config.webapp;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BaseBean;
import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

/**
 * Bean holding two repeated string elements, descriptions and role names; either list may be
 * empty.
 */
public class AuthConstraintType extends BaseBean
{
	static Vector comparators = new Vector();
	private static final Version runtimeVersion = new Version(5, 0, 0);

	public static final String DESCRIPTION = "Description";	// NOI18N
	public static final String ROLE_NAME = "RoleName";	// NOI18N

	public AuthConstraintType() {
		this(1);
	}

	public AuthConstraintType(int options)
	{
		super(comparators, runtimeVersion);
		initPropertyTables(2);
		this.createProperty("description", 
			DESCRIPTION, 
			65840, String.class);
		// Creating attributes.
		this.createAttribute(DESCRIPTION, "id", "Id", 
						513, null, null);
		// Each description element can carry its own id and xml:lang attributes; role names carry
		// none.
		this.createAttribute(DESCRIPTION, "xml:lang", "XmlLang", 
						513, null, null);
		this.createProperty("role-name", 
			ROLE_NAME, 
			65840, String.class);
			this.initialize(options);
	}

	void initialize(int options)
	{
	}

	//
	// Return the number of properties
	//
	public int sizeDescription()
	{
		return this.size(DESCRIPTION);
	}

	// This attribute is an array, possibly empty
	public void setDescription(String[] value)
	{
		this.setValue(DESCRIPTION, value);
	}

	public String[] getDescription()
	{
		return (String[])this.getValues(DESCRIPTION);
	}

	// This attribute is an array, possibly empty
	public void setDescription(int index, String value)
	{
		this.setValue(DESCRIPTION, index, value);
	}

	public String getDescription(int index)
	{
		return (String)this.getValue(DESCRIPTION, index);
	}

	// Add a new element returning its index in the list
	public int addDescription(String value)
	{
		// Appends to the end of the list; the returned index is the new element's position.
		return this.addValue(DESCRIPTION, value);
	}

	// Remove an element using its reference, returning its former index
	public int removeDescription(String value)
	{
		// Removal is by the given value; the return is the index it held before removal.
		return this.removeValue(DESCRIPTION, value);
	}

	// Return the number of properties
	public int sizeRoleName()
	{
		return this.size(ROLE_NAME);
	}

	// This attribute is an array, possibly empty
	public void setRoleName(String[] value)
	{
		this.setValue(ROLE_NAME, value);
	}

	public String[] getRoleName()
	{
		return (String[])this.getValues(ROLE_NAME);
	}

	// This attribute is an array, possibly empty
	public void setRoleName(int index, String value)
	{
		this.setValue(ROLE_NAME, index, value);
	}

	public String getRoleName(int index)
	{
		return (String)this.getValue(ROLE_NAME, index);
	}

	// Add a new element returning its index in the list
	public int addRoleName(String value)
	{
		return this.addValue(ROLE_NAME, value);
	}

	// Remove an element using its reference, returning its former index
	public int removeRoleName(String value)
	{
		return this.removeValue(ROLE_NAME, value);
	}

	//
	// Method for managing comparators.
	//
	public static void addComparator(BeanComparator c) {
		comparators.add(c);
	}

	public static void removeComparator(BeanComparator c) {
		comparators.remove(c);
	}

	//
	// Method for Validating.
	//
	public void validate() throws ValidateException
	{
		// Nothing is checked here, so empty lists and any string values all pass.
		boolean restrictionFailure = false;
		boolean restrictionPassed = false;
	}

	public void dump(StringBuffer str, String indent){
		Object o;

		str.append(indent);
		// The count prints first, then one entry per element numbered from 0. A list of size 0
		// prints only "Description[0]".
		str.append("Description["+this.sizeDescription()+"]");	// NOI18N
		for(int i=0; i<sizeDescription(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getDescription(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
			// The element index is passed so each description's own attributes are dumped with it.
			this.dumpAttributes(DESCRIPTION, i, str, indent);
		}
		str.append(indent);
		str.append("RoleName["+this.sizeRoleName()+"]");	// NOI18N
		for(int i=0; i<sizeRoleName(); i++)
		{
			str.append(indent+"\t");
			str.append("#"+i+":");
			str.append(indent+"\t");
			str.append("<");
			o = this.getRoleName(i);
			str.append((o==null?"null":o.toString().trim()));	// NOI18N
			str.append(">\n");
			this.dumpAttributes(ROLE_NAME, i, str, indent);
		}
	}
	public String dumpBeanNode(){
		StringBuffer str = new StringBuffer();
		str.append("AuthConstraintType\n");	// NOI18N
		this.dump(str, "\n  ");	// NOI18N
		return str.toString();
	}
}
