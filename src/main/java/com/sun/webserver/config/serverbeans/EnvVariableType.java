/*
 * Represents one environment variable with a required name and value and an optional description,
 * kept in the property tables of ConfigBean under the bean names declared below. The accessors
 * read and write those tables by name. validate rejects a missing name or value and a name
 * containing whitespace, and dump with dumpBeanNode renders the three entries as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class EnvVariableType extends ConfigBean {

    private static final Version runtimeVersion = new Version(5, 0, 0);
    /**
     * Shared by every instance and passed to each super constructor; addComparator and
     * removeComparator change this same Vector.
     */
    static Vector comparators = new Vector();
    public static final String NAME = "Name";	// NOI18N
    public static final String VALUE = "Value";	// NOI18N
    public static final String DESCRIPTION = "Description";	// NOI18N

    public EnvVariableType() {
	this(Common.USE_DEFAULT_VALUES);
    }

    public EnvVariableType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the three properties registered next.
	initPropertyTables(3);
	this.createProperty("name", NAME, 
		65824, String.class);
	this.createProperty("value", VALUE, 
		65824, String.class);
	this.createProperty("description", DESCRIPTION, 
		65808, String.class);
	this.initialize(options);
    }

    void initialize(int options) {

    }

    // This attribute is mandatory
    public void setName(String value) {
	    setValue(NAME, value);
    }

    public String getName() {
	    return (String)getValue(NAME);
    }

    // This attribute is mandatory
    public void setValue(String value) {
	    // This resolves to the inherited two-argument setValue, not this overload, so it does not
	    // recurse; getValue below works the same way.
	    setValue(VALUE, value);
    }

    public String getValue() {
	    return (String)getValue(VALUE);
    }

    public void setDescription(String value) {
	    setValue(DESCRIPTION, value);
    }

    public String getDescription() {
	    return (String)getValue(DESCRIPTION);
    }

    public static void addComparator(BeanComparator bc) {
	comparators.add(bc);
    }

    public static void removeComparator(BeanComparator bc) {
	comparators.remove(bc);
    }
    // Default value management
    public Object getDefaultValue(String propertyName) {
	try {
	    // No property has a default, so every name gives null.
	    Object o = null;
	    return o;
	} catch (Throwable t) {}
	return null;
    }

    public boolean isMultiple(String name) {
	return false;
    }
    public String getDocumentation(String elementOrAttributeName) {
	if (elementOrAttributeName.equals("name") || elementOrAttributeName.equals(NAME)) {
	    return "/server/cgi/env-variable/name";
	}
	return null;
    }
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// Checking null first keeps matches from ever running on null, and a missing name throws
	// NULL_VALUE.
	if (this.getName() == null)
	    throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);
	if (this.getName() != null) {
	    {
		restrictionPassed = false;
		{
			// The pattern must cover the whole name: "PATH" passes, while "MY VAR" and the empty
			// string fail with DATA_RESTRICTION.
			restrictionFailure = !this.getName().matches("\\S+");
			if (!restrictionFailure) restrictionPassed = true;
		}
		if (restrictionPassed) restrictionFailure = false; else restrictionFailure = true;
		if (restrictionFailure)
			throw new ValidateException("getName()", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
	    }
	}
	// The value may be empty but not null; the description is never checked.
	if (this.getValue() == null)
	    throw new ValidateException("getValue() == null", ValidateException.FailureType.NULL_VALUE, "value", this);
    }
    /**
     * Each value is trimmed and put in angle brackets after indent plus a tab, and null is shown
     * as the word null.
     */
    public void dump(StringBuffer str, String indent){
	String s;
	str.append(indent);
	str.append("Name");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");	// NOI18N
	s = this.getName();
	if (s != null)
	    str.append(s.toString().trim());
	else
	    str.append("null");
	str.append(">\n");
	this.dumpAttributes(NAME, 0, str, indent);
	
	str.append(indent);
	str.append("Value");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");	// NOI18N
	s = this.getValue();
	if (s != null)
	    str.append(s.toString().trim());
	else
	    str.append("null");
	str.append(">\n");
	this.dumpAttributes(VALUE, 0, str, indent);
	
	str.append(indent);
	str.append("Description");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append("<");	// NOI18N
	s = this.getDescription();
	if (s != null)
	    str.append(s.toString().trim());
	else
	    str.append("null");
	str.append(">\n");
	this.dumpAttributes(DESCRIPTION, 0, str, indent);
    }

    public String dumpBeanNode(){
	StringBuffer str = new StringBuffer();
	str.append("EnvVariableType\n");
	// The leading newline in the indent puts each property on its own line under the class name.
	this.dump(str, "\n  ");
	return str.toString();
    }
}
