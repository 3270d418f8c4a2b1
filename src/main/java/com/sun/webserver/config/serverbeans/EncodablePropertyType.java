/*
 * Represents one named property with a string value, an encoded flag and an optional description,
 * each stored in the property tables of ConfigBean under the bean names declared below. Accessors
 * read and write those tables by name. validate requires name and value and checks the form of
 * name, and dump with dumpBeanNode renders all four entries as indented text.
 */
package com.sun.webserver.config.serverbeans;

import com.sun.webserver.config.ConfigBean;

import java.util.Vector;

import org.netbeans.modules.schema2beans.BeanComparator;
import org.netbeans.modules.schema2beans.Common;
import org.netbeans.modules.schema2beans.ValidateException;
import org.netbeans.modules.schema2beans.Version;

public class EncodablePropertyType extends ConfigBean {

    private static final Version runtimeVersion = new Version(5, 0, 0);
    /**
     * Shared by every instance and passed to each super constructor; the static add and remove
     * methods change this same Vector.
     */
    static Vector comparators = new Vector();
    public static final String NAME = "Name";	// NOI18N
    public static final String VALUE = "Value";	// NOI18N
    public static final String ENCODED = "Encoded";	// NOI18N
    public static final String DESCRIPTION = "Description";	// NOI18N

    public EncodablePropertyType() {
	this(Common.USE_DEFAULT_VALUES);
    }

    public EncodablePropertyType(int options) {
	super(comparators, runtimeVersion);
	// Sized for the four properties registered next, each pairing its XML name with its bean name
	// and value class.
	initPropertyTables(4);
	this.createProperty("name", NAME, 
		65824, String.class);
	this.createProperty("value", VALUE, 
		65824, String.class);
	this.createProperty("encoded", ENCODED, 
		197392, Boolean.class);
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
	    // This calls the two-argument setValue inherited from the base bean, not this one-argument
	    // overload, so it does not recurse; getValue below works the same way.
	    setValue(VALUE, value);
    }

    public String getValue() {
	    return (String)getValue(VALUE);
    }

    public void setEncoded(boolean value) {
	setValue(ENCODED, (value?Boolean.TRUE:Boolean.FALSE));
    }

    public boolean isEncoded() {
	// When unset, this reads as the library's boolean default instead of unboxing null.
	Boolean ret = (Boolean) getValue(ENCODED);
	if (ret == null) {
	    ret = (Boolean) Common.defaultScalarValue(Common.TYPE_BOOLEAN);
	}
	return ret.booleanValue();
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
	    Object o = null;
	    // Only encoded has a default, false, matched by XML or bean name; any other name gives
	    // null.
	    if (propertyName.equals("encoded") || propertyName.equals(ENCODED)) {
		o = new Boolean("false");
	    }
	    return o;
	} catch (Throwable t) {}
	return null;
    }

    public boolean isMultiple(String name) {
	return false;
    }
    public String getDocumentation(String elementOrAttributeName) {
	if (elementOrAttributeName.equals("name") || elementOrAttributeName.equals(NAME)) {
	    return "/server/virtual-server/auth-db/elementProperty/name";
	}
	return null;
    }
    public void validate() throws ValidateException {
	boolean restrictionFailure = false;
	boolean restrictionPassed = false;
	// The null check runs first, so matches is never called on null and a missing name throws
	// NULL_VALUE.
	if (this.getName() == null)
	    throw new ValidateException("getName() == null", ValidateException.FailureType.NULL_VALUE, "name", this);
	if (this.getName() != null) {
	    {
		restrictionPassed = false;
		{
			// matches tests the whole string, so the name must be one or more characters with no
			// whitespace: "max-conn" passes, while "max conn" and the empty string fail.
			restrictionFailure = !this.getName().matches("\\S+");
			if (!restrictionFailure) restrictionPassed = true;
		}
		// The outcome follows only from whether the single pattern passed, so any mismatch throws
		// DATA_RESTRICTION.
		if (restrictionPassed) restrictionFailure = false; else restrictionFailure = true;
		if (restrictionFailure)
			throw new ValidateException("getName()", ValidateException.FailureType.DATA_RESTRICTION, "name", this);
	    }
	}
	// The value may be any string, even empty, but not null; the description is never checked.
	if (this.getValue() == null)
	    throw new ValidateException("getValue() == null", ValidateException.FailureType.NULL_VALUE, "value", this);
    }
    /**
     * String values are trimmed and put in angle brackets, with null shown as null, while encoded
     * is written bare as true or false.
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
	str.append("Encoded");	// NOI18N
	str.append(indent+"\t");	// NOI18N
	str.append((this.isEncoded()?"true":"false"));
	this.dumpAttributes(ENCODED, 0, str, indent);
	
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
	str.append("EncodablePropertyType\n");
	this.dump(str, "\n  ");
	return str.toString();
    }
}
